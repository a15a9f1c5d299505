/*
 * Base for actions that pass execute, isDone, setDone and reset on to an inner action held in
 * theAction. With no inner action, execute does nothing and isDone reports true, so the action
 * ends at once.
 */
package com.talmerix.rml;

public abstract class DelegationAction extends RMLAction{
    
	RMLAction theAction;
    
	 public void execute(RmlModuleContext context){
       if(theAction != null){
    	   theAction.execute(context);
       }
    }
    
    public boolean isDone(RmlModuleContext context){
        if(theAction != null){
     	   return theAction.isDone(context);
        }
        return true;
    }
    
    public void setDone(){
    	super.setDone();
    	if(theAction != null){
       	   theAction.setDone();
        }
    }
    
    public void reset(RmlModuleContext cont){
    	super.reset(cont);
    	if(theAction != null){
       	   theAction.reset(cont);
        }
    }
    

}
