package com.talmerix.gameengine.execution;

import com.talmerix.specialeffect.SFXPlayer;
import com.talmerix.specialeffect.SFXPlayerUser;
import com.talmerix.specialeffect.SFXPlayerUtils;

public class PlaySFXAction extends GameAction implements SFXPlayerUser {

	public String sfx_name="";

	private SFXPlayer sfxPlayer;

	@Override
	public void execute(TickInfo tickinfo) throws Exception {
		// sfxPlayer stays set after the first call, so later executes only mark the action done
		// without replaying.
		if(sfxPlayer == null){
			sfxPlayer = SFXPlayerUtils.getFirstDefaultSFXPlayer();
			sfxPlayer.playSFXAtListenerPosition(sfx_name,1.0, 1.0, 1.0, this);
		}
		setDone();
	}

}
