/*
 * Measures the active time of repeated periods with System.nanoTime, leaving out time spent
 * paused. pause and run mark idle stretches, and run adds each closed pause to totalPause.
 * endPeriod subtracts that total and any still-open pause, then feeds the result to a smoother and
 * a running total.
 */
package com.talmerix.utils;

import com.talmerix.math.filters.DoubleSmoother;

public class ProfileTimer {

	String id="PT1";
	int nrPeriods;
	long stepStartTime;
	long stepEndTime;
	long runStartTime;
	long pauseStartTime;
	long totalTime;
	long totalPause;
	DoubleSmoother smoother=new DoubleSmoother(0.1);
	boolean paused=false;

	public ProfileTimer(String id, boolean startPaused){
		this.id=id;
		if(startPaused)
			pause();
	}

	public ProfileTimer(String id){
		this(id, false);
	}

// period handling
// start-|-|-|-|..-|- endPeriod
	public void pause(){
		paused=true;
		pauseStartTime=System.nanoTime();

	}

	public void run(){
		// A run that ends no pause adds nothing.
		if(!paused)
			return;
		paused=false;
		runStartTime=System.nanoTime();
		totalPause+=runStartTime-pauseStartTime;
	}

	public void startPeriod(){
		// Taking the period start as the pause start means a pause opened earlier counts only from
		// here.
		stepStartTime=System.nanoTime();
		if(paused)
			pauseStartTime=stepStartTime;
		totalPause=0;
	}


	public void endPeriod(){
		stepEndTime=System.nanoTime();
		long diffTime=stepEndTime-stepStartTime;
		if(paused)
			diffTime-=(stepEndTime-pauseStartTime);
		diffTime-=totalPause;
		smoother.update(diffTime);
		totalTime+=diffTime;
		totalPause=0;
		nrPeriods++;
	}

	public void endPeriodAndReport(int reportModulo){
		endPeriod();
		reportPeriod(reportModulo);
	}

	public double getPeriodTimeSeconds(){
		// The smoothed value is in nanoseconds.
		return nanoToSeconds(smoother.getValue());
	}

	public double getPeriodTimeMilliSeconds(){
		return nanoToMilliSeconds(smoother.getValue());
	}

	public long getTotalTime(){
		return totalTime;
	}

	public double getTotalTimeSeconds(){
		return nanoToSeconds(getTotalTime());
	}

	public double nanoToSeconds(double nanosecs){
		return nanosecs/(1000.0*1000.0*1000.0);
	}

	public double nanoToMilliSeconds(double nanosecs){
		return nanosecs/(1000.0*1000.0);
	}

	public void reportPeriod(int reportModulo){
		// reportModulo must be nonzero, since zero makes the remainder throw ArithmeticException.
		if(nrPeriods%reportModulo==0)
			System.out.println(id+": DiffTime: "+getPeriodTimeMilliSeconds());
	}


}
