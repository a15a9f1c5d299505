/*
 * Moves readable objects and their properties between XML text and DOM elements, and describes
 * their classes as XML schema types. Parsing makes a new DocumentBuilder for each call, and the
 * writers build text in StringBuilders. Attribute values are escaped by escape, and simple values
 * get their text from valueToString. writeNode writes DOM nodes either as they stand or indented
 * by depth. The schema methods share two maps owned by the caller, usedTypes and writtenTypes:
 * getSchemaTypeName registers a class in usedTypes, and writePendingSchemaTypes writes each used
 * but unwritten definition once, repeating until a pass finds nothing new.
 */
package com.talmerix.utils;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.XMLWritable;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.objectreader.common.PropertyToXMLSchemaHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reading and writing XML: parsing, attribute strings, child elements, DOM to text, the
 * properties tag and XML schema types for readable objects.
 * <p>
 * Attribute writers return name="escaped value" with a trailing space, or "" for a null value.
 * Arrays are written space separated, rows of 2-D arrays separated by ";", enum constants by
 * name.
 */
public class XMLUtils {

	// ---------------------------------------------------------------- parsing

	static DocumentBuilder newDocumentBuilder() throws Exception {
		// With coalescing off, CDATA sections stay separate nodes instead of being merged into
		// text, so writeNode can write them back as CDATA.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setCoalescing(false);
		return factory.newDocumentBuilder();
	}

	public static Element parseAndGetElement(String xml) throws Exception {
		// The text is encoded as UTF-8 bytes, so the parser gets it back unchanged when the XML
		// declares UTF-8 or no encoding.
		return parseAndGetElement(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	public static Element parseAndGetElement(InputStream stream) throws Exception {
		return newDocumentBuilder().parse(stream).getDocumentElement();
	}

	public static Element parseAndGetElement(File file) throws Exception {
		// The try-with-resources block closes the file once parsing finishes or fails.
		try (FileInputStream stream = new FileInputStream(file)) {
			return parseAndGetElement(stream);
		}
	}

	// ---------------------------------------------------------------- attribute writers

	public static String getStringAttributeString(String value, String name) {
		// A null value leaves the attribute out instead of writing an empty one, and the trailing
		// space lets callers concatenate attribute strings. Example: value a"b with name n gives
		// n="a&quot;b" followed by a space.
		if (value == null)
			return "";
		return name + "=\"" + escape(value, true) + "\" ";
	}

	public static void getStringAttributeString(String value, String name, StringBuilder out) {
		out.append(getStringAttributeString(value, name));
	}

	public static String getDoubleAttributeString(double value, String name) {
		// Double.toString writes 1 as 1.0 and large values as 1.0E10; getIntAttribute reads such
		// text through its fallback to parsing a double.
		return getStringAttributeString(Double.toString(value), name);
	}

	public static String getIntAttributeString(int value, String name) {
		return getStringAttributeString(Integer.toString(value), name);
	}

	public static String getBooleanAttributeString(boolean value, String name) {
		return getStringAttributeString(Boolean.toString(value), name);
	}

	public static String getIntSeqAttributeString(int[] value, String name) {
		// A null array has no text, so the attribute is left out; an empty array gives name=""
		// instead.
		return getStringAttributeString(valueToString(value), name);
	}

	public static String getDoubleSeqAttributeString(double[] value, String name) {
		return getStringAttributeString(valueToString(value), name);
	}

	/**
	 * The attribute text of a simple value: strings as is, enums by name, numbers and booleans,
	 * arrays space separated (rows of 2-D arrays separated by ";"). null for null and for values
	 * that are not simple.
	 */
	public static String valueToString(Object value) {
		if (value == null)
			return null;
		if (value instanceof String)
			return (String) value;
		if (value instanceof Enum)
			return ((Enum<?>) value).name();
		if (value instanceof Number || value instanceof Boolean || value instanceof Character)
			return value.toString();
		if (value.getClass().isArray()) {
			// rows is true when the elements are arrays themselves, so a 2-D array gets ";"
			// between rows and, through the recursive call, spaces inside each row. Example:
			// {{1,2},{3,4}} gives "1 2;3 4", which ParseUtils.parseIntIntArr reads back.
			boolean rows = value.getClass().getComponentType().isArray();
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < Array.getLength(value); i++) {
				String element = valueToString(Array.get(value, i));
				// A single element with no text form, such as a null in an Integer[], makes the
				// whole array give null instead of a partial list.
				if (element == null)
					return null;
				if (i > 0)
					builder.append(rows ? ";" : " ");
				builder.append(element);
			}
			return builder.toString();
		}
		return null;
	}

	/**
	 * With attribute set, quotes, newlines and tabs become character references, so
	 * attribute-value normalization in the parser does not change them; in element text they are
	 * written as they are. A carriage return becomes &#13; in both cases.
	 */
	static String escape(String text, boolean attribute) {
		StringBuilder builder = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': builder.append("&amp;"); break;
			case '<': builder.append("&lt;"); break;
			case '>': builder.append("&gt;"); break;
			case '"': builder.append(attribute ? "&quot;" : "\""); break;
			case '\n': builder.append(attribute ? "&#10;" : "\n"); break;
			case '\r': builder.append("&#13;"); break;
			case '\t': builder.append(attribute ? "&#9;" : "\t"); break;
			default: builder.append(c);
			}
		}
		return builder.toString();
	}

	// ---------------------------------------------------------------- attribute readers

	/**
	 * null when the element has no such attribute.
	 */
	public static String getStringAttribute(String name, Element element) {
		// getAttribute alone returns an empty string for a missing attribute, so hasAttribute is
		// what tells a missing attribute from an empty one.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public static int getIntAttribute(String name, Element element) {
		// A missing attribute gives empty text, which both parses reject with
		// NumberFormatException. Text such as 3.0 or 1.0E2 fails Integer.parseInt, is read as a
		// double and is truncated toward zero: 2.9 gives 2 and -2.9 gives -2.
		String text = element.getAttribute(name).trim();
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return (int) Double.parseDouble(text);
		}
	}

	public static double getDoubleAttribute(String name, Element element) {
		// A missing attribute gives empty text and so a NumberFormatException.
		return Double.parseDouble(element.getAttribute(name).trim());
	}

	// ---------------------------------------------------------------- tree

	public static ArrayList<Element> getChildrenElements(Element element) {
		ArrayList<Element> list = new ArrayList<Element>();
		// Only the sibling chain is walked, so the list holds the direct element children in
		// document order and no deeper descendants.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				list.add((Element) n);
		return list;
	}

	public static ArrayList<Element> getChildrenElementsNamed(Element element, String tagName) {
		ArrayList<Element> list = new ArrayList<Element>();
		for (Element child : getChildrenElements(element))
			if (child.getTagName().equals(tagName))
				list.add(child);
		return list;
	}

	/**
	 * Direct children only.
	 */
	public static ArrayList<Element> getElementsByTagName(Element element, String tagName) {
		// Unlike DOM's own Element.getElementsByTagName, which searches all descendants, this
		// method looks only one level down.
		return getChildrenElementsNamed(element, tagName);
	}

	public static ArrayList<Node> getChildrenNodes(Element element) {
		ArrayList<Node> list = new ArrayList<Node>();
		// getChildNodes returns a live NodeList; copying it into a list lets callers such as
		// writeNode remove entries without changing the DOM.
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
			list.add(nodes.item(i));
		return list;
	}

	/**
	 * Child elements, text and CDATA sections; comments and processing instructions are left out.
	 */
	public static ArrayList<Node> getChildrenTextAndElements(Element element) {
		ArrayList<Node> list = new ArrayList<Node>();
		for (Node n : getChildrenNodes(element)) {
			short type = n.getNodeType();
			if (type == Node.ELEMENT_NODE || type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE)
				list.add(n);
		}
		return list;
	}

	public static Element getFirstChildElement(Element element) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		return null;
	}

	public static Element getFirstChildElementNamed(Element element, String tagName) {
		// Tag names are compared exactly, prefix included; the first match in document order is
		// returned, or null if none matches.
		for (Element child : getChildrenElements(element))
			if (child.getTagName().equals(tagName))
				return child;
		return null;
	}

	/**
	 * The text and CDATA of the direct children, joined and trimmed.
	 */
	public static String getChildAppendedText(Element element) {
		StringBuilder builder = new StringBuilder();
		// Text inside nested elements is skipped. Example: <a> x <b>y</b> z </a> gives "x  z",
		// with the two spaces that surrounded b.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				builder.append(n.getNodeValue());
		return builder.toString().trim();
	}

	// ---------------------------------------------------------------- DOM to text

	public static String elementToXML(Element element) throws Exception {
		StringBuilder builder = new StringBuilder();
		// At depth -1 the element is written without added indentation and keeps its
		// whitespace-only text.
		writeNode(element, builder, -1);
		return builder.toString();
	}

	/**
	 * Like elementToXML, but gives an error text instead of throwing.
	 */
	public static String toString(Element element) {
		try {
			return elementToXML(element);
		} catch (Exception e) {
			// On failure the element's own toString and the exception are put inside an XML
			// comment, so the caller still gets text.
			return "<!-- " + element + ": " + e + " -->";
		}
	}

	/**
	 * The children of the element as text; indented one element a line when indent is set,
	 * otherwise as they stand.
	 */
	public static String elementChildrenToXML(Element element, boolean indent) throws Exception {
		StringBuilder builder = new StringBuilder();
		for (Node n : getChildrenNodes(element))
			writeNode(n, builder, indent ? 0 : -1);
		return builder.toString();
	}

	/**
	 * Escapes text for HTML and turns line breaks into &lt;br/&gt;.
	 */
	public static String escapeAndLinebreaks(String text) {
		// escape with attribute false leaves quotes as they are, so they are replaced here.
		// Carriage returns, which escape turns into &#13;, are then removed, so \r\n gives a
		// single <br/>. Example: a"b\r\nc gives a&quot;b<br/>c.
		return escape(text, false).replace("\"", "&quot;").replace("\r", "").replace("&#13;", "").replace("\n", "<br/>");
	}

	/**
	 * Indents the XML one element a line with tabs; whitespace-only text is dropped, other text
	 * and CDATA sections are kept as they stand.
	 */
	public static String formatXmlHomeMade(String xml) throws Exception {
		StringBuilder builder = new StringBuilder();
		// The input must be well-formed XML with one root element; that root is written at depth 0
		// with no leading tabs.
		writeNode(parseAndGetElement(xml), builder, 0);
		return builder.toString();
	}

	/**
	 * depth -1 writes the node as it stands; otherwise indented at that depth.
	 */
	static void writeNode(Node node, StringBuilder builder, int depth) {
		boolean indent = depth >= 0;
		switch (node.getNodeType()) {
		case Node.ELEMENT_NODE: {
			Element element = (Element) node;
			// Tabs are written before the start tag only when indenting. Children are written at
			// depth + 1 only when at least one of them is an element.
			if (indent)
				appendTabs(builder, depth);
			builder.append('<').append(element.getTagName());
			NamedNodeMap attributes = element.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Attr attr = (Attr) attributes.item(i);
				// Attribute values are escaped again for attribute context. DOM does not fix the
				// order of a NamedNodeMap, so the written order can differ from the source.
				builder.append(' ').append(attr.getName()).append("=\"").append(escape(attr.getValue(), true)).append('"');
			}
			ArrayList<Node> children = getChildrenNodes(element);
			if (indent) {
				// When indenting, whitespace-only text children are removed from the copied list,
				// so layout whitespace from the source does not mix with the added tabs and
				// newlines. An element whose only children were such text is then written
				// self-closing: <a>  </a> gives <a/>.
				Iterator<Node> iter = children.iterator();
				while (iter.hasNext()) {
					Node n = iter.next();
					if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty())
						iter.remove();
				}
			}
			if (children.isEmpty()) {
				builder.append("/>");
			} else {
				builder.append('>');
				// If onlyText is true the content stays on one line and the children are written
				// at depth -1, untrimmed. Example at depth 1: a tab, <b>hi</b>, then a newline.
				boolean onlyText = true;
				for (Node n : children)
					onlyText &= n.getNodeType() != Node.ELEMENT_NODE;
				if (indent && !onlyText)
					builder.append('\n');
				for (Node n : children)
					writeNode(n, builder, indent && !onlyText ? depth + 1 : -1);
				if (indent && !onlyText)
					appendTabs(builder, depth);
				builder.append("</").append(element.getTagName()).append('>');
			}
			if (indent)
				builder.append('\n');
			break;
		}
		case Node.TEXT_NODE:
			// An indented text node is trimmed and written on its own line after the tabs.
			if (indent) {
				appendTabs(builder, depth);
				builder.append(escape(node.getNodeValue().trim(), false)).append('\n');
			} else
				builder.append(escape(node.getNodeValue(), false));
			break;
		case Node.CDATA_SECTION_NODE:
			if (indent)
				appendTabs(builder, depth);
			// CDATA content is written unescaped between the markers, as the parser gave it.
			builder.append("<![CDATA[").append(node.getNodeValue()).append("]]>");
			if (indent)
				builder.append('\n');
			break;
		case Node.COMMENT_NODE:
			if (indent)
				appendTabs(builder, depth);
			// Comments are written back unchanged, and indented like the other nodes when
			// indenting.
			builder.append("<!--").append(node.getNodeValue()).append("-->");
			if (indent)
				builder.append('\n');
			break;
		// Processing instructions, entity references and any other node types are not written.
		default:
		}
	}

	static void appendTabs(StringBuilder builder, int n) {
		for (int i = 0; i < n; i++)
			builder.append('\t');
	}

	// ---------------------------------------------------------------- objects

	public static String allToXML(Collection<? extends XMLWritable> objects) throws Exception {
		// Each object's toXML text is appended in the collection's iteration order, with no
		// separator or wrapper.
		StringBuilder builder = new StringBuilder();
		for (XMLWritable object : objects)
			builder.append(object.toXML());
		return builder.toString();
	}

	/**
	 * Writes &lt;tag&gt; object &lt;/tag&gt;, or nothing for a null object.
	 */
	public static void getTaggedContentIfNotNull(StringBuilder builder, String tag, XMLWritable object) throws Exception {
		if (object == null)
			return;
		// The tags go on their own lines; the object's text is put in as returned, so its own
		// format decides the inner lines.
		builder.append('<').append(tag).append(">\n");
		builder.append(object.toXML());
		builder.append("</").append(tag).append(">\n");
	}

	/**
	 * The inverse of getTaggedContentIfNotNull: the first child element of each &lt;field&gt; is
	 * read and assigned to that field of target.
	 */
	public static void getAndSetTaggedInstance(Object target, List<Element> elements, ObjectReader reader,
			HashMap<String, ReadableObject> idnodes) throws Exception {
		for (Element element : elements) {
			// An element whose tag names no field that PropertyFieldAssociation.findField can find
			// is reported on standard output and skipped, so the remaining fields still load.
			Field field = PropertyFieldAssociation.findField(target.getClass(), element.getTagName());
			if (field == null) {
				System.out.println(target.getClass().getSimpleName() + " has no field " + element.getTagName());
				continue;
			}
			// An empty tag element sets the field to null; when there are several children only
			// the first one is read. The same idnodes map is passed to each readAndCreateObject
			// call.
			Element first = getFirstChildElement(element);
			field.set(target, first == null ? null : reader.readAndCreateObject(first, idnodes));
		}
	}

	// ---------------------------------------------------------------- properties tag

	public static void getPropertiesTagString(StringBuilder builder, String tag, Map<String, Object> properties) {
		// A null ignoredKeys writes every entry.
		getPropertiesTagString(builder, tag, properties, null);
	}

	/**
	 * &lt;tag key="value" ...&gt;&lt;key&gt;&lt;SomeObject/&gt;&lt;/key&gt;&lt;/tag&gt;: simple
	 * values as attributes, readable objects as child elements named by their key.
	 */
	public static void getPropertiesTagString(StringBuilder builder, String tag, Map<String, Object> properties,
			Set<String> ignoredKeys) {
		// Simple values are appended to builder at once as attributes, while readable objects
		// collect in inside, because child elements can only come after the start tag is closed.
		StringBuilder inside = new StringBuilder();
		builder.append('<').append(tag).append(' ');
		for (Map.Entry<String, Object> e : properties.entrySet()) {
			if (ignoredKeys != null && ignoredKeys.contains(e.getKey()))
				continue;
			Object value = e.getValue();
			if (value instanceof ReadableObject) {
				ReadableObject object = (ReadableObject) value;
				inside.append('<').append(e.getKey()).append(">\n");
				// Objects with a property-field association are written through
				// PropertyFieldAssociation.toXML and the others through their own toXML.
				// toXMLUnchecked rethrows their checked exceptions as IllegalStateException,
				// because this method declares none.
				inside.append(object.getPropertyFieldAssociation() != null ? PropertyFieldAssociation.toXML(object) : toXMLUnchecked(object));
				inside.append("</").append(e.getKey()).append(">\n");
			} else {
				String text = valueToString(value);
				// Values that valueToString cannot write, such as lists or maps, fall back to
				// toString. A null value gives null text and so no attribute at all.
				if (text == null && value != null)
					text = value.toString();
				builder.append(getStringAttributeString(text, e.getKey()));
			}
		}
		// With no object children the start tag is closed as empty. The space after the tag name
		// stays, so with no attributes at all the result is <tag />.
		if (inside.length() == 0)
			builder.append("/>\n");
		else
			builder.append(">\n").append(inside).append("</").append(tag).append(">\n");
	}

	static String toXMLUnchecked(XMLWritable object) {
		try {
			return object.toXML();
		} catch (RuntimeException e) {
			// Runtime exceptions pass through unwrapped; only checked exceptions are wrapped, with
			// the original kept as the cause.
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Could not write " + object, e);
		}
	}

	/**
	 * Attributes become String values (keys in reject are skipped); each child element maps its
	 * tag to the object read from its first child element.
	 */
	public static LinkedHashMap<String, Object> parsePropertiesElement(ObjectReader reader, Element element, Set<String> reject)
			throws Exception {
		LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attr = (Attr) attributes.item(i);
			// Attribute values are stored as raw strings; converting them is left to the caller.
			if (reject == null || !reject.contains(attr.getName()))
				properties.put(attr.getName(), attr.getValue());
		}
		// Child elements are read after the attributes, so a child with the same name as an
		// attribute replaces that attribute's string while keeping its position in the
		// LinkedHashMap.
		for (Element child : getChildrenElements(element)) {
			if (reject != null && reject.contains(child.getTagName()))
				continue;
			Element first = getFirstChildElement(child);
			// A child that holds an element is read as an object, with a new, empty id map for
			// each child. A child with no element maps to its trimmed direct text.
			if (first != null)
				properties.put(child.getTagName(), reader.readAndCreateObject(first, new HashMap<String, ReadableObject>()));
			else
				properties.put(child.getTagName(), getChildAppendedText(child));
		}
		return properties;
	}

	// ---------------------------------------------------------------- XML schema

	/**
	 * The complex types of the objects' classes and of every type they refer to.
	 */
	public static String getXMLSchemaTypeForReadableObjects(ReadableObject... objects) {
		// The fresh maps make the call self-contained: every type it refers to is written once in
		// the returned text.
		return getXMLSchemaTypeForReadableObjects(new LinkedHashMap<Class<?>, String>(), new LinkedHashMap<Class<?>, String>(), objects);
	}

	public static String getXMLSchemaTypeForReadableObjects(LinkedHashMap<Class<?>, String> usedTypes,
			LinkedHashMap<Class<?>, String> writtenTypes, ReadableObject... objects) {
		return getXMLSchemaTypeForReadableObjects(usedTypes, writtenTypes, classesOf(objects));
	}

	/**
	 * usedTypes holds every class whose type some schema text refers to, writtenTypes every class
	 * whose type definition has been returned (class to type name). The classes are added to
	 * usedTypes, and the definitions of all used types not yet written are returned (the classes',
	 * those they refer to, and those earlier calls left to write), and marked written.
	 */
	public static String getXMLSchemaTypeForReadableObjects(LinkedHashMap<Class<?>, String> usedTypes,
			LinkedHashMap<Class<?>, String> writtenTypes, Class<?>... classes) {
		// Registering all classes first and writing afterwards lets one writePendingSchemaTypes
		// call write them and every type they reach, each definition once.
		for (Class<?> klass : classes)
			getSchemaTypeName(klass, usedTypes, writtenTypes);
		return writePendingSchemaTypes(usedTypes, writtenTypes);
	}

	public static String getXMLSchemaListTypeForReadableObjects(String typeName, LinkedHashMap<Class<?>, String> usedTypes,
			LinkedHashMap<Class<?>, String> writtenTypes, ReadableObject... objects) {
		return getXMLSchemaListTypeForReadableObjects(typeName, usedTypes, writtenTypes, classesOf(objects));
	}

	/**
	 * A type named typeName holding any number of the classes' elements in any order, with the
	 * definitions of all used types not yet written.
	 */
	public static String getXMLSchemaListTypeForReadableObjects(String typeName, LinkedHashMap<Class<?>, String> usedTypes,
			LinkedHashMap<Class<?>, String> writtenTypes, Class<?>... classes) {
		StringBuilder builder = new StringBuilder();
		builder.append("<xs:complexType name=\"").append(typeName).append("\" >\n");
		builder.append("  <xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">\n");
		// names drops repeated simple names, so repeated instances of one class, or two classes
		// with the same simple name, give a single element declaration. The first class with that
		// name decides its type.
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (Class<?> klass : classes)
			if (names.add(klass.getSimpleName()))
				builder.append("    <xs:element name=\"").append(klass.getSimpleName()).append("\" type=\"")
						.append(getSchemaTypeName(klass, usedTypes, writtenTypes)).append("\" />\n");
		builder.append("  </xs:choice>\n");
		builder.append("</xs:complexType>\n");
		// The pending definitions follow the list type, including any that earlier calls sharing
		// these maps left unwritten.
		builder.append(writePendingSchemaTypes(usedTypes, writtenTypes));
		return builder.toString();
	}

	/**
	 * Declares one property of a properties tag. A readable object value is declared as an
	 * element (its type is added to usedTypes; the caller wraps it in an element named elemName)
	 * and true is returned. Any other value is declared as an attribute named propertyName in
	 * attrRep, and false is returned: with anyText set its type is xs:string, so expressions are
	 * accepted, otherwise the type of the value. optional false makes the attribute required.
	 */
	public static boolean getXMLSchemaAttributeOrElement(String namespace, String elemName, String propertyName, Object value,
			StringBuilder typeRep, StringBuilder attrRep, LinkedHashMap<Class<?>, String> usedTypes,
			LinkedHashMap<Class<?>, String> writtenTypes, boolean optional, boolean anyText) {
		// The element is named by the value's simple class name. Its type definition is written
		// later, by writePendingSchemaTypes.
		if (value instanceof ReadableObject) {
			Class<?> klass = value.getClass();
			typeRep.append("        <xs:element name=\"").append(klass.getSimpleName()).append("\" type=\"")
					.append(getSchemaTypeName(klass, usedTypes, writtenTypes)).append("\" />\n");
			return true;
		}
		// A null value has no class to inspect, and types with no simple form, such as lists or
		// maps, make getSimpleSchemaType return null; both end up as xs:string. An enum value
		// gives its enum type, which is added to usedTypes.
		String type = anyText || value == null ? "xs:string" : getSimpleSchemaType(value.getClass(), usedTypes, writtenTypes);
		if (type == null)
			type = "xs:string";
		attrRep.append("  <xs:attribute name=\"").append(propertyName).append("\" type=\"").append(type).append("\"")
				.append(optional ? "" : " use=\"required\"").append(" />\n");
		return false;
	}

	static Class<?>[] classesOf(ReadableObject[] objects) {
		Class<?>[] classes = new Class<?>[objects.length];
		for (int i = 0; i < objects.length; i++)
			classes[i] = objects[i].getClass();
		return classes;
	}

	/**
	 * The type name of the class (a readable object class or an enum), added to usedTypes.
	 */
	static String getSchemaTypeName(Class<?> klass, LinkedHashMap<Class<?>, String> usedTypes, LinkedHashMap<Class<?>, String> writtenTypes) {
		// A class keeps any name it already has in either map, so repeated calls give the same
		// name. A new class gets its simple name plus Type, with 2, 3 and so on appended while
		// that name is taken: two classes named Note in different packages give NoteType and
		// NoteType2.
		String name = usedTypes.get(klass);
		if (name == null)
			name = writtenTypes.get(klass);
		if (name == null) {
			String base = klass.getSimpleName() + "Type";
			name = base;
			for (int i = 2; usedTypes.containsValue(name) || writtenTypes.containsValue(name); i++)
				name = base + i;
		}
		// writePendingSchemaTypes skips classes already in writtenTypes, so putting a written
		// class here again does not write it twice.
		usedTypes.put(klass, name);
		return name;
	}

	/**
	 * xs type of a value written as an attribute, or null when it is not written as one.
	 */
	static String getSimpleSchemaType(Class<?> type, LinkedHashMap<Class<?>, String> usedTypes, LinkedHashMap<Class<?>, String> writtenTypes) {
		// Integer kinds map to xs:integer and floating-point kinds to xs:double. Strings, chars,
		// Object and all arrays map to xs:string, because arrays are written as text separated by
		// spaces and ";".
		if (type == int.class || type == Integer.class || type == short.class || type == Short.class || type == byte.class
				|| type == Byte.class || type == long.class || type == Long.class)
			return "xs:integer";
		if (type == double.class || type == Double.class || type == float.class || type == Float.class)
			return "xs:double";
		if (type == boolean.class || type == Boolean.class)
			return "xs:boolean";
		if (type == String.class || type == char.class || type == Character.class || type == Object.class || type.isArray())
			return "xs:string";
		if (type.isEnum())
			return getSchemaTypeName(type, usedTypes, writtenTypes);
		// An enum constant with a body is an anonymous subclass whose superclass is the enum, so
		// such a value is typed by the enum itself.
		if (type.getSuperclass() != null && type.getSuperclass().isEnum())
			return getSchemaTypeName(type.getSuperclass(), usedTypes, writtenTypes);
		// null marks a type that needs an element, such as a collection, map or readable object;
		// writeComplexType decides how to declare it.
		return null;
	}

	static String writePendingSchemaTypes(LinkedHashMap<Class<?>, String> usedTypes, LinkedHashMap<Class<?>, String> writtenTypes) {
		StringBuilder builder = new StringBuilder();
		boolean wrote = true;
		while (wrote) {
			wrote = false;
			// The loop runs over a copy because writeComplexType may add classes to usedTypes. The
			// outer loop repeats until a whole pass writes nothing, which catches classes added
			// during a pass. Each class is marked written before its type is written, so a type
			// that refers to itself is not written twice.
			for (Map.Entry<Class<?>, String> e : new ArrayList<Map.Entry<Class<?>, String>>(usedTypes.entrySet())) {
				if (writtenTypes.containsKey(e.getKey()))
					continue;
				writtenTypes.put(e.getKey(), e.getValue());
				if (e.getKey().isEnum())
					writeEnumType(e.getKey(), e.getValue(), builder);
				else
					writeComplexType(e.getKey(), e.getValue(), builder, usedTypes, writtenTypes);
				wrote = true;
			}
		}
		return builder.toString();
	}

	static void writeEnumType(Class<?> klass, String typeName, StringBuilder builder) {
		builder.append("<xs:simpleType name=\"").append(typeName).append("\" >\n");
		builder.append("  <xs:restriction base=\"xs:string\">\n");
		// The allowed values are the constant names, which is what valueToString writes for enums.
		for (Object constant : klass.getEnumConstants())
			builder.append("    <xs:enumeration value=\"").append(((Enum<?>) constant).name()).append("\" />\n");
		builder.append("  </xs:restriction>\n");
		builder.append("</xs:simpleType>\n");
	}

	static void writeComplexType(Class<?> klass, String typeName, StringBuilder builder, LinkedHashMap<Class<?>, String> usedTypes,
			LinkedHashMap<Class<?>, String> writtenTypes) {
		PropertyFieldAssociation pfa = null;
		try {
			// An instance is needed because the association comes from
			// getPropertyFieldAssociation. Abstract classes are skipped, and any failure, such as
			// a missing no-argument constructor, leaves pfa null.
			if (!Modifier.isAbstract(klass.getModifiers())) {
				java.lang.reflect.Constructor<?> constructor = klass.getDeclaredConstructor();
				constructor.setAccessible(true);
				pfa = ((ReadableObject) constructor.newInstance()).getPropertyFieldAssociation();
			}
		} catch (Exception e) {
		}
		// Without an association, every public field that is neither static nor transient, other
		// than elementChildren, becomes a property with default associations.
		if (pfa == null)
			pfa = publicFieldsPFA(klass);

		StringBuilder elements = new StringBuilder();
		StringBuilder attributes = new StringBuilder();
		LinkedHashSet<String> elementNames = new LinkedHashSet<String>();
		LinkedHashSet<String> attributeNames = new LinkedHashSet<String>();
		for (String property : pfa.getAllPropertyNames()) {
			String fieldName = pfa.getFieldName(property);
			PropertyToXMLSchemaHandler handler = pfa.getPropertyToXMLSchemaHandler(property);
			// A handler that returns true supplies this property's schema text itself. If it
			// returns false, its partial output is dropped and the field is described from its
			// type below.
			if (handler != null) {
				StringBuilder handlerElements = new StringBuilder();
				StringBuilder handlerAttributes = new StringBuilder();
				if (handler.handleToXMLSchema(fieldName, handlerAttributes, handlerElements, usedTypes, writtenTypes)) {
					elements.append(handlerElements);
					attributes.append(handlerAttributes);
					continue;
				}
			}
			Field field = PropertyFieldAssociation.findField(klass, fieldName);
			if (field == null)
				continue;
			Class<?> type = field.getType();
			// Fields of a simple type become attributes named after the field. attributeNames and
			// elementNames keep a name from being declared twice.
			String simple = getSimpleSchemaType(type, usedTypes, writtenTypes);
			if (simple != null) {
				if (attributeNames.add(fieldName))
					attributes.append("  <xs:attribute name=\"").append(fieldName).append("\" type=\"").append(simple).append("\" />\n");
			} else if (Collection.class.isAssignableFrom(type)) {
				// A collection field is declared through the element classes that getListClasses
				// gives for the property, each as an element named by its simple class name, not
				// by the field.
				for (Class<?> listClass : pfa.getListClasses(property))
					if (elementNames.add(listClass.getSimpleName()))
						elements.append("    <xs:element name=\"").append(listClass.getSimpleName()).append("\" type=\"")
								.append(getSchemaTypeName(listClass, usedTypes, writtenTypes)).append("\" />\n");
			} else if (Map.class.isAssignableFrom(type)) {
				// Map fields accept any child content and any attributes without checking them, so
				// any entries pass validation.
				if (elementNames.add(fieldName)) {
					elements.append("    <xs:element name=\"").append(fieldName).append("\" >\n");
					elements.append("     <xs:complexType>\n");
					elements.append("      <xs:sequence><xs:any minOccurs=\"0\" maxOccurs=\"unbounded\" processContents=\"skip\" /></xs:sequence>\n");
					elements.append("      <xs:anyAttribute processContents=\"skip\" />\n");
					elements.append("     </xs:complexType>\n");
					elements.append("    </xs:element>\n");
				}
			} else if (ReadableObject.class.isAssignableFrom(type)) {
				if (elementNames.add(fieldName)) {
					elements.append("    <xs:element name=\"").append(fieldName).append("\" >\n");
					elements.append("     <xs:complexType>\n");
					// For an abstract or interface field type the concrete class is not known, so
					// any single element is allowed; otherwise exactly one element of that class
					// is.
					if (Modifier.isAbstract(type.getModifiers()) || type.isInterface())
						elements.append("      <xs:sequence><xs:any processContents=\"skip\" /></xs:sequence>\n");
					else
						elements.append("      <xs:sequence><xs:element name=\"").append(type.getSimpleName()).append("\" type=\"")
								.append(getSchemaTypeName(type, usedTypes, writtenTypes)).append("\" /></xs:sequence>\n");
					elements.append("     </xs:complexType>\n");
					elements.append("    </xs:element>\n");
				}
			}
		}
		// An id field, when findField finds one, is declared as a string attribute unless a
		// property has already declared id.
		if (PropertyFieldAssociation.findField(klass, "id") != null && attributeNames.add("id"))
			attributes.append("  <xs:attribute name=\"id\" type=\"xs:string\" />\n");

		builder.append("<xs:complexType name=\"").append(typeName).append("\" >\n");
		// The elements go in an unbounded choice, so they can appear in any number and order. The
		// attributes follow it, as schema syntax requires.
		if (elements.length() > 0) {
			builder.append("  <xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">\n");
			builder.append(elements);
			builder.append("  </xs:choice>\n");
		}
		builder.append(attributes);
		builder.append("</xs:complexType>\n");
	}

	static PropertyFieldAssociation publicFieldsPFA(Class<?> klass) {
		PropertyFieldAssociation pfa = new PropertyFieldAssociation();
		// getFields returns the public fields, inherited ones included.
		for (Field field : klass.getFields())
			if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
					&& !field.getName().equals("elementChildren"))
				pfa.addDefaultAssociations(field.getName());
		return pfa;
	}
}
