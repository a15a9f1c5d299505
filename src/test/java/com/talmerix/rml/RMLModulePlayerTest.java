package com.talmerix.rml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talmerix.gameengine.execution.TickInfo;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.utils.ResourceUtils;

import org.junit.jupiter.api.Test;

class RMLModulePlayerTest {

	/** What the music generator player does for each measure it sends. */
	static void measures(RMLModulePlayer player, int count) {
		for (int i = 0; i < count; i++) {
			player.generateMeasure();
			player.stepGenerator();
		}
	}

	@Test
	void song1RunsThroughItsStatesAndReactsToParameters() throws Exception {
		ObjectReaderImp reader = new ObjectReaderImp();
		RMLPanelBuilder.addResourceIndexPackages(reader);
		ResourceIndex.setDefaultGlobalResourceIndex(ResourceIndex.readFromInputStream(
				ResourceUtils.getResourceAsStream("Resources/ResourceIndices/resource_index.xml"), reader));
		RMLModulePlayer player = RMLModulePlayerResource.getDefaultRMLModulePlayer();
		player.loadSong("song_1");
		RMLModule song = player.getCurrentSong();
		player.play();

		// the first tick opens the synthesizer, a later one pulls the first measure
		TickInfo tickInfo = new TickInfo();
		for (int i = 0; i < 500 && song.currentStateId == null; i++) {
			tickInfo.tick();
			player.tick(tickInfo);
			Thread.sleep(10);
		}
		player.stop();
		assertEquals("intro", song.currentStateId);
		assertEquals(true, player.getGeneratorProperty("melody_1_on"));
		assertEquals(100.0, player.getGeneratorProperty("bpm"));

		// measure by measure as the player pulls them: the intro lasts 5 measures, then main's
		// on_enter chooses the If's true branch on the second section
		song.reset(player.context);
		measures(player, 6);
		assertEquals("main", song.currentStateId);
		assertEquals("VIBRAPHONE", player.getGeneratorProperty("melody_1_instrument").toString());
		assertEquals(4, player.getGeneratorProperty("percussion_1_beat_intensity_1"));

		// parameter set -> its reaction, once
		player.setProperty("tempo", 150.0);
		player.setProperty("mood", 1);
		measures(player, 1);
		assertEquals(150.0, player.getGeneratorProperty("bpm_target"));
		assertEquals("NATURAL_MINOR", player.getGeneratorProperty("scale_type").toString());
		player.setGeneratorProperty("bpm_target", 90.0, null);
		measures(player, 1);
		assertEquals(90.0, player.getGeneratorProperty("bpm_target"));

		// main ends after 9 measures and switches back to the intro
		measures(player, 7);
		assertEquals("intro", song.currentStateId);
		assertEquals("ACOUSTIC_GRAND_PIANO", player.getGeneratorProperty("melody_1_instrument").toString());
	}
}
