/*
 * An action that prints its text and finishes in a single execute call.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.PropertyFieldAssociation;

public class EchoAction extends RMLAction{

	public String text = "";
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static{
		addCommonPropertiesToPFA(pfa);
		pfa.addDefaultAssociations("text");
	}
	public PropertyFieldAssociation getPropertyFieldAssociation(){
		return pfa;
	}
	
	public EchoAction(){}
	
    
    public void execute(RmlModuleContext context){
       System.out.println(text);
       setDone();
    }
    
    
    /**
     * Builds a fresh action, so its done state starts over, carrying only the text and the before
     * and after scripts.
     */
    public RMLAction copy(){
	  EchoAction act = new EchoAction();
	  act.text = this.text;
	  act.beforeExecuteScript = beforeExecuteScript;
	  act.afterExecuteScript = afterExecuteScript;
	  return act;
  }

  
      
    public void accept(RMLActionVisitor v){
         v.visit(this);
    }
}
