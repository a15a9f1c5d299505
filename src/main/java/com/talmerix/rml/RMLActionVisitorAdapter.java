/*
 * Implements every visit as a no-op, so subclasses override only the action types they need. A
 * subclass stores its result in the package-visible data field for callers to read through
 * getData; it stays null unless set.
 */
package com.talmerix.rml;

public class RMLActionVisitorAdapter<T> implements RMLActionVisitor {
	
	T data;
	
	public T getData() {
		return data;
	}
	
	public void visit(ParallelAction a) {}
	public void visit(SerialAction a) {}
	public void visit(IfAction a) {}
	public void visit(SetPropertiesAction a) {}
	public void visit(EchoAction a) {}
	public void visit(SwitchStateAction a) {}
	public void visit(WaitAction a) {}
	public void visit(RepeatAction a) {}
	public void visit(ExecuteAction a) {}
	
}
