/*
 * Loads an image resource from its file with ImageIO, caches it until clearCaches, and writes a
 * stored hash_value attribute to XML. A static helper saves an image as PNG and registers a
 * matching resource in an index.
 */
package com.talmerix.resourcemanager;

import com.talmerix.utils.ImageUtils;
import com.talmerix.utils.XMLUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class ImageFileResource extends DefaultFileResource {
	BufferedImage cachedImage;
    public int hash_value;
    
    /**
     * Dispatches on the resource type found under the name; a missing name or any other type
     * prints the whole index as XML and yields null.
     */
    public static BufferedImage getImage(ResourceIndex resourceIndex, String resourceName) throws Exception{
    	Resource resource = resourceIndex.getResource(resourceName);
    	if(resource instanceof ImageFileResource){
    		return ((ImageFileResource) resource).getImage();
    	}else if(resource instanceof ImageGraphResource){
    		return ImageGraphResource.getImage(resourceIndex, resourceName);
    	}else{
    		System.out.println("ImageFileResource could not find ImageFileResource with name " + resourceName + " in resourceIndex:\n" + resourceIndex.toXML());
    	}
    	
    	return null;
    }

    public BufferedImage getImageForceReload() throws Exception {
        InputStream stream = this.getAsInputStream();
        if (stream != null) {
            try {
                // ImageIO.read returns null when no installed reader can decode the stream, which
                // leaves the cache empty.
                this.cachedImage = ImageIO.read(stream);
            } finally {
                stream.close();
            }
            return this.cachedImage;
        } else {
            println(this + " could not get as input stream");
            return null;
        }
    }
    
    public int getHashValue() {
        return hash_value;
    }

    @Override
    protected String getExtraAttributeString() {
        return super.getExtraAttributeString() + XMLUtils.getIntAttributeString(this.hash_value, "hash_value");
    }

	/**
	 * A failed load leaves cachedImage null, so each later call retries the read.
	 */
	public BufferedImage getImage() throws Exception {
		if(this.cachedImage == null){
		    BufferedImage result = getImageForceReload();
		    if (result == null) {
                return null;
            }
		}
		return this.cachedImage;
	}
	
	/**
	 * If loading throws, the stack trace is printed and hash_value keeps its previous value.
	 */
	public void computeHashValue(){
	    try {
            BufferedImage image = getImage();
            this.hash_value = ImageUtils.computeHashValue(image);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
	}
	
	public void saveImageResource(ResourceIndex globalResources,  BufferedImage image, String category, boolean makeOpaque, boolean onlySaveIfMissing){
		
	}

	@Override
	public void clearCaches() {
		this.cachedImage = null;
		super.clearCaches();
	}
	
    /**
     * The file name is the plain concatenation of directory, name and .png, so directory needs its
     * trailing separator: directory img/ and name tree give img/tree.png. The hash is taken before
     * writing, and the resource is registered even when the write fails.
     */
    public static void saveImageAsImageFileResource(BufferedImage image, String name, String directory, ResourceIndex resourceIndex) {
        ImageFileResource resource = new ImageFileResource();
        resource.name = name;
        resource.filename = directory + name + ".png";
        resource.hash_value = ImageUtils.computeHashValue(image); 
        try {
            ImageIO.write(image, "png", new File(resource.filename));
        } catch (IOException e) {
            e.printStackTrace();
        }
        resourceIndex.putResource(resource.name, resource);
    }	
}
