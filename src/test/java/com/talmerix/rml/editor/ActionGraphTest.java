/*
 * Tests the action graph editor: an action tree is turned into a graph of nodes, edited through
 * insert, move, remove and paste calls, and turned back into actions for comparison. tree renders
 * an action as a short string so each expected tree reads as one line, node finds the start node
 * of an action by id, and serial builds the starting sequences. The last test drives the Swing
 * panels on the event thread through EditorDriver, sending key and mouse events and reading
 * results back with edtResult.
 */
package com.talmerix.rml.editor;

import static com.talmerix.rml.editor.EditorDriver.edt;
import static com.talmerix.rml.editor.EditorDriver.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talmerix.rml.EchoAction;
import com.talmerix.rml.ExecuteAction;
import com.talmerix.rml.IfAction;
import com.talmerix.rml.ParallelAction;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.RepeatAction;
import com.talmerix.rml.SerialAction;
import com.talmerix.rml.SwitchStateAction;
import com.talmerix.rml.WaitAction;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The rules the graph editing rests on: edits give the right action tree, and what a node holds
 * survives the way back to actions.
 */
class ActionGraphTest
{
	/**
	 * Writes the class name without "Action", then ":id" when an id is set, then the children in
	 * parentheses. The space after the last child is overwritten with the closing parenthesis, so
	 * a Serial of Wait a and Wait b reads Serial(Wait:a Wait:b).
	 */
	static String tree(RMLAction a)
	{
		StringBuilder b = new StringBuilder(a.getClass().getSimpleName().replace("Action", ""));
		if (a.id != null && !a.id.isEmpty())
			b.append(':').append(a.id);
		// Plain SerialAction children come from getActions and all other actions from
		// getChildActions; the check explicitly keeps RepeatAction out of the SerialAction case.
		java.util.Collection<RMLAction> children = a instanceof SerialAction && !(a instanceof RepeatAction) ? ((SerialAction) a).getActions() : a.getChildActions();
		if (!children.isEmpty())
		{
			b.append('(');
			for (RMLAction child : children)
				b.append(tree(child)).append(' ');
			b.setCharAt(b.length() - 1, ')');
		}
		return b.toString();
	}

	static ActionNode node(ActionGraph g, String id)
	{
		// A compound action has a start node and an end node that share the same action, so end
		// nodes are skipped and the start is returned; null means no node carries that id.
		for (ActionNode n : g.getNodes())
			if (id.equals(n.getAction().id) && !n.isCompoundEnd())
				return n;
		return null;
	}

	static SerialAction serial(RMLAction... actions)
	{
		SerialAction s = new SerialAction();
		for (RMLAction a : actions)
			s.addAction(a);
		return s;
	}

	@Test
	void editsGiveTheActionTree()
	{
		// addNodesForAction inserts between the two given nodes, so c goes between a and b.
		ActionGraph g = new ActionGraph(serial(new WaitAction("a"), new WaitAction("b")));
		g.addNodesForAction(new WaitAction("c"), node(g, "a"), node(g, "b"));
		assertEquals("Serial(Wait:a Wait:c Wait:b)", tree(g.convertToAction()));
		// moveBackward takes b one place earlier, from a c b to a b c; moveForward then takes a
		// one place later, giving b a c.
		g.moveBackward(node(g, "b"));
		assertEquals("Serial(Wait:a Wait:b Wait:c)", tree(g.convertToAction()));
		g.moveForward(node(g, "a"));
		assertEquals("Serial(Wait:b Wait:a Wait:c)", tree(g.convertToAction()));

		ParallelAction p = new ParallelAction();
		p.id = "p";
		// A compound is inserted like a single action, and its children are then inserted between
		// its start node and its end node.
		g.addNodesForAction(p, node(g, "a"), node(g, "c"));
		ActionNode start = node(g, "p");
		g.addNodesForAction(new WaitAction("x"), start, start.getCompoundEnd());
		g.addNodesForAction(new WaitAction("y"), start, start.getCompoundEnd());
		assertEquals("Serial(Wait:b Wait:a Parallel:p(Wait:x Wait:y) Wait:c)", tree(g.convertToAction()));
		// moveParallel with true moves x after its sibling branch y, and removing b leaves a
		// first.
		g.moveParallel(node(g, "x"), true);
		g.removeNode(node(g, "b"));
		assertEquals("Serial(Wait:a Parallel:p(Wait:y Wait:x) Wait:c)", tree(g.convertToAction()));
		// A copy is placed after the node it is pasted on.
		g.addNodesForAction(node(g, "a").copy().get(0).getAction(), node(g, "c"), null);
		assertEquals("Serial(Wait:a Parallel:p(Wait:y Wait:x) Wait:c Wait:a)", tree(g.convertToAction()));
	}

	@Test
	void movesPastACompoundOnABranchKeepTheBranches()
	{
		RepeatAction r = new RepeatAction();
		r.id = "r";
		r.addAction(new WaitAction("w"));
		ParallelAction p = new ParallelAction();
		p.id = "p";
		p.addAction(serial(r, new WaitAction("z")));
		p.addAction(new WaitAction("y"));
		ActionGraph g = new ActionGraph(p);
		g.moveBackward(node(g, "z"));
		// z moves ahead of the whole Repeat r on its branch, while y stays a branch of its own in
		// the Parallel.
		assertEquals("Parallel:p(Serial(Wait:z Repeat:r(Wait:w)) Wait:y)", tree(g.convertToAction()));
		// Sooner and Later on the end of a compound move the whole compound.
		p = new ParallelAction();
		p.id = "p";
		p.addAction(new WaitAction("y"));
		p.addAction(r);
		g = new ActionGraph(p);
		// Moving r's end node with false puts r's branch ahead of y, and it comes back wrapped in
		// a Serial.
		g.moveParallel(node(g, "r").getCompoundEnd(), false);
		assertEquals("Parallel:p(Serial(Repeat:r(Wait:w)) Wait:y)", tree(g.convertToAction()));
	}

	@Test
	void beforeAndAfterScriptsSurviveTheWayBackToActions()
	{
		IfAction ifAction = new IfAction();
		ifAction.setActions(new WaitAction(), new WaitAction());
		ifAction.expression = "x > 1";
		RepeatAction repeat = new RepeatAction();
		repeat.addAction(new WaitAction());
		ParallelAction parallel = new ParallelAction();
		parallel.addAction(new WaitAction());
		// Covers single actions as well as the compound kinds Parallel, Repeat and If, each with a
		// child so that the graph has start and end nodes.
		for (RMLAction a : new RMLAction[] {new EchoAction(), new ExecuteAction(), new SwitchStateAction("s"), parallel, repeat, ifAction})
		{
			a.beforeExecuteScript = "before();";
			a.afterExecuteScript = "after();";
			RMLAction back = new ActionGraph(a).convertToAction();
			// The class name is the failure message, so a failure shows which action type lost a
			// script.
			assertEquals("before(); after();", back.beforeExecuteScript + " " + back.afterExecuteScript, a.getClass().getSimpleName());
		}
	}

	@Test
	void aPanelLoadedSeveralTimesActsOncePerKeyAndRemovesByItsButton() throws Exception
	{
		EditorDriver d = new EditorDriver();
		try
		{
			ActionEditorPanel[] panel = new ActionEditorPanel[1];
			edt(() -> {
				// Loading the same panel three times checks that a single Delete press still
				// removes just one node.
				panel[0] = new ActionEditorPanel(d.editor);
				for (int i = 0; i < 3; i++)
					panel[0].setAction(serial(new WaitAction("a"), new EchoAction(), new WaitAction("c"), new WaitAction("d")));
				d.frame.getContentPane().removeAll();
				d.frame.add(panel[0]);
				d.frame.validate();
			});
			ActionGraphPanel gp = panel[0].actionGraphPanel;
			edt(() -> {
				node(gp.graph, "a").setSelected(true);
				// Delete removes only the selected node a; the Echo has no id and shows as plain
				// Echo.
				gp.dispatchEvent(new KeyEvent(gp, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
			});
			assertEquals("Serial(Echo Wait:c Wait:d)", tree(gp.getRMLAction()));

			// The red button beside a selected node removes it.
			edt(() -> {
				ActionNode c = node(gp.graph, "c");
				c.setSelected(true);
				// It is 10 pixels wide and high, 9 pixels left of the node's top left corner.
				Rectangle r = c.getNodeArea();
				// The press lands 14 pixels left of the node area's corner and 5 pixels below it,
				// inside the remove button.
				gp.dispatchEvent(new MouseEvent(gp, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x - 14, r.y + 5, 1, false, MouseEvent.BUTTON1));
			});
			// An empty task through edt lets anything the press queued on the event thread finish
			// before the tree is read.
			edt(() -> {});
			assertEquals("Serial(Echo Wait:d)", tree(gp.getRMLAction()));

			// The If panel writes its expression back.
			IfAction ifAction = new IfAction();
			edt(() -> {
				panel[0].setAction(ifAction);
				// Creating the panel for the first node makes getPanelForActionNode return that
				// panel for the same editor and node.
				new IfActionNodePanel(d.editor, gp.graph.getFirstNode());
			});
			IfActionNodePanel ifPanel = (IfActionNodePanel) ActionNodePanel.getPanelForActionNode(d.editor, gp.graph.getFirstNode());
			// Setting the text field's text is enough to write the expression into the action; no
			// other event is sent.
			edt(() -> find(ifPanel, JTextField.class).get(0).setText("count > 2"));
			assertEquals("count > 2", ifAction.expression);
			assertEquals(EchoAction.class, edtResult(() -> {
				ActionComboBox box = new ActionComboBox();
				box.setSelectedItem("Echo");
				return box.getSelectedActionClass();
			}));
		}
		finally
		{
			d.dispose();
		}
	}

	interface Result
	{
		Object get();
	}

	/**
	 * Runs r through edt and hands its value out through a one-element array, because a lambda
	 * cannot assign to a local variable.
	 */
	static Object edtResult(Result r) throws Exception
	{
		Object[] out = new Object[1];
		edt(() -> out[0] = r.get());
		return out[0];
	}
}
