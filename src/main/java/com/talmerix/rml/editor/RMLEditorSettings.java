/*
 * Holds the editor's preferences with their defaults and reads and writes them as XML through its
 * base class. One static table, shared by every instance, gives each field a label and a group.
 */
package com.talmerix.rml.editor;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.rml.editor.RMLEditorLogger.LogLevel;

public class RMLEditorSettings extends DefaultXMLWritableReadableObject {
	public boolean writeLogToFile = false;
	public String logFile = ".log";
	public String soundfontFile = "";
	public String newModuleTemplateFile = "";
	public LogLevel [] toLog = {LogLevel.ERROR,LogLevel.WARN,LogLevel.INFO};
	/**
	 * The second argument of each entry spells one of the public field names above, so renaming a
	 * field leaves its entry here unchanged.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static{
		pfa.addAssociation("New Module Template","newModuleTemplateFile","Templates");
		pfa.addAssociation("Soundfont File","soundfontFile","Soundfont");
		pfa.addAssociation("Write Log to File", "writeLogToFile", "Logging");
		pfa.addAssociation("Log File", "logFile", "Logging");
		pfa.addAssociation("Log Levels", "toLog", "Logging");
	}
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
}
