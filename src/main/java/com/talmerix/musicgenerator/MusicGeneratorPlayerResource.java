/*
 * Builds and caches one MusicGeneratorPlayer per resource, handing it the resource's soundbank
 * names and the index used to open the synth. Lookup by id returns null when the resource found is
 * not a MusicGeneratorPlayerResource, null included. The default lookup takes the first player
 * resource met while iterating the global index.
 */
package com.talmerix.musicgenerator;

import com.talmerix.resourcemanager.DefaultResource;
import com.talmerix.resourcemanager.Resource;
import com.talmerix.resourcemanager.ResourceIndex;

public class MusicGeneratorPlayerResource extends DefaultResource {
	public String sf2_soundbank_resource;
	public String dls_soundbank_resource;

	MusicGeneratorPlayer cachedPlayer;

	public static MusicGeneratorPlayer getMusicGeneratorPlayer(ResourceIndex ri, String id) {
		Resource r = ri.getResource(id);
		if (r instanceof MusicGeneratorPlayerResource) {
			MusicGeneratorPlayerResource mgr = (MusicGeneratorPlayerResource) r;
			return mgr.getMusicGeneratorPlayer(ri);
		}
		return null;
	}
	public static MusicGeneratorPlayer getDefaultMusicGeneratorPlayer() {
		ResourceIndex ri = ResourceIndex.getDefaultGlobalResourceIndex();
		for(Resource r : ri) {
			if (r instanceof MusicGeneratorPlayerResource) {
				MusicGeneratorPlayerResource mgr = (MusicGeneratorPlayerResource) r;
				return mgr.getMusicGeneratorPlayer(ri);
			}
		}
		return null;
	}

	public MusicGeneratorPlayer getMusicGeneratorPlayer(ResourceIndex resourceIndex) {
		// Only the first call creates the player, so later calls return it with the index and
		// soundbank names from that first call.
		if (cachedPlayer == null) {
			cachedPlayer = new MusicGeneratorPlayer();
			cachedPlayer.sf2_soundbank_resource = this.sf2_soundbank_resource;
			cachedPlayer.dls_soundbank_resource = this.dls_soundbank_resource;
			cachedPlayer.resourceIndex = resourceIndex;
		}
		return cachedPlayer;
	}
}
