/*
 * Runs another action of the module, named by actionId, through a private deep copy resolved on
 * first use. execute, reset and isDone each resolve the copy first and then forward to it. This
 * action is marked done once the copy reports done.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.CopyUtils;

public class ExecuteAction extends RMLAction{

	public String actionId = "";
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static{
		addCommonPropertiesToPFA(pfa);
		pfa.addDefaultAssociations("actionId");
	}
  	public PropertyFieldAssociation getPropertyFieldAssociation(){
		return pfa;
	}
  	
  	RMLAction theAction;
  	
  	/**
  	 * Deep copying keeps this instance's run state apart from the stored action and from other
  	 * ExecuteActions that name it. If lookup or copying yields nothing, a WaitAction is used
  	 * instead.
  	 */
  	void getActionIfNeccessary(RmlModuleContext cont){
  		if(theAction == null){
  			RMLAction temp = cont.rmlModule.actions.get(actionId);
  			try {
				theAction = (RMLAction)CopyUtils.makeDeepCopy(temp);
			} catch (Exception e) {
				e.printStackTrace();
			}
  			if(theAction == null){
  				System.out.println(this + " could not find an action named " + actionId);
  				theAction = new WaitAction();
  			}
  		}
  	}
  	
  	public ExecuteAction(){}
	
    
    public void execute(RmlModuleContext context){
       getActionIfNeccessary(context);
       theAction.execute(context);
       if(theAction.isDone(context)){
    	   this.setDone();
       }
    }
      
    public void reset(RmlModuleContext cont){
      getActionIfNeccessary(cont);
      theAction.reset(cont);
       super.reset(cont);
    }
    
	public boolean isDone(RmlModuleContext context){
	      getActionIfNeccessary(context);
     	   return theAction.isDone(context);
    }
    

    /**
     * theAction is not copied, so the new action resolves its own copy when first used.
     */
    public RMLAction copy(){
	   ExecuteAction act = new ExecuteAction();
	   act.actionId = this.actionId;
	   act.beforeExecuteScript = beforeExecuteScript;
	   act.afterExecuteScript = afterExecuteScript;
	   return act;
    }

  
      
    public void accept(RMLActionVisitor v){
         v.visit(this);
    }
	
}
