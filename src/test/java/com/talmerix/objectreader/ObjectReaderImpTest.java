/*
 * Reads an interval specification collection from XML with ObjectReaderImp and checks three
 * things: attributes become fields, child elements become list entries, and elements with an id
 * are recorded in the caller's map. The written form is then read again and must write out
 * identically. A child tag that no registered class matches must fail with an exception that names
 * it.
 */
package com.talmerix.objectreader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talmerix.math.interval.IntervalIntegerSpecification;
import com.talmerix.math.interval.IntervalSpecification;
import com.talmerix.math.interval.IntervalSpecificationCollection;
import com.talmerix.utils.XMLUtils;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class ObjectReaderImpTest {

	/**
	 * Holds one child with an id and one without, so only low and the collection c are expected in
	 * the id map.
	 */
	static final String COLLECTION = "<IntervalSpecificationCollection id=\"c\">"
			+ "<IntervalSpecification id=\"low\" interval=\"0 1.5\"/>"
			+ "<IntervalIntegerSpecification interval=\"2 3\" value=\"10.0\"/>"
			+ "</IntervalSpecificationCollection>";

	/**
	 * Creates a new reader on each call; registering IntervalSpecification's package lets the tag
	 * names resolve to classes from that package.
	 */
	static ObjectReaderImp reader() {
		ObjectReaderImp reader = new ObjectReaderImp();
		reader.addPackagesString(IntervalSpecification.class);
		return reader;
	}

	@Test
	void readsAttributesAndChildrenAndWritesThemBack() throws Exception {
		HashMap<String, ReadableObject> ids = new HashMap<String, ReadableObject>();
		IntervalSpecificationCollection<?> collection = (IntervalSpecificationCollection<?>) reader()
				.readAndCreateObject(XMLUtils.parseAndGetElement(COLLECTION), ids);

		assertEquals(2, collection.getAllIntervals().size());
		// The interval attribute "0 1.5" is split on spaces into a double array.
		assertArrayEquals(new double[] { 0, 1.5 }, collection.getAllIntervals().get(0).interval);
		// an int written as a double is read leniently
		assertEquals(10, ((IntervalIntegerSpecification) collection.getAllIntervals().get(1)).value);
		assertSame(collection.getAllIntervals().get(0), ids.get("low"));
		assertSame(collection, ids.get("c"));

		// Comparing the two written strings rather than the objects checks that nothing is lost or
		// reordered on a second pass.
		String xml = collection.toXML();
		IntervalSpecificationCollection<?> again = (IntervalSpecificationCollection<?>) reader()
				.readAndCreateObject(XMLUtils.parseAndGetElement(xml), new HashMap<String, ReadableObject>());
		assertEquals(xml, again.toXML());
	}

	@Test
	void unknownTagIsAnError() {
		// The misspelled Intervall tag matches no class in the registered package.
		Exception e = assertThrows(ClassNotFoundException.class, () -> reader().readAndCreateObject(
				XMLUtils.parseAndGetElement("<IntervalSpecificationCollection><Intervall interval=\"0 1\"/></IntervalSpecificationCollection>"),
				new HashMap<String, ReadableObject>()));
		assertTrue(e.getMessage().contains("Intervall"));
	}
}
