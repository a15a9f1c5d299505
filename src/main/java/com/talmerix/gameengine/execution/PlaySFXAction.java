package com.talmerix.gameengine.execution;

import com.talmerix.specialeffect.SFXPlayer;
import com.talmerix.specialeffect.SFXPlayerUser;
import com.talmerix.specialeffect.SFXPlayerUtils;

public class PlaySFXAction extends GameAction implements SFXPlayerUser {

	public String sfx_name="";

	private SFXPlayer sfxPlayer;

	@Override
	public void execute(TickInfo tickinfo) throws Exception {
		// The player is looked up once and kept; every execute plays the sound again.
		if(sfxPlayer == null){
			sfxPlayer = SFXPlayerUtils.getFirstDefaultSFXPlayer();
		}
		sfxPlayer.playSFXAtListenerPosition(sfx_name,1.0, 1.0, 1.0, this);
		setDone();
	}

}
