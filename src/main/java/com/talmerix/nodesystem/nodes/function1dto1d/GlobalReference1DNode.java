/*
 * Outputs whichever named global function the Reference property selects. globalNodeDirty stores
 * each notifying NamedMapDouble1DTo1D in nodeMap under its name, refreshes the Reference choices
 * from the map's keys, and re-resolves the selection; dirty notifications re-resolve it too.
 * Selecting "None" gives a constant 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class GlobalReference1DNode extends Default1DTo1DNode {

    public String reference = "None";
    
    MapDouble1DTo1D theNode;
    /**
     * Insertion-ordered, so "None" stays first in the choice list and later names follow in
     * arrival order; a repeated name replaces the earlier function.
     */
    LinkedHashMap<String , MapDouble1DTo1D> nodeMap = new LinkedHashMap<String , MapDouble1DTo1D>();
    
    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecificationWithOutput("Global Reference 1D");
        pfa.addAssociation("Reference", "reference");
        
        nodeMap.put("None", new ConstantMapDouble1DTo1D(0d));
        
        super.init(hashMap, objectReader);
    }

    @Override
    public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
        if (dirty) {
            setCurrentNode();
        }
        super.setDirty(dirty, source, visited);
    }

    private void setCurrentNode() {
        // A reference missing from the map yields null, and evaluation then returns 0.
        theNode = nodeMap.get(reference);
    }

    @Override
    public void globalNodeDirty(GraphicsNode node) {
        if (node instanceof NamedMapDouble1DTo1D) {
            NamedMapDouble1DTo1D namedNode = (NamedMapDouble1DTo1D) node;
            nodeMap.put(namedNode.getMapDouble1DTo1DName(), namedNode);
            pfa.setEnumerablesIfNecessary("Reference", nodeMap.keySet(), this);
        }
        setCurrentNode();
        super.globalNodeDirty(node);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        if (theNode != null) {
            return theNode.getMapDouble1DTo1D(x);
        } else {
            return 0d;
        }
    }

}
