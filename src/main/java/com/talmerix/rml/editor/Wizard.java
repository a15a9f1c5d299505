/*
 * Base of the editor's wizards. A wizard is a readable, XML-writable object whose properties are
 * edited over one or more pages, each page a component built on demand by its index. WizardDialog
 * moves through the pages with hasNext, toNext, hasPrevious and toPrevious, asks canFinish, then
 * calls getResult and passes the result to placeResult. Subclasses implement placeResult, usually
 * with the placeAs helpers, which put the result into the editor's module and mark it dirty. The
 * seed is a shared property that subclasses can randomize.
 */
package com.talmerix.rml.editor;

import com.talmerix.objectreader.common.DefaultReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.rml.Parameter;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.RMLModule;
import com.talmerix.rml.RMLState;
import com.talmerix.swing.valuecomponents.PFAContainerValueComponent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class Wizard extends DefaultXMLWritableReadableObject
{
	/**
	 * Cache of built pages, indexed by page number and filled lazily by getCurrentComponent.
	 */
	protected ArrayList<JComponent> components=new ArrayList<JComponent>();
	private int componentIndex=0;
	public int seed=0;

	protected void placeAsNewObject(RMLEditorBuilder editor, Object o, String prefix, String title) {
		RMLModule module=editor.getRMLModule();
		String name=editor.askForUniqueVarParObjName(module, prefix, title);
		// A null answer asks again, so the object is always placed under some name.
		while (name==null)
			name=editor.askForUniqueVarParObjName(module, prefix, title);
		DefaultReadableObject obj=(DefaultReadableObject)o;
		obj.id=name;
		// Every placeAs helper changes the module first, then passes it to setRMLModule and sets
		// the dirty flag.
		module.objects.put(name, obj);
		editor.setRMLModule(module);
		editor.setDirty(true);
	}
	
	/**
	 * o must be a Parameter; it is added to the module's variables under a name the user enters.
	 */
	protected void placeAsNewVariable(RMLEditorBuilder editor, Object o) {
		RMLModule module=editor.getRMLModule();
		String name=null;
		while (name==null)
			name=editor.askForUniqueVarParObjName(module, "variable", "Enter Unique Variable Name");
		Parameter variable=(Parameter)o;
		variable.id=name;
		module.variables.put(name, variable);
		editor.setRMLModule(module);
		editor.setDirty(true);
	}
	
	/**
	 * o must be a Parameter; it is added to the module's parameters under a name the user enters.
	 */
	protected void placeAsNewParameter(RMLEditorBuilder editor, Object o) {
		RMLModule module=editor.getRMLModule();
		String name=null;
		while (name==null)
			name=editor.askForUniqueVarParObjName(module, "parameter", "Enter Unique Parameter Name");
		Parameter parameter=(Parameter)o;
		parameter.id=name;
		module.parameterDeclarations.put(name, parameter);
		editor.setRMLModule(module);
		editor.setDirty(true);
	}
	
	/**
	 * action is added to the on-enter actions of a state the user picks from the module's states,
	 * or, when newState is true, of a new state under a unique name the user enters.
	 */
	protected void placeAsOnEnterAction(RMLEditorBuilder editor, RMLAction action, boolean newState) {
		RMLModule module=editor.getRMLModule();
		RMLState state;
		if (newState) {
			state=new RMLState();
			int nu=1;
			// Finds the first free name to suggest; with state_1 and state_2 present, nu ends at
			// 3.
			while (module.states.containsKey("state_"+nu))
				nu++;
			// A cancelled prompt or a name already taken is asked again until a unique name is returned.
			while (state.id==null || module.states.containsKey(state.id))
				state.id=(String)JOptionPane.showInputDialog(editor.parent, "Enter Unique State Name", "Enter Unique State Name", JOptionPane.PLAIN_MESSAGE, null, null, "state_"+nu);
			module.states.put(state.id, state);
		} else {
			Object[] ids=module.states.keySet().toArray();
			Object id=JOptionPane.showInputDialog(editor.parent, "Select State", "Select State", JOptionPane.PLAIN_MESSAGE, null, ids, null);
			// A cancelled choice places nothing.
			if (id==null)
				return;
			state=module.states.get(id);
		}
		state.onEnterActions.add(action);
		editor.setRMLModule(module);
		editor.setDirty(true);
	}
	
	public boolean canFinish(StringBuilder message) {
		return true;
	}

	/**
	 * Subclasses add this to their own association so that Seed appears among their properties.
	 */
	protected static void addCommonPFAStuff(PropertyFieldAssociation pfa) {
		pfa.addAssociation("Seed", "seed");
	}

	/**
	 * One page by default, so hasNext is false and the dialog shows only the main component.
	 */
	public int getComponentCount() {
		return 1;
	}
	
	public void setSeed(int seed) {
		this.seed = seed;
	}

	public int getSeed() {
		return seed;
	}

	public void randomizeSeed() {
		this.seed = (new Random()).nextInt();
	}

	/**
	 * Pages are built lazily: with an empty cache and index 2, pages 0, 1 and 2 are created in
	 * turn, so each list index matches its page number. A page that cannot be created is replaced
	 * by an empty JPanel to keep that alignment.
	 */
	public JComponent getCurrentComponent()
	{
		if (componentIndex>=components.size()) {
			for (int t=components.size(); t<=componentIndex; t++) {
				JComponent c=createComponent(t);
				if (c!=null)
					components.add(c);
				else {
					System.out.println(this+" could not find a component for index "+t);
					components.add(new JPanel());
				}
			}
		}
		JComponent c=components.get(componentIndex);
		// A null cached page is tried again; if creation still fails, null is returned.
		if (c==null) {
			c=createComponent(componentIndex);
			if (c!=null)
				components.set(componentIndex,c);
			else
				System.out.println(this+" could not create a component for index "+componentIndex);
		}
		return c;
	}
	
	/**
	 * By default only page 0 exists, and it is the property page from getMainComponent.
	 */
	protected JComponent createComponent(int idx) {
		if (idx==0)
			return getMainComponent();
		else return null;
	}

	public boolean hasNext() {
		if (componentIndex < getComponentCount()-1)
			return true;
		else
			return false;
	}

	public boolean hasPrevious() {
		if (componentIndex>0)
			return true;
		else
			return false;
	}

	/**
	 * The index stays between 0 and getComponentCount()-1; a call at either end changes nothing.
	 */
	public void toNext() {
		if (componentIndex<getComponentCount()-1)
			componentIndex++;		
	}

	public void toPrevious() {
		if (componentIndex>0)
			componentIndex--;
	}

	public void randomize(String... names) {}

	public String[] getRandomizableNames()
	{
		return new String[0];
	}

	public abstract void placeResult(RMLEditorBuilder editor, Object result);
	
	public abstract Object getResult();

	public abstract String getName();
	
	/**
	 * @return the component containing the property field association to setup
	 * each specific Wizard
	 */
	protected JComponent getMainComponent()
	{
		// Shows this wizard's properties in an editor above a row of buttons. The buttons change
		// the wizard directly and then refresh the editor so the fields show the new values.
		JPanel p=new JPanel(new BorderLayout());
		PFAContainerValueComponent vc=
			new PFAContainerValueComponent("", "", this, null,null);
		p.add(new JScrollPane(vc), BorderLayout.CENTER);
		final Wizard thisWizard=this;
		JPanel buttonPanel=new JPanel();
		JButton defaultButton=new JButton("Default");
		buttonPanel.add(defaultButton);
		defaultButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// Every shown property gets the value of a new wizard of the same class.
				try {
					// Needs a public no-argument constructor. Any failure is printed, and the
					// fields are still refreshed.
					Wizard defaultWizard=thisWizard.getClass().newInstance();
					PropertyFieldAssociation pfa=getPropertyFieldAssociation();
					for (String property : pfa.getAllPropertyNames())
						pfa.setProperty(thisWizard, property, pfa.getProperty(defaultWizard, property));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				vc.refresh();
			}
		});
		JButton randomizeAllButton=new JButton("Randomize All");
		buttonPanel.add(randomizeAllButton);
		randomizeAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// A new seed is drawn first. Then every randomizable name is passed to randomize,
				// which does nothing unless a subclass overrides it.
				randomizeSeed();
				randomize(getRandomizableNames());
				vc.refresh();
			}
		});
		if (getRandomizableNames().length>0) {
			buttonPanel.add(new JButton("Randomize..."));
		}
		// The View button appears only when canBeViewed returns true; it calls showViewDialog,
		// which is empty here.
		if (canBeViewed()) {
			JButton viewButton=new JButton("View");
			buttonPanel.add(viewButton);
			viewButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					showViewDialog();
				}
			});
		}
		p.add(buttonPanel, BorderLayout.SOUTH);
		return p;
	}
	
	protected boolean canBeViewed() {
		return false;
	}
	
	protected void showViewDialog() {	
	}
	
}
