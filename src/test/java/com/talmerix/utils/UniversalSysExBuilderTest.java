/*
 * Checks that two GM2 global-parameter builders emit exact universal real-time SysEx bytes: device
 * ID 127 lands as the third byte and the value as the last byte before 0xF7.
 */
package com.talmerix.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class UniversalSysExBuilderTest {

	@Test
	void gm2GlobalParameterControl() throws Exception {
		byte[] reverbTime = UniversalSysExBuilder.DeviceControl.ReverbEffect.setReverbTime(127, 64).getMessage();
		assertArrayEquals(new byte[] { (byte) 0xF0, 0x7F, 0x7F, 4, 5, 1, 1, 1, 1, 1, 1, 64, (byte) 0xF7 }, reverbTime);
		byte[] chorusSend = UniversalSysExBuilder.DeviceControl.ChorusEffect.setChorusSendToReverb(127, 10).getMessage();
		assertArrayEquals(new byte[] { (byte) 0xF0, 0x7F, 0x7F, 4, 5, 1, 1, 1, 1, 2, 4, 10, (byte) 0xF7 }, chorusSend);
	}
}
