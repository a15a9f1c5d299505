/*
 * Writes an AVI file in RIFF layout whose frames are JPEG images. The constructor reserves a
 * zeroed header, each recordVideoFrame call appends one frame chunk to the file and one entry to
 * an in-memory index, and closeVideoOutput appends that index and then seeks back to fill the
 * header with counts and sizes known only at the end. The file is incomplete until
 * closeVideoOutput has run.
 */
package com.talmerix.video;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Records frames into a Motion-JPEG AVI file with the JDK alone: each frame is one JPEG image,
 * written at the given quality (0 to 1). The size comes from the first frame.
 */
public class VideoRecorder
{
	/**
	 * Bytes of RIFF, hdrl and movi headers in front of the first frame chunk; the list sizes
	 * written in closeVideoOutput fit it, as hdrl's 192 spans offsets 20 to 212.
	 */
	static final int HEADER_SIZE = 224;
	/** Offset of the "movi" list type, which idx1 offsets count from. */
	static final int MOVI_TYPE_OFFSET = 220;

	RandomAccessFile file;
	int fps;
	float quality;
	int width;
	int height;
	int frames;
	int maxFrameSize;
	/**
	 * One 16-byte idx1 entry per frame, kept in memory until close writes them after the frames.
	 */
	ByteArrayOutputStream index = new ByteArrayOutputStream();

	public VideoRecorder( File out, int fps, double quality ) throws IOException
	{
		out.delete();
		this.file = new RandomAccessFile(out, "rw");
		// At least 1 so the header's frame time 1000000 / fps never divides by zero; 30 fps gives
		// 33333 microseconds.
		this.fps = Math.max(1, fps);
		this.quality = (float) Math.max(0, Math.min(1, quality));
		// Zeros that the real header overwrites on close.
		file.write(new byte[HEADER_SIZE]);
	}

	public void recordVideoFrame( BufferedImage image ) throws IOException
	{
		// Taken before toJpeg, which scales every frame, this one included, to the first frame's
		// size.
		if (frames == 0)
		{
			width = image.getWidth();
			height = image.getHeight();
		}
		byte[] jpeg = toJpeg(image);
		long position = file.getFilePointer();
		ByteBuffer chunk = littleEndian(8);
		chunk.put(fourCC("00dc")).putInt(jpeg.length);
		file.write(chunk.array());
		file.write(jpeg);
		// RIFF chunks start on even offsets, so an odd-length JPEG gets one pad byte that the
		// chunk size leaves out.
		if (jpeg.length % 2 == 1)
			file.write(0);

		ByteBuffer entry = littleEndian(16);
		// Offsets count from the movi type at 220, so the first frame, written at 224, gets offset
		// 4; flag 0x10 marks a key frame.
		entry.put(fourCC("00dc")).putInt(0x10).putInt((int) (position - MOVI_TYPE_OFFSET)).putInt(jpeg.length);
		index.write(entry.array());
		maxFrameSize = Math.max(maxFrameSize, jpeg.length);
		frames++;
	}

	/**
	 * Writes the index and the header, then closes the file.
	 */
	public void closeVideoOutput() throws IOException
	{
		try
		{
			long moviEnd = file.getFilePointer();
			ByteBuffer idx = littleEndian(8);
			idx.put(fourCC("idx1")).putInt(index.size());
			file.write(idx.array());
			file.write(index.toByteArray());
			long end = file.getFilePointer();

			ByteBuffer h = littleEndian(HEADER_SIZE);
			h.put(fourCC("RIFF")).putInt((int) (end - 8)).put(fourCC("AVI "));
			h.put(fourCC("LIST")).putInt(192).put(fourCC("hdrl"));
			h.put(fourCC("avih")).putInt(56);
			// Flag 0x10 here says the file has an idx1 index.
			h.putInt(1000000 / fps).putInt(maxFrameSize * fps).putInt(0).putInt(0x10);
			h.putInt(frames).putInt(0).putInt(1).putInt(maxFrameSize);
			h.putInt(width).putInt(height).putInt(0).putInt(0).putInt(0).putInt(0);
			h.put(fourCC("LIST")).putInt(116).put(fourCC("strl"));
			h.put(fourCC("strh")).putInt(56);
			h.put(fourCC("vids")).put(fourCC("MJPG")).putInt(0).putShort((short) 0).putShort((short) 0);
			h.putInt(0).putInt(1).putInt(fps).putInt(0).putInt(frames).putInt(maxFrameSize).putInt(-1).putInt(0);
			h.putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
			h.put(fourCC("strf")).putInt(40);
			h.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24);
			h.put(fourCC("MJPG")).putInt(width * height * 3).putInt(0).putInt(0).putInt(0).putInt(0);
			// This size covers the movi type and every frame chunk, ending where idx1 begins.
			h.put(fourCC("LIST")).putInt((int) (moviEnd - MOVI_TYPE_OFFSET)).put(fourCC("movi"));
			file.seek(0);
			file.write(h.array());
		}
		finally
		{
			file.close();
		}
	}

	byte[] toJpeg( BufferedImage image ) throws IOException
	{
		// 24-bit RGB at the first frame's size, matching the bit count of 24 written in strf.
		BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(quality);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes))
		{
			writer.setOutput(out);
			writer.write(null, new IIOImage(rgb, null, null), param);
		}
		writer.dispose();
		return bytes.toByteArray();
	}

	static ByteBuffer littleEndian( int size )
	{
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	static byte[] fourCC( String s )
	{
		return s.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	}
}
