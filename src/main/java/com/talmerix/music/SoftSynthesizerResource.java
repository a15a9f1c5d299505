/*
 * Wraps a Java Sound SoftSynthesizer as a resource held in a ResourceIndex, creating the
 * synthesizer lazily and reusing it for as long as the resource object lives. Static helpers find
 * a synthesizer resource by name, or take the first one an index yields.
 * openSynthesizerWithSoundbankResource opens the synthesizer with an SF2 soundbank if it can, then
 * a DLS one, then the built-in default. The jitter_correction flag is written out as an extra
 * attribute and passed to the synthesizer only when it opens with its default soundbank.
 */
package com.talmerix.music;

import com.talmerix.resourcemanager.DefaultResource;
import com.talmerix.resourcemanager.Resource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.specialeffect.SF2SoundbankResource;
import com.talmerix.utils.XMLUtils;
import com.sun.media.sound.SoftSynthesizer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.sound.midi.Soundbank;

public class SoftSynthesizerResource extends
		DefaultResource {
	public boolean jitter_correction = true; 
	
	@Override
	protected String getExtraAttributeString() {
		return XMLUtils.getBooleanAttributeString(jitter_correction, "jitter_correction"); 
	}
	
	/**
	 * Created on the first getSoftSynthesizer call and returned on every later call; nothing here
	 * clears it.
	 */
	SoftSynthesizer cachedSynth ; 



	/**
	 * The SF2 name is tried first, and the DLS name only if no SF2 bank came out. A name that
	 * resolves to the wrong resource type is logged and skipped.
	 */
	public static void openSynthesizerWithSoundbankResource(ResourceIndex resIndex , SoftSynthesizerResource synthRes, String prefSF2Soundbank, String prefDLSSoundbank) 
	throws Exception {
		SoftSynthesizer softSynth = synthRes.getSoftSynthesizer(resIndex); 
		// When no preferred soundbank is named, the synthesizer opens with its own defaults and no
		// attribute map.
		if (prefSF2Soundbank==null && prefDLSSoundbank==null) {
			softSynth.open(); 
		}
		else {
			Soundbank useSoundbank = null; 
	        if (prefSF2Soundbank!=null) {
	        	Resource resSoundbank = resIndex.getResource(prefSF2Soundbank); 
	        	if (resSoundbank instanceof SF2SoundbankResource) {
	        		useSoundbank = (((SF2SoundbankResource)resSoundbank).getAsSoundbank()) ; 
	        	}
	        	else {
	        		System.out.println("SoftSynthesizerResource expected "+prefSF2Soundbank+" to be a SF2SoundbankResource but it was "+resSoundbank); 
	        	}
	        }
	        
			if (useSoundbank==null && prefDLSSoundbank!=null) {
	        	Resource resSoundbank = resIndex.getResource(prefDLSSoundbank); 
	        	if (resSoundbank instanceof DLSSoundbankResource) {
	        		useSoundbank = (((DLSSoundbankResource)resSoundbank).getAsSoundbank()) ; 
	        	}
	        	else {
	        		System.out.println(" expected "+prefDLSSoundbank+" to be a DLSSoundbankResource but it was "+resSoundbank); 
	        	}
			}
			
			// This map carries the jitter setting, but it is used only on the fallback path below.
			Map<String,Object> attrDefault = new HashMap<String,Object>();
			attrDefault.put("jitter correction", synthRes.jitter_correction );
	        
			if (useSoundbank!=null) {
		        Map<String,Object> attr = new HashMap<String,Object>();
		        // Turning off the default soundbank limits the synthesizer to the instruments of
		        // the chosen bank, which are loaded right after open.
		        attr.put("load default soundbank", false); 
		        softSynth.open(null, attr); 
		        softSynth.loadAllInstruments(useSoundbank); 
			}
			else {
				System.out.println(" could not get soundbank resource "
						+prefSF2Soundbank
						+" or "
						+prefDLSSoundbank+" loading default"); 
				softSynth.open(null, attrDefault); 
			}
		
		}
	}

	/**
	 * Returns null when the name resolves to anything other than a SoftSynthesizerResource.
	 */
	public static SoftSynthesizer getSoftSynthesizer(ResourceIndex resIndex, String resName) {
		Resource res = resIndex.getResource(resName); 
		if (res instanceof SoftSynthesizerResource) {
			return ((SoftSynthesizerResource)res).getSoftSynthesizer(resIndex); 
		}
		return null; 
	}
	
	/**
	 * The first SoftSynthesizerResource in the global index's iteration order wins; returns null
	 * if there is none.
	 */
	public static SoftSynthesizerResource getDefaultSoftSynthesizerResource(){
		Iterator<Resource> it = ResourceIndex.getDefaultGlobalResourceIndex().iterator();
		while (it.hasNext()){
			Resource r = it.next(); 
			if (r instanceof SoftSynthesizerResource) {
				return (SoftSynthesizerResource)r; 
			}
		}
		return null; 
	}
	public static SoftSynthesizerResource getDefaultSoftSynthesizerResource(ResourceIndex rInd) {
		Iterator<Resource> it = rInd.iterator(); 
		while (it.hasNext()){
			Resource r = it.next(); 
			if (r instanceof SoftSynthesizerResource) {
				return (SoftSynthesizerResource)r; 
			}
		}
		return null; 
	}
	
	public static SoftSynthesizer getDefaultSoftSynthesizer(){
		SoftSynthesizerResource r = getDefaultSoftSynthesizerResource();
		if (r!=null){
			return r.getSoftSynthesizer(ResourceIndex.getDefaultGlobalResourceIndex()); 
		}
		
		return null; 
	}
	public static SoftSynthesizer getDefaultSoftSynthesizer(ResourceIndex resIndex){
		SoftSynthesizerResource r = getDefaultSoftSynthesizerResource(resIndex);
		if (r!=null){
			return r.getSoftSynthesizer(resIndex); 
		}
		
		return null; 
	}
	
	public SoftSynthesizer getSoftSynthesizer(ResourceIndex resIndex) {
		if (cachedSynth==null) {
			cachedSynth = new SoftSynthesizer();
		}
		return cachedSynth; 
	}
}
