package com.talmerix.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Converts sound files by running the ffmpeg program. When the given ffmpeg path does not exist,
 * "ffmpeg" is looked up on the PATH. Failures are printed, not thrown.
 */
public class FfmpegUtils
{
	public static void convertFileToMp3( String ffmpegPath, File in, File out )
	{
		convert(ffmpegPath, in, out, "libmp3lame", "2");
	}

	public static void convertFileToOggVorbis( String ffmpegPath, File in, File out )
	{
		convert(ffmpegPath, in, out, "libvorbis", "5");
	}

	/**
	 * Runs ffmpeg -y -i in -codec:a codec -qscale:a quality out and waits for it.
	 */
	static void convert( String ffmpegPath, File in, File out, String codec, String quality )
	{
		String program = ffmpegPath != null && new File(ffmpegPath).isFile() ? ffmpegPath : "ffmpeg";
		ArrayList<String> command = new ArrayList<String>(Arrays.asList(program, "-y", "-i", in.getPath(),
				"-codec:a", codec, "-qscale:a", quality, out.getPath()));
		try
		{
			Process process = new ProcessBuilder(command).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			int exit = process.waitFor();
			if (exit != 0)
				System.out.println("ffmpeg exited with " + exit + " converting " + in + " to " + out);
		}
		catch (Exception e)
		{
			System.out.println("Could not run " + command + ": " + e);
		}
	}
}
