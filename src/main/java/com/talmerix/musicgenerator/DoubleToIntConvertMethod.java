package com.talmerix.musicgenerator;

public enum DoubleToIntConvertMethod{
	CAST,
	ROUND,
	FLOOR,
	CEIL
}//end of DoubleToIntConvertMethod enum
