package com.talmerix.gifanimation;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes an animated GIF through the ImageIO GIF writer: call the setters, start, addFrame for
 * each frame, then finish. The writer builds each frame's palette itself.
 */
public class AnimatedGifEncoder
{
	int delayCentis = 0;
	/** -1 plays once; 0 loops forever; n repeats n times. */
	int repeat = -1;
	int quality = 10;
	int width;
	int height;
	ImageWriter writer;
	ImageOutputStream out;
	boolean firstFrame;

	public void setFrameRate( float fps )
	{
		if (fps > 0)
			delayCentis = Math.round(100f / fps);
	}

	/**
	 * Kept for callers of the encoder API; the ImageIO writer chooses its own palette.
	 */
	public void setQuality( int quality )
	{
		this.quality = Math.max(1, quality);
	}

	public void setRepeat( int repeat )
	{
		this.repeat = repeat;
	}

	/**
	 * Frames of another size are scaled to this one. Without it the first frame's size is used.
	 */
	public void setSize( int width, int height )
	{
		this.width = width;
		this.height = height;
	}

	public boolean start( String path ) throws IOException
	{
		File file = new File(path);
		file.delete();
		writer = ImageIO.getImageWritersByFormatName("gif").next();
		out = ImageIO.createImageOutputStream(file);
		writer.setOutput(out);
		writer.prepareWriteSequence(null);
		firstFrame = true;
		return true;
	}

	public boolean addFrame( BufferedImage image ) throws IOException
	{
		if (width <= 0 || height <= 0)
		{
			width = image.getWidth();
			height = image.getHeight();
		}
		BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = frame.createGraphics();
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();

		IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
		String format = metadata.getNativeMetadataFormatName();
		IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
		IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
		control.setAttribute("disposalMethod", "none");
		control.setAttribute("userInputFlag", "FALSE");
		control.setAttribute("transparentColorFlag", "FALSE");
		control.setAttribute("delayTime", Integer.toString(delayCentis));
		control.setAttribute("transparentColorIndex", "0");
		root.appendChild(control);
		if (firstFrame && repeat >= 0)
		{
			IIOMetadataNode extensions = new IIOMetadataNode("ApplicationExtensions");
			IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
			loop.setAttribute("applicationID", "NETSCAPE");
			loop.setAttribute("authenticationCode", "2.0");
			loop.setUserObject(new byte[] { 1, (byte) (repeat & 0xFF), (byte) ((repeat >> 8) & 0xFF) });
			extensions.appendChild(loop);
			root.appendChild(extensions);
		}
		metadata.setFromTree(format, root);
		writer.writeToSequence(new IIOImage(frame, null, metadata), null);
		firstFrame = false;
		return true;
	}

	public boolean finish() throws IOException
	{
		writer.endWriteSequence();
		out.close();
		writer.dispose();
		return true;
	}
}
