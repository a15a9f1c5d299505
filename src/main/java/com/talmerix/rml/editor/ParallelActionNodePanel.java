/*
 * Node panel for a parallel compound node. It adds a button that opens the new-node dialog between
 * the compound's start and end nodes, then adds the base panel's common components.
 */
package com.talmerix.rml.editor;

import javax.swing.JButton;

public class ParallelActionNodePanel extends ActionNodePanel {
	
	public ParallelActionNodePanel(RMLEditorBuilder builder, ActionNode nodeParallel) {
		super(builder, nodeParallel);
		
		ActionNode startNode = nodeParallel.getCompoundStart();
		ActionNode endNode = nodeParallel.getCompoundEnd();
		
		JButton newParallelButton = new JButton("New Parallel Branch");
		newParallelButton.addMouseListener(new InfoLabelInformer(builder, "Add a new action that is executed in parallel"));
		
		newParallelButton.addActionListener(
				new NewActionNodeGUIAction(builder, nodeParallel.getGraph(), startNode, endNode));
		
		this.add(newParallelButton);
		addCommonComponents();
	}
	

}
