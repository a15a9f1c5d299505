/*
 * Produces a BufferedImage from a node graph and keeps it until caches are cleared. The static
 * getImage finds the resource by name in a ResourceIndex and calls the instance getImage. That
 * method reuses cachedImage or calls getImageForceReload, which builds the node with properties
 * set and renders it through ImageUtils.
 */
package com.talmerix.resourcemanager;

import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.nodesystem.nodes.image4dto4d.MapLimitedInteger4DToInteger4D;
import com.talmerix.utils.ImageUtils;

import java.awt.image.BufferedImage;

public class ImageGraphResource extends DefaultGraphResultResource{
	/**
	 * Holds the last rendered image; a null result is not kept, so a failed render is tried again
	 * on the next getImage.
	 */
	BufferedImage cachedImage;
	
	public void clearCaches(){
		cachedImage = null;
		super.clearCaches();
	}
	
	public static BufferedImage getImage(ResourceIndex ri, String name) throws Exception{
		Resource r = ri.getResource(name);
		if(r instanceof ImageGraphResource){
			ImageGraphResource res = (ImageGraphResource)r;
			return res.getImage(ri);
		}
		else{
			System.out.println(ImageGraphResource.class + " could not find an image graph resource with name " + name + " in resourceIndex:\n" + ri.toXML()); 
		}
		return null;
	}
	
	
	
	public BufferedImage getImageForceReload(ResourceIndex ri) throws Exception{
		GraphicsNode n = getNodeFromGraphWithPropertiesSet(ri);
		if(n instanceof MapLimitedInteger4DToInteger4D){
			MapLimitedInteger4DToInteger4D pln = (MapLimitedInteger4DToInteger4D)n;
			return ImageUtils.getImage(pln);
		}
		else{
			System.out.println(ImageGraphResource.class + " could not get an image producing node " + node_name + " " + graph_resource_name + " " + n); 
		}
		return null;
	}
	
	public BufferedImage getImage(ResourceIndex ri)throws Exception{
		if(cachedImage == null){
			cachedImage = getImageForceReload(ri);
		}
		return cachedImage;
	}
	

}
