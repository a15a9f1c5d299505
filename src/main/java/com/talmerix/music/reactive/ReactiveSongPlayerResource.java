/*
 * Resource entry that builds at most one ReactiveSongPlayer per resource instance and copies its
 * soundbank names and the resource index into it. The static lookups return the player of the
 * resource with a given id, or of the first player resource found in the global index. They return
 * null when nothing matches. The player is not opened here.
 */
package com.talmerix.music.reactive;

import com.talmerix.resourcemanager.DefaultResource;
import com.talmerix.resourcemanager.Resource;
import com.talmerix.resourcemanager.ResourceIndex;

import java.util.Iterator;

public class ReactiveSongPlayerResource extends DefaultResource {
	public String dls_soundbank_resource;
	public String sf2_soundbank_resource;
	ReactiveSongPlayer cachedPlayer;

	public static ReactiveSongPlayer getReactiveSongPlayer(ResourceIndex index, String id) {
		Resource res = index.getResource(id);
		
		if (res instanceof ReactiveSongPlayerResource) {
			return ((ReactiveSongPlayerResource)res).getReactiveSongPlayer(index);
		}
		return null;
	}
	
	public static ReactiveSongPlayer getDefaultReactiveSongPlayer() {
		ResourceIndex index = ResourceIndex.getDefaultGlobalResourceIndex();
		Iterator<?> iterator = index.iterator();
		while (iterator.hasNext()) {
			Resource res = (Resource) iterator.next();
			if (res instanceof ReactiveSongPlayerResource) {
				return ((ReactiveSongPlayerResource)res).getReactiveSongPlayer(index);
			}
		}
		return null;
	}

	/**
	 * Later calls return the cached player even when they pass a different resourceIndex.
	 */
	public ReactiveSongPlayer getReactiveSongPlayer(ResourceIndex resourceIndex) {
		if (cachedPlayer == null) {
			cachedPlayer = new ReactiveSongPlayer();
			cachedPlayer.sf2_soundbank_resource = this.sf2_soundbank_resource;
			cachedPlayer.dls_soundbank_resource = this.dls_soundbank_resource;
			cachedPlayer.resourceIndex = resourceIndex;
		}
		return cachedPlayer;
	}
}
