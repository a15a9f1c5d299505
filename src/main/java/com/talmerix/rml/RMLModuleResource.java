/*
 * Parses RML modules from XML, either from a resource's element or from a raw string, using an
 * ObjectReader told the packages of RMLModule plus one music-generator class. Modules read from a
 * resource are cached per resource until clearCaches, while the string path builds a new module on
 * every call. The static name lookups default to the global resource index.
 */
package com.talmerix.rml;

import com.talmerix.musicgenerator.DiatonicHarmonicRythm;
import com.talmerix.musicgenerator.SplitZoneCollection;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.resourcemanager.DefaultXMLParsableFileResource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.utils.XMLUtils;

import java.util.HashMap;

public class RMLModuleResource extends DefaultXMLParsableFileResource
{
	/**
	 * The cast throws ClassCastException if the named resource is of another type.
	 */
	public static RMLModule getReactiveSong( ResourceIndex resourceIndex, String name) throws Exception
	{
		return ((RMLModuleResource)resourceIndex.getResource( name )).getReactiveSong();
	}
	
	public static RMLModuleResource getReactiveSongResource( ResourceIndex resourceIndex, String name) throws Exception
	{
		return ((RMLModuleResource)resourceIndex.getResource( name ));
	}
	
	public static RMLModuleResource getReactiveSongResource( String name) throws Exception
	{
		return getReactiveSongResource( ResourceIndex.getDefaultGlobalResourceIndex(), name );
	}
	
	public static RMLModule getReactiveSong( String name) throws Exception
	{
		return getReactiveSong( ResourceIndex.getDefaultGlobalResourceIndex(), name );
	}
	
	public static RMLModule getReactiveSongFromString( String xmlString ) throws Exception
	{
		ObjectReaderImp objectReader = new ObjectReaderImp();
		// Registers SplitZoneCollection next to RMLModule, where the cached resource path
		// registers DiatonicHarmonicRythm instead.
		objectReader.addPackagesString( RMLModule.class, SplitZoneCollection.class );
		
		// Each call gets a fresh instance map and returns a new module, so nothing is shared
		// between calls.
		return (RMLModule) objectReader.readAndCreateObject( XMLUtils.parseAndGetElement( xmlString ), new HashMap<String, ReadableObject>() );
	}

	
	
	/**
	 * Every caller receives this same RMLModule instance until clearCaches, so resets and
	 * parameter changes made through one holder are seen by all others.
	 */
	RMLModule cachedSong;
	
	public RMLModule getReactiveSong() throws Exception
	{
		if( cachedSong == null )
		{
			ObjectReaderImp objectReader = new ObjectReaderImp();
			objectReader.addPackagesString( RMLModule.class, DiatonicHarmonicRythm.class  );
			
			cachedSong = (RMLModule) objectReader.readAndCreateObject( getElement(), new HashMap<String, ReadableObject>() );
		}
		
		return cachedSong;
	}
	
	@Override
	public void clearCaches()
	{
		super.clearCaches();
		// Dropping the cache makes the next getReactiveSong() re-read the element.
		cachedSong = null;
	}
}
