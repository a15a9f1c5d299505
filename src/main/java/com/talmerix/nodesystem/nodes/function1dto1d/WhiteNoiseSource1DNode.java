/*
 * A graph node giving white noise: each evaluation ignores t and draws the next value from a
 * seeded Random, scaled to [-amplitude, amplitude) around amp_offset and optionally clamped. init
 * registers the node's editable properties, and marking the node dirty discards the generator so
 * the next call restarts the sequence from seed.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

/*
 * WhiteNoiseSource1DNode
 * 
 * Generate white noise.
 */

public class WhiteNoiseSource1DNode extends Default1DTo1DNode{

	//inputs
	public double amplitude = 1; //amplitude scaling
	public int seed = 10;
	public double amp_offset = 0; //offset to x-axis

	//clamp noise to range [lowerClampValue, upperClampValue]
	public double upperClampValue = 1;
	public double lowerClampValue = -1;
	public boolean clamp = false;

	Random rnd;
		
	//initialization :
	
	public void init(HashMap<String, ReadableObject> idnodes, ObjectReader objectReader) throws Exception{
		
		buildNodeSpecificationWithOutput("White Noise 1D");
				
		//other associations
		pfa.addAssociation("Amplitude","amplitude");
		pfa.addAssociation("Amp. Offset","amp_offset");
		pfa.addAssociation("Clamp","clamp");
		pfa.addAssociation("Upper Clamp","upperClampValue");
		pfa.addAssociation("Lower Clamp","lowerClampValue");
		pfa.addAssociation("Seed","seed");
			
		super.init(idnodes, objectReader);

	}
			
	//reset the random sequence when marked dirty

	public void setDirty(boolean dirty, Object source, HashSet<Object> visited){
		// Dropping the generator when dirty lets an edited seed take effect and makes the output
		// repeat from its start.
		if(dirty) rnd = null;
		super.setDirty(dirty, source, visited);
	}
	
	//MapDouble1DTo1D

	private void createRandom(){
		rnd = new Random(seed);
	}

	public double getMapDouble1DTo1D(double t){
		
		if(rnd == null) createRandom();
		
		// nextDouble is in [0,1), so a draw of 0.75 with amplitude 2 gives (0.25)*2*2 = 1.0 before
		// the offset.
		double value = (rnd.nextDouble() - 0.5) * 2 * amplitude;
		value += amp_offset;
		
		if(clamp)
			value = MathUtils.clamp(value, lowerClampValue, upperClampValue);
		
		return value;
		
	}//END getMapDouble1DTo1D
	
}//END CLASS WhiteNoiseSource1DNode
