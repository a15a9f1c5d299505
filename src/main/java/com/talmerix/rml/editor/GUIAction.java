/*
 * Common abstract base type for the editor's actions; it adds nothing to ActionListener.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionListener;

public abstract class GUIAction implements ActionListener
{

}
