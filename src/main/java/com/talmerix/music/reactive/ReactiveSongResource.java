/*
 * Loads a ReactiveSong from XML, either from a resource registered in a ResourceIndex or from a
 * raw XML string. Both paths build an ObjectReaderImp that is told about ReactiveSong's package,
 * turn the root Element into an object graph with a fresh empty map of named readable objects, and
 * cast the result. The resource path keeps the built song in a field until clearCaches drops it,
 * so repeated calls return the same instance.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.resourcemanager.DefaultXMLParsableFileResource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.utils.XMLUtils;

import java.util.HashMap;

import org.w3c.dom.Element;

public class ReactiveSongResource extends DefaultXMLParsableFileResource {

    public static ReactiveSong getReactiveSong(ResourceIndex resources,String what) throws Exception {
        // The cast throws ClassCastException if the name maps to a resource of another type.
        ReactiveSongResource msr = (ReactiveSongResource)resources.getResource(what);
        return msr.getReactiveSong();
    }
	public static ReactiveSongResource getReactiveSongResource(ResourceIndex resources,String what) throws Exception {
		ReactiveSongResource msr = (ReactiveSongResource)resources.getResource(what);
		return msr;
	}
	public static ReactiveSongResource getReactiveSongResource(String what) throws Exception {
		return getReactiveSongResource(ResourceIndex.getDefaultGlobalResourceIndex(),what);
	}	
    public static ReactiveSong getReactiveSong(String what) throws Exception {
        return getReactiveSong(ResourceIndex.getDefaultGlobalResourceIndex(),what);
    }
    /**
     * Parses a new song on every call; nothing is cached on this path.
     */
    public static ReactiveSong getReactiveSongFromString(String songXML) throws Exception {
        ObjectReaderImp reader = new ObjectReaderImp();
        reader.addPackagesString(ReactiveSong.class);
        Element element = XMLUtils.parseAndGetElement(songXML);
        return (ReactiveSong) reader.readAndCreateObject(element,new HashMap<String, ReadableObject>());
    }
	ReactiveSong cachedSong;
	
	/**
	 * Builds the song on the first call only, so any state changed on the returned song persists
	 * across calls until clearCaches runs.
	 */
	public ReactiveSong getReactiveSong() throws Exception {
		if (cachedSong == null) {
            ObjectReaderImp reader = new ObjectReaderImp();
            reader.addPackagesString(ReactiveSong.class);
            Element element = getElement();
            cachedSong = (ReactiveSong) reader.readAndCreateObject(element,new HashMap<String, ReadableObject>());
		}
		return cachedSong;
	}
    @Override
    public void clearCaches()
    {
        // The superclass is cleared first, then the song is dropped so the next getReactiveSong
        // rebuilds it from the current element.
        super.clearCaches();
        cachedSong = null;
    }
}
