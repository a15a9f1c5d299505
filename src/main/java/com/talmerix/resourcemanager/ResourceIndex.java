/*
 * Holds named resources read from XML and links nested indices into a tree searched by name. The
 * ObjectReader builds the index and calls init, which registers each child Resource and
 * recursively loads every ResourceIndexResource as a sub-index linked back to this one as parent.
 * Lookups check the local map first and then the sub-indices. A synchronized static registry also
 * keeps named global indices, created on first request.
 */
package com.talmerix.resourcemanager;

import com.talmerix.category.GeneralCategoryCollectionResource;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultReadableObject;
import com.talmerix.utils.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ResourceIndex extends DefaultReadableObject implements Iterable<Resource>{
	

    File file;
	
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();
    /**
     * Insertion-ordered, so iteration and toXML follow the order of puts; a later put under the
     * same name replaces the value but keeps its original position.
     */
    public LinkedHashMap<String,Resource> resources = new LinkedHashMap<String,Resource>();
    public ArrayList<ResourceIndex>  subResourceIndices = new ArrayList<ResourceIndex>();
    public ArrayList<ResourceIndex>  parentResourceIndices = new ArrayList<ResourceIndex>();
    static LinkedHashMap<String,ResourceIndex> globalResourceIndices = new LinkedHashMap<String,ResourceIndex>();
    public static final String DEFAULT_GLOBAL_RESOURCE_INDEX_NAME = "default_resource_index";
    
    public static synchronized ResourceIndex getDefaultGlobalResourceIndex(){
    	return ResourceIndex.getOrCreateGlobalResourceIndex(DEFAULT_GLOBAL_RESOURCE_INDEX_NAME);
    }
    
    /**
     * Lazily creates and registers an empty index, so repeated calls with the same name return the
     * same object.
     */
    public static synchronized ResourceIndex getOrCreateGlobalResourceIndex(String name){
    	ResourceIndex ri = globalResourceIndices.get(name);
    	if(ri == null){
    		ri = new ResourceIndex();
    		setGlobalResourceIndex(name,ri);
    	}
    	return ri;
    }
    
    public static synchronized void setGlobalResourceIndex(String name, ResourceIndex ri){
    	globalResourceIndices.put(name, ri);
    }
    
    public static synchronized void setDefaultGlobalResourceIndex(ResourceIndex ri){
    	globalResourceIndices.put(DEFAULT_GLOBAL_RESOURCE_INDEX_NAME, ri);
    }
    
	/**
	 * Runs after the reader has filled children; a resource whose name repeats an earlier one
	 * replaces it. Sub-indices are read with the one-argument readFromInputStream, so they see
	 * only this package and the category package. A null stream is skipped silently.
	 */
	public void init(HashMap<String, ReadableObject> idMap, ObjectReader objectReader) throws Exception{
		for(ReadableObject obj: children){
			if(obj instanceof Resource){
				Resource res = (Resource)obj;
				putResource(res.getName(), res);
				if(res instanceof ResourceIndexResource){
					ResourceIndexResource rir = (ResourceIndexResource)res;
					InputStream stream = rir.getAsInputStream();
					if(stream != null){
						ResourceIndex ri;
						try{
							ri = readFromInputStream(stream);
						}finally{
							stream.close();
						}
						if(ri != null){
							subResourceIndices.add(ri);
							ri.addParentResourceIndex(this);
						}
					}
				}
			}
		}
		
		super.init(idMap, objectReader);
	}
		
	public synchronized void clearCaches(){
		for(Resource res:resources.values()){
			res.clearCaches();
		}
	}
	
	public synchronized void addParentResourceIndex(ResourceIndex ri){
		parentResourceIndices.add(ri);
	}
	
	/**
	 * Returns a fresh list of local resources only, so callers can change it without touching the
	 * map.
	 */
	public synchronized Collection<Resource> getResources(){
		ArrayList<Resource> all_res = new ArrayList<Resource>();
		for(Resource res:resources.values()){
			all_res.add(res);
		}
		return all_res;
	}
	
	/**
	 * Local entries shadow sub-indices; otherwise sub-indices are searched depth-first in the
	 * order they were added, and the first hit wins. Returns null when nothing matches.
	 */
	public synchronized Resource getResource(String name){
	  Resource res = resources.get(name);
	  if(res == null){
		  for(ResourceIndex ri:subResourceIndices){
			  res = ri.getResource(name);
			  if(res != null){
				  return res;
			  }
		  }
	  }
	  return res;
	}
	
	public synchronized void putResource(String name,Resource res){
		resources.put(name,res);
	}

    public synchronized String toXML() throws Exception{
  	  String ret = "<ResourceIndex >\n";
  	  ret += XMLUtils.allToXML(resources.values());
  	  ret += "</ResourceIndex>\n";
        
        return ret;
    }
    
    public static ResourceIndex readFromInputStream(InputStream in)throws Exception{
	    return readFromInputStream(in,new ArrayList<String>());
     }

	public static ResourceIndex readFromInputStream(InputStream in, ArrayList<String> extraPackageNames)throws Exception{
		ObjectReaderImp or = new ObjectReaderImp();
		or.addPackageString(ResourceIndex.class.getPackage().getName());
		or.addPackageString(GeneralCategoryCollectionResource.class.getPackage().getName());
		for(String name:extraPackageNames){
			or.addPackageString(name);
		}
		return readFromInputStream(in, or);
	 }
	
	 public static ResourceIndex readFromInputStream(InputStream in, ObjectReader objectReader)throws Exception{
	    HashMap<String,ReadableObject> idMap = new HashMap<String,ReadableObject>();
	    return (ResourceIndex)objectReader.readAndCreateObject(XMLUtils.parseAndGetElement(in),idMap);
	 }
	 
	 public static ResourceIndex readFromFile(File f)throws Exception{
		 FileInputStream fis = new FileInputStream(f);
		 ResourceIndex ri;
		 try{
			 ri = readFromInputStream(fis);
		 }finally{
			 fis.close();
		 }
		 ri.file = f;
		 return ri;
     }
	
	
	 /**
	  * This overload does not record f, so getFile on its result returns null.
	  */
	 public static ResourceIndex readFromFile(File f, ObjectReader objectReader)throws Exception{
		 FileInputStream fis = new FileInputStream(f);
		 ResourceIndex ri;
		 try{
			 ri = readFromInputStream(fis,objectReader);
		 }finally{
			 fis.close();
		 }
		 return ri;
	 }

	 public File getFile(){
		 return file;
	 }
	 
	 /**
	  * Counts up from 1 until getResource, which also searches sub-indices, finds nothing: with
	  * img1 and img2 present, base img gives img3.
	  */
	 public String getUniqueID(String base_name){
		 int i = 1;
		 Resource e = getResource(base_name + i);
		 while(e != null){
			 i++;
			 e = getResource(base_name + i);
		 }
		 return base_name + i;
	 }

	 /**
	  * The iterator walks the live map and is only guarded while it is created, not while the
	  * caller iterates.
	  */
	 public synchronized Iterator<Resource> iterator(){
	    	return resources.values().iterator();
	    }


	 
	

}
