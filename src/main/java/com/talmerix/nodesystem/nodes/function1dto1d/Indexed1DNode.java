/*
 * Switches between indexed downstream 1D maps. The input x is turned into an integer index with
 * convert_method, and the map held for that index computes the value. value_convert_method decides
 * whether that map sees x itself or x minus the index.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.convert.DoubleToIntConvertMethod;
import com.talmerix.nodesystem.nodes.common.IndexedGraphicsNode;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.DoubleUtils;

import java.util.HashMap;

public class Indexed1DNode extends IndexedGraphicsNode<MapDouble1DTo1D> implements MapDouble1DTo1D
{
	
	public DoubleToIntConvertMethod convert_method = DoubleToIntConvertMethod.ROUND;
	public RawValueConversionMethod value_convert_method = RawValueConversionMethod.SUBTRACT_INDEX;
	
	public Indexed1DNode()
	{
        // Nothing to do
    }
	
	enum RawValueConversionMethod {KEEP, SUBTRACT_INDEX};
	
    /**
     * Inits this indexed mapper.
     * 
     * @param objectList
     * @param reader
     */
    public void init(HashMap<String, ReadableObject> objectList,ObjectReader reader) throws Exception
    {
    	buildNodeSpecification("Indexed 1D to 1D");
    	pfa.addAssociation("Index Convert Method", "convert_method");
    	pfa.addAssociation("Value Convert Method", "value_convert_method");

        super.init(objectList, reader);
        
    }
    
    public double getMapDouble1DTo1D(double x)
    {
    	double value = 0.0;
    	// DoubleUtils turns x into an integer with the chosen method. That index selects the map
    	// and, under SUBTRACT_INDEX, is also subtracted below.
    	int index = DoubleUtils.convertToInt(x, convert_method);

        MapDouble1DTo1D map = getNodeFromIndex(index);
        
    	if(map != null)
    	{
    		double val = x;
    		switch(value_convert_method)
    		{
    		case SUBTRACT_INDEX:
    			// Gives the selected map a local coordinate: if the conversion yields 3 for x =
    			// 3.4, the map is evaluated at 0.4.
    			val-= index;
    			break;
    		case KEEP: // Do nothing
    		default:
    			break;
    		}
    		value = map.getMapDouble1DTo1D(val);
    	}
    		
        // Stays 0.0 when no map is found for the index.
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
