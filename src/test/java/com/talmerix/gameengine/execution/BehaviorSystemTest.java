package com.talmerix.gameengine.execution;

import static org.junit.jupiter.api.Assertions.*;

import com.talmerix.gameengine.expressions.BooleanValue;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.specialeffect.SFXPlayerUtils;
import com.talmerix.utils.XMLUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * Reads a behaviour and drives it as its host would: per frame the host may fire events or ask
 * for a switch (->s), a call (+s) or a return (&lt;), then calls tick and checkAndExecute.
 */
class BehaviorSystemTest {

	static final String XML = """
			<BehaviorSystem id="demo" startState="menu">
				<variables>
					<StringParameter id="north" value="closed"/>
					<StringParameter id="south" value="closed"/>
					<ObjectList id="doors" objects="north south"/>
					<StringParameter id="status" value="none"/>
				</variables>
				<events>
					<SignalEvent id="start"/>
					<SignalEvent id="ask"/>
					<SignalEvent id="quit"/>
				</events>
				<multi_events list="doors" parameter="door" prefix_id="knock_"><SignalEvent id="knock"/></multi_events>
				<actions><EchoAction id="hello" text="hello"/></actions>
				<state id="menu">
					<enter><EchoAction text="menu"/></enter>
					<reaction event="start">
						<SerialAction>
							<EchoAction text="starting"/>
							<SetPropertyAction object="doors" property="value" value="open"/>
						</SerialAction>
					</reaction>
				</state>
				<state id="game">
					<reaction event="ask">
						<IfAction><BooleanValue value="false"/><EchoAction text="yes"/><EchoAction text="no"/></IfAction>
					</reaction>
					<multi_reaction list="doors" parameter="door" prefix_id="knock_"><EchoAction text="knock"/></multi_reaction>
				</state>
				<state id="pause">
					<enter><EchoAction text="paused"/></enter>
					<reaction event="ask">
						<ShowBooleanModalDialogAction result_property="sure" text="Quit?" true_button_text="Yes" close_button_text="Back"/>
					</reaction>
				</state>
				<reaction event="ask">
					<ParallelAction>
						<EchoAction text="asked"/>
						<PerformCommandAction target="start" command="deactivate" result_parameter="status"/>
					</ParallelAction>
				</reaction>
				<reaction event="quit"><QuitAction/></reaction>
			</BehaviorSystem>
			""";

	/**
	 * A BehaviorSystem tag is read by the object reader (init), the behavior tag that toXML
	 * writes by initFromXML.
	 */
	static BehaviorSystem read(String xml) throws Exception {
		ObjectReaderImp reader = new ObjectReaderImp();
		reader.addPackagesString(BehaviorSystem.class, BooleanValue.class);
		LinkedHashMap<String, ReadableObject> objects = new LinkedHashMap<String, ReadableObject>();
		Element root = XMLUtils.parseAndGetElement(xml);
		if (root.getTagName().equals("BehaviorSystem"))
			return (BehaviorSystem) reader.readAndCreateObject(root, objects);
		BehaviorSystem bs = new BehaviorSystem();
		bs.initFromXML(root, reader, objects, new LinkedHashMap<String, Parameter>());
		return bs;
	}

	/**
	 * Runs one frame per script entry; each log line is "frame state: what Echo printed", frames
	 * counted from 1 in each run.
	 */
	static List<String> run(BehaviorSystem bs, String... script) throws Exception {
		List<String> log = new ArrayList<String>();
		TickInfo info = new TickInfo();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			for (String host : script) {
				if (host.startsWith("->"))
					bs.switchToState(host.substring(2));
				else if (host.startsWith("+"))
					bs.callState(host.substring(1));
				else if (host.equals("<"))
					bs.returnFromState();
				else if (!host.isEmpty())
					((SignalEvent) bs.getEvent(host)).fire();
				printed.reset();
				info.tick();
				bs.tick(info);
				bs.checkAndExecute(info);
				log.add((info.tickCount + " " + bs.currentState.getId() + ": " + printed.toString().replaceAll("\\s+", " ")).trim());
			}
		} finally {
			System.setOut(out);
		}
		return log;
	}

	static String values(BehaviorSystem bs) {
		String values = "";
		for (ReadableObject v : bs.variables.values())
			if (v instanceof StringParameter)
				values += v.getId() + "=" + ((StringParameter) v).value + " ";
		return values.trim();
	}

	static final String[] SCRIPT = { "", "start", "", "", "", "->game", "ask", "", "knock_south", "+pause", "", "<", "->menu", "start" };

	@Test
	void readsAndRunsBehaviour() throws Exception {
		BehaviorSystem bs = read(XML);
		List<String> log = run(bs, SCRIPT);
		log.forEach(System.out::println);
		assertEquals(List.of("1 menu: menu", "2 menu: starting", "3 menu:", "4 menu:", "5 menu:", "6 game:",
				"7 game: asked", "8 game: no", "9 game: knock", "10 pause: paused", "11 pause:", "12 game:", "13 menu: menu", "14 menu:"), log);
		assertEquals("north=open south=open status=inactive", values(bs));
		((SignalEvent) bs.getEvent("quit")).fire();
		assertThrows(QuitException.class, () -> bs.checkAndExecute(new TickInfo()));
	}

	@Test
	void writesAndReadsBackTheSameBehaviour() throws Exception {
		String written = read(XML).toXML();
		System.out.println(written);
		BehaviorSystem again = read(written);
		assertEquals(written, again.toXML());
		assertEquals(Set.of("hello"), again.actions.keySet());
		BehaviorSystem first = read(XML);
		assertEquals(run(first, SCRIPT), run(again, SCRIPT));
		assertEquals(values(first), values(again));
	}

	@Test
	void stateRequestsWaitForTheNextCheckAndResetEvents() throws Exception {
		BehaviorSystem bs = read(XML);
		run(bs, "");
		bs.switchToState("game");
		assertTrue(bs.isInState("menu"));
		// ask fired with the switch is reset by it: neither the global nor the state reaction runs
		assertEquals(List.of("1 game:", "2 game:"), run(bs, "ask", ""));
	}

	@Test
	void callKeepsTheCallerRunningAndReturnResumesIt() throws Exception {
		BehaviorSystem bs = read(XML);
		// the If picks its branch on frame 2; the call suspends it, the return lets it print
		assertEquals(List.of("1 game:", "2 game: asked", "3 pause: paused", "4 pause:", "5 game: no"),
				run(bs, "->game", "ask", "+pause", "", "<"));
		// a switch stops the state it leaves, so the branch never prints
		bs = read(XML);
		assertEquals(List.of("1 game:", "2 game: asked", "3 pause: paused", "4 game:", "5 game:"),
				run(bs, "->game", "ask", "->pause", "->game", ""));
		BehaviorSystem empty = bs;
		assertThrows(NoSuchElementException.class, () -> run(empty, "<"));
	}

	@Test
	void stateReactionsFireOnlyInTheirStateGlobalOnesInAny() throws Exception {
		BehaviorSystem bs = read(XML);
		// menu has no ask or knock reaction; the global ask reaction runs anyway
		assertEquals(List.of("1 menu: menu", "2 menu: asked", "3 menu:"), run(bs, "", "ask", "knock_north"));
		assertEquals(List.of("1 game:", "2 game: knock"), run(bs, "->game", "knock_north"));
	}

	@Test
	void whatTheBehaviourCannotFindIsSkipped() throws Exception {
		// multi_reactions over a list that does not exist, globally and in a state, and a state
		// reaction to an event that does not exist: the behaviour loads, saves and runs as before
		String multi = "<multi_reaction list=\"windows\" parameter=\"w\" prefix_id=\"knock_\"><EchoAction text=\"x\"/></multi_reaction>";
		String xml = XML.replace("<reaction event=\"quit\">", multi + "<reaction event=\"quit\">")
				.replace("<state id=\"game\">", "<state id=\"game\"><reaction event=\"shout\"><EchoAction text=\"x\"/></reaction>" + multi);
		assertEquals(run(read(XML), SCRIPT), run(read(xml), SCRIPT));
		assertEquals(run(read(XML), SCRIPT), run(read(read(xml).toXML()), SCRIPT));
		// a start state that does not exist is left by the first switch
		assertEquals(List.of("1 game:", "2 game: asked"), run(read(XML.replace("startState=\"menu\"", "startState=\"lobby\"")), "->game", "ask"));
		// a list whose own id has its prefix does not hold itself
		BehaviorSystem bs = read(XML.replace("<StringParameter id=\"status\"", "<ObjectList id=\"north_doors\" prefix=\"north\"/><StringParameter id=\"status\""));
		((ObjectList) bs.variables.get("north_doors")).setProperty("value", "open");
		assertEquals("north=open south=closed status=none", values(bs));
	}

	@Test
	void aSoundPlaysEachTimeItsReactionRuns() throws Exception {
		BehaviorSystem bs = read(XML.replace("<reaction event=\"quit\">", "<reaction event=\"start\"><PlaySFXAction sfx_name=\"bell\"/></reaction><reaction event=\"quit\">"));
		List<String> played = SFXPlayerUtils.getFirstDefaultSFXPlayer().played;
		played.clear();
		run(bs, "start", "", "start");
		assertEquals(List.of("bell", "bell"), played);
	}
}
