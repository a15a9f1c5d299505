/*
 * Runs a standalone playback loop: it registers the packages the object reader may build from,
 * reads the resource index from a path relative to the working directory and installs it as the
 * global index, then loads and plays song_1 and ticks the player about every 10 ms.
 */
package com.talmerix.rml;

import com.talmerix.gameengine.execution.TickInfo;
import com.talmerix.music.DLSSoundbankResource;
import com.talmerix.musicgenerator.MusicGeneratorPlayerResource;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.specialeffect.SF2SoundbankResource;

import java.io.File;

public class ReactiveSongPlayerTester {

	public static void main(String[] args) throws Exception {
		ObjectReaderImp objectReaderImp = new ObjectReaderImp();
		objectReaderImp.addPackagesString(ResourceIndex.class,DLSSoundbankResource.class,SF2SoundbankResource.class,MusicGeneratorPlayerResource.class,RMLModulePlayer.class);
		File file = new File("Resources/ResourceIndices/resource_index.xml");
		ResourceIndex resourceIndex = ResourceIndex.readFromFile(file,objectReaderImp);
		ResourceIndex.setDefaultGlobalResourceIndex(resourceIndex);
		RMLModulePlayer reactiveSongPlayer = RMLModulePlayerResource.getDefaultRMLModulePlayer();
		reactiveSongPlayer.loadSong("song_1");
		reactiveSongPlayer.play();
		
		TickInfo tickInfo = new TickInfo();
		// The loop has no exit condition, so the process runs until it is stopped from outside.
		while(true) {
			tickInfo.tick();
			reactiveSongPlayer.tick(tickInfo);
			Thread.sleep(10);
		}
	}
}
