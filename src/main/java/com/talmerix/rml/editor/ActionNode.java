/*
 * Each ActionNode is the on-screen box for one RML action in an editor graph, and the static
 * createForAction turns an action tree into linked nodes. A parallel, repeat or if action becomes
 * a start node and an end node with its child branches between them, a SerialAction becomes a
 * chain, and any other action becomes one node. Successor and predecessor sets form the graph, and
 * convertToAction walks them back into a new action tree. Mouse events passed in by the graph move
 * the node between NONE, OVER and SELECTED. That mode picks the colours and markers, shows or
 * hides the remove button, and notifies change listeners. Callers size a node with
 * createGraphicalContentAndUpdateNodeArea, then place it with setPosition or translate, which keep
 * the content, outer area and buttons in step.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.EchoAction;
import com.talmerix.rml.ExecuteAction;
import com.talmerix.rml.IfAction;
import com.talmerix.rml.ParallelAction;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.RepeatAction;
import com.talmerix.rml.SerialAction;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.rml.SwitchStateAction;
import com.talmerix.rml.WaitAction;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;

public class ActionNode implements MouseListener, MouseMotionListener, NodeButtonStateChangeListener
{
	/** Thickness of the 3D-like border around each node */
	private static int NODE_BORDER_THICKNESS = 4;


	private static int PLUS_BUTTON_HEIGHT = 20;

	/**
	 * This width is reserved on the right of the outer area, and on the left when it is wider than
	 * the remove button; 20 against 10, so the left side also reserves 20.
	 */
	private static int PLUS_BUTTON_WIDTH = 20;

	private static int PLUS_BUTTON_BORDER_THICKNESS = 2;

	/**
	 * The remove button is 10 by 10 and is placed to the left of the node by
	 * updateButtonPositions.
	 */
	private static int REMOVE_BUTTON_HEIGHT = 10;

	private static int REMOVE_BUTTON_WIDTH = 10;

	private static int REMOVE_BUTTON_BORDER_THICKNESS = 2;

	/**
	 * Only the height is used here: the bottom margin of the outer area is max(marker thickness 3,
	 * 12), which is 12.
	 */
	private static int DISPLAY_BUTTON_HEIGHT = 12;

	private static int DISPLAY_BUTTON_WIDTH = 12;

	private static int DISPLAY_BUTTON_BORDER_THICKNESS = 2;

	private static int DISPLAY_BUTTON_SEPARATION = 4;

	/** The offset between the node and the position of the markers */
	private static int NODE_MARKER_OFFSET = 3;

	/**
	 * Thickness and length are passed straight to GUIPaintUtils.paintHighlightMarker for the
	 * selection corners.
	 */
	private static int NODE_MARKER_THICKNESS = 3;

	private static int NODE_MARKER_LENGTH = 10;

	/**
	 * This is the gap between the markers and a button, so the remove button sits 3+3+3 = 9 px
	 * left of the node, plus its own width.
	 */
	private static int NODE_BUTTON_OFFSET = 3;

	/** Color of the stroke of the remove button */
	private static Color removeButtonColor = Color.red;

	/** Color of the stroke of the plus buttons */
	private static Color plusButtonColor = Color.green;

	private static Color displayButtonColor = Color.lightGray;

	/**
	 * The colour arrays are filled once in the static block, from a base colour; paintMarkers uses
	 * element 0 as the tint for the compound fill.
	 */
	private static Color[] normalNodeColors;

	private static Color[] highlightNodeColors;

	private static Color[] normalMarkerColors;

	private static Color[] highlightMarkerColors;

	private static Color[] textColors;

	/** Objects stored here are either PositionedString or GraphicalNameValueTable */
	GraphicalObjectList graphicalContent = new GraphicalObjectList();

	/**
	 * Every button in this set is painted, shadowed and receives forwarded mouse events, in
	 * insertion order; the constructor adds only the remove button.
	 */
	private LinkedHashSet<NodeButton> buttons = new LinkedHashSet<NodeButton>();

	private NodeButton removeButton;

	/**
	 * Listeners hear of select-mode changes and of every button state change; being a set, a
	 * listener added twice is called once.
	 */
	LinkedHashSet<NodeStateChangeListener> changeListeners = new LinkedHashSet<NodeStateChangeListener>();

	/**
	 * Nothing in this class changes the display mode; it is only read through getDisplayMode.
	 */
	private ActionNodeDisplayMode displayMode = ActionNodeDisplayMode.NORMAL;
	
	/**
	 * The select mode drives the node colours, the markers and whether the remove button is
	 * visible.
	 */
	private ActionNodeSelectMode selectMode = ActionNodeSelectMode.NONE;

	/**
	 * The node area starts at (0,0) with its size taken from the content, and is changed in place
	 * by translate and setPosition.
	 */
	private Rectangle nodeArea;

	/**
	 * The outer area is the node area grown by room for the markers and the buttons; layout code
	 * compares these boxes in getClosestSuccessor, getClosestPredecessor and getCompoundArea.
	 */
	private Rectangle outerNodeArea;

	private ActionNodeType type = ActionNodeType.SINGLE;

	/**
	 * Both nodes of a compound pair point to the same start and end, so either one can find its
	 * partner; for SINGLE nodes these stay null.
	 */
	private ActionNode compoundStart;
	private ActionNode compoundEnd;


	/**
	 * Order matters here: the first successor is taken as "the" next node by getCompoundSuccessor,
	 * and branch order becomes child order in convertToAction; setSuccessorPosition reorders this
	 * set.
	 */
	private LinkedHashSet<ActionNode> successors = new LinkedHashSet<ActionNode>();

	private LinkedHashSet<ActionNode> predecessors = new LinkedHashSet<ActionNode>();

	/**
	 * The start and end nodes of a compound both hold the same action object.
	 */
	RMLAction action;

	private ActionGraph graph;

	/**
	 * The highlight arrays come from the base colour and the normal arrays from its darker shade,
	 * so a highlighted node or marker looks brighter than an idle one.
	 */
	static
	{
		Color nodeBaseColor = Color.green;

		highlightNodeColors = GUIPaintUtils.createDerivedColors(nodeBaseColor);
		normalNodeColors = GUIPaintUtils.createDerivedColors(nodeBaseColor.darker());

		Color markerBaseColor = Color.yellow;

		highlightMarkerColors = GUIPaintUtils.createDerivedColors(markerBaseColor);
		normalMarkerColors = GUIPaintUtils.createDerivedColors(markerBaseColor.darker());

		textColors = GUIPaintUtils.createDerivedColors(Color.darkGray);

	}

	/**
	 * createForAction calls this on both nodes of a pair with the same two arguments.
	 */
	public void setCompounds(ActionNode start, ActionNode end) {
		compoundStart = start;
		compoundEnd = end;
	}

	/** Used for compounds. Returns the node for this compound which is the
	 * "previously" */
	public ActionNode getCompoundPredecessor() {
		// A compound looks at its start node's predecessors whether this is the start or the end,
		// so both nodes of a pair return the same node: the first predecessor in insertion order,
		// or null.
		if (isCompound()) {
			LinkedHashSet<ActionNode> preds = getCompoundStart().getPredecessors();
			if (preds.size() > 0) {
				return preds.iterator().next();
			}
			else
				return null;
		}
		else {
			if (predecessors.size() > 0) {
				return predecessors.iterator().next();
			}
			else {
				return null;
			}
		}
	}

	/** Used for compounds. Returns the node for this compound which is the
	 * "next" */
	public ActionNode getCompoundSuccessor() {
		// A compound looks at its end node's successors, so walking with this from either node of
		// a compound jumps past the whole compound; that is how convertToAction and
		// createForAction skip nested compounds.
		if (isCompound()) {
			LinkedHashSet<ActionNode> successors = getCompoundEnd().getSuccessors();
			if (successors.size() > 0) {
				return successors.iterator().next();
			}
			else {
				return null;
			}
		}
		else {
			if (this.successors.size() > 0) {
				return this.successors.iterator().next();
			}
			else {
				return null;
			}
		}
	}

	public ActionNode getCompoundStart() {
		return compoundStart;
	}

	public ActionNode getCompoundEnd() {
		return compoundEnd;
	}

	public ActionNodeSelectMode getSelectMode()
	{
		return selectMode;
	}

	public ActionNodeDisplayMode getDisplayMode()
	{
		return displayMode;
	}

	public ActionGraph getGraph()
	{
		return graph;
	}

	/**
	 * Adds a String with the Id of the action to the graphical content,
	 * unless the Id of the action is null or empty
	 * @param action
	 */
	void addIdStringIfNotNullOrEmpty(RMLAction action)
	{
		// Both checks are needed: a null id adds nothing, and so does an empty one.
		if ( action.id != null && !action.id.isEmpty())
		{
			PositionedString positionedString = new PositionedString("Name: "+action.id, 0, 0);
			graphicalContent.addGraphicalObject(positionedString);
		}
	}

	/** This creates the content that is displyed depending on what type
	 * of action the node represents.
	 *  */
	public void createGraphicalContentAndUpdateNodeArea()
	{
		// The starting 100 by 70 size is always overwritten further down by the size measured from
		// the content.
		int nodeWidth;
		int nodeHeight;

		nodeWidth = 100;
		nodeHeight = 70;

		// Start and end nodes get the same title and differ only in the "Start" or "End" line; the
		// lines are title, a Steps table for repeats, Start/End, then the name.
		if (isCompound(action)) {
			String title = "Unknown Compound Action";
			if (action instanceof ParallelAction) {
				title = "Parallel Action";
			}
			else if (action instanceof RepeatAction) {
				title = "Repeat Action";
			}
			else if (action instanceof IfAction) {
				title = "If Action";
			}
			else {
				System.out.println(this+" unknown action "+action);
			}

			PositionedString mainString = new PositionedString(title, 0, 0);

			String endString = "End";

			if (isCompoundStart())
			{
				endString = "Start";
			}

			PositionedString positionedString2 = new PositionedString(endString, 0, 0);

			graphicalContent.addGraphicalObject(mainString);

			if (action instanceof RepeatAction) {
				RepeatAction repeatAction = (RepeatAction) action;
				LinkedHashMap<String, String> nameValues = new LinkedHashMap<String, String>();

				// Steps greater than zero are shown as a number; zero or negative steps display as
				// "Forever".
				String stepString = (repeatAction.steps > 0) ?
						""+repeatAction.steps : "Forever";
				nameValues.put("Steps", ""+stepString);

				GraphicalNameValueTable table = new GraphicalNameValueTable(nameValues);
				graphicalContent.addGraphicalObject(table);
			}
			graphicalContent.addGraphicalObject(positionedString2);

			addIdStringIfNotNullOrEmpty(action);

			graphicalContent.distributeVertically();

		}
		else if (action instanceof WaitAction)
		{
			WaitAction waitAction = (WaitAction) action;

			PositionedString mainString = new PositionedString("Wait Action", 0, 0);


			graphicalContent.addGraphicalObject(mainString);

			LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
			values.put("Steps", ""+waitAction.steps);

			GraphicalNameValueTable table = new GraphicalNameValueTable(values);
			graphicalContent.addGraphicalObject(table);

			addIdStringIfNotNullOrEmpty(action);

			graphicalContent.distributeVertically();
		}
		else if (action instanceof ExecuteAction)
		{
			ExecuteAction executeAction = (ExecuteAction) action;

			PositionedString mainString = new PositionedString("Execute Action", 0, 0);


			PositionedString actionString = new PositionedString(
					"Action: "+executeAction.actionId, 0, 0);

			graphicalContent.addGraphicalObject(mainString);
			graphicalContent.addGraphicalObject(actionString);

			addIdStringIfNotNullOrEmpty(action);

			graphicalContent.distributeVertically();
		}
		else if (action instanceof SwitchStateAction)
		{
			SwitchStateAction switchStateAction = (SwitchStateAction) action;

			PositionedString mainString = new PositionedString("Switch State", 0, 0);


			PositionedString actionString = new PositionedString(
					"State: "+switchStateAction.state, 0, 0);

			graphicalContent.addGraphicalObject(mainString);
			graphicalContent.addGraphicalObject(actionString);

			addIdStringIfNotNullOrEmpty(action);

			graphicalContent.distributeVertically();
		}
		else if (action instanceof EchoAction)
		{
			EchoAction echoAction = (EchoAction) action;

			PositionedString mainString = new PositionedString("Echo", 0, 0);

			PositionedString actionString = new PositionedString("Text: "+echoAction.text, 0, 0);
			graphicalContent.addGraphicalObject(mainString);
			graphicalContent.addGraphicalObject(actionString);

			addIdStringIfNotNullOrEmpty(action);

			graphicalContent.distributeVertically();
		}
		else if ( action instanceof SetPropertiesAction )
		{
			SetPropertiesAction setPropertiesAction = (SetPropertiesAction) action;

			PositionedString mainString = new PositionedString("Set Properties Action", 0, 0);


			graphicalContent.addGraphicalObject(mainString);

			addIdStringIfNotNullOrEmpty(action);

			graphicalContent.distributeVertically();
		}
		else {
			// An unknown action type gets no content, so the node size comes from the bounds of an
			// empty list.
			System.out.println(getClass()+ " could not create graphical content for "+action);
		}

		Rectangle2D outerBounds;

		outerBounds = graphicalContent.getGraphicalObjectBounds();


		// The size is the content size plus the 4 px border on both sides plus 5, so content 80
		// wide gives a node 80+8+5 = 93 wide.
		nodeWidth = (int) (outerBounds.getWidth() + NODE_BORDER_THICKNESS*2 + 5);
		nodeHeight = (int) (outerBounds.getHeight() + NODE_BORDER_THICKNESS*2 + 5);
		nodeArea = new Rectangle(0, 0, nodeWidth, nodeHeight);

		// Content is centred in the node at the origin; button positions are only set later, by
		// translate or setPosition.
		graphicalContent.centerWithin(nodeArea);

		calculateOuterNodeArea();

	}


	/**
	 * Content is built last because it needs action and type already set, for example for
	 * isCompoundStart.
	 */
	public ActionNode(ActionGraph graph, RMLAction action, ActionNodeType type)
	{
		this.action = action;

		this.graph = graph;

		this.type = type;

		this.removeButton = new NodeButton();
		this.removeButton.setBrightestColor(removeButtonColor);
		this.removeButton.setBorderThickness(REMOVE_BUTTON_BORDER_THICKNESS);
		this.removeButton.setSize(REMOVE_BUTTON_WIDTH, REMOVE_BUTTON_HEIGHT);
		removeButton.setVisible(false);
		this.buttons.add(this.removeButton);

		// This registers the node on every button so that presses reach buttonStateChanged.
		for(NodeButton button : this.buttons)
		{
			button.addNodeButtonStateChangeListener(this);
		}

		createGraphicalContentAndUpdateNodeArea();
	}

	@Override
	public String toString()
	{
		// This needs a non-null action.
		return "ActionNode action: "+action.getClass().getName()+" "+action.id;
	};

	/** Returns the successor whose outer area starts highest up. */
	public ActionNode getClosestSuccessor() {
		// The search starts from a y far below this node's bottom, so any successor beats it; the
		// one with the smallest top y wins, and null comes back when there are no successors.
		int otherY = outerNodeArea.y + outerNodeArea.height + 99999999;
		ActionNode currentClosest = null;
		for (ActionNode node : successors) {
			Rectangle nodeOuterArea = node.getOuterNodeArea();
			if (nodeOuterArea.y < otherY) {
				otherY = nodeOuterArea.y;
				currentClosest = node;
			}
		}
		return currentClosest;
	}

	/** See comment on getClosestSuccessor on what this does. */
	public ActionNode getClosestPredecessor() {
		// This mirrors getClosestSuccessor: it keeps the predecessor whose bottom edge (y +
		// height) is greatest.
		int otherY = outerNodeArea.y - 99999999;
		ActionNode currentClosest = null;
		for (ActionNode node : predecessors) {
			Rectangle nodeOuterArea = node.getOuterNodeArea();
			if (nodeOuterArea.y + nodeOuterArea.height > otherY) {
				otherY = nodeOuterArea.y + nodeOuterArea.height;
				currentClosest = node;
			}
		}
		return currentClosest;
	}

	public void addChangeListener(NodeStateChangeListener listener)
	{
		this.changeListeners.add(listener);
	}

	public void removeChangeListener(NodeStateChangeListener listener) {
		this.changeListeners.remove(listener);
	}

	/**
	 * The listener set is iterated directly, so a listener must not add or remove listeners on
	 * this node from nodeStateChanged.
	 */
	private void informAllChangeListeners()
	{
		for (NodeStateChangeListener changeListener : this.changeListeners) {
			changeListener.nodeStateChanged(this);
		}
	}

	public void addSuccessor(ActionNode node)
	{
		// The link is made on both sides; null is ignored, and the sets drop duplicates, so the
		// matching reverse calls in createForAction change nothing.
		if ( node != null ) {
			this.successors.add(node);
			node.predecessors.add(this);
		}
	}

	public void addPredecessor(ActionNode node)
	{
		if ( node != null ) {
			this.predecessors.add(node);
			node.successors.add(this);
		}
	}

	public void paintMarkers(Graphics graphics)
	{
		// NONE draws nothing, OVER draws darker markers, SELECTED draws bright ones.
		if ( selectMode != ActionNodeSelectMode.NONE) {
			Color[] colors = normalMarkerColors;

			if ( selectMode == ActionNodeSelectMode.SELECTED) {
				colors = highlightMarkerColors;
			}

			GUIPaintUtils.paintHighlightMarker(graphics, nodeArea, NODE_MARKER_THICKNESS, NODE_MARKER_LENGTH,
					NODE_MARKER_OFFSET, colors);

			// A compound also gets a marker around its whole compound area, filled with the first
			// marker colour at alpha 100 of 255 so the nodes inside stay visible.
			if (isCompound()) {
				Rectangle area = getCompoundArea();
				GUIPaintUtils.paintHighlightMarker(graphics, area, NODE_MARKER_THICKNESS, NODE_MARKER_LENGTH,
						NODE_MARKER_OFFSET, colors);

				Color c = colors[0];
				graphics.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 100));
				graphics.fillRect(area.x, area.y, area.width, area.height);
			}

		}
	}

	public void paint(Graphics graphics)
	{
		Color[] colors;

		colors = getNodeColors();

		// The bevel is drawn first, then the buttons, then the content on top; the cast needs a
		// Graphics2D context.
		GUIPaintUtils.paintBeveledRectangle(graphics, nodeArea, NODE_BORDER_THICKNESS, colors);

		for (NodeButton button : buttons) {
			button.paint(graphics);
		}

		graphicalContent.paint((Graphics2D) graphics);
	}

	/** For compound nodes it returns the area that includes all the children as well */
	public Rectangle getCompoundArea() {
		// A compound returns the union of the outer areas of every node between its start and end;
		// a single node returns only its inner node area.
		if (isCompound()) {
			LinkedHashSet<ActionNode> compounds = getCompoundNodes();
			Rectangle area = getOuterNodeArea();
			for (ActionNode node : compounds) {
				area = area.union(node.getOuterNodeArea());
			}
			return area;
		}
		else {
			return getNodeArea();
		}
	}

	/**
	 * This is a depth-first walk from the start using the list as a stack; a node is expanded only
	 * the first time it is seen, and the end is added but not expanded, so nested compounds are
	 * included. For start→A→end and start→B→end the result is start, B, end, A.
	 */
	public LinkedHashSet<ActionNode> getCompoundNodes() {
		LinkedHashSet<ActionNode> returnSet = new LinkedHashSet<ActionNode>();
		if (isCompound()) {
			ActionNode start = getCompoundStart();
			ActionNode end = getCompoundEnd();
			LinkedList<ActionNode> list = new LinkedList<ActionNode>();
			list.addLast(start);
			while (!list.isEmpty()) {
				ActionNode node = list.removeLast();
				if (returnSet.contains(node) || node == end) {
				}
				else {
					LinkedHashSet<ActionNode> successors = node.getSuccessors();
					for (ActionNode successor : successors) {
						list.addLast(successor);
					}
				}
				returnSet.add(node);
			}
			return returnSet;
		}
		else {
			returnSet.add(this);
			return returnSet;
		}
	}

	private Color[] getNodeColors()
	{
		Color[] colors;
		// OVER and SELECTED share the bright colours; only the markers tell them apart.
		switch (selectMode) {
		case NONE:
			colors = normalNodeColors;
			break;
		case SELECTED:
		case OVER:
			colors = highlightNodeColors;
			break;

		default:
			colors = normalNodeColors;

			break;
		}
		return colors;
	}


	/**
	 * The node area is changed in place, so callers holding the rectangle from getNodeArea see the
	 * move; the content, outer area and remove button follow.
	 */
	public void translate(int tx, int ty)
	{
		nodeArea.x += tx;
		nodeArea.y += ty;

		graphicalContent.translate(tx, ty);

		calculateOuterNodeArea();

		updateButtonPositions();
	}

	public void setPosition(int x, int y) {
		// The content is moved by the change in position: a node at (10,20) set to (50,20) moves
		// its content by tx=40, ty=0.
		double tx = x - nodeArea.x;
		double ty = y - nodeArea.y;

		nodeArea.x = x;
		nodeArea.y = y;

		graphicalContent.translate(tx, ty);

		calculateOuterNodeArea();

		updateButtonPositions();
	}

	private void calculateOuterNodeArea()
	{
		int minX, minY, maxX, maxY;

		// With a node area of (100,50,93,60): the left margin is 3+3+3+20 = 29, so minX is 71;
		// maxX is 100+93+29 = 222; minY is 44; maxY is 110+3+12 = 125; the result is
		// (71,44,151,81).
		minX = this.nodeArea.x - NODE_MARKER_OFFSET - NODE_MARKER_THICKNESS -
		NODE_BUTTON_OFFSET - Math.max(REMOVE_BUTTON_WIDTH, PLUS_BUTTON_WIDTH);

		maxX = this.nodeArea.x + this.nodeArea.width + NODE_MARKER_OFFSET + NODE_MARKER_THICKNESS +
		NODE_BUTTON_OFFSET + PLUS_BUTTON_WIDTH;

		minY = this.nodeArea.y - NODE_MARKER_OFFSET - NODE_MARKER_THICKNESS;
		maxY = this.nodeArea.y + this.nodeArea.height + NODE_MARKER_OFFSET +
		Math.max(NODE_MARKER_THICKNESS, DISPLAY_BUTTON_HEIGHT);

		outerNodeArea = new Rectangle(minX, minY, maxX-minX, maxY-minY);
	}

	/**
	 * This returns the live rectangle, which is rebuilt by every move.
	 */
	public Rectangle getOuterNodeArea()
	{
		return outerNodeArea;
	}

	public Rectangle getNodeArea()
	{
		return nodeArea;
	}


	private void updateButtonPositions() {
		// The remove button's left edge sits 9 px plus its 10 px width left of the node, with its
		// top level with the node's top.
		int extra = NODE_MARKER_OFFSET+NODE_MARKER_THICKNESS+ NODE_BUTTON_OFFSET;
		removeButton.setPosition(this.nodeArea.x-extra- REMOVE_BUTTON_WIDTH , this.nodeArea.y);
	}


	/**
	 * The list holds every node created. A compound or single action lists its entry node first
	 * and its exit node last, and an empty SerialAction gives an empty list. A successorPosition
	 * of -1 leaves the new node appended among the predecessor's successors; any other value moves
	 * it to that index.
	 */
	public static ArrayList<ActionNode> createForAction(ActionGraph graph, RMLAction action, ActionNode compoundPredecessor, ActionNode compoundSuccessor, int successorPosition) {
		ArrayList<ActionNode> actionNodes = new ArrayList<ActionNode>();

		if (isCompound(action)) {
			Collection<RMLAction> children = action.getChildActions();

			ActionNode compoundStart = new ActionNode(graph, action, ActionNodeType.COMPOUND_START);
			actionNodes.add(compoundStart);
			if (compoundPredecessor != null) {
				compoundStart.addPredecessor(compoundPredecessor);
				compoundPredecessor.addSuccessor(compoundStart);
				if (successorPosition != -1) {
					compoundPredecessor.setSuccessorPosition(compoundStart, successorPosition);
				}
			}


			// The end node is made before the children so that each child can be linked to it as
			// its successor.
			ActionNode compoundEnd = new ActionNode(graph, action, ActionNodeType.COMPOUND_END);
			if (compoundSuccessor != null) {
				compoundEnd.addSuccessor(compoundSuccessor);
				compoundSuccessor.addPredecessor(compoundEnd);
			}
			compoundStart.setCompounds(compoundStart, compoundEnd);
			compoundEnd.setCompounds(compoundStart, compoundEnd);

			// An empty compound links start straight to end, which convertToAction reads as empty
			// and fills with a WaitAction.
			if (children.size() == 0) {
				compoundStart.addSuccessor(compoundEnd);
				compoundEnd.addPredecessor(compoundStart);
			}
			// Each child is built between start and end, so each becomes its own branch off the
			// start node.
			for (RMLAction child : children) {
				ArrayList<ActionNode> childNodes = createForAction(graph, child, compoundStart, compoundEnd, -1);
				actionNodes.addAll(childNodes);
			}


			// The end is added last, keeping the exit node at the end of the list.
			actionNodes.add(compoundEnd);
			return actionNodes;
		}
		else if (action instanceof SerialAction) {
			ArrayList<RMLAction> serialActions = ((SerialAction) action).getActions();
			// Each element is built unlinked and then chained behind lastNode, which begins at the
			// outer predecessor or null.
			ActionNode lastNode = compoundPredecessor;
			ActionNode returnNode = null;
			for (RMLAction serialAction : serialActions) {
				ArrayList<ActionNode> nodes = createForAction(graph, serialAction, null, null, -1);
				// nodes.get(0) needs each element to produce at least one node; an empty nested
				// SerialAction would throw IndexOutOfBoundsException here.
				ActionNode firstNode = nodes.get(0);

				// Link the new chain behind the previous one, skipping over whole compounds
				while (true) {
					// The loop walks to the tail of the new chain so that lastNode ends on its
					// exit. For an inner chain A→B→C it re-adds the existing links, which the sets
					// ignore, and stops when C has no successor. A compound start jumps to its
					// end, whose successor is still null, so lastNode becomes the end.
					if (lastNode != null) {
						firstNode.addPredecessor(lastNode);
						lastNode.addSuccessor(firstNode);
					}
					lastNode = firstNode;
					if (lastNode.getType() == ActionNodeType.COMPOUND_START) {
						lastNode = lastNode.getCompoundEnd();
						firstNode = lastNode.getCompoundSuccessor();
					}
					else {
						firstNode = firstNode.getCompoundSuccessor();
					}

					if (firstNode == null) {
						break;
					}
				}
				actionNodes.addAll(nodes);
				// The last node in an element's list is its exit, so after the loop this is the
				// exit of the last element.
				returnNode = nodes.get(nodes.size()-1);
			}

			// Only the tail is linked to the outer successor; an empty serial links nothing and
			// leaves predecessor and successor unconnected.
			if (returnNode != null && compoundSuccessor != null) {
				returnNode.addSuccessor(compoundSuccessor);
				compoundSuccessor.addPredecessor(returnNode);
			}
			return actionNodes;
		}
		else {
			ActionNode node = new ActionNode(graph, action, ActionNodeType.SINGLE);
			if (compoundPredecessor != null) {
				node.addPredecessor(compoundPredecessor);
				compoundPredecessor.addSuccessor(node);

				if (successorPosition != -1) {
					compoundPredecessor.setSuccessorPosition(node, successorPosition);
				}
			}

			if (compoundSuccessor != null) {
				node.addSuccessor(compoundSuccessor);
				compoundSuccessor.addPredecessor(node);
			}

			actionNodes.add(node);


			return actionNodes;
		}
	}

	public ActionNodeType getNodeType() {
		return type;
	}

	/**
	 * SerialAction is not counted as a compound: createForAction flattens it into a chain with no
	 * start or end nodes.
	 */
	public static boolean isCompound(RMLAction action) {
		if ((action instanceof ParallelAction) ||
				action instanceof RepeatAction ||
				action instanceof IfAction) {
			return true;
		}
		return false;
	}

	/**
	 * Only the node box counts, not its buttons or markers.
	 */
	private boolean within(MouseEvent e)
	{
		boolean b = false;

		int mx = e.getX();
		int my = e.getY();

		b = nodeArea.contains(mx, my);

		if ( b ) {
			return true;
		}

		return false;
	}


	/**
	 * Hidden buttons are skipped, so a hidden remove button cannot catch a press.
	 */
	private boolean withinAnyVisibleButton(MouseEvent e)
	{
		boolean b = false;

		int mx = e.getX();
		int my = e.getY();

		for (NodeButton button : buttons) {
			b = (button.isVisible() && button.contains(mx, my));

			if (b) {
				return true;
			}
		}

		return false;
	}

	public void setSelected(boolean b)
	{
		if ( b ) {
			setSelectModeAndInformIfNecessary(ActionNodeSelectMode.SELECTED);
		}
		else {
			setSelectModeAndInformIfNecessary(ActionNodeSelectMode.NONE);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{

	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		// Leaving the panel clears only the hover state; a selection survives.
		switch (selectMode) {
		case NONE:
		case SELECTED:
			break;

		case OVER:
			setSelectModeAndInformIfNecessary(ActionNodeSelectMode.NONE);
			break;
		}

		for (NodeButton button : buttons) {
			button.mouseExited(e);
		}
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		// A press on a visible button leaves the mode unchanged, so the remove button stays
		// visible while it receives the press that follows.
		if ( within(e) )
		{
			setSelectModeAndInformIfNecessary(ActionNodeSelectMode.SELECTED);
		}
		else if ( !withinAnyVisibleButton(e) ) {
			setSelectModeAndInformIfNecessary(ActionNodeSelectMode.NONE);
		}

		// Buttons get the event after the mode update, so their visibility already reflects this
		// press.
		for (NodeButton button : buttons) {
			button.mousePressed(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		for (NodeButton button : buttons) {
			button.mouseReleased(e);
		}
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{

	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
		// Hovering promotes only NONE to OVER, so moving over a selected node does not downgrade
		// it; moving away clears OVER but keeps SELECTED.
		if ( within(e) )
		{
			switch (selectMode) {
			case NONE:
				setSelectModeAndInformIfNecessary(ActionNodeSelectMode.OVER);
				break;
			case OVER:
			case SELECTED:
				break;

			default:
				break;
			}
		}
		else
		{
			switch (selectMode) {
			case SELECTED:
				break;
			case OVER:
				setSelectModeAndInformIfNecessary(ActionNodeSelectMode.NONE);
			default:
				break;
			}
		}

		for (NodeButton button : buttons) {
			button.mouseMoved(e);
		}
	}

	private void setSelectModeAndInformIfNecessary(ActionNodeSelectMode selectMode)
	{
		boolean changed = false;

		// Visibility is reapplied on every call, but listeners hear only of a real change.
		if ( selectMode != this.selectMode) {
			changed = true;
		}
		this.selectMode = selectMode;
		// The remove button is shown only while the node is SELECTED.
		switch (this.selectMode) {
		case SELECTED:
			removeButton.setVisible(true);
			break;
		case NONE:
			removeButton.setVisible(false);
			break;
		case OVER:
			removeButton.setVisible(false);
			break;

		default:
			break;
		}

		if ( changed ) {
			informAllChangeListeners();
		}
	}

	@Override
	public void buttonStateChanged(NodeButton button) {
		// Listeners are notified for every button state change, not just presses.
		informAllChangeListeners();
		// A press on the remove button removes the node once the graph has passed the event on
		// to all its nodes.
		if (button == removeButton && button.isPressed()) {
			final ActionNode thisNode = this;
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					RemoveActionNodeGUIAction.execute(graph.editor, graph, thisNode);
				}
			});
		}
	}



	/**
	 * These return the live sets, so changing them directly skips the two-sided bookkeeping of the
	 * add and remove methods.
	 */
	public LinkedHashSet<ActionNode> getPredecessors() {
		return predecessors;
	}


	public LinkedHashSet<ActionNode> getSuccessors() {
		return successors;
	}

	public RMLAction getAction() {
		return action;
	}

	public ActionNodeType getType() {
		return type;
	}

	/**
	 * Both sides of the link are removed; null is ignored.
	 */
	public void removeSuccessor(ActionNode successor) {
		if (successor != null) {
			successors.remove(successor);
			successor.predecessors.remove(this);
		}
	}
	public void removePredecessor(ActionNode predecessor) {
		if (predecessor != null) {
			predecessors.remove(predecessor);
			predecessor.successors.remove(this);
		}
	}

	/**
	 * The old predecessors still list this node as a successor; callers must unlink them first if
	 * the links are meant to go.
	 */
	public void setPredecessors(LinkedHashSet<ActionNode> node) {
		predecessors.clear();
		predecessors.addAll(node);
		for (ActionNode predecessor : node) {
			predecessor.successors.add(this);
		}
	}
	/**
	 * The node is dereferenced, so it must not be null.
	 */
	public void setPredecessor(ActionNode node) {
		predecessors.clear();
		predecessors.add(node);
		node.successors.add(this);
	}



	public void setSuccessors(LinkedHashSet<ActionNode> node) {
		successors.clear();
		successors.addAll(node);
		for (ActionNode sucessor : node) {
			sucessor.predecessors.add(this);
		}
	}
	/**
	 * As with setPredecessor, the old successors keep this node as a predecessor, and null is not
	 * allowed.
	 */
	public void setSuccessor(ActionNode node) {
		successors.clear();
		successors.add(node);
		node.predecessors.add(this);
	}

	/**
	 * These clear only this node's side; nodes on the other side still reference it.
	 */
	public void removeAllSuccessors() {
		successors.clear();
	}

	public void removeAllPredecessors() {
		predecessors.clear();
	}

	public boolean isCompound() {
		// Both COMPOUND_START and COMPOUND_END count as compound.
		if (type != ActionNodeType.SINGLE) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isCompoundStart() {
		if (type == ActionNodeType.COMPOUND_START) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isCompoundEnd() {
		if (type == ActionNodeType.COMPOUND_END) {
			return true;
		}
		else {
			return false;
		}
	}

	public void paintShadows(Graphics graphics) {
		// Shadows are drawn 5 px right and down from the node and from each visible button.
		Rectangle n = getNodeArea();

		Rectangle n2 = new Rectangle(n);
		n2.translate(5,5);
		GUIPaintUtils.fillRectangularShadow(graphics, n2, 50, 100, 4);

		for (NodeButton nr : buttons) {
			if (nr.isVisible()) {
				Rectangle r = nr.getButtonArea();
				Rectangle r2 = new Rectangle(r);
				r2.translate(5,5);
				GUIPaintUtils.fillRectangularShadow(graphics, r2, 50, 100, 4);
			}
		}
	}



	/** Builds a new action from this node; for compound nodes the action
	 * is rebuilt from the nodes between the compound start and end.
	 * @return the rebuilt action, or null for an unknown compound action
	 */
	public RMLAction convertToAction()
	{
		// Start and end nodes of a compound both read compoundStart and compoundEnd, so either one
		// rebuilds the same compound.
		if (isCompound())
		{
			// Each successor of the start is a branch. A branch that reaches the end in one step
			// converts alone; any other branch is walked with getCompoundSuccessor into a
			// SerialAction. A nested compound as a whole branch takes the serial path, because its
			// start's successors are its own children, so it ends up wrapped in a one-element
			// serial.
			if (action instanceof ParallelAction) {
				ParallelAction par = new ParallelAction();

				ActionNode compoundFirstNode = getCompoundStart();
				ActionNode compoundLastNode = getCompoundEnd();

				LinkedHashSet<ActionNode> successors = compoundFirstNode.getSuccessors();
				if (!successors.contains(compoundLastNode)) {
					for (ActionNode node : successors) {
						LinkedHashSet<ActionNode> successorAfterCompoundSuccesor = node.getSuccessors();
						if (successorAfterCompoundSuccesor.contains(compoundLastNode)) {
							RMLAction parRMLAction = node.convertToAction();
							par.addAction(parRMLAction);
						}
						else {
							SerialAction serialAction = new SerialAction();
							ActionNode currentSerialNode = node;
							do {
								serialAction.addAction(currentSerialNode.convertToAction());
								currentSerialNode = currentSerialNode.getCompoundSuccessor();
							}
							while (currentSerialNode != compoundLastNode);
							par.addAction(serialAction);
						}
					}
				}
				else {
					// A parallel with no branches becomes a single default WaitAction.
					par.addAction(new WaitAction());
				}
				// The id and both scripts carry over from the node's own action.
				par.id = this.action.id;
				par.beforeExecuteScript = this.action.beforeExecuteScript;
				par.afterExecuteScript = this.action.afterExecuteScript;
				return par;
			}
			else if (action instanceof RepeatAction) {
				RepeatAction repeatAction = (RepeatAction) action;

				RepeatAction repeat = new RepeatAction();
				repeat.steps = repeatAction.steps;


				ActionNode compoundFirstNode = getCompoundStart();
				ActionNode compoundLastNode = getCompoundEnd();

				LinkedHashSet<ActionNode> successors = compoundFirstNode.getSuccessors();
				// A repeat rebuilds only a single branch; no branch, or more than one, becomes a
				// WaitAction instead. The nodes of a chain are added directly, without a
				// SerialAction.
				if (successors.size() != 1 || successors.contains(compoundLastNode)) {
					repeat.addAction(new WaitAction());
				}
				else {
					ActionNode node = successors.iterator().next();

					LinkedHashSet<ActionNode> successorAfterCompoundSuccesor = node.getSuccessors();
					if (successorAfterCompoundSuccesor.contains(compoundLastNode)) {
						RMLAction repeatRMLAction = node.convertToAction();
						repeat.addAction(repeatRMLAction);
					}
					else {
						ActionNode currentSerialNode = node;
						do {
							repeat.addAction(currentSerialNode.convertToAction());
							currentSerialNode = currentSerialNode.getCompoundSuccessor();
						}
						while (currentSerialNode != compoundLastNode);

					}
				}
				repeat.id = this.action.id;
				repeat.beforeExecuteScript = this.action.beforeExecuteScript;
				repeat.afterExecuteScript = this.action.afterExecuteScript;
				return repeat;
			}
			else if (action instanceof IfAction) {
				IfAction originalIfAction = (IfAction) action;

				IfAction result = new IfAction();
				result.expression = originalIfAction.expression;

				ActionNode compoundFirstNode = getCompoundStart();
				ActionNode compoundLastNode = getCompoundEnd();

				LinkedHashSet<ActionNode> successors = compoundFirstNode.getSuccessors();
				ArrayList<RMLAction> ifGraphs = new ArrayList<RMLAction>();
				// Branches follow the start node's successor order, so the first becomes the true
				// branch and the second the other branch.
				if (!successors.contains(compoundLastNode)) {
					for (ActionNode node : successors) {
						LinkedHashSet<ActionNode> successorAfterCompoundSuccesor = node.getSuccessors();
						if (successorAfterCompoundSuccesor.contains(compoundLastNode)) {
							RMLAction rmlAction = node.convertToAction();
							ifGraphs.add(rmlAction);
						}
						else {
							SerialAction ifBranch = new SerialAction();
							ActionNode currentSerialNode = node;
							do {
								ifBranch.addAction(currentSerialNode.convertToAction());
								currentSerialNode = currentSerialNode.getCompoundSuccessor();
							}
							while (currentSerialNode != compoundLastNode);
							ifGraphs.add(ifBranch);
						}
					}
				}

				// Missing branches are padded with WaitAction, so one branch gives [branch, Wait];
				// branches past the second are dropped after the message.
				if (ifGraphs.size() < 2) {
					int nrActionsToAdd = 2-ifGraphs.size();
					for (int i = 0; i < nrActionsToAdd; i++) {
						/* If there is only 1 branch, then it is the true branch */
						ifGraphs.add(new WaitAction());
					}
				}
				else if (ifGraphs.size() > 2) {
					System.out.println(this+" got more than 2 actions from an IfAction");
				}
				result.setActions(ifGraphs.get(0), ifGraphs.get(1));
				result.id = this.action.id;
				result.beforeExecuteScript = this.action.beforeExecuteScript;
				result.afterExecuteScript = this.action.afterExecuteScript;
				return result;
			}
			else {
				// An unknown compound action type gives null.
				return null;
			}
		}
		else {
			// The id is set explicitly on the copy after action.copy().
			RMLAction actionCopy = action.copy();
			actionCopy.id = action.id;
			return actionCopy;
		}
	}

	/**
	 * This is a round trip through convertToAction: it returns new, unlinked nodes; for a compound
	 * it returns the whole compound, start and end included.
	 */
	public ArrayList<ActionNode> copy()
	{
		RMLAction action = this.convertToAction();

		return createForAction(graph, action, null, null, -1);
	}

	/**
	 * After this, no button is painted, shadowed or sent mouse events, including the remove
	 * button.
	 */
	public void removeAllButtons() {
		this.buttons.clear();
	}

	public void updateGraphicalContentAndLayout()
	{
		updateGraphicalContent();
		// The graph is laid out again because new content can change this node's size.
		this.graph.layoutGraph();
	}

	public void updateGraphicalContent()
	{
		// The list must be cleared first, or the rebuilt content would be added after the old.
		graphicalContent.clear();
		createGraphicalContentAndUpdateNodeArea();
	}

	public void setSuccessorPosition(ActionNode successor, int position) {
		// The position must lie below the current size, and the successor must already be in the
		// set. For [A,B,C], moving C to 0 gives [C,A,B].
		if (position >= successors.size()) {
			System.out.println(this+" impossible to set position to "+position+
					" only "+successors.size()+" elements exist");
			return;
		}
		if (!successors.contains(successor)) {
			System.out.println(this+" can not set position of something that" +
					" does not exist in successors");
			return;
		}

		ArrayList<ActionNode> temporaryList = new ArrayList<ActionNode>(successors);
		temporaryList.remove(successor);
		temporaryList.add(position, successor);

		if (successors.size() != temporaryList.size()) {
			System.out.println(this+" not same size");
		}
		else {
			// The set is rebuilt from the list because a LinkedHashSet keeps insertion order and
			// cannot insert at an index.
			successors.clear();
			successors.addAll(temporaryList);
		}
	}

	public int getSuccessorPosition(ActionNode node)
	{
		// This returns -1 when the node is not a successor.
		ArrayList<ActionNode> temporaryList = new ArrayList<ActionNode>(successors);
		return temporaryList.indexOf(node);
	}

	public void stateNameChanged(String oldName, String newName)
	{
		if ( action instanceof SwitchStateAction ) {
			SwitchStateAction switchStateAction = (SwitchStateAction) action;

			// Only an exact match is renamed, and oldName must not be null. The action is changed
			// in place; the displayed text changes only after updateGraphicalContent.
			if ( oldName.equals(switchStateAction.state) ) {
				switchStateAction.state = newName;
			}
		}
	}

}
