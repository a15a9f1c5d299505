/*
 * Declares one visit overload per action type. Each action's accept calls the overload for its own
 * class, so a visitor handles every type without casts.
 */
package com.talmerix.rml;

public interface RMLActionVisitor 
{
	void visit(ParallelAction a);
	void visit(SerialAction a);
	void visit(IfAction a);
	void visit(SetPropertiesAction a);
	void visit(EchoAction a);
	void visit(SwitchStateAction a);
	void visit(WaitAction a);
	void visit(RepeatAction a);
	void visit(ExecuteAction a);
}
