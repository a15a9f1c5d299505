/*
 * Shows a help text in the editor's info label while the mouse is over a component and resets the
 * label to a single space when the mouse leaves. The texts are registered as mouse-entered and
 * mouse-exited runnables.
 */
package com.talmerix.rml.editor;

import javax.swing.JComponent;

public class InfoLabelInformer extends AbstractInformer
{
	    
  public InfoLabelInformer(final RMLEditorBuilder editor, final String text)
  {
  	this(editor, text, null);
  }	
	
	public InfoLabelInformer(final RMLEditorBuilder editor, final String text, JComponent sourceComponent)
	{
		runnables.add(WhenInform.MOUSE_ENTERED, new Runnable()
		{
			@Override
			public void run()
			{
				editor.setInfoLabelText(text);
			}
		});
		
		runnables.add(WhenInform.MOUSE_EXITED, new Runnable()
		{
			@Override
			public void run()
			{
				editor.setInfoLabelText(" ");
			}
		});
	}
	

}
