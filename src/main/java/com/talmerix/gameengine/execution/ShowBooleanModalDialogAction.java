/*
 * Shows a modal true/false dialog and exposes the answer as a readable property. init builds the
 * menu once from the attributes, and paint and input go straight to that menu. execute does
 * nothing: the action finishes only when updateInput sees one of its buttons clicked. The chosen
 * boolean is then returned by getProperty under the name held in result_property.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.gameengine.gui.GameButton;
import com.talmerix.gameengine.gui.GameComponent;
import com.talmerix.gameengine.gui.GameMenu;
import com.talmerix.gameengine.gui.MultirowLabel;
import com.talmerix.gameengine.gui.Text;
import com.talmerix.nodesystem.editor.InputInfo;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowBooleanModalDialogAction extends GameAction {

	public String result_property;
	public String text;
	public String caption;
	public String true_button_text;
	public String false_button_text;
	public String close_button_text;
	public double caption_scale = 0.8d;
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();

	GameMenu menu;
	GameButton trueButton;
	GameButton falseButton;
	GameButton closeButton;
	MultirowLabel label;
	private HashMap<String, ReadableObject> allObjects;
	/**
	 * Holds the last answer, which is false until the true or false button is clicked; the close
	 * button leaves it unchanged.
	 */
	boolean booleanResult;

	@Override
	public boolean hasSomethingToPaint() {
		return true;
	}

	@Override
	public void clear() {
		super.clear();
		menu = null;
		trueButton = null;
		falseButton = null;
		closeButton = null;
		label = null;
		allObjects = null;
	}

	@Override
	public String toXML() {
		String childrenXML = "";
		for (ReadableObject child : children)
			try {
				childrenXML += child.toXML();
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Optional attributes are written only when set. The element self-closes when there are no
		// children and otherwise wraps their XML.
		return "<ShowBooleanModalDialogAction "
				+ XMLUtils
						.getStringAttributeString(result_property,
								"result_property")
				+ XMLUtils.getStringAttributeString(true_button_text,
						"true_button_text")
				+ XMLUtils.getDoubleAttributeString(caption_scale,
						"caption_scale")
				+ (false_button_text == null ? "" : XMLUtils
						.getStringAttributeString(false_button_text,
								"false_button_text"))
				+ XMLUtils.getStringAttributeString(close_button_text, "close_button_text")
				+ (caption == null ? "" : XMLUtils.getStringAttributeString(
						caption, "caption"))
				+ (text == null ? "" : XMLUtils
						.getStringAttributeString(text, "text"))
				+ (children.isEmpty() ? " />\n" : " >\n" + childrenXML
						+ "</ShowBooleanModalDialogAction>\n");
	}

	@Override
	public void init(HashMap<String, ReadableObject> allObjects,
			ObjectReader objectReader) throws Exception {
		this.allObjects = allObjects;
		// The menu is built only once; later init calls keep the existing menu and its buttons.
		if (menu == null) {
			menu = new GameMenu();
			menu.caption = caption;
			menu.caption_scale = caption_scale;
			menu.auto_height = true;
			menu.auto_width = true;
			// The menu is centred at (400, 300) and sized to its contents. Custom children are
			// added first, then the text label, then the buttons in true, false, close order, each
			// only if its text is set.
			menu.center_x = 400;
			menu.center_y = 300;
			for (ReadableObject child : children) {
				if (child instanceof GameComponent)
					menu.addComponent((GameComponent) child);
			}
			if (text != null) {
				label = new MultirowLabel();
				label.width = 300;
				label.scale = .35;
				Text raw = new Text();
				raw.value = text;
				label.children.add(raw);
				label.init(allObjects, objectReader);
				menu.addComponent(label);
			}
			if (true_button_text != null) {
				this.trueButton = new GameButton();
				trueButton.width = 120;
				trueButton.height = 40;
				trueButton.text = true_button_text;
				trueButton.init(allObjects, objectReader);
				menu.addComponent(trueButton);
			}
			if (false_button_text != null) {
				this.falseButton = new GameButton();
				falseButton.width = 120;
				falseButton.height = 40;
				falseButton.text = false_button_text;
				falseButton.init(allObjects, objectReader);
				menu.addComponent(falseButton);
			}
			if (close_button_text != null) {
				this.closeButton = new GameButton();
				closeButton.width = 120;
				closeButton.height = 40;
				closeButton.text = close_button_text;
				closeButton.init(allObjects, objectReader);
				menu.addComponent(closeButton);
			}
			menu.init(allObjects, objectReader);
		}
	}

	/**
	 * Completion is driven by updateInput, not by ticks.
	 */
	@Override
	public void execute(TickInfo tickInfo) throws Exception {

	}

	@Override
	public void paint(OGLPaintCamera camera) {
		menu.paint(camera);
	}

	@Override
	public void updateInput(OGLPaintCamera camera, InputInfo inputInfo) {
		// Input must reach the menu before the buttons are asked whether they were clicked.
		menu.updateInput(camera, inputInfo);

		boolean boolChosen = false;
		boolean booleanOfTheChoice = false;
		if (trueButton != null && trueButton.wasClicked()) {
			boolChosen = true;
			booleanOfTheChoice = true;
			mode = GameActionMode.DONE;
		}
		// This is checked after the true button, so if both report a click in the same update the
		// result is false.
		if (falseButton != null && falseButton.wasClicked()) {
			boolChosen = true;
			booleanOfTheChoice = false;
			mode = GameActionMode.DONE;
		}
		// Close finishes the dialog without choosing, so booleanResult keeps its earlier value.
		if (closeButton != null && closeButton.wasClicked()) {
			boolChosen = false;
			booleanOfTheChoice = false;
			mode = GameActionMode.DONE;
		}
		if (boolChosen) {
			this.booleanResult = booleanOfTheChoice;
		}

	}

	@Override
	public Object getProperty(String string) {
		// Any other name falls through to the base property lookup.
		if (string.equals(result_property)) {
			return booleanResult;
		} else
			return super.getProperty(string);
	}

	@Override
	public void reset() {
		super.reset();
	}
}
