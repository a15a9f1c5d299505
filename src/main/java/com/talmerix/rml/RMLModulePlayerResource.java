/*
 * Resource wrapper that owns one RMLModulePlayer, created lazily and then cached. The static
 * helpers find such a resource either by name or as the first matching entry of the global
 * resource index, and return null when none matches.
 */
package com.talmerix.rml;

import com.talmerix.resourcemanager.DefaultResource;
import com.talmerix.resourcemanager.Resource;
import com.talmerix.resourcemanager.ResourceIndex;

import java.util.Iterator;

public class RMLModulePlayerResource extends DefaultResource
{
	public static RMLModulePlayer getRMLModulePlayer( ResourceIndex resourceIndex, String name )
	{
		Resource resource = resourceIndex.getResource( name );
		if( resource instanceof RMLModulePlayerResource )
		{	
			return ((RMLModulePlayerResource)resource).getRMLModulePlayer( resourceIndex );
		}
		else
		{
			return null;
		}
	}
	
	public static RMLModulePlayer getDefaultRMLModulePlayer()
	{
		ResourceIndex resourceIndex = ResourceIndex.getDefaultGlobalResourceIndex();
		
		Iterator iter = resourceIndex.iterator();
		while( iter.hasNext() )
		{
			Resource res = (Resource)iter.next();
			
			if( res instanceof RMLModulePlayerResource )
			{
				return ((RMLModulePlayerResource)res).getRMLModulePlayer( resourceIndex );
			}
		}
		
		return null;
	}
	
	RMLModulePlayer cachedPlayer;
	
	/**
	 * The index passed on the first call is the one stored in the player; later calls with another
	 * index get the same player unchanged.
	 */
	public RMLModulePlayer getRMLModulePlayer( ResourceIndex resourceIndex )
	{
		if( cachedPlayer == null )
		{
			cachedPlayer = new RMLModulePlayer();
			
			cachedPlayer.resourceIndex = resourceIndex;
		}
		
		return cachedPlayer;
	}
}
