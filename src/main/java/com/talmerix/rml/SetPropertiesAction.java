/*
 * Sets generator properties in one execute call. Plain values are kept in properties and passed on
 * unchanged. Expression values are kept in expression_properties and are applied only for names in
 * the expressionProperties set, which init builds by splitting properties_use_expression. Optional
 * scripts run in the shared engine before and after the assignments, and custom XML handlers write
 * the two maps as nested tags and rebuild the list of names from the set.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.objectreader.common.PropertyToXMLHandler;
import com.talmerix.objectreader.common.PropertyToXMLSchemaHandler;
import com.talmerix.utils.CopyUtils;
import com.talmerix.utils.JavascriptUtils;
import com.talmerix.utils.StringUtils;
import com.talmerix.utils.XMLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import javax.script.ScriptException;

import org.w3c.dom.Element;

public class SetPropertiesAction extends RMLAction implements Serializable {
	
	/**
	 * Raw XML child elements supplied before init; the field is transient, so Java serialization
	 * skips it.
	 */
	public transient ArrayList<Element> elementChildren = new ArrayList<Element>();
	public LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();
	public LinkedHashMap<String, Object> expression_properties = new LinkedHashMap<String, Object>();	
	/**
	 * Names of the expression properties, joined by separator; init splits the string into
	 * expressionProperties, so "a b" with separator " " gives {a, b}.
	 */
	public String properties_use_expression = "";
	public String separator = " ";
	LinkedHashSet<String> expressionProperties = new LinkedHashSet<String>();
	/**
	 * Tag the plain values were read under, either properties or constant_properties, so
	 * getChildrenXML writes them back under the same name.
	 */
	String propertiesTagName = "properties";
	String expressionPropertiesTagName = "expression_properties";
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	
	static {
		addCommonPropertiesToPFA(pfa);
		pfa.addDefaultAssociations("properties");
		pfa.addDefaultAssociations("expression_properties");
		pfa.addDefaultAssociations("properties_use_expression");
		pfa.addDefaultAssociations("separator");

		pfa.addPropertyToXMLHandler("properties_use_expression", new PropertyToXMLHandler() {
			@Override
			public void handleToXML(Object scope, Object theObject,
					String fieldName, StringBuilder attributeString,
					StringBuilder insideString) {
				StringBuilder valueString = new StringBuilder();
				SetPropertiesAction action = (SetPropertiesAction)scope;
				// The attribute is rebuilt from the current set rather than from the stored
				// string, so names added by setPropertyIsExpression or dropped by removeProperty
				// appear in the output.
				StringUtils.mergeWithSeparator(valueString, action.expressionProperties, action.separator);
				XMLUtils.getStringAttributeString(valueString.toString(), "properties_use_expression", attributeString);
			}
		});
		
		pfa.addPropertyToXMLHandler("properties", new PropertyToXMLHandler() {
			@Override
			public void handleToXML(Object scope, Object theObject,
					String fieldName, StringBuilder attributeString,
					StringBuilder insideString) {
				@SuppressWarnings("unchecked")
				LinkedHashMap<String, Object> propertiesMap = (LinkedHashMap<String, Object>) theObject;
				// The map is written as a nested tag in insideString, not as an attribute.
				XMLUtils.getPropertiesTagString(insideString, "properties", propertiesMap);
			}
		});

		pfa.addPropertyToXMLHandler("expression_properties", new PropertyToXMLHandler() {
			@Override
			public void handleToXML(Object scope, Object theObject,
					String fieldName, StringBuilder attributeString,
					StringBuilder insideString) {
				@SuppressWarnings("unchecked")
				LinkedHashMap<String, Object> propertiesMap = (LinkedHashMap<String, Object>) theObject;
				XMLUtils.getPropertiesTagString(insideString, "expression_properties", propertiesMap);
			}
		});
		
		pfa.addPropertyToXMLSchemaHandler("properties", new PropertyToXMLSchemaHandler() {
			@Override
			public boolean handleToXMLSchema(String fieldName,
					StringBuilder attributeString, StringBuilder schemaString, LinkedHashMap<Class<?>, String> usedReferenceClassMap,LinkedHashMap<Class<?>, String> referenceClassMap) {
				// Both tag names are declared because init reads plain values from either one.
				schemaString.append("    <xs:element name=\"properties\" type=\"musicGeneratorPropertiesType\" />\n");
				schemaString.append("    <xs:element name=\"constant_properties\" type=\"musicGeneratorConstantPropertiesType\" />\n");
				return true;
			}
		});
		
		pfa.addPropertyToXMLSchemaHandler("expression_properties", new PropertyToXMLSchemaHandler() {
			@Override
			public boolean handleToXMLSchema(String fieldName,
					StringBuilder attributeString, StringBuilder schemaString,LinkedHashMap<Class<?>, String> usedReferenceClassMap, LinkedHashMap<Class<?>, String> referenceClassMap) {
				schemaString.append("    <xs:element name=\"expression_properties\" type=\"musicGeneratorPropertiesType\" />\n");
				return true;
			}
		});		
	}
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	@Override
	protected boolean toXMLHasChildren() {
		if(properties.size() > 0 || expression_properties.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns a copy of the plain property names only; expression properties are not included, and
	 * changing the returned set leaves the map unchanged.
	 */
	public LinkedHashSet<String> getPropertyNames() {
		return new LinkedHashSet<String>(properties.keySet());
	}

	@Override
	protected String getChildrenXML() {
		StringBuilder returnString = new StringBuilder();
		XMLUtils.getPropertiesTagString(returnString, propertiesTagName, this.properties);
		XMLUtils.getPropertiesTagString(returnString,"expression_properties" , this.expression_properties);
		return returnString.toString();
	}

	@Override
	protected String getExtraAttributeString() {
		return "";
	}
	
	public void init(HashMap<String, ReadableObject> context,ObjectReader objectReader) throws Exception {
		// The separator is quoted, so String.split matches it as literal text, even a
		// character such as "." or "|".
		String[] expressionPropertiesArray = properties_use_expression.split(Pattern.quote(separator));
		for(String expressionPropertyName:expressionPropertiesArray) {
			expressionProperties.add(expressionPropertyName);
		}
		// A name repeated across elements is kept once, and putAll lets the later element's value
		// win.
		for(Element element:elementChildren) {
			String tagName = element.getTagName();
			Set<String>rejectSet = new LinkedHashSet<String>();
			
			if(tagName.equals("properties") || tagName.equals("constant_properties")) {
				propertiesTagName = tagName;
				// An entry named id is put in the reject set for plain values, while expression
				// tags are parsed with an empty reject set.
				rejectSet.add("id");
				LinkedHashMap<String, Object> propertiesMap = XMLUtils.parsePropertiesElement(objectReader,element,rejectSet);
				this.properties.putAll(propertiesMap);
			} else if(tagName.equals("expression_properties")) {
				LinkedHashMap<String, Object> propertiesMap = XMLUtils.parsePropertiesElement(objectReader,element,rejectSet);
				this.expression_properties.putAll(propertiesMap);
			} else {
				System.out.println(this + " unknown tag: " + tagName);
			}
		}
	}
	
	public RMLAction copy() {
		RMLAction returnAction = null;
		try {
			// If the copy throws, the stack trace is printed and null is returned, so the caller
			// gets null rather than an exception.
			returnAction = (RMLAction) CopyUtils.makeDeepCopy(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnAction;		
	}
	
	public LinkedHashMap<String, Object> getProperties() {
		return properties;
	}

	public LinkedHashMap<String, Object> getExpressionProperties() {
		return expression_properties;
	}
	
	public LinkedHashSet<String> getPropertiesThatAreExpressions() {
		return expressionProperties;
	}
	
	public void execute(RmlModuleContext context) {
		if(!beforeExecuteScript.isEmpty()) {
			try {
				context.engine.eval(beforeExecuteScript);
			} catch (ScriptException e) {
				e.printStackTrace();
			}
		}

		// A name in the expression set is skipped here and applied only from
		// expression_properties, so each name is applied from at most one of the two maps.
		for(String propertyName:properties.keySet()) {
			if(expressionProperties.contains(propertyName)) {
				continue;
			}
			Object propertyValue = properties.get(propertyName);
			context.musicGenerator.setGeneratorProperty(propertyName, propertyValue, context.engine);
		}
		for(String propertyName:expression_properties.keySet()) {
			if(!expressionProperties.contains(propertyName)) {
				continue;
			}
			Object propertyValue = expression_properties.get(propertyName);
			// The handler of a String property stores what it is given, so its expression is
			// evaluated here.
			if(propertyValue instanceof String && context.musicGenerator.getGeneratorProperty(propertyName) instanceof String) {
				try {
					propertyValue = JavascriptUtils.evalExpressionAndConvertWithJS(context.engine, (String) propertyValue, String.class);
				} catch (ScriptException e) {
					e.printStackTrace();
					continue;
				}
			}
			context.musicGenerator.setGeneratorProperty(propertyName, propertyValue, context.engine);
		}
		if(!afterExecuteScript.isEmpty()) {
			try {
				context.engine.eval(afterExecuteScript);
			} catch (ScriptException e) {
				e.printStackTrace();
			}
		}
		// Marked done after a single call; errors in the scripts are printed and do not stop the
		// assignments.
		setDone();
	}
	
	public void setPropertyIsExpression(String propertyName) {
		this.expressionProperties.add(propertyName);
	}
	
	/**
	 * Stores the expression but does not mark the name as an expression; setPropertyIsExpression
	 * is also needed, or execute skips the property.
	 */
	public void setExpressionProperty(String propertyName,String propertyValue) {
		this.expression_properties.put(propertyName, propertyValue);
	}
	
	public void setValueProperty(String propertyName,Object propertyValue) {
		this.properties.put(propertyName, propertyValue);
	}	
	
	/**
	 * Removes the name from both maps and from the expression set, so no old mark remains to
	 * affect a value added later under the same name.
	 */
	public void removeProperty(String propertyName) {
		this.properties.remove(propertyName);
		this.expression_properties.remove(propertyName);
		this.expressionProperties.remove(propertyName);
	}
	
	public void accept(RMLActionVisitor actionVisitor) {
		actionVisitor.visit(this);
	}
}
