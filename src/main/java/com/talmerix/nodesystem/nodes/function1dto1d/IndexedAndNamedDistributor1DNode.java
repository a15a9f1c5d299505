/*
 * Splits one input 1D value into named shares for containers that read by index and name. Up to
 * MAX_FRACTIONS slots each carry a name, a fixed fraction and an optional dynamic fraction port.
 * setDynamicStuff runs in init and whenever the node is marked dirty, refreshing the slot lists
 * and the name lookup maps. getIndexedAndNamedProperty finds the slot for a name, picks its
 * fraction and scales the input value at the index by it. Under MULT_NORMALIZE it also divides by
 * the sum of all fractions.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.DynamicGraphicsNode;
import com.talmerix.nodesystem.nodes.common.IndexedAndNamedPropertyContainer;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class IndexedAndNamedDistributor1DNode extends DynamicGraphicsNode implements IndexedAndNamedPropertyContainer
{
	
	public String node_name 			= "";

	public MapDouble1DTo1D input;
	
	static int MAX_FRACTIONS 	= 10; // Note: also update number of inports, names etc below!!!
	
	public int nr_fractions			 	= 2;
	
	public DistributionMethod method = DistributionMethod.MULTIPLY;
	
	public String name_1 	= "";
	public String name_2 	= "";
	public String name_3 	= "";
	public String name_4 	= "";
	public String name_5 	= "";
	public String name_6 	= "";
	public String name_7 	= "";
	public String name_8 	= "";
	public String name_9 	= "";
	public String name_10 	= "";
	
	public MapDouble1DTo1D dynamic_fraction_1;
	public MapDouble1DTo1D dynamic_fraction_2;
	public MapDouble1DTo1D dynamic_fraction_3;
	public MapDouble1DTo1D dynamic_fraction_4;
	public MapDouble1DTo1D dynamic_fraction_5;
	public MapDouble1DTo1D dynamic_fraction_6;
	public MapDouble1DTo1D dynamic_fraction_7;
	public MapDouble1DTo1D dynamic_fraction_8;
	public MapDouble1DTo1D dynamic_fraction_9;
	public MapDouble1DTo1D dynamic_fraction_10;
	
	public double fraction_1 	= 0.0;
	public double fraction_2 	= 0.0;
	public double fraction_3 	= 0.0;
	public double fraction_4 	= 0.0;
	public double fraction_5 	= 0.0;
	public double fraction_6 	= 0.0;
	public double fraction_7 	= 0.0;
	public double fraction_8 	= 0.0;
	public double fraction_9 	= 0.0;
	public double fraction_10 	= 0.0;
	
			
	enum FractionInteraction 	{ DYNAMIC_REPLACE, DYNAMIC_MULT_DEFAULT};
	enum DistributionMethod 	{ MULTIPLY, MULT_NORMALIZE};
	
	public FractionInteraction fraction_interaction = FractionInteraction.DYNAMIC_REPLACE;

	ArrayList<String> names						= new ArrayList<String>();
	ArrayList<Double> fractions					= new ArrayList<Double>();
	ArrayList<MapDouble1DTo1D> dynamicFractions	= new ArrayList<MapDouble1DTo1D>();
	/**
	 * Holds, for each entry of dynamicFractions, the slot number it belongs to. getFractionSum and
	 * getIndexedAndNamedProperty use it to pair a dynamic fraction with the fixed fraction of the
	 * same slot.
	 */
	ArrayList<Integer> dynamicFractionIndices;
	HashMap<String,Double> nameFractionMap 		= new HashMap<String,Double>();
	HashMap<String,Integer> nameIndexMap		= new HashMap<String,Integer>();
	
    /**
     * Inits this node
     * @param objectList
     * @param reader
     * @throws Exception
     */
    public void init(HashMap<String, ReadableObject> objectList,ObjectReader reader) throws Exception
    {
    	buildNodeSpecificationWithOutput("Indexed and Named Distributor");

    	pfa.addAssociation("Node Name", "node_name");
    	pfa.addAssociation("Fractions", "nr_fractions");
    	pfa.addAssociation("Method", "method");
    	
    	nodeSpec.addInPort("Input", "input");
    	
    	pfa.addAssociation("Fraction Interaction", "fraction_interaction");
    	
    	setDynamicStuff();
    	
        super.init(objectList, reader);
    }
       
    /**
     * Sets dynamic stuff
     */
    private void setDynamicStuff()
    {
    	pfa.setOrRemoveMultipleAssociations(true, "Name ", "name_", nr_fractions, MAX_FRACTIONS, names, this);
    	pfa.setOrRemoveMultipleAssociations(true, "Fraction ", "fraction_", nr_fractions, MAX_FRACTIONS, fractions, this);
    	dynamicFractionIndices = addOrRemoveMultipleInPorts("Fraction ", "dynamic_fraction_", nr_fractions, MAX_FRACTIONS, dynamicFractions, 100.0, 30.0);
    	
    	nameFractionMap.clear();
    	nameIndexMap.clear();
    	// Each name maps to its slot's fixed fraction and slot number; if two slots share a name,
    	// the later slot wins in both maps.
    	for(int i = 0; i < names.size();i++)
    	{
    		nameFractionMap.put(names.get(i), fractions.get(i));
    		nameIndexMap.put(names.get(i), i);
    	}    	
    }
    
    /**
     * Sets dirty status
     */
	public void setDirty(boolean dirty, Object source,HashSet<Object> extraDirtySet)
	{
		if(dirty)
			setDynamicStuff();
		super.setDirty(dirty, source,extraDirtySet);
	}
	
	/**
	 * Returns the sum of all fractions
	 * @return the sum of the dynamic and the fixed fractions
	 */
	double getFractionSum(int index)
	{
		// Sums one share per slot. Each slot with a dynamic fraction contributes that map's value
		// at the index, times its fixed fraction under DYNAMIC_MULT_DEFAULT; every other slot
		// contributes its fixed fraction.
		double sum = 0.0;
		
		for(int j = 0; j < dynamicFractions.size(); j++)
		{
			double df = dynamicFractions.get(j).getMapDouble1DTo1D(index);
			if(fraction_interaction == FractionInteraction.DYNAMIC_MULT_DEFAULT)
				df *= fractions.get(dynamicFractionIndices.get(j));
			sum+=df;
		}
		for(int i = 0; i < fractions.size(); i++)
			if(!dynamicFractionIndices.contains(i))
				sum += fractions.get(i);
		
		return sum;
	}


    /** 
     * An input node can vary and depends on nr x and y, 
     * and the given index and name.
     * 
     * @param index
     * @param name
     * @return an object, which can be a simple double value
     */
    public Object getIndexedAndNamedProperty(int index,String name)
    {
    	Object result = null;
    	if(input != null)
    	{
			Double fraction  = null; 
	    	Integer fractionIndex = nameIndexMap.get(name);
	    	// A name not in the map gives a null slot number, which no dynamic index matches. It
	    	// then falls through to the fixed-fraction lookup and, being absent there too, yields
	    	// a null result.
	    	if(dynamicFractionIndices.contains(fractionIndex))
				fraction = dynamicFractions.get(dynamicFractionIndices.indexOf(fractionIndex)).getMapDouble1DTo1D(index);
	    	// Without a dynamic value the fixed fraction is used. With one, DYNAMIC_REPLACE keeps
	    	// it as is and DYNAMIC_MULT_DEFAULT multiplies it by the slot's fixed fraction.
	    	if(fraction == null)
	    		fraction = nameFractionMap.get(name);
	    	else if(fraction_interaction == FractionInteraction.DYNAMIC_MULT_DEFAULT)
	    	{
	    		Double other_fraction = nameFractionMap.get(name); 
	    		if(other_fraction != null)
	    			fraction *= other_fraction;
	    	}
			if(fraction!=null)
			{
    			double value = input.getMapDouble1DTo1D(index);
				switch(method)
				{
	            case MULTIPLY: 
	            	result = value*fraction;
	            	break;
	            case MULT_NORMALIZE:
	            	// Normalizes against the same combination of fractions used for each slot. For
	            	// example, fixed fractions 0.2 and 0.6 with input 10 give 10 * 0.2 / 0.8 = 2.5
	            	// for the first name.
	            	double sum = getFractionSum(index);
	            	// A zero sum yields 0.0 instead of dividing by zero.
	            	if(Math.abs(sum)>0)
	            		result = value*fraction/sum;
	            	else
	            		result = 0.0;
	            	break;
				}
			}
    	}
    	
        // Null when no input is connected or no fraction exists for the name.
        return result;
    }
    
}
