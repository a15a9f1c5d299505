/*
 * When a member asks to be toggled, every other member is untoggled first; a request from a button
 * that is already toggled only logs a message.
 */
package com.talmerix.rml.editor;

import java.util.LinkedHashSet;

public class NodeButtonGroup {
	
	LinkedHashSet<NodeButton> buttons = new LinkedHashSet<NodeButton>();

	public void buttonToggled(NodeButton nodeButton) {
		if (!nodeButton.isToggled()) {
			for (NodeButton button: buttons) {
				if (button != nodeButton) {
					button.setToggled(false);
				}
			}
			nodeButton.setToggled(true);
		} else {
			System.out.println(this + " the button was already toggled.");
		}

	}

}
