package com.talmerix.music;

public class NRITransformationData {

	//This class is for passing transformation parameters from generator to transformation

	
	double globalIndexFraction;
	
}
