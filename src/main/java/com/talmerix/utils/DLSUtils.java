package com.talmerix.utils;

import com.sun.media.sound.DLSInstrument;
import com.sun.media.sound.DLSRegion;
import com.sun.media.sound.DLSSample;
import com.sun.media.sound.DLSSoundbank;
import com.sun.media.sound.ModelPatch;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Methods related to DLS (*.dls)
 *
 */
public class DLSUtils
{
	/**
	 * Creates a simpler DLS soundbank containing only those instruments and samples that are actually used.
	 * @param fullSoundbank
	 * @param instrumentsUsed - regular instruments: bank number -> instruments
	 * @param drumKeysUsed - drum kits: program number -> keys
	 * @return DLSSoundbank
	 */
	public static DLSSoundbank createSimplifiedSoundbank( 
			DLSSoundbank fullSoundbank, 
			Map<Integer, Collection<Integer>> instrumentsUsed,
			Map<Integer, Collection<Integer>> drumKeysUsed ) 
	{
		DLSSoundbank simplifiedSoundbank = new DLSSoundbank();

		// A LinkedHashSet keeps each sample once, even when several regions or instruments share
		// it, and keeps first-seen order.
		Set<DLSSample> samplesUsed = new LinkedHashSet<>();

		// regular instruments (non-drum)
		for( int i : instrumentsUsed.keySet() )
		{
			for( int program : instrumentsUsed.get( i ) )
			{
				// Keys of instrumentsUsed are bank numbers, and values are program numbers within
				// that bank.
				DLSInstrument instrument = (DLSInstrument) fullSoundbank.getInstrument( new ModelPatch( i, program, false ) );	// percussion == false
				
				for( DLSRegion sampleRegion : instrument.getRegions() )
				{
					samplesUsed.add( sampleRegion.getSample() );
				}
				
				simplifiedSoundbank.addInstrument( instrument );
			}
		}
		
		// drums
		for( int i : drumKeysUsed.keySet() )
		{
			Collection<Integer> keysUsed = drumKeysUsed.get( i );
			
			// Drum kits are always looked up in bank 0. The map key is the kit's program number.
			DLSInstrument drumKit = (DLSInstrument) fullSoundbank.getInstrument( new ModelPatch( 0, i, true ) );	// bank == 0, program == i, percussion == true
			
			List<DLSRegion> sampleRegions = drumKit.getRegions();
			List<DLSRegion> sampleRegionsToRemove = new ArrayList<>();
			
			for( DLSRegion sampleRegion : sampleRegions )
			{
				boolean sampleRegionRelevant = false;
				
				for( int keyUsed : keysUsed )
				{
					// A region is kept if any requested key lies in its inclusive range. For
					// example, a region spanning 35..36 is kept for key 35 and dropped for key 38.
					if( sampleRegion.getKeyfrom() <= keyUsed && sampleRegion.getKeyto() >= keyUsed )
					{
						sampleRegionRelevant = true;
						break;
					}
				}
				
				// An empty key collection marks every region of the kit as unused.
				if( sampleRegionRelevant )
				{
					samplesUsed.add( sampleRegion.getSample() );
				}
				else	// remove this sampleRegion from the drum kit since it is not used here
				{
					sampleRegionsToRemove.add( sampleRegion );	// do not remove it here now because this would throw "java.util.ConcurrentModificationException"
				}
			}

			DLSInstrument simplifiedDrumKit = new DLSInstrument( simplifiedSoundbank );
			simplifiedDrumKit.setPatch( drumKit.getPatch() );
			simplifiedDrumKit.setName( drumKit.getName() );
			simplifiedDrumKit.getModulators().addAll( drumKit.getModulators() );
			simplifiedDrumKit.getRegions().addAll( sampleRegions );
			simplifiedDrumKit.getRegions().removeAll( sampleRegionsToRemove );	// now we can really remove the unused samples
			
			simplifiedSoundbank.addInstrument( simplifiedDrumKit );
		}
		
		
		// finally add samples to the new simplified soundbank
		for( DLSSample sample : samplesUsed )
		{
			// Samples are added only after all instruments are processed, so each shared sample
			// becomes exactly one resource.
			simplifiedSoundbank.addResource( sample );
		}
		
		
		return simplifiedSoundbank;
	}

	
	/**
	 * (test)
	 * @param args
	 * @throws Exception
	 */
	public static void main( String[] args ) throws Exception 
	{
		// Relative paths are resolved against the working directory.
		DLSSoundbank fullSoundbank;
		try( FileInputStream fullSoundbankStream = new FileInputStream( "../Data/Soundbanks/gm.dls" ) )
		{
			fullSoundbank = new DLSSoundbank( fullSoundbankStream );
		}
		
		Map<Integer, Collection<Integer>> instrumentsUsed = new LinkedHashMap<>();
		Map<Integer, Collection<Integer>> drumKeysUsed = new LinkedHashMap<>();

		List<Integer> drumKeys = new ArrayList<>();

		drumKeys.add( 35 );	// acoustic bass drum
		drumKeys.add( 38 );	// acoustic snare

		drumKeysUsed.put( 0, drumKeys );	// drum kit with program number 0
		
		List<Integer> instruments = new ArrayList<>();
		instruments.add( 0 );	// acoustic grand piano
		
		instrumentsUsed.put( 0, instruments );	// GM bank with bank number 0

		DLSSoundbank simplifiedSoundbank = createSimplifiedSoundbank( fullSoundbank, instrumentsUsed, drumKeysUsed );
		
		simplifiedSoundbank.save( new File( "../Data/Soundbanks/gm2.dls" ) );
		simplifiedSoundbank.save( new File( "../MusicGenerator/Resources/Soundbanks/gm2.dls" ) );
	}
}
