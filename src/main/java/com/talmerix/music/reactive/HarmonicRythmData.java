/*
 * Value object that describes a harmonic rhythm: an index pattern, a measure-length pattern and
 * four index lists for sus2, sus4, seventh and ninth positions. copy and set clone every array, so
 * the two objects share no arrays afterwards. toLongString prints every array field.
 */
package com.talmerix.music.reactive;

import java.util.Arrays;

public class HarmonicRythmData{
	
	
	/**
	 * The only constructor assigns all six fields, so these defaults never survive construction.
	 */
	public int[] index_pattern = new int[]{0,1,2,3};
	public double[] measure_length_pattern = {1.0};
	public int[] sus2_indices = new int[]{};
	public int[] sus4_indices = new int[]{};
	public int[] seventh_indices = new int[]{};
	public int[] ninth_indices = new int[]{};
	
	
	/**
	 * Arrays are stored as given, not copied; callers that need an independent object pass clones,
	 * as copy does.
	 */
	public HarmonicRythmData(int[] pattern,
			double[] length_pattern,
			int[] sus2_i,
			int[] sus4_i,
			int[] inherent_7th_i,
			int[] inherent_9th_i){
		index_pattern = pattern;
		measure_length_pattern = length_pattern;
		sus2_indices = sus2_i;
		sus4_indices = sus4_i;
		seventh_indices = inherent_7th_i;
		ninth_indices = inherent_9th_i;
	}
	
	public HarmonicRythmData copy(){
		return new HarmonicRythmData(index_pattern.clone(), measure_length_pattern.clone(),
				sus2_indices.clone(), sus4_indices.clone(), seventh_indices.clone(), ninth_indices.clone());
	}
	
	/**
	 * Overwrites this object in place with clones of the other object's arrays, so existing
	 * references to this object see the new pattern.
	 */
	public void set(HarmonicRythmData hrrs){
		index_pattern = hrrs.index_pattern.clone();
		measure_length_pattern = hrrs.measure_length_pattern.clone();
		sus2_indices = hrrs.sus2_indices.clone();
		sus4_indices = hrrs.sus4_indices.clone();
		seventh_indices = hrrs.seventh_indices.clone();
		ninth_indices = hrrs.ninth_indices.clone();
	}
	
	public String toLongString(){
		return getClass().getSimpleName()+":"+
				" index_pattern:"+Arrays.toString(index_pattern)+
				" measure_length_pattern:"+Arrays.toString(measure_length_pattern)+
				" sus2_indices:"+Arrays.toString(sus2_indices)+
				" sus4_indices:"+Arrays.toString(sus4_indices)+
				" seventh_indices:"+Arrays.toString(seventh_indices)+
				" ninth_indices:"+Arrays.toString(ninth_indices);
	}

}
