/*
 * Renders measures offline without a player: the module gets a fresh, reset context, then for each
 * measure the scripted parameter inputs for that measure are applied, the module executes, and the
 * context's generator produces the score. Results are appended to the caller's lists without
 * clearing them, so n measures add exactly n entries to each.
 */
package com.talmerix.rml;

import com.talmerix.musicgenerator.MeasureInfo;
import com.talmerix.musicgenerator.MusicalScore;
import com.talmerix.musicgenerator.RMLParameterInputList;
import com.talmerix.musicgenerator.RMLParameterInputs;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RMLModuleUtils
{
	public static void generateMeasures( 
			RMLModule module, 
			RMLParameterInputList parameterInputList, 
			ArrayList<MeasureInfo> infos, 
			ArrayList<MusicalScore> scores , 
			int nrOfMeasuresToGenerate )
	{
		RmlModuleContext moduleContext = module.createContext();
		module.reset( moduleContext );
		
		MusicalScore musicalScore;
		for( int measureNr = 0 ; measureNr < nrOfMeasuresToGenerate ; measureNr++ )
		{
			// A null input list means the module runs with its current parameters; inputs for one
			// measure are applied in list order, so a later entry setting the same name wins.
			if( parameterInputList != null )
			{
				ArrayList<RMLParameterInputs> measureInputList = parameterInputList.getInputsForMeasure( measureNr );
				for( RMLParameterInputs inputs : measureInputList )
				{
					LinkedHashMap<String, Object> properties = inputs.getProperties();
					for( String run_property : properties.keySet() )
					{
						module.setParameter( run_property, properties.get( run_property ) );
					}
				}
			}
			
			module.execute( moduleContext );
			musicalScore = moduleContext.musicGenerator.generateMeasure();

			// Read after generateMeasure and before stepGenerator, so each info sits at the same
			// index as the score it was produced with.
			infos.add( moduleContext.musicGenerator.getMeasureInfo() );
			scores.add( musicalScore );

			moduleContext.musicGenerator.stepGenerator();
		}
	}
}
