/*
 * Renders a run of frames from a VoxelProcessor into a video through VideoRecorder or into an
 * animated GIF through AnimatedGifEncoder. Each method creates one RGB image and a matching pixel
 * array. For every frame index, ImageUtils.processVoxels gets the array, size and index, the array
 * is copied into the image, and the image goes to the encoder, which a finally block closes.
 */
package com.talmerix.utils;

import com.talmerix.gifanimation.AnimatedGifEncoder;
import com.talmerix.nodesystem.nodes.image4dto4d.VoxelProcessor;
import com.talmerix.video.VideoRecorder;

import java.awt.image.BufferedImage;
import java.io.File;

public class MovieUtils {

	public static void createMovie(File outputFile, VoxelProcessor voxelProcessor, int frameWidth, int frameHeight, int startFrame, int totalFrames, int frameRate, double quality) throws Exception {
		BufferedImage image = new BufferedImage(frameWidth, frameHeight, BufferedImage.TYPE_INT_RGB);
		// getRGB with a null array just allocates a width*height int buffer, which every frame
		// then reuses.
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		VideoRecorder videoRecorder = new VideoRecorder(outputFile, frameRate, quality);
		try {
			// Frame indices are absolute: startFrame 10 and totalFrames 3 render frames 10, 11 and
			// 12, printed as 1 to 3 out of 3. A totalFrames of 0 still opens and closes an output
			// with no frames.
			for (int i = startFrame; i < startFrame + totalFrames; i++) {
				System.out.println("Processing frame " + (i - startFrame + 1) + " out of " + totalFrames);
				ImageUtils.processVoxels(pixels, image.getWidth(), image.getHeight(), i, voxelProcessor);
				image.setRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
				videoRecorder.recordVideoFrame(image);
			}
		} finally {
			videoRecorder.closeVideoOutput();
		}
	}

	public static void createGIFAnimation(File outputFile, VoxelProcessor voxelProcessor, int frameWidth, int frameHeight, int startFrame, int totalFrames, int frameRate, int quality, int loops) throws Exception {
		BufferedImage image = new BufferedImage(frameWidth, frameHeight, BufferedImage.TYPE_INT_RGB);
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();
		gifEncoder.setFrameRate(frameRate);
		gifEncoder.setQuality(quality);
		// A loops value of 1 leaves the encoder's repeat setting as it was.
		if (loops != 1) {
			gifEncoder.setRepeat(loops);
		}
		gifEncoder.setSize(frameWidth, frameHeight);
		gifEncoder.start(outputFile.getAbsolutePath());
		try {
			for (int i = startFrame; i < startFrame + totalFrames; i++) {
				System.out.println("Processing frame " + (i - startFrame + 1) + " out of " + totalFrames);
				ImageUtils.processVoxels(pixels, image.getWidth(), image.getHeight(), i, voxelProcessor);
				image.setRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
				gifEncoder.addFrame(image);
			}
		} finally {
			// finish runs even when a frame throws, and the exception still propagates afterwards.
			gifEncoder.finish();
		}
	}
}
