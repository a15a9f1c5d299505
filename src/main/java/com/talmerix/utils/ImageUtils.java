package com.talmerix.utils;

import com.talmerix.nodesystem.nodes.function4dto4d.MapDouble4DTo4D;
import com.talmerix.nodesystem.nodes.image4dto4d.MapLimitedInteger4DToInteger4D;
import com.talmerix.nodesystem.nodes.image4dto4d.VoxelProcessor;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.util.Arrays;

/**
 * Builds, converts and hashes BufferedImages.
 */
public class ImageUtils
{
	/**
	 * A hash of the size and all pixels, so equal images hash alike.
	 */
	public static int computeHashValue( BufferedImage image )
	{
		int w = image.getWidth();
		int h = image.getHeight();
		int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
		return 31 * (31 * w + h) + Arrays.hashCode(pixels);
	}

	/**
	 * Maps the image onto a 256-colour palette image, as GIF files need. The last palette entry is
	 * transparent, so transparent pixels stay transparent.
	 */
	public static BufferedImage convertRGBAToIndexed( BufferedImage image )
	{
		IndexColorModel palette = (IndexColorModel) new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_INDEXED).getColorModel();
		byte[] r = new byte[256], g = new byte[256], b = new byte[256];
		palette.getReds(r);
		palette.getGreens(g);
		palette.getBlues(b);
		int w = image.getWidth();
		int h = image.getHeight();
		BufferedImage indexed = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED, new IndexColorModel(8, 256, r, g, b, 255));
		indexed.setRGB(0, 0, w, h, image.getRGB(0, 0, w, h, null, 0, w), 0, w);
		return indexed;
	}

	/**
	 * Samples the map over the unit square, x and y from 0 to 1 across the image (z = w = 0), and
	 * takes its four results as RGBA in [0, 1].
	 */
	public static BufferedImage getAsImage( MapDouble4DTo4D map, int width, int height )
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		double dx = width > 1 ? 1.0 / (width - 1) : 0;
		double dy = height > 1 ? 1.0 / (height - 1) : 0;
		double[] rgba = new double[4];
		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				map.getMapDouble4DTo4D(x * dx, y * dy, 0, 0, rgba);
				image.setRGB(x, y, ColorUtils.toRGBA(rgba));
			}
		}
		return image;
	}

	/**
	 * The image at time 0, sized by the map, with RGBA components from 0 to 255.
	 */
	public static BufferedImage getImage( MapLimitedInteger4DToInteger4D map )
	{
		int width = map.getLimitedInteger4DWidth(0);
		int height = map.getLimitedInteger4DHeight(0);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		int[] rgba = new int[4];
		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				map.getMapLimitedInteger4DToInteger4D(x, y, 0, 0, rgba);
				image.setRGB(x, y, (rgba[3] & 255) << 24 | (rgba[0] & 255) << 16 | (rgba[1] & 255) << 8 | (rgba[2] & 255));
			}
		}
		return image;
	}

	/**
	 * Fills row-major 0xRRGGBB pixels of one frame from the processor.
	 */
	public static void processVoxels( int[] pixels, int width, int height, int frame, VoxelProcessor processor )
	{
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
				pixels[y * width + x] = processor.processVoxel(x, y, frame);
		}
	}
}
