/*
 * Reports a size of an image as a 1D function. init adds an "Input" port for the input field and
 * associates the "Metric" property with metric. getMapDouble1DTo1D then asks the connected image
 * map for its width or height at x.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.nodes.image4dto4d.MapLimitedInteger4DToInteger4D;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class ImageMetric1DNode extends Default1DTo1DNode
{

	enum Metric{IMAGE_WIDTH,IMAGE_HEIGHT};
	
	public MapLimitedInteger4DToInteger4D input;
	
	public Metric metric = Metric.IMAGE_WIDTH;
	
    /**
     * Inits this node
     * 
     * @param objectList
     * @param reader
     * @throws Exception
     */
    public void init(HashMap<String, ReadableObject> objectList,ObjectReader reader) throws Exception
    {
    	buildNodeSpecificationWithOutput("Image Metric 1D");
    	nodeSpec.addInPort("Input", "input");

    	pfa.addAssociation("Metric", "metric");
    	
        super.init(objectList, reader);
    }
    
    public double getMapDouble1DTo1D(double x)
    {
        if(input!= null)
        {
            switch(metric)
            {
            case IMAGE_WIDTH:
            	return input.getLimitedInteger4DWidth(x);
            case IMAGE_HEIGHT:
            	return input.getLimitedInteger4DHeight(x);
            }
        }
        
        // Without a connected input, the node yields 0.0 for every x.
        return 0.0;
    }
	
	
}
