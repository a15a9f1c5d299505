package com.talmerix.music.reactive;

public class NoAction extends ReactiveSongAction{
	
	/**
	 * number of times execute() is called before the action is done, defaults to just 1
	 */
	public int steps = 1;
	
	int currentStep = 0;

	@Override
	public void execute(ReactiveSongPlayerContext context) {
		if(currentStep < steps || currentStep == 0){
			currentStep++;
			if(currentStep >= steps){
				setDone();
			}
		}
	}
	
	@Override
	public void reset() {
		super.reset();
		currentStep = 0;
	}

}
