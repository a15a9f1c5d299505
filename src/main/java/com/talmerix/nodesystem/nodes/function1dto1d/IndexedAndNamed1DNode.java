/*
 * Reads one named property from a connected indexed-and-named container and returns it as a 1D
 * function of an index derived from x. The last index and its value are cached, and setDirty drops
 * the cached value so the next call reads the container again. When global is set, the node
 * reports itself dirty to its graph when the graph is set and whenever it is marked dirty. It does
 * the same to each other node added to the graph.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.convert.DoubleToIntConvertMethod;
import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.nodesystem.core.GraphicsNodeGraph;
import com.talmerix.nodesystem.nodes.common.IndexedAndNamedPropertyContainer;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.DoubleUtils;

import java.util.HashMap;
import java.util.HashSet;

public class IndexedAndNamed1DNode extends Default1DTo1DNode
{

	public IndexedAndNamedPropertyContainer input;
	
	public DoubleToIntConvertMethod method = DoubleToIntConvertMethod.ROUND;
	public String property_name 		= "";
	
	public boolean global 				= false;
	
	/**
	 * Together with storedValue, this forms a one-entry cache; a null storedValue means nothing
	 * valid is cached, whatever this index holds.
	 */
	int storedIndexValue;
	Double storedValue;
	
    /**
     * Inits this node
     * 
     * @param objectList
     * @param reader
     * @throws Exception
     */
    public void init(HashMap<String, ReadableObject> objectList,ObjectReader reader) throws Exception
    {
    	buildNodeSpecificationWithOutput("Indexed And Named 1D");
    	pfa.addAssociation("Property Name", "property_name");
    	pfa.addAssociation("Convert Method", "method");
    	pfa.addAssociation("Global", "global");
    	
    	nodeSpec.addInPort("Input", "input");
        
        super.init(objectList, reader);
    }
    
	/**
	 * Sets the given graph for this node
	 * 
	 * @param graph
	 * @return the node that this node replaces
	 */
    public GraphicsNode setGraph(GraphicsNodeGraph graph)
    {
    	GraphicsNode result = super.setGraph(graph);
    	if(graph != null && global)
    		graph.globalNodeDirty(this);
    	return result;
    }
    
    /**
     * Notifies the added node when this node is global
     * 
     * @param node
     */
    public void nodeAdded(GraphicsNode node)
    {
    	super.nodeAdded(node);
    	if(node != this && global)
    		node.globalNodeDirty(this);
    }

    
    /**
     * Sets dirty status for this map
     */
    public void setDirty(boolean dirty, Object source,HashSet<Object> extraDirtySet)
    {        
    	if(dirty)
    	{
    		storedValue = null;
    		if(global && graph != null)
    			graph.globalNodeDirty(this);
    	}
    	super.setDirty(dirty, source,extraDirtySet);
    }

    public double getMapDouble1DTo1D(double x)
    {
    	double result = 0.0;
    	int index = DoubleUtils.convertToInt(x, method);

        // Calls whose x values convert to the same index reuse the cached value without asking the
        // container.
        if(storedIndexValue!=index || storedValue == null)
        {
	        if(input != null)
	        {
	        	Object val = input.getIndexedAndNamedProperty(index, property_name);
	        	// Any non-Double property, or a missing input, gives 0.0, and that 0.0 is cached
	        	// like a real value.
	        	if(val instanceof Double)
	        		result = (Double)val;
	        }
	        storedIndexValue = index;
	        storedValue = result;
        }
        else
        	result = storedValue;
        
        return result;
    }
}
