/*
 * Modal chooser for an action class. Select stores the combobox's current class and Cancel stores
 * null. Both buttons hide the dialog. Because the dialog is modal, a caller's setVisible(true)
 * blocks until then, after which getSelectedActionClass gives the result.
 */
package com.talmerix.rml.editor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SelectActionDialog extends JDialog implements ActionListener {
    private JButton selectButton;
    JButton cancelButton = null;
    /**
     * Null before any choice and after Cancel; overwritten on every button press.
     */
    Class<?> selectedActionClass;
	private ActionComboBox actionCB;

    public Class<?> getSelectedActionClass() {
        return selectedActionClass;
    }

    public SelectActionDialog(RMLEditorBuilder editor) {
        super(editor.getMainFrame(), "Select Action", true);
        setResizable(true);
		setSize(200, 100);

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        add(contentPanel);

		{
			actionCB = new ActionComboBox();
			contentPanel.add(new JScrollPane(actionCB), BorderLayout.CENTER);

			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			contentPanel.add(buttonPanel, BorderLayout.SOUTH);

			selectButton = new JButton("Select");
			selectButton.addActionListener(this);
			buttonPanel.add(selectButton);

			cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(this);
			buttonPanel.add(cancelButton);

			// Pressing Enter triggers Cancel, not Select.
			getRootPane().setDefaultButton(cancelButton);
		}

	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
        if (selectButton == arg0.getSource()) {
			selectedActionClass = actionCB.getSelectedActionClass();
        } else {
            selectedActionClass = null;
        }
        this.setVisible(false);
    }
    
    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
    }
    
}
