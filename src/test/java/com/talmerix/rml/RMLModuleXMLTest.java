/*
 * Builds one RML module that uses many parts of the XML format: info with escaped text, typed
 * parameters, a shared object, an event, named actions, start actions, scripts in CDATA, two
 * states with enter, sequence, done and reaction parts, a global reaction and a parameter input
 * list. The round-trip test writes the module, reformats the text, reads it again and requires the
 * same output. It then checks that values were read into the right types and that references share
 * one object. The schema test validates the written module against the schema that the module
 * class produces.
 */
package com.talmerix.rml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talmerix.music.MidiInstrument;
import com.talmerix.musicgenerator.HarmonicRythm;
import com.talmerix.musicgenerator.RMLParameterInputList;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.utils.XMLUtils;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;

class RMLModuleXMLTest {

	/**
	 * The ids given here (hr, intensitySet, hello, apply, calm, busy, inputs) are the keys the
	 * assertions look up in the module's maps.
	 */
	static final String MODULE = "<RMLModule>"
			+ "<info><RMLModuleInfo name=\"Test\" authors=\"me\" description=\"a &quot;test&quot;&#10;module\" other=\"\"/></info>"
			+ "<parameters><DoubleParameter id=\"intensity\" init_value=\"0.5\" use_min_max_limits=\"true\" min_value=\"0\" max_value=\"1\"/>"
			+ "<IntegerArrayParameter id=\"arr\" init_value=\"1 2 3\"/><InstrumentParameter id=\"inst\" init_value=\"MARIMBA\"/></parameters>"
			+ "<objects><HarmonicRythm id=\"hr\" lengths=\"1 1\" baseNotes=\"40 45\" chordNoteOffsets=\"0 4 7;0 3 7\"/></objects>"
			+ "<events><ParameterSetEvent id=\"intensitySet\" variable_id=\"intensity\"/></events>"
			+ "<actions><EchoAction id=\"hello\" text=\"hello &amp; world\"/><SetPropertiesAction id=\"apply\" properties_use_expression=\"bpm\">"
			+ "<expression_properties bpm=\"60 + intensity\"/></SetPropertiesAction></actions>"
			+ "<on_start><SwitchStateAction state=\"calm\"/></on_start>"
			+ "<script><![CDATA[var x = 1 < 2;]]></script><on_reset_script><![CDATA[x = false;]]></on_reset_script>"
			+ "<state id=\"calm\"><on_enter><SetPropertiesAction properties_use_expression=\"bpm\">"
			+ "<properties scale_type=\"MINOR\" bpm=\"90\"><absolute_harmonic_rythm><HarmonicRythm lengths=\"2\" baseNotes=\"43\"/></absolute_harmonic_rythm></properties>"
			+ "<expression_properties bpm=\"100 + intensity * 40\"/></SetPropertiesAction></on_enter>"
			+ "<action_sequence><RepeatAction steps=\"2\"><WaitAction steps=\"4\"/><EchoAction text=\"tick\"/></RepeatAction></action_sequence>"
			+ "<on_done><ExecuteAction actionId=\"hello\"/></on_done>"
			+ "<reaction event=\"intensitySet\"><IfAction expression=\"intensity &gt; 0.7\"><SwitchStateAction state=\"busy\"/><WaitAction/></IfAction></reaction>"
			+ "</state>"
			+ "<state id=\"busy\"><on_enter><ParallelAction><SerialAction><EchoAction text=\"a\"/><WaitAction steps=\"2\"/></SerialAction>"
			+ "<EchoAction text=\"b\"/></ParallelAction></on_enter></state>"
			+ "<reaction event=\"intensitySet\"><EchoAction text=\"set\"/></reaction>"
			+ "<parameter_input_lists><RMLParameterInputList id=\"inputs\"><RMLParameterInputs measures=\"0 4\"><properties intensity=\"0.9\"/>"
			+ "</RMLParameterInputs></RMLParameterInputList></parameter_input_lists>"
			+ "</RMLModule>";

	static ObjectReaderImp reader() {
		ObjectReaderImp reader = new ObjectReaderImp();
		// Both packages are registered because RMLParameterInputList and HarmonicRythm live in the
		// musicgenerator package, outside RMLModule's package.
		reader.addPackagesString(RMLModule.class, RMLParameterInputList.class);
		return reader;
	}

	@Test
	void writtenModuleReadsToAnEqualModule() throws Exception {
		String xml = RMLModule.getFromString(MODULE, reader()).toXML();
		// formatXmlHomeMade changes only the layout, so reading the reformatted text must not
		// change what toXML writes.
		RMLModule module = RMLModule.getFromString(XMLUtils.formatXmlHomeMade(xml), reader());
		assertEquals(xml, module.toXML());

		// The &quot; and &#10; in the attribute decode to a quote and a newline.
		assertEquals("a \"test\"\nmodule", module.moduleInfo.description);
		assertEquals(MidiInstrument.MARIMBA, ((InstrumentParameter) module.parameterDeclarations.get("inst")).init_value);
		// chordNoteOffsets splits chords on ';' and notes on spaces, so "0 4 7;0 3 7" gives two
		// rows of three.
		assertArrayEquals(new int[][] { { 0, 4, 7 }, { 0, 3, 7 } }, ((HarmonicRythm) module.objects.get("hr")).chordNoteOffsets);
		// CDATA keeps the script's < literal, with no escaping.
		assertEquals("var x = 1 < 2;", module.scripts.get(0));
		assertEquals("x = false;", module.resetScripts.get(0));

		RMLState calm = module.states.get("calm");
		SetPropertiesAction set = (SetPropertiesAction) calm.onEnterActions.get(0);
		// Plain properties keep their text, here "90", while a nested element such as the harmonic
		// rhythm becomes an object. bpm is in both maps because properties_use_expression names
		// it.
		assertEquals("90", set.properties.get("bpm"));
		assertTrue(set.properties.get("absolute_harmonic_rythm") instanceof HarmonicRythm);
		assertEquals("100 + intensity * 40", set.expression_properties.get("bpm"));
		assertTrue(set.getPropertiesThatAreExpressions().contains("bpm"));
		// The reaction refers to the same event instance stored under its id, not a copy, both in
		// the state and in the module's global reactions.
		assertSame(module.events.get("intensitySet"), calm.reactions.iterator().next().event);
		assertSame(module.events.get("intensitySet"), module.globalReactions.iterator().next().event);
		// an action with only expression properties writes them on its own too
		assertEquals("60 + intensity", ((SetPropertiesAction) module.actions.get("apply")).expression_properties.get("bpm"));
		// The Repeat holds Wait and Echo, and the If's two children are the true branch's switch
		// and the false branch's Wait.
		assertEquals(2, ((RepeatAction) calm.actionSequence.getActions().get(0)).getActions().size());
		assertEquals(2, ((IfAction) calm.reactions.iterator().next().actions.get(0)).getChildActions().size());
		// measures="0 4" is read as an int array.
		assertArrayEquals(new int[] { 0, 4 }, module.inputLists.get("inputs").getInputs().get(0).measures);

		// a reaction whose event is unknown keeps the id it was read with
		RMLModule unknown = RMLModule.getFromString("<RMLModule><reaction event=\"nope\"><WaitAction/></reaction></RMLModule>", reader());
		assertTrue(unknown.toXML().contains("event=\"nope\""));
	}

	@Test
	void schemaValidatesAWrittenModule() throws Exception {
		String schemaText = RMLModule.getReactiveSongXMLSchema();
		// The schema text is compiled with the standard W3C XML Schema factory; validate throws if
		// the written module breaks the schema, which fails the test.
		Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new StreamSource(new StringReader(schemaText)));
		// the schema's namespace is a placeholder; the module is put into it for validation
		String xml = RMLModule.getFromString(MODULE, reader()).toXML()
				.replaceFirst("<RMLModule ", "<RMLModule xmlns=\"http://www.schema-host.example\" ");
		schema.newValidator().validate(new StreamSource(new StringReader(xml)));
	}
}
