/*
 * Stores named values in a Hashtable and notifies listeners registered either for one key or for
 * all keys. Values reach the map through setProperty, which notifies, or through readFromList and
 * restoreValues, which do not. For persistence, Boolean, Integer, Double and String values are
 * wrapped in the matching PropertyValue class and written as XML; reading turns the elements back
 * into those objects and copies their values in.
 */
package com.talmerix.properties;

import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultReadableObject;
import com.talmerix.utils.FileUtils;
import com.talmerix.utils.XMLUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

import org.w3c.dom.Element;

@SuppressWarnings("serial")
public class Properties extends DefaultReadableObject{
	/**
	 * Hashtable accepts neither null keys nor null values, so an absent key and a null value mean
	 * the same thing here.
	 */
	Hashtable<String, Object> properties = new Hashtable<String, Object>();
    /**
     * Listeners per property name; each list is created on the first registration for that name.
     */
    Hashtable<String, ArrayList<PropertyChangeListener>> propertyListeners;
    ArrayList<PropertyChangeListener> allPropertyListeners;
	
	public Properties(){
		propertyListeners = new Hashtable<String, ArrayList<PropertyChangeListener>>();
		allPropertyListeners = new ArrayList<PropertyChangeListener>();
	}
	
	/**
	 * Drops the listeners as well as the values, so registrations must be repeated after a clear.
	 */
	public void clear(){
		this.properties.clear();
		propertyListeners.clear();
		allPropertyListeners.clear();
	}
	
	public Set<String> keySet(){
		return this.properties.keySet();
	}
	
	/**
	 * Sets the value only when the key has no value yet.
	 * Goes through setProperty so that listeners are notified.
	 */
	public void setIfNotSet(String key, Object value){
		if(getProperty(key) == null){
			setProperty(key, value);
		}
	}
	
	/**
	 * Re-sets each key to its current value, so listeners get events whose old and new values are
	 * equal; setProperty does not skip unchanged values.
	 */
	public void fireAllPropertyChangeEvents(){
		for(String key : this.properties.keySet()){
			setProperty(key, this.properties.get(key));
		}
	}

	public void setProperty(String key, Object value){
        setProperty(key, value, this);
	}
	
	public void setProperty(String key, Object value, Object source){
		Object oldValue = this.properties.get(key);
		// A null value removes the key, because Hashtable.put would throw on null; listeners still
		// get an event with null as the new value.
		if(value == null){
			properties.remove(key);
		}else{
			properties.put(key, value);
		}
		
		ArrayList<PropertyChangeListener> listeners = propertyListeners.get(key);
		
		PropertyChangeEvent event = new PropertyChangeEvent(source, key, oldValue, value);
		
		if(listeners != null)
		for(int j = 0; j < listeners.size(); j++){
			listeners.get(j).propertyChange(event);
		}
		
		for (PropertyChangeListener listener : allPropertyListeners) {
			listener.propertyChange(event);
		}
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener){
		allPropertyListeners.add(listener);
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener, String property){
		ArrayList<PropertyChangeListener> listeners = this.propertyListeners.get(property);
		if(listeners == null){
			listeners = new ArrayList<PropertyChangeListener>();
			propertyListeners.put(property, listeners);
		}
		listeners.add(listener);
	}
	
	public Object getProperty(String key){
		return this.properties.get(key);
	}

	@Override
	public String toXML() throws Exception {
		String xml = "<properties>\n";
		
		xml += contentToXML();
		
		xml += "</properties>\n";
		
		return xml;
	}
	
	/**
	 * Copies the current key-value pairs only; the copy has no listeners, and the value objects
	 * are shared rather than cloned.
	 */
	public Properties copyValuesOnly(){
		Properties newProps = new Properties();
		newProps.properties.putAll(this.properties);
		return newProps;
	}
	
	/**
	 * Makes this map's contents equal to those of oldProperties, overwriting shared keys and
	 * dropping keys it lacks, without notifying any listener.
	 */
	public void restoreValues(Properties oldProperties){
		this.properties.putAll(oldProperties.properties);
		
		// Keys are gathered first because removing them inside the keySet loop would break that
		// iteration.
		ArrayList<String> toRemove = new ArrayList<String>();
		for (String propertyKey : this.properties.keySet()) {
			if(!oldProperties.properties.containsKey(propertyKey)){
				toRemove.add(propertyKey);
			}
		}
		for (String remove : toRemove) {
			this.properties.remove(remove);
		}
	}
	
	/**
	 * Values of any type other than Boolean, Integer, Double or String are skipped, so they are
	 * lost on a write and read round trip. Element order follows Hashtable iteration order.
	 */
	public String contentToXML() throws Exception {
		String xml = "";
		for (String propKey : this.properties.keySet()) {
			Object value = this.properties.get(propKey);
			if(value instanceof Boolean){
				xml += new BooleanPropertyValue(propKey, (Boolean)value).toXML();
			}else if(value instanceof Integer){
				xml += new IntPropertyValue(propKey, (Integer)value).toXML();
			}else if(value instanceof Double){
				xml += new DoublePropertyValue(propKey, (Double)value).toXML();
			}else if(value instanceof String){
				xml += new StringPropertyValue(propKey, (String)value).toXML();
			}
		}
		return xml;
	}
	
	public void writeToFile(String filename) throws Exception{
		FileUtils.writeToFile(new File(filename), toXML());
	}
	
	public void readFromFile(String filename) throws Exception{
		Element el = XMLUtils.parseAndGetElement(new File(filename));
		
		readFromElement(el);
	}
	
	public void initiateFromInputStream(InputStream stream) throws Exception{
		Element el = XMLUtils.parseAndGetElement(stream);
		
		readFromElement(el);
	}
	
	/**
	 * Turns each child element into an object through an ObjectReaderImp given this class's
	 * package, gathers the results in definitions, then copies their values in. Keys absent from
	 * the XML are kept, and listeners are not notified.
	 */
	public void readFromElement(Element element) throws Exception{
	    ObjectReaderImp reader = new ObjectReaderImp();
	    reader.addPackageString(getClass().getPackage().getName());
	    ArrayList<Element> els = XMLUtils.getChildrenElements(element);
	    HashMap<String, ReadableObject> definitions = new HashMap<String, ReadableObject>();
	    for (Element el : els) {
	        reader.readAndCreateObject(el, definitions);
	    }
	    
	    readFromList(definitions.values());
	}
	
	public static Properties readFromInputStream(InputStream stream) throws Exception{
		Element el = XMLUtils.parseAndGetElement(stream);
		
		Properties props = new Properties();
		props.readFromElement(el);
		
		return props;
	}

	/**
	 * Unboxes each typed value into the map under its id, bypassing listeners; objects of other
	 * types are ignored, and a null id or null String value makes the Hashtable throw.
	 */
	public void readFromList(Collection<? extends ReadableObject> values) {
        for (ReadableObject object : values) {
            if(object instanceof BooleanPropertyValue){
                BooleanPropertyValue boolVal = (BooleanPropertyValue) object;
                this.properties.put(boolVal.id, Boolean.valueOf(boolVal.value));
            }else if(object instanceof IntPropertyValue){
                IntPropertyValue intVal = (IntPropertyValue) object;
                this.properties.put(intVal.id, Integer.valueOf(intVal.value));
            }else if(object instanceof DoublePropertyValue){
                DoublePropertyValue doubleVal = (DoublePropertyValue) object;
                this.properties.put(doubleVal.id, Double.valueOf(doubleVal.value));
            }else if(object instanceof StringPropertyValue){
                StringPropertyValue stringVal = (StringPropertyValue) object;
                this.properties.put(stringVal.id, stringVal.value);
            }
        }
    }

	/**
	 * ArrayList.remove drops only the first occurrence, so a listener added twice to the same list
	 * stays registered once.
	 */
	public void removeAllTracesOf(PropertyChangeListener listener) {
		allPropertyListeners.remove(listener);
		for (ArrayList<PropertyChangeListener> value : propertyListeners.values()) {
			value.remove(listener);
		}
	}
	
	public boolean containsKey(String key){
		return this.properties.containsKey(key);
	}
}
