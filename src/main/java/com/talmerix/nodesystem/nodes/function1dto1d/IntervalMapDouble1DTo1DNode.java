package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.nodes.common.DoubleIntervalGraphicsNode;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class IntervalMapDouble1DTo1DNode extends DoubleIntervalGraphicsNode<MapDouble1DTo1D> implements MapDouble1DTo1D
{
	
	public IntervalMapDouble1DTo1DNode()
	{
        // Nothing to do
    }
	
    /**
     * Inits this interval mapper.
     * 
     * @param objectList
     * @param reader
     */
    public void init(HashMap<String, ReadableObject> objectList,ObjectReader reader) throws Exception
    {
    	buildNodeSpecificationWithOutput("Interval Based 1D Function");
    	
        super.init(objectList, reader);
        
    }
    
    public double getMapDouble1DTo1D(double x)
    {
    	double value = 0.0;
        // x is passed to the chosen map unchanged; no map for x gives 0.0.
        MapDouble1DTo1D map = getNodeFromValue(x);
        
    	if(map != null)
    		value = map.getMapDouble1DTo1D(x);
    		
        return value;
    }

    /**
     * Returns this node, because it acts as a switch between downstream maps.
     */
    public MapDouble1DTo1D getSimplifiedMapDouble1DTo1D()
    {
    	return this;
    }
    
}
