/*
 * Picks k of n named outputs at random for each index and exposes each output as 1.0 if chosen and
 * 0.0 otherwise. k comes from the K input evaluated at a scaled index, or from default_k, and is
 * rounded and clamped to [min_k, max_k]. Selections are sampled using the per-output likelihoods
 * from a Random seeded with seed. Each index's full selection is cached, so all names asked at one
 * index see one consistent draw. Marking the node dirty clears the cache, rebuilds the name maps
 * and reseeds the generator.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.DynamicGraphicsNode;
import com.talmerix.nodesystem.nodes.common.IndexedAndNamedPropertyContainer;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.MathUtils;
import com.talmerix.utils.RandomUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Random;

public class IndexedAndNamedKOfN1DNode extends DynamicGraphicsNode implements IndexedAndNamedPropertyContainer
{
	
	public MapDouble1DTo1D k;
	public double default_k					= 1.0;
	public int min_k 						= 0;
	public int max_k 						= 10;
	
	public int max_channels 				= 1;

	public int request_index_divider		= 1;
	public int lookup_index_multiplier		= 1;
	
	static int MAX_OUTPUTS 			= 10; // Note: also update number of inports, names etc below!!!
	
	public int nr_outputs			 		= 2;
	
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
	
	public double likelihood_1 	= 1.0;
	public double likelihood_2 	= 1.0;
	public double likelihood_3 	= 1.0;
	public double likelihood_4 	= 1.0;
	public double likelihood_5 	= 1.0;
	public double likelihood_6 	= 1.0;
	public double likelihood_7 	= 1.0;
	public double likelihood_8 	= 1.0;
	public double likelihood_9 	= 1.0;
	public double likelihood_10 	= 1.0;
	
	public int seed = 10;
	
	/**
	 * Reseeded in setDynamicStuff. Draws are taken in the order indices are first requested, so
	 * the selection an index gets depends on that request order, not on the index alone.
	 */
	Random rnd = new Random();
	
	ArrayList<String> names						= new ArrayList<String>();
	ArrayList<Double> likelihoods				= new ArrayList<Double>();
	HashMap<String,Double> nameLikelihoodMap 	= new HashMap<String,Double>();
	HashMap<String,Integer> nameIndexMap		= new HashMap<String,Integer>();
	
	/**
	 * Maps a divided request index to one 0.0 or 1.0 entry per output; entries are removed only
	 * when setDirty clears it.
	 */
	LinkedHashMap<Integer,double[]> outputCache	= new LinkedHashMap<Integer,double[]>();
	
    /**
     * Inits this node
     * 
     * @param objectList
     * @param reader
     * @throws Exception
     */
    public void init(HashMap<String, ReadableObject> objectList,ObjectReader reader) throws Exception
    {
    	buildNodeSpecificationWithOutput("Indexed and Named K Of N");

    	pfa.addAssociation("Outputs", "nr_outputs");
    	
    	nodeSpec.addInPort("K", "k");
    	
    	pfa.addAssociation("Default K", "default_k");
    	
    	pfa.addAssociation("Min K", "min_k");
    	pfa.addAssociation("Max K", "max_k");
    	pfa.addAssociation("Seed", "seed");
    	
    	pfa.addAssociation("Request Index Divider", "request_index_divider");
    	pfa.addAssociation("K Index Multiplier", "lookup_index_multiplier");
    	
    	setDynamicStuff();
    	
        super.init(objectList, reader);
    }
       
    /**
     * Sets dynamic stuff
     */
    private void setDynamicStuff()
    {
    	pfa.setOrRemoveMultipleAssociations(true, "Name ", "name_", nr_outputs, MAX_OUTPUTS, names, this);
    	pfa.setOrRemoveMultipleAssociations(true, "Likelihood ", "likelihood_", nr_outputs, MAX_OUTPUTS, likelihoods, this);
    	
    	nameLikelihoodMap.clear();
    	nameIndexMap.clear();
    	for(int i = 0; i < names.size();i++)
    	{
    		nameLikelihoodMap.put(names.get(i), likelihoods.get(i));
    		nameIndexMap.put(names.get(i), i);
    	}    	
    	rnd = new Random(seed);
    }
    
    /**
     * Sets dirty status
     */
	public void setDirty(boolean dirty, Object source,HashSet<Object> extraDirtySet)
	{
		if(dirty)
		{
			outputCache.clear();
			setDynamicStuff();
		}
		super.setDirty(dirty, source,extraDirtySet);
	}
	
	boolean hasValueForIndex(int index)
	{
		if(outputCache.get(index) != null)
			return true;
		return false;
	}
	
	void setValueForIndex(int index,double[] value)
	{
		outputCache.put(index, value);
	}
	
	double getValueForIndex(int index,int subindex)
	{
		double[] result 	= outputCache.get(index);
		
		// A slot number outside the cached array reads as 0.0.
		if(subindex >= 0 && subindex < result.length)
		{
			return result[subindex];
		}
		return 0.0;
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
    	// For the cache
    	index = index/request_index_divider;
    	
    	// An unknown name returns 0.0 without drawing or caching anything.
    	Integer outputIndex = nameIndexMap.get(name);
    	if(outputIndex == null)
    		return 0.0;
    	
    	if(hasValueForIndex(index))
    	{
    		return getValueForIndex(index,outputIndex);
    	}

    	// Take request_index_divider 2 and lookup_index_multiplier 2: request index 7 becomes
    	// cache index 3 by integer division, and K is read at 6. Requests 6 and 7 therefore share
    	// one draw.
    	int kIndex = index * lookup_index_multiplier;
    	double k_value = default_k;
    	if(k!=null)
    		k_value = k.getMapDouble1DTo1D(kIndex);
    	
		double[] output = new double[nr_outputs];
		
		// For example, a K value of 2.6 rounds to 3 and is then clamped into [min_k, max_k]; a
		// result of 0 leaves every output at 0.0.
		int kClamped = MathUtils.clampIntToInt((int)Math.round(k_value), min_k, max_k);
    	switch(kClamped)
    	{
    	case 0:
    		break;
    	case 1:
    		double[] like = ArrayUtils.toDoubleArr(likelihoods);
    		// One output index is sampled from the likelihoods and set to 1.0.
    		int j = RandomUtils.sampleIndexIntegerDistribution(rnd, like);
    		output[j] = 1.0;
    		break;
    	default:
    		// Asking for at least as many outputs as exist selects all of them without using the
    		// generator.
    		if(kClamped >= nr_outputs)
    		{
    			// Special case: all outputs are selected
    			for(j = 0; j < output.length;j++)
    				output[j] = 1;
    		}
    		else
    		{
    			// Default
	    		like = ArrayUtils.toDoubleArr(likelihoods);
	    		for(int i = kClamped;i>0;i--)
	    		{    			
	    			j = RandomUtils.sampleIndexIntegerDistribution(rnd, like);
	    			output[j] = 1.0;
	    			// Zeroing the chosen likelihood removes its weight from the later draws of
	    			// this loop.
	    			like[j] = 0.0;
	    		}
    		}
    		break;
    	}
		
    	// Caching before reading back means the other names at this index reuse this draw.
    	setValueForIndex(index,output);
    	
    	return getValueForIndex(index,outputIndex);
    	
    }
}
