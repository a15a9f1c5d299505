/*
 * Keeps an in-memory log of messages whose level is enabled, optionally appends each one to a
 * file, and notifies listeners after every accepted message and after clear. Until setLogLevels is
 * given at least one level, log drops everything.
 */
package com.talmerix.rml.editor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;

public class RMLEditorLogger {
	public enum LogLevel{
		ERROR,
		WARN,
		INFO,
		DEBUG,
		TRACE;
	}
	
	StringBuilder builder = new StringBuilder();
	EnumSet<LogLevel> logLevels;
	/**
	 * Being a set, a listener added twice is notified once; notification follows the order of
	 * adding.
	 */
	LinkedHashSet<LogChangeListener> listeners = new LinkedHashSet<>();
	/**
	 * When not null, every accepted message is also appended to this file.
	 */
	File logFile;
	
	void informAllListeners(){
		for(LogChangeListener l : listeners){
			l.logChanged(this);
		}
	}
	
	public void addLogChangeListener(LogChangeListener l){
		listeners.add(l);
	}
	public void removeLogChangeListener(LogChangeListener l){
		listeners.remove(l);
	}
	
	/**
	 * Splits the array into a first level and the rest because EnumSet.of needs at least one
	 * element; for example (ERROR, WARN) becomes ERROR plus [WARN]. An empty call turns logging
	 * off.
	 */
	public void setLogLevels(LogLevel...levels){
		if(levels.length==0){
			logLevels = null;
		} else if(levels.length == 1){
			setLogLevels(levels[0],new LogLevel[0]);
		} else {
			setLogLevels(levels[0],Arrays.copyOfRange(levels,1,levels.length));
		}
	}
	public void setLogLevels(LogLevel firstLevel, LogLevel...levels){
		logLevels = EnumSet.of(firstLevel,levels);
	}
	public void log(LogLevel level, String s){
		if(logLevels == null)
			return;
		if(logLevels.contains(level)){
			builder.append(s);
			builder.append("\n");
			if(logFile != null){
				// The file is reopened in append mode for each message; on a write failure the
				// stack trace is printed, but the message stays in memory and listeners are still
				// informed.
				try(FileWriter writer = new FileWriter(logFile, true)){
					writer.write(s + "\n");
				} catch(IOException e){
					e.printStackTrace();
				}
			}
			informAllListeners();
		}
	}
	public String getText(){
		return builder.toString();
	}
	
	public void clear(){
		builder.setLength(0);
		informAllListeners();
	}
	
	
	
	
}
