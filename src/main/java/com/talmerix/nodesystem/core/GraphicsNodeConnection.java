package com.talmerix.nodesystem.core;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

/**
 * A connection in a graph file: the out-port field of the source node (empty for the node
 * itself) feeds the in-port field of the target node. Nodes are named by id.
 */
@SuppressWarnings("serial")
public class GraphicsNodeConnection extends DefaultXMLWritableReadableObject {

	public String source;
	public String source_port = "";
	public String target;
	public String target_port;

	public GraphicsNodeConnection() {
	}

	public GraphicsNodeConnection(String source, String sourcePort, String target, String targetPort) {
		this.source = source;
		this.source_port = sourcePort;
		this.target = target;
		this.target_port = targetPort;
	}

	@Override
	protected String getExtraAttributeString() {
		return XMLUtils.getStringAttributeString(source, "source") + XMLUtils.getStringAttributeString(source_port, "source_port")
				+ XMLUtils.getStringAttributeString(target, "target") + XMLUtils.getStringAttributeString(target_port, "target_port");
	}
}
