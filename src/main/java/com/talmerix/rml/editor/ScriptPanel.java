/*
 * Panel for editing a script in a monospaced text area. Check evaluates the text in an engine
 * supplied by the editor and confirms when no problems are reported. Beautify reformats the text
 * with a JavaScript beautifier loaded into a shared engine. Any document change marks the editor
 * dirty, including the replacement done by setScript and by Beautify.
 */
package com.talmerix.rml.editor;

import com.talmerix.utils.JavascriptUtils;
import com.talmerix.utils.ResourceUtils;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ScriptPanel extends JPanel {

	private RMLEditorBuilder editor;
	private JTextArea textArea;

	/**
	 * Shared by every ScriptPanel and filled lazily on the first Beautify press, so later presses
	 * skip loading the beautifier script.
	 */
	static ScriptEngine beautifyEngine;

	public ScriptPanel(final RMLEditorBuilder editor) {
		this.editor = editor;

		setLayout(new BorderLayout());

		// Font.decode reads "courier 14" as family name and point size.
		Font font = Font.decode("courier 14");

		JPanel buttonPanel = new JPanel();
		JButton checkButton = new JButton("Check Script");
		JButton beautifyButton = new JButton("Beautify");
		checkButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The helper is given this panel as dialog parent; only a true result leads to the
				// OK message.
				if (JavascriptUtils.evaluateShowProblems(
						editor.getScriptEngineWithParametersVariablesObjects(null),
						textArea.getText(), ScriptPanel.this, null)) {
					JOptionPane.showMessageDialog(ScriptPanel.this, "Script looks OK",
							"Script eval result", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		beautifyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// A manager is created on each press but is used only when the shared engine
					// is still null.
					ScriptEngineManager mgr = new ScriptEngineManager();
					// The beautifier script is loaded once and shared by all panels
					if (beautifyEngine == null) {
						// getEngineByName returns null when no "js" engine is registered. The eval
						// below then throws, and the catch prints and shows the error.
						beautifyEngine = mgr.getEngineByName("js");
						// The browser build of js_beautify.js puts js_beautify on window.
						beautifyEngine.eval("var window = this;");
						InputStream inputStream = ResourceUtils
								.getResourceAsStream("Resources/JavaScript/js_beautify.js");
						try (InputStreamReader reader = new InputStreamReader(inputStream)) {
							beautifyEngine.eval(reader);
						}
					}
					// The beautifier takes the whole text and returns the reformatted string,
					// which replaces the entire area content.
					Object o = ((Invocable) beautifyEngine).invokeFunction("js_beautify",
							textArea.getText());
					textArea.setText((String) o);
					editor.setDirty(true);
				} catch (Exception ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(ScriptPanel.this, ex.toString(),
							"Beautify failed", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		buttonPanel.add(checkButton);
		buttonPanel.add(beautifyButton);

		textArea = new JTextArea();
		textArea.setTabSize(4);
		if (font != null)
			textArea.setFont(font);
		textArea.getDocument().addDocumentListener(new DocumentListener() {
			// All three callbacks set the dirty flag, so text inserts, removals and attribute
			// changes all count as edits.
			public void removeUpdate(DocumentEvent evt) {
				editor.setDirty(true);
			}

			public void insertUpdate(DocumentEvent evt) {
				editor.setDirty(true);
			}

			public void changedUpdate(DocumentEvent evt) {
				editor.setDirty(true);
			}
		});

		add(new JScrollPane(textArea), BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Returns the live text, including unsaved edits.
	 */
	public String getScript() {
		return textArea.getText();
	}

	public void setScript(String script) {
		textArea.setText(script);
	}
}
