/*
 * Passes its input function through unchanged and tells the graph when it changes. On joining a
 * graph and on every dirty notification it calls graph.globalNodeDirty with itself, and when
 * another node is added to the graph it notifies that node directly, so nodes added later also
 * learn of it. Without input it outputs 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.nodesystem.core.GraphicsNodeGraph;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;
import java.util.HashSet;

public class Global1DNode extends Default1DTo1DNode {

    public MapDouble1DTo1D input;
    
    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecificationWithOutput("Global 1D");
        
        nodeSpec.addInPort("Input", "input");
        super.init(hashMap, objectReader);
    }

    @Override
    public GraphicsNode setGraph(GraphicsNodeGraph graph) {
        GraphicsNode node = super.setGraph(graph);
        // A null graph has nothing to notify.
        if (graph != null) {
            graph.globalNodeDirty(this);
        }
        return node;
    }

    @Override
    public void nodeAdded(GraphicsNode node) {
        super.nodeAdded(node);
        // Skips itself so it does not receive its own notification.
        if(node != this){
            node.globalNodeDirty(this);            
        }
    }

    @Override
    public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
        if (dirty) {
            if (graph != null) {
                graph.globalNodeDirty(this);
            }
        }
        super.setDirty(dirty, source, visited);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        if (input != null) {
            return input.getMapDouble1DTo1D(x);
        } else {
            return 0d;
        }
    }

}
