/*
 * Shows an RMLAction as a graph of ActionNode objects, lays the graph out, paints it with curved
 * connections, and turns mouse gestures into selection, drag-and-drop insertion and reordering.
 * Each mouse event goes to every node first; the graph then updates its drag fields, which paint
 * draws from and mouseReleased acts on and clears. Edits such as addNodesForAction, removeNode,
 * moveBackward and moveParallel rewire predecessor and successor links, run layoutGraph again and
 * notify every registered ActionGraphChangeListener. convertToAction turns the graph back into an
 * action by following compound successors from the first node.
 */
package com.talmerix.rml.editor;

import com.talmerix.math.geometry.Vec2D;
import com.talmerix.primitive.Pair;
import com.talmerix.rml.ParallelAction;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.SerialAction;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.utils.AreaUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class ActionGraph implements MouseListener, MouseMotionListener, NodeStateChangeListener
{
	/**
	 * Horizontal gap added by getGraphWidth once for each gap between sibling successors.
	 */
	private static int NODE_SEPARATION = 10;
	/**
	 * Size reported by getDimension: 400x300 until the first layout, then the bottom-right corner
	 * of the laid-out bounds.
	 */
	private Dimension graphDimension;
	private Rectangle graphBounds = new Rectangle();
	/**
	 * Insertion-ordered, so this order sets paint order and decides which node wins in
	 * getFirstNode and in the drag-target searches.
	 */
	private LinkedHashSet<ActionNode> nodes = new LinkedHashSet<ActionNode>();
	private LinkedHashSet<ActionGraphChangeListener> listeners = new LinkedHashSet<ActionGraphChangeListener>();
	/**
	 * Set on every press; it anchors the selection rectangle, and paint measures the drag offset
	 * from it.
	 */
	private Point previousPressedPoint;
	/**
	 * True only when the last press left no node selected, which switches a button-1 drag from
	 * moving nodes to rubber-band selection.
	 */
	private boolean canMultiSelect = false;
	private Rectangle selectRect;
	/**
	 * While a drag is in progress, the compound nodes of the one selected node; paint reads this
	 * together with dragPoint, so both are set and cleared together.
	 */
	private Collection<ActionNode> draggedNodes;
	private ActionNode mainDraggedNode;
	private Point dragPoint;
	/**
	 * A SetPropertiesAction node under the pointer while another SetPropertiesAction node is
	 * dragged; when set, the two connection targets below are null.
	 */
	private ActionNode dragTargetSetPropertiesNode;
	private GeneralPath dragTargetGraphicalConnection;
	/**
	 * The predecessor/successor pair behind dragTargetGraphicalConnection, which mouseReleased
	 * inserts the dragged action between.
	 */
	private Pair<ActionNode> dragTargetConnection;
	RMLEditorBuilder editor;

	public void addActionGraphChangeListener(ActionGraphChangeListener tl)
	{
		listeners.add(tl);
	}
	
	public void removeActionGraphChangeListener(ActionGraphChangeListener tl)
	{
		listeners.remove(tl);
	}
	
	private void informAllListeners()
	{
		for (ActionGraphChangeListener tl : listeners)
		{
			tl.actionGraphChanged(this);
		}
	}
	
	private void informAllListenersDrag(ActionNode source, ActionNode target)
	{
		for (ActionGraphChangeListener tl : listeners)
		{
			tl.setPropertiesActionDrag(this, source, target);
		}
	}

	public void removeAllButtons()
	{
		for (ActionNode n : nodes)
		{
			n.removeAllButtons();
		}
	}

	/**
	 * Draws in layers: node shadows, connection shadows, markers, connections, the drop highlight,
	 * the nodes, then overlays, so each later layer covers the earlier ones.
	 */
	public void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		ArrayList<GeneralPath> graphicalConnections = getGraphicalConnections(nodes);
		for (ActionNode n : nodes)
		{
			n.paintShadows(g2);
		}
		int shadowDX = 5;
		int shadowDY = 5;
		int spreadX = 50;
		int spreadY = 50;
		int steps = 2;
		for (GeneralPath connection : graphicalConnections)
		{
			GUIPaintUtils.drawShapeShadow(g2, shadowDX, shadowDY, connection, spreadX, spreadY, steps);
		}
		for (ActionNode n : nodes)
		{
			n.paintMarkers(g2);
		}
		paintConnections(g2, graphicalConnections);
		if (dragTargetGraphicalConnection != null)
		{
			paintHighlightConnection(g2, dragTargetGraphicalConnection);
		}
		for (ActionNode n : nodes)
		{
			n.paint(g2);
		}
		if (dragTargetSetPropertiesNode != null)
		{
			Rectangle r = dragTargetSetPropertiesNode.getNodeArea();
			g.setColor(Color.yellow);
			g.drawRect(r.x, r.y, r.width, r.height);
		}
		if (selectRect != null)
		{
			g.setColor(Color.blue);
			g.drawRect(selectRect.x, selectRect.y, selectRect.width, selectRect.height);
		}
		// The drag preview is the dragged nodes and their inner connections moved by dragPoint
		// minus the press point; for example, a press at (100,100) and a drag to (130,90) draw
		// everything shifted by (30,-10).
		if (draggedNodes != null && draggedNodes.size() > 0)
		{
			int dx = dragPoint.x - previousPressedPoint.x;
			int dy = dragPoint.y - previousPressedPoint.y;
			ArrayList<GeneralPath> paths = getGraphicalConnections(draggedNodes);
			for (ActionNode n : draggedNodes)
			{
				Rectangle r = n.getNodeArea();
				g.setColor(new Color(0,0,255,30));
				g.fillRect(r.x + dx, r.y + dy, r.width, r.height);
			}
			AffineTransform at = AffineTransform.getTranslateInstance(dx, dy);
			for (GeneralPath path : paths)
			{
				// The paths were built fresh just above, so moving them in place touches nothing
				// else.
				path.transform(at);
				g2.draw(path);
			}
		}
	}

	ArrayList<GeneralPath> getGraphicalConnections(Collection<ActionNode> dragged)
	{
		return getGraphicalConnections(dragged, null);
	}
	
	/**
	 * Builds one cubic curve for each link whose two ends are both in the collection, from the
	 * bottom centre of a node to the top centre of its successor. The list filled into
	 * outConnections has the same order as the returned paths, so index i in one matches index i
	 * in the other.
	 */
	ArrayList<GeneralPath> getGraphicalConnections(Collection<ActionNode> dragged, ArrayList<Pair<ActionNode>> outConnections)
	{
		ArrayList<GeneralPath> paths = new ArrayList<GeneralPath>();
		for (ActionNode n1 : dragged)
		{
			ActionNode closest = n1.getClosestSuccessor();
			// A node for which getClosestSuccessor returns null adds no curves, because the
			// control points below need that successor.
			if (closest == null)
			{
				continue;
			}			
			Rectangle r1 = closest.getNodeArea();
			Rectangle r2 = closest.getClosestPredecessor().getNodeArea();
			for (ActionNode n : n1.getSuccessors())
			{
				if (!dragged.contains(n))
				{
					continue;
				}
				Rectangle r0 = n1.getNodeArea();
				Rectangle r = n.getNodeArea();
				GeneralPath path = new GeneralPath();
				Vec2D start = new Vec2D(r0.x + r0.width / 2, r0.y + r0.height);
				Vec2D end = new Vec2D(r.x + r.width / 2, r.y);
				path.moveTo((float)start.x, (float)start.y);
				// The first control point is straight below the start, halfway down to the top of
				// the closest successor; for example, start y 100 and successor top 140 give a
				// control y of 120. The second is straight above the end, halfway up to the bottom
				// of that successor's closest predecessor.
				path.curveTo((float)start.x, (float)(start.y + (r1.y - start.y) / 2.0), (float)end.x, (float)(end.y - (end.y - (r2.y + r2.height)) / 2.0), (float)end.x, (float)end.y);
				paths.add(path);
				if (outConnections != null)
				{
					outConnections.add(new Pair<ActionNode>(n1, n));
				}
			}
		}
		return paths;
	}
	
	
	/**
	 * Draws the path once shifted by (-1,-1) in the light colour and once in place in the darker
	 * one, giving a raised edge. The transform and stroke are restored afterwards, but the colour
	 * is left at the darker value.
	 */
	private void paintHighlightConnection(Graphics2D g2, GeneralPath path)
	{
		Color highlight = Color.YELLOW;
		Color line = Color.YELLOW.darker();
		AffineTransform at = g2.getTransform();
		Stroke s = g2.getStroke();
		g2.setStroke(new BasicStroke(2.0f));
		AffineTransform shifted = new AffineTransform(at);
		shifted.translate(-1, -1);
		g2.setTransform(shifted);
		g2.setColor(highlight);
		g2.draw(path);
		g2.setTransform(at);
		g2.setColor(line);
		g2.draw(path);
		g2.setStroke(s);
	}
	
	/**
	 * Does the same two-pass drawing as paintHighlightConnection for every path; all light strokes
	 * go down before any dark stroke, so no highlight covers a line.
	 */
	private void paintConnections(Graphics2D g2, ArrayList<GeneralPath> paths)
	{
		AffineTransform at = g2.getTransform();
		Stroke s = g2.getStroke();
		g2.setStroke(new BasicStroke(2.0f));
		AffineTransform shifted = new AffineTransform(at);
		shifted.translate(-1, -1);
		g2.setTransform(shifted);
		Color highlight = Color.lightGray;
		Color line = Color.gray;
		g2.setColor(highlight);
		for (GeneralPath path : paths)
		{
			g2.draw(path);
		}
		g2.setTransform(at);
		g2.setColor(line);
		for (GeneralPath path : paths)
		{
			g2.draw(path);
		}
		g2.setStroke(s);
	}
	
	public ActionGraph(RMLAction rootAction)
	{
		graphDimension = new Dimension(400, 300);
		buildGraph(rootAction);
	}
	
	/**
	 * Returns true only when depth is larger than the depth recorded so far, which tells the
	 * caller to queue the node again.
	 */
	private boolean updateMaxDepth(ActionNode n, int depth, LinkedHashMap<ActionNode, Integer> newDepths)
	{
		Integer oldDepth = newDepths.get(n);
		if (oldDepth == null || oldDepth.intValue() < depth)
		{
			newDepths.put(n, depth);
			return true;
		}
		return false;
	}
	
	/**
	 * Walks the graph depth-first from getFirstNode and prints each node it visits. It then
	 * compares the number of reachable nodes with the size of nodes and prints the links when they
	 * differ.
	 */
	private void checkReachability()
	{
		LinkedHashSet<ActionNode> reachable = new LinkedHashSet<ActionNode>();
		ActionNode root = getFirstNode();
		LinkedList<ActionNode> todo = new LinkedList<ActionNode>();
		todo.addLast(root);
		reachable.add(root);
		while (!todo.isEmpty())
		{
			ActionNode current = todo.removeLast();
			reachable.add(current);
			System.out.println("visiting " + current.getAction().id + "(" + current.getType() + ")");
			LinkedHashSet<ActionNode> successors = current.getSuccessors();
			System.out.println("  successors: " + successors);
			for (ActionNode n : successors)
			{
				if (!reachable.contains(n))
				{
					todo.addLast(n);
				}
			}
		}
		if (reachable.size() == nodes.size())
		{
			System.out.println(this + " all nodes are reachable from a single first node");
		}
		else
		{
			System.out.println(this + " all nodes are NOT reachable from a single first node");
			System.out.println(toConnectString());
		}
	}

	/**
	 * Gives every node reachable from root its longest-path depth. Example: with root→A→B and
	 * root→B, B first gets 1 through root, then 2 through A, and is queued again so its successors
	 * move down as well. This ends only if the links form no cycle.
	 */
	private void calculateMaxDepths(ActionNode root, LinkedHashMap<ActionNode, Integer> newDepths)
	{
		LinkedList<ActionNode> todo = new LinkedList<ActionNode>();
		todo.addLast(root);
		newDepths.put(root, 0);
		while (todo.size() > 0)
		{
			ActionNode current = todo.removeLast();
			int depth = newDepths.get(current);
			for (ActionNode n : current.getSuccessors())
			{
				boolean newMax = updateMaxDepth(n, depth + 1, newDepths);
				if (newMax)
				{
					todo.addLast(n);
				}
			}
		}
	}
	
	private int getGraphWidth(ActionNode n)
	{
		return getGraphWidth(n, new LinkedHashMap<ActionNode, Integer>());
	}
	
	/**
	 * Memoised subtree width: the larger of the node's own outer width and the sum of its
	 * successors' widths, plus the separation for each gap. For example, a node 80 wide with
	 * successors 60 and 50 gets max(80,110)+10 = 120.
	 */
	private int getGraphWidth(ActionNode n, LinkedHashMap<ActionNode, Integer> graphWidths)
	{
		Integer w = graphWidths.get(n);
		if (w != null)
		{
			return w.intValue();
		}
		int ret = 0;
		LinkedHashSet<ActionNode> s = n.getSuccessors();
		int w2 = n.getOuterNodeArea().width;
		int successorsWidth = 0;
		for (ActionNode child : s)
		{
			successorsWidth += getGraphWidth(child, graphWidths);
		}	
		ret = Math.max(w2, successorsWidth);
		if (s.size() > 1)
		{
			ret += NODE_SEPARATION * (s.size() - 1);
		}
		graphWidths.put(n, ret);
		return ret;
	}
	
	/**
	 * Returns the node that has no predecessors; if there are several, the last one in iteration
	 * order wins and a message is printed. Returns null when nodes is empty.
	 */
	public ActionNode getFirstNode()
	{
		ActionNode first = null;
		for (ActionNode n : nodes)
		{
			LinkedHashSet<ActionNode> s = n.getPredecessors();
			if (s.size() == 0)
			{
				if (first != null)
				{
					System.out.println(this + " more than one first node! " + n + " and " + first);
				}
				first = n;
			}
		}
		return first;
	}

	public void layoutGraph()
	{
		ActionNode first = getFirstNode();
		LinkedHashMap<ActionNode, Integer> newDepths = new LinkedHashMap<ActionNode, Integer>();
		calculateMaxDepths(first, newDepths);

		//  handle vertical layout
		int maxDepth = 0;
		// Each depth row is as tall as its tallest outer node area.
		LinkedHashMap<Integer, Integer> rowHeights = new LinkedHashMap<Integer, Integer>();
		for (ActionNode n : newDepths.keySet())
		{
			Integer depth = newDepths.get(n);
			Rectangle r = n.getOuterNodeArea();
			Integer height = rowHeights.get(depth);
			if (height == null || height.intValue() < r.getHeight())
			{
				rowHeights.put(depth, (int)r.getHeight());
			}
			maxDepth = Math.max(maxDepth, depth.intValue());
		}
		LinkedHashMap<Integer, Integer> rowTops = new LinkedHashMap<Integer, Integer>();
		int top  = 0;
		rowTops.put(0, top);
		// Row tops add up the heights of the rows above; heights 40 and 60 give tops 0, 40 and
		// 100. Every depth from 0 to maxDepth has a row, because a node at depth d has a
		// predecessor at depth d-1.
		for (int i = 1; i <= maxDepth; ++i)
		{
			int previousDepthHeight = rowHeights.get(i - 1);
			top = top + previousDepthHeight;
			rowTops.put(i, top);
		}
		
		// horizontal layout, centered based on width of children
		LinkedHashMap<ActionNode, Integer> graphWidths = new LinkedHashMap<ActionNode, Integer>();
		int w = getGraphWidth(first, graphWidths);
		LinkedHashMap<ActionNode, Integer> xCenters = new LinkedHashMap<ActionNode, Integer>();
		// The first node is centred in the full width, and calculateXValues then places everything
		// below it.
		xCenters.put(first, w/2);
		calculateXValues(first, xCenters, graphWidths);
		
		// Every node must be reachable from the first node; otherwise its depth lookup is null and
		// unboxing it throws.
		for (ActionNode n : nodes)
		{
			int topY = rowTops.get(newDepths.get(n));
			int left = xCenters.get(n);
			n.setPosition(left + 50, topY + 50);
		}
		
		Rectangle b = calculateBounds();
		int targetLeft = 10;
		int targetTop = 10;
		// Moves the whole layout so its bounds start at (10,10); for example, bounds at x 35 give
		// dx -25.
		int dx = targetLeft - b.x;
		int dy = targetTop - b.y;
		for (ActionNode n : nodes)
		{
			n.translate(dx, dy);
		}
		Rectangle b2 = calculateBounds();
		graphBounds = b2;
		// The dimension is the bottom-right corner, which keeps the 10-pixel margin on the left
		// and top.
		graphDimension = new Dimension(b2.x + b2.width, b2.y + b2.height);
	}

	/**
	 * Union of all outer node areas, or an empty rectangle at the origin when there are no nodes.
	 */
	public Rectangle calculateBounds()
	{
		Rectangle r = null;
		for (ActionNode n : nodes)
		{
			Rectangle r2 = n.getOuterNodeArea();
			if (r == null)
			{
				r = new Rectangle(r2);
			}
			else
			{
				r.add(r2);
			}
		}
		if (r == null)
		{
			r = new Rectangle();
		}
		return r;
	}

	/**
	 * Splits the parent's subtree width into side-by-side slices, one per successor in successor
	 * order, and centres each successor in its slice. Example: parent centre 60 and width 120 give
	 * left 0; successors 60 and 50 wide get centres 30 and 85. A node that already has a centre is
	 * not placed again, so a join node stays where the first parent put it.
	 */
	private void calculateXValues(ActionNode currentNode, LinkedHashMap<ActionNode, Integer> xCenters, LinkedHashMap<ActionNode, Integer> graphWidths)
	{
		int centerX = xCenters.get(currentNode).intValue();
		LinkedHashSet<ActionNode> successors = currentNode.getSuccessors();
		int left = centerX - graphWidths.get(currentNode).intValue()/2;
		for (ActionNode successor : successors)
		{
			int successorWidth = graphWidths.get(successor).intValue();
			Integer successorCenter = xCenters.get(successor);
			if (successorCenter == null)
			{
				// A compound end takes the centre of its compound start, so the closing node lines
				// up under the opening one.
				if (successor.isCompoundEnd())
				{
					xCenters.put(successor, xCenters.get(successor.getCompoundStart()));
				}
				else
				{
					xCenters.put(successor, left + successorWidth / 2);
				}
				calculateXValues(successor, xCenters, graphWidths);
			}
			left += successorWidth;
		}
	}
	
	/**
	 * Rebuilds from an empty set; addNodesForAction then lays out and notifies listeners.
	 */
	private void buildGraph(RMLAction rootAction)
	{
		nodes.clear();
		addNodesForAction(rootAction, null, null);
	}
	
	public RMLAction convertToAction()
	{
		ActionNode first = getFirstNode();
		// An empty graph gives no action.
		if (first == null)
		{
			return null;
		}
		// When the first node has no compound successor, its own action is the result; otherwise
		// each compound in the chain becomes one step of a SerialAction.
		if (first.getCompoundSuccessor() == null)
		{
			return first.convertToAction();
		}

		SerialAction sa = new SerialAction();
		ActionNode current = first;
		while (current != null)
		{
			RMLAction a = current.convertToAction();
			sa.addAction(a);
			current = current.getCompoundSuccessor();
		}
		return sa;
	}

	/**
	 * Inserting between two linked nodes first records the successor's slot among the
	 * predecessor's successors and breaks that link. ActionNode.createForAction then builds and
	 * links the new nodes, receiving that slot. The graph listens to each new node so that node
	 * state changes reach the graph's listeners.
	 */
	public void addNodesForAction(RMLAction action, ActionNode predecessor, ActionNode successor)
	{
		int successorPos = -1;
		if (predecessor != null && successor != null)
		{
			successorPos = predecessor.getSuccessorPosition(successor);
			predecessor.removeSuccessor(successor);
			successor.removePredecessor(predecessor);
		}
		ArrayList<ActionNode> newNodes = ActionNode.createForAction(this, action, predecessor, successor, successorPos);
		nodes.addAll(newNodes);
		for (ActionNode n : newNodes)
		{
			n.addChangeListener(this);
		}
		layoutGraph();
		informAllListeners();
	}
	
	public String toConnectString()
	{
		StringBuilder b = new StringBuilder();
		for (ActionNode n : nodes)
		{
			// Entries are joined with no separator.
			b.append(n.toString() + " pred: " + n.getPredecessors() + " succ: " + n.getSuccessors());
		}
		return b.toString();
	}

	public Dimension getDimension()
	{
		return graphDimension;
	}



	public void mouseClicked(MouseEvent e)
	{
		for (ActionNode n : nodes)
		{
			n.mouseClicked(e);
		}
	}

	public void mouseEntered(MouseEvent e)
	{
		for (ActionNode n : nodes)
		{
			n.mouseEntered(e);
		}
	}

	public void mouseExited(MouseEvent e)
	{
		for (ActionNode n : nodes)
		{
			n.mouseExited(e);
		}
	}

	public void mousePressed(MouseEvent e)
	{
		previousPressedPoint = e.getPoint();
		for (ActionNode n : nodes)
		{
			// Nodes handle the press first, so the selection they leave decides canMultiSelect
			// below.
			n.mousePressed(e);
		}
		// multi-select only when the press left no node selected
		canMultiSelect = getSelectedNodes().size() == 0;
	}

	public void mouseReleased(MouseEvent e)
	{
		for (ActionNode n : nodes)
		{
			n.mouseReleased(e);
		}
		// A drop onto a connection: the dragged node is copied, the original is removed unless
		// Ctrl is held, and the action of the first copy is inserted into the targeted link.
		// addNodesForAction builds fresh nodes from that action.
		if (dragTargetConnection != null)
		{
			ArrayList<ActionNode> newNodes = mainDraggedNode.copy();
			// remove old nodes unless control is down
			if (!e.isControlDown())
			{
				removeNode(mainDraggedNode);
			}
			ActionNode first = newNodes.get(0);
			ActionNode predecessor = dragTargetConnection.first;
			LinkedHashSet<ActionNode> ss = predecessor.getSuccessors();
			ActionNode successor = null;
			// With no successors left on the predecessor, the action is appended after it rather
			// than placed between two nodes.
			if (ss.size() > 0)
			{
				successor = dragTargetConnection.second;
			}
			// The copy goes between the connection's first node and its second node.
			addNodesForAction(first.getAction(), predecessor, successor);
		}
		
		// a setproperties-node was dropped onto another one
		if (dragTargetSetPropertiesNode != null)
		{
			informAllListenersDrag(mainDraggedNode, dragTargetSetPropertiesNode);
		}
		
		// Every drag field is reset on each release, whether or not a drop happened.
		selectRect = null;
		draggedNodes = null;
		mainDraggedNode = null;
		dragPoint = null;
		dragTargetGraphicalConnection = null;
		dragTargetConnection = null;
		dragTargetSetPropertiesNode = null;
		informAllListeners();
	}

	public void mouseDragged(MouseEvent e)
	{
		// button1Down..3Down are true when the matching button is held; the select and drag code below
		// runs only while button 1 is held.
		boolean button1Down = false;
		boolean button2Down = false;
		boolean button3Down = false;
		boolean control = e.isControlDown();
		int m = e.getModifiersEx();
		// getModifiersEx reports the buttons held during the drag itself, which is why the
		// DOWN_MASK flags are tested.
		if ((m & InputEvent.BUTTON1_DOWN_MASK)  != 0)
		{
			button1Down = true;
		}
		if ((m & InputEvent.BUTTON2_DOWN_MASK)  != 0)
		{
			button2Down = true;
		}
		if ((m & InputEvent.BUTTON3_DOWN_MASK)  != 0)
		{
			button3Down = true;
		}
		
		Point current = e.getPoint();

		// select mode
		if (button1Down)
		{
			if (canMultiSelect)
			{
				// The rectangle is normalised so it is valid whichever way the pointer moves from
				// the press point.
				Point topLeft = new Point(Math.min(previousPressedPoint.x, current.x), Math.min(previousPressedPoint.y, current.y));
				Point bottomRight = new Point(Math.max(previousPressedPoint.x, current.x), Math.max(previousPressedPoint.y, current.y));
				selectRect = new Rectangle(topLeft.x, topLeft.y, bottomRight.x - topLeft.x, bottomRight.y - topLeft.y);
				for (ActionNode n : nodes)
				{
					Rectangle nodeRect = n.getNodeArea();
					// The contains test also catches a zero-size rectangle that lies inside a
					// node, which intersects does not report.
					if (nodeRect.intersects(selectRect) || nodeRect.contains(selectRect.x, selectRect.y))
					{
						n.setSelected(true);
					}
					else
					{
						n.setSelected(false);
					}
					n.mouseDragged(e);
				}
			}
			else
			{
				// Targets are recomputed from scratch on every drag event, so one is only kept
				// while the pointer stays near it.
				dragTargetGraphicalConnection = null;
				dragTargetConnection = null;
				dragTargetSetPropertiesNode = null;

				// dragged from within single node and only one node selected --> compoundNodes will be dragged
				ArrayList<ActionNode> selected = getSelectedNodes();
				if (selected.size() == 1)
				{
					ActionNode n = selected.get(0);
					mainDraggedNode = n;
					draggedNodes = n.getCompoundNodes();
					dragPoint = current;
					// The dragged nodes' own connections are left out, so a node cannot be dropped
					// into its own links.
					LinkedHashSet<ActionNode> available = new LinkedHashSet<ActionNode>(nodes);
					available.removeAll(draggedNodes);
					ArrayList<Pair<ActionNode>> conns = new ArrayList<Pair<ActionNode>>();
					ArrayList<GeneralPath> paths = getGraphicalConnections(available, conns);
					Vec2D p = new Vec2D(current.x, current.y);
					double minDistance = Double.POSITIVE_INFINITY;
					for (int i = 0; i < paths.size(); ++i)
					{
						GeneralPath path = paths.get(i);
						Pair<ActionNode> connection = conns.get(i);
						double distance = AreaUtils.closestDistanceToShape(path, p, 10);
						// A connection is a target only if it is within 20 units of the pointer,
						// and the nearest such connection wins.
						if (distance < 20 && distance < minDistance)
						{
							minDistance = distance;
							dragTargetGraphicalConnection = path;
							dragTargetConnection = connection;
						}
					}
					
					// drag over setproperties
					if (n.action instanceof SetPropertiesAction)
					{
						for (ActionNode p2 : nodes)
						{
							if (p2 != n)
							{
								if (p2.action instanceof SetPropertiesAction)
								{
									if (p2.getNodeArea().contains(p.x, p.y))
									{
										dragTargetSetPropertiesNode = p2;
										dragTargetGraphicalConnection = null;
										dragTargetConnection = null;
									}
								}
							}
						}
					}
				}
			}
		}
		
		
		informAllListeners();
	}

	public void mouseMoved(MouseEvent e)
	{
		for (ActionNode n : nodes)
		{
			n.mouseMoved(e);
		}
	}

	public void nodeStateChanged(ActionNode n)
	{
		informAllListeners();
	}
	
	
	/**
	 * Takes n out from between oldPred and oldSucc, puts it into the newPred→newSucc link, and
	 * then joins oldPred to oldSucc to close the gap. Example: A→B→n→C with oldPred B, oldSucc C,
	 * newPred A and newSucc B becomes A→n→B→C.
	 */
	private void advancedSingleMove(ActionNode n, ActionNode oldPred, ActionNode oldSucc, ActionNode newPred, ActionNode newSucc)
	{
		if (oldPred != null)
		{
			oldPred.removeSuccessor(n);
		}
		// The slot of newSucc among newPred's successors, taken before the links change; n is
		// later put in that slot so it keeps the branch position when newPred has several
		// successors. -1 when newSucc is not a successor of newPred, and then no reordering is
		// done.
		int successorPos = -1;
		if (newPred != null && oldPred != null)
		{
			List<ActionNode> newPredSuccessors = new ArrayList<ActionNode>(newPred.getSuccessors());
			successorPos = newPredSuccessors.indexOf(newSucc);
		}
		n.removePredecessor(oldPred);
		if (oldSucc != null)
		{
			oldSucc.removePredecessor(n);
			n.removeSuccessor(oldSucc);
		}

		if (newPred != null)
		{
			n.addPredecessor(newPred);
			// newSucc is unlinked from newPred before n is added, so n takes the place of that
			// link; the slot saved above then puts n back at the same branch position.
			newPred.removeSuccessor(newSucc);
			newPred.addSuccessor(n);
		}
		if (newSucc != null)
		{
			newSucc.removePredecessor(newPred);
			newSucc.addPredecessor(n);
			n.addSuccessor(newSucc);
		}

		if (oldPred != null)
		{
			if (oldSucc != null)
			{
				oldPred.addSuccessor(oldSucc);
				oldSucc.addPredecessor(oldPred);
			}
		}
		
		if (newPred != null)
		{
			if (successorPos != -1)
			{
				newPred.setSuccessorPosition(n, successorPos);
			}
		}
	}
	
	/**
	 * Removes only the neighbours' links back to n, or to the start and end of n's compound. Links
	 * inside a compound, and n's own predecessor and successor sets, are left unchanged.
	 */
	public void disconnect(ActionNode n)
	{
		if (n.isCompound())
		{
			ActionNode begin = n.getCompoundStart();
			ActionNode end = n.getCompoundEnd();
			for (ActionNode pred : begin.getPredecessors())
			{
				pred.getSuccessors().remove(begin);
			}
			for (ActionNode succ : end.getSuccessors())
			{
				succ.getPredecessors().remove(end);
			}
		}
		else
		{
			ActionNode begin = n;
			ActionNode end = n;
			for (ActionNode pred : begin.getPredecessors())
			{
				pred.getSuccessors().remove(begin);
			}
			for (ActionNode succ : end.getSuccessors())
			{
				succ.getPredecessors().remove(end);
			}
		}
	}
	
	public void moveParallel(ActionNode n, boolean forward)
	{
		// A single node is a branch of its own; a compound moves by its start.
		ActionNode s = n.isCompound() ? n.getCompoundStart() : n;
		LinkedHashSet<ActionNode> predecessors = s.getPredecessors();
		// Acts only when the branch start has exactly one predecessor and that predecessor's
		// action is a ParallelAction.
		if (predecessors.size() == 1)
		{
			ActionNode node = predecessors.iterator().next();
			if (node.getAction() instanceof ParallelAction)
			{
				LinkedHashSet<ActionNode> successors = node.getSuccessors();
				int index = 0;
				for (ActionNode successor : successors)
				{
					if (successor == s)
					{
						break;
					}
					++index;
				}
				int newIndex = -1;
				// Swaps the branch with its neighbour; for example, moving Y forward in [X,Y,Z]
				// gives [X,Z,Y]. At either end newIndex stays -1, so nothing changes and no layout
				// runs.
				if (forward && index < successors.size() - 1)
				{
					newIndex = index + 1;
				}
				else if (!forward && index > 0)
				{
					newIndex = index - 1;
				}
				
				// do it
				if (newIndex >= 0)
				{
					ArrayList<ActionNode> reordered = new ArrayList<ActionNode>(successors);
					reordered.remove(index);
					reordered.add(newIndex, s);
					LinkedHashSet<ActionNode> lhs = new LinkedHashSet<ActionNode>();
					lhs.addAll(reordered);
					// The size check guards against duplicates collapsing in the set before the
					// order is replaced.
					if (lhs.size() == successors.size())
					{
						// ok lets take it
						successors.clear();
						successors.addAll(lhs);
						layoutGraph();
						informAllListeners();
					}
				}
			}
		}
	}
	

	/**
	 * Moving forward is done as moving the single successor backward. A compound start is handled
	 * through its end, so the whole compound swaps with the node after it; nothing happens unless
	 * there is exactly one successor.
	 */
	public void moveForward(ActionNode n)
	{
		if (n.isCompoundStart())
		{
			moveForward(n.getCompoundEnd());
		}
		else
		{
			LinkedHashSet<ActionNode> successors = n.getSuccessors();
			if (successors.size() == 1)
			{
				moveBackward(successors.iterator().next());
			}
		}
	}
		
	/**
	 * Only a SINGLE node with exactly one predecessor moves. After a compound end it jumps in
	 * front of that whole compound; after a single node the two swap. With any other anchor, or
	 * when n is a compound start or end, the links stay the same, but layout and notification
	 * still run.
	 */
	public void moveBackward(ActionNode n)
	{
		switch  (n.getType())
		{
			case COMPOUND_START:
			{
				break;
			}
			case COMPOUND_END:
			{
				break;
			}
			case SINGLE:
			{
				LinkedHashSet<ActionNode> predecessors = n.getPredecessors();
				LinkedHashSet<ActionNode> successors = n.getSuccessors();
				if (predecessors.size() != 1)
				{
					return;
				}
				ActionNode possibleAnchor = predecessors.iterator().next();
				ActionNode successor = null;
				if (successors.size() > 0)
				{
					successor = successors.iterator().next();
				}
				ActionNode newPred = null;
				ActionNode newSucc = null;
				switch (possibleAnchor.getType())
				{
					case COMPOUND_END:
					{
						ActionNode anchor = possibleAnchor.getCompoundStart();
						predecessors = anchor.getPredecessors();
						if (predecessors.size() > 0)
						{
							newPred = predecessors.iterator().next();
						}
						newSucc = anchor;
						advancedSingleMove(n, possibleAnchor, successor, newPred, newSucc);
						break;
					}
					case SINGLE:
					{
						predecessors = possibleAnchor.getPredecessors();
						if (predecessors.size() > 0)
						{
							newPred = predecessors.iterator().next();
						}
						newSucc = possibleAnchor;
						advancedSingleMove(n, possibleAnchor, successor, newPred, newSucc);
						break;
					}
					default:
					{
						break;
					}
				}
			}
		}
		layoutGraph();
		informAllListeners();
	}
	
	/**
	 * Returns the selected nodes in the graph's iteration order.
	 */
	public ArrayList<ActionNode> getSelectedNodes()
	{
		ArrayList<ActionNode> ret = new ArrayList<ActionNode>();
		for (ActionNode n : nodes)
		{
			ActionNodeSelectMode mode = n.getSelectMode();
			switch (mode)
			{
				case SELECTED:
				{
					ret.add(n);
					break;
				}
				default:
				{
					break;
				}
			}
		}
		return ret;
	}

	public void removeNode(ActionNode n)
	{
		// The compound neighbours are read before disconnect, which removes the links they come
		// from.
		ActionNode predecessor = n.getCompoundPredecessor();
		ActionNode successor = n.getCompoundSuccessor();
		disconnect(n);
		LinkedHashSet<ActionNode> compoundNodes = n.getCompoundNodes();
		nodes.removeAll(compoundNodes);
		// Joins the gap left by the removed nodes so the chain stays connected.
		if (predecessor != null && successor != null)
		{
			predecessor.addSuccessor(successor);
			successor.addPredecessor(predecessor);
		}
		// remove empty paths in case of parallel nodes
		for (ActionNode n2 : nodes)
		{
			if (n2.isCompound())
			{
				ActionNode start = n2.getCompoundStart();
				ActionNode end = n2.getCompoundEnd();
				LinkedHashSet<ActionNode> ss = start.getSuccessors();
				// A direct start→end link next to other branches is an empty parallel branch, for
				// example one left when its only node was removed; it is dropped. A compound whose
				// only path is start→end keeps it.
				if (ss.size() > 1 && ss.contains(end))
				{
					start.removeSuccessor(end);
				}
			}
		}
		
		// Layout is skipped for an empty graph because getFirstNode would return null there.
		if (nodes.size() > 0)
		{
			layoutGraph();
		}
		informAllListeners();
	}

	public void insertAfter(ActionNode currentNode, ActionNode newNode)
	{
	}

	/**
	 * Returns the field itself, so callers see, and can change, the graph's own set.
	 */
	public LinkedHashSet<ActionNode> getNodes()
	{
		return nodes;
	}

	/**
	 * Searches from the middle of n's right edge for the nearest node whose left-edge midpoint
	 * lies to the right, within |dy| < 0.5·dx, about ±26.6°. Example: from (100,50), a point at
	 * (150,60) has dx 50 and dy 10 < 25, so it counts at distance ≈ 51. Returns null when no node
	 * fits.
	 */
	public ActionNode getClosestParallelNodeRight(ActionNode n)
	{
		Rectangle r = n.getNodeArea();
		Vec2D p = new Vec2D(r.x + r.width, r.y + r.height * 0.5);
		ActionNode closest = null;
		double minDistance = Double.POSITIVE_INFINITY;
		for (ActionNode n2 : nodes)
		{
			if (n2 != n)
			{
				Rectangle r2 = n2.getNodeArea();
				Vec2D p2 = new Vec2D(r2.x, r2.y + r2.height * 0.5);
				Vec2D direction = p2.minusCopy(p);
				if (direction.y < 0.5 * direction.x && direction.y > -0.5 * direction.x)
				{
					double distance = p2.distanceTo(p);
					if (distance < minDistance)
					{
						minDistance = distance;
						closest = n2; 
					}
				}
			}
		}
		return closest;
	}
	
	/**
	 * Mirror of getClosestParallelNodeRight: searches from the middle of n's left edge for
	 * right-edge midpoints within the same cone to the left.
	 */
	public ActionNode getClosestParallelNodeLeft(ActionNode n)
	{
		Rectangle r = n.getNodeArea();
		Vec2D p = new Vec2D(r.x, r.y + r.height * 0.5);
		ActionNode closest = null;
		double minDistance = Double.POSITIVE_INFINITY;
		for (ActionNode n2 : nodes)
		{
			if (n2 != n)
			{
				Rectangle r2 = n2.getNodeArea();
				Vec2D p2 = new Vec2D(r2.x + r2.width, r2.y + r2.height * 0.5);
				Vec2D direction = p.minusCopy(p2);
				if (direction.y < 0.5 * direction.x && direction.y > -0.5 * direction.x)
				{
					double distance = p2.distanceTo(p);
					if (distance < minDistance)
					{
						minDistance = distance;
						closest = n2; 
					}
				}
			}
		}
		return closest;
	}
}
