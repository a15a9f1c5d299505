/*
 * Produces every candidate next state of an NRIList by applying each configured transformation to
 * it. init sorts the configured children into standalone transformations and transformation sets,
 * so it must run before getAllSuccessors, which otherwise finds nothing to apply. The search
 * helpers in NRIListUtils consume the resulting candidates.
 */
package com.talmerix.music;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.ReadableObjectWithProperties;

import java.util.ArrayList;
import java.util.HashMap;

public class NRISuccessorGenerator extends ReadableObjectWithProperties {

	/**
	 * Filled with the configured child objects; only entries that are transformations or
	 * transformation sets are used, and others are ignored.
	 */
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();

	ArrayList<NRIListTransformationInterface> transformations = new ArrayList<NRIListTransformationInterface>();
	ArrayList<NRIListTransformationSet> transformationSets = new ArrayList<NRIListTransformationSet>();
	
	@Override
	public void init(HashMap<String, ReadableObject> parsedObjects, ObjectReader or) throws Exception {
		
		// A child that is both a transformation and a set is filed only as a transformation,
		// because that test comes first.
		for(ReadableObject ro : children) {
			if(ro instanceof NRIListTransformationInterface) {
				transformations.add((NRIListTransformationInterface) ro);
			}else if(ro instanceof NRIListTransformationSet){
				transformationSets.add((NRIListTransformationSet) ro);
			}
		}
		
	}


	/**
	 * Returns one successor per standalone transformation, then one per transformation each set
	 * offers for this particular list, in that order; no duplicates are removed, and the input
	 * list is passed to each transformation.
	 */
	public ArrayList<NRIList> getAllSuccessors(MusicSectionInfo msi, NRIList currentList, int beatInMeasure) {
		ArrayList<NRIList> successors = new ArrayList<NRIList>();
		
		for(NRIListTransformationInterface trans : transformations) {
			NRIList newList = trans.transform(msi, currentList, beatInMeasure);
			successors.add(newList);
		}
		for(NRIListTransformationSet transSet : transformationSets) {
			// A set may offer a different group of transformations depending on the current list.
			for(NRIListTransformationInterface transInterface : transSet.getTransformations(currentList)) {
				NRIList newList = transInterface.transform(msi, currentList, beatInMeasure);
				successors.add(newList);
			}
		}
				

		return successors;
	}
	
	
	
}
