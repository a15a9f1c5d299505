/*
 * Holds on and off positions, empty by default, measured in quarter notes by default.
 */
package com.talmerix.musicgenerator;

public class PositionOnOffPattern
{
	public double onPositions[] = new double[0];
	public double offPositions[] = new double[0];
	public PositionUnit positionUnit = PositionUnit.QUARTER_NOTES;
}
