// Stand-in for the engine's OpenGL node editor (not in this tree); see the class comment.
package com.talmerix.nodesystem.editor;

import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.nodesystem.core.GraphicsNodeConnection;
import com.talmerix.nodesystem.core.GraphicsNodeGraph;
import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.properties.Properties;
import com.talmerix.properties.PropertiesResource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.runner.RenderableInputTarget;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Stand-in for the engine's OpenGL node editor (not in this tree). init reads node_packages and
 * load_save_directory from the properties node_editor_properties of the default global resource
 * index and loads every graph file of that directory with those packages; render draws the
 * nodes (title, name, ports and, for 1D functions, a plot of x in [0, 4]) and their connections.
 * Nothing is edited.
 */
public class GraphicsNodeEditor implements RenderableInputTarget {

	static final int PORT_HEIGHT = 16, HEADER = 36, PLOT = 40;

	ArrayList<GraphicsNodeGraph> graphs = new ArrayList<GraphicsNodeGraph>();

	public void init(HashMap<String, ReadableObject> existingObjects, ObjectReader reader) throws Exception {
		Properties properties = PropertiesResource.getProperties(ResourceIndex.getDefaultGlobalResourceIndex(),
				"node_editor_properties");
		ObjectReaderImp nodeReader = new ObjectReaderImp();
		for (String name : String.valueOf(properties.getProperty("node_packages")).split(",")) {
			nodeReader.addPackageString(name.trim());
		}
		File[] files = new File(String.valueOf(properties.getProperty("load_save_directory"))).listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (file.getName().endsWith(".xml")) {
				graphs.add(GraphicsNodeGraph.readFromFile(file, nodeReader));
			}
		}
	}

	int portY(GraphicsNode node, int i) {
		return (int) node.y + HEADER + i * PORT_HEIGHT + PORT_HEIGHT / 2;
	}

	int height(GraphicsNode node) {
		int ports = Math.max(node.getNodeSpecification().getInPortSpecs().size(), node.getNodeSpecification().getOutPortSpecs().size());
		return HEADER + ports * PORT_HEIGHT + (node instanceof MapDouble1DTo1D ? PLOT + 8 : 4);
	}

	@Override
	public void render(Graphics2D g, int width, int height) {
		g.setColor(new Color(40, 44, 52));
		g.fillRect(0, 0, width, height);
		for (GraphicsNodeGraph graph : graphs) {
			g.setColor(new Color(230, 200, 90));
			for (GraphicsNodeConnection c : graph.getConnections()) {
				GraphicsNode source = graph.getNode(c.source), target = graph.getNode(c.target);
				ArrayList<PortSpecification> in = target.getNodeSpecification().getInPortSpecs();
				int port = in.indexOf(target.getNodeSpecification().getInPortSpec(c.target_port));
				g.drawLine((int) (source.x + source.width), portY(source, 0), (int) target.x, portY(target, port));
			}
			for (GraphicsNode node : graph.getNodes()) {
				drawNode(g, node);
			}
		}
	}

	void drawNode(Graphics2D g, GraphicsNode node) {
		int x = (int) node.x, y = (int) node.y, w = (int) node.width, h = height(node);
		g.setColor(new Color(70, 76, 90));
		g.fillRoundRect(x, y, w, h, 8, 8);
		g.setColor(Color.WHITE);
		g.drawRoundRect(x, y, w, h, 8, 8);
		g.drawString(node.getNodeSpecification().getTitle(), x + 6, y + 14);
		g.setColor(Color.LIGHT_GRAY);
		g.drawString(node.getName() == null ? "" : node.getName(), x + 6, y + 29);
		ArrayList<PortSpecification> in = node.getNodeSpecification().getInPortSpecs();
		for (int i = 0; i < in.size(); i++) {
			g.fillOval(x - 4, portY(node, i) - 4, 8, 8);
			g.drawString(in.get(i).getDisplayName(), x + 8, portY(node, i) + 5);
		}
		ArrayList<PortSpecification> out = node.getNodeSpecification().getOutPortSpecs();
		for (int i = 0; i < out.size(); i++) {
			g.fillOval(x + w - 4, portY(node, i) - 4, 8, 8);
			String name = out.get(i).getDisplayName();
			g.drawString(name, x + w - 8 - g.getFontMetrics().stringWidth(name), portY(node, i) + 5);
		}
		if (node instanceof MapDouble1DTo1D) {
			MapDouble1DTo1D f = (MapDouble1DTo1D) node;
			int top = y + h - PLOT - 4, mid = top + PLOT / 2;
			g.setColor(new Color(50, 54, 64));
			g.fillRect(x + 4, top, w - 8, PLOT);
			g.setColor(new Color(120, 220, 140));
			int lastY = 0;
			for (int px = 0; px < w - 8; px++) {
				double value = f.getMapDouble1DTo1D(4.0 * px / (w - 8));
				int py = mid - (int) Math.round(Math.max(-1.2, Math.min(1.2, value)) * PLOT / 2.5);
				if (px > 0) {
					g.drawLine(x + 4 + px - 1, lastY, x + 4 + px, py);
				}
				lastY = py;
			}
		}
	}
}
