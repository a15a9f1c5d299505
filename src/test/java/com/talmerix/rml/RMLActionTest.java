/*
 * Exercises RML actions against a JavaScript engine and a music generator held in an
 * RmlModuleContext. Actions are read from XML and run by resetting them first and then executing
 * them until isDone, so each test can count calls and afterwards read script variables and
 * generator properties. The later tests build whole modules from a string to check state switches
 * driven by parameter events, and the errors and warnings reported by RMLModule.check.
 */
package com.talmerix.rml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talmerix.musicgenerator.MusicGeneratorImpl;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.HashMap;

import javax.script.ScriptEngineManager;

import org.junit.jupiter.api.Test;

class RMLActionTest {

	static RmlModuleContext context() {
		RmlModuleContext context = new RmlModuleContext();
		// getEngineByName returns null when no engine is registered for "js", so these tests need
		// a JavaScript engine on the test classpath.
		context.engine = new ScriptEngineManager().getEngineByName("js");
		context.musicGenerator = new MusicGeneratorImpl();
		return context;
	}

	static RMLAction read(String xml) throws Exception {
		ObjectReaderImp reader = new ObjectReaderImp();
		// Registering RMLModule's package lets action tag names such as IfAction resolve to their
		// classes.
		reader.addPackagesString(RMLModule.class);
		return (RMLAction) reader.readAndCreateObject(XMLUtils.parseAndGetElement(xml), new HashMap<String, ReadableObject>());
	}

	/** Executes until done and returns the number of calls it took. */
	static int run(RMLAction action, RmlModuleContext context) {
		// reset comes first so the same action can run again from its start, as the If test does
		// three times.
		action.reset(context);
		int calls = 0;
		// The 100-call cap ends actions that never report done, and the caller then sees 100 as
		// the count.
		while (!action.isDone(context) && calls < 100) {
			action.execute(context);
			calls++;
		}
		return calls;
	}

	@Test
	void ifRunsTheBranchItsExpressionChoosesAndTheFalseOneOnAScriptError() throws Exception {
		RmlModuleContext context = context();
		// The first child runs when the expression is true and the second when it is false; &gt;
		// is the escaped > inside the attribute.
		RMLAction action = read("<IfAction expression=\"x &gt; 1\">"
				+ "<SetPropertiesAction><properties bpm=\"120\"/></SetPropertiesAction>"
				+ "<SetPropertiesAction><properties bpm=\"70\"/></SetPropertiesAction></IfAction>");

		context.engine.put("x", 2);
		run(action, context);
		// Numbers from the properties element are stored as Double, so the comparison is with
		// 120.0, not 120.
		assertEquals(120.0, context.musicGenerator.getGeneratorProperty("bpm"));

		context.engine.put("x", 0);
		run(action, context);
		assertEquals(70.0, context.musicGenerator.getGeneratorProperty("bpm"));

		// bpm is set to 100 first, so a value of 70 afterwards can only come from the false branch
		// running again.
		context.musicGenerator.setGeneratorProperty("bpm", 100.0, null);
		((IfAction) action).expression = "noSuchFunction()";
		run(action, context);
		assertEquals(70.0, context.musicGenerator.getGeneratorProperty("bpm"));
	}

	@Test
	void repeatRunsItsChildrenStepsTimesAndWaitTakesStepsCalls() throws Exception {
		RmlModuleContext context = context();
		// n must exist in the engine before afterExecuteScript increments it.
		context.engine.eval("var n = 0;");
		RMLAction repeat = read("<RepeatAction steps=\"3\"><WaitAction steps=\"2\" afterExecuteScript=\"n = n + 1\"/></RepeatAction>");

		// Three repeats of a 2-step Wait take 3 * 2 = 6 calls, while the after script runs once
		// per completed Wait, so n ends at 3, not 6.
		assertEquals(6, run(repeat, context));
		assertEquals(3, ((Number) context.engine.get("n")).intValue());

		// steps 0 repeats for as long as it is executed
		((RepeatAction) repeat).steps = 0;
		context.engine.eval("n = 0;");
		// Reaching run's 100-call cap gives 100 calls, which is 100 / 2 = 50 completed Waits.
		assertEquals(100, run(repeat, context));
		assertEquals(50, ((Number) context.engine.get("n")).intValue());
	}

	@Test
	void aSwitchByAReactionRunsTheStateItLeaves() throws Exception {
		ObjectReaderImp reader = new ObjectReaderImp();
		reader.addPackagesString(RMLModule.class);
		// The module declares its counters in its script, switches to state a on start, and reacts
		// to go being set by switching to b, which ends a's work and leaves it.
		RMLModule module = RMLModule.getFromString("<RMLModule><script>var done = 0; var left = 0;</script>"
				+ "<parameters><IntegerParameter id=\"go\" init_value=\"0\"/></parameters>"
				+ "<events><ParameterSetEvent id=\"go_set\" variable_id=\"go\"/></events>"
				+ "<on_start><SwitchStateAction state=\"a\"/></on_start>"
				+ "<state id=\"a\"><on_done><WaitAction beforeExecuteScript=\"done = done + 1\"/></on_done>"
				+ "<on_leave><WaitAction beforeExecuteScript=\"left = left + 1\"/></on_leave>"
				+ "<reaction event=\"go_set\"><SwitchStateAction state=\"b\"/></reaction></state>"
				+ "<state id=\"b\"/></RMLModule>", reader);
		// createContext supplies the context the module runs in, and the music generator is put
		// into it before the first execute.
		RmlModuleContext context = module.createContext();
		module.reset(context);
		context.musicGenerator = new MusicGeneratorImpl();
		module.execute(context);
		// Setting go raises go_set, and its reaction runs on the next execute; done and left both
		// being 1 shows that the switch ran a's on_done and on_leave once each.
		module.setParameter("go", 1);
		module.execute(context);
		assertEquals("b", module.currentStateId);
		assertEquals(1, ((Number) context.engine.get("done")).intValue());
		assertEquals(1, ((Number) context.engine.get("left")).intValue());
	}

	@Test
	void wrongScriptIsAnErrorAndWrongExpressionAWarning() throws Exception {
		ObjectReaderImp reader = new ObjectReaderImp();
		reader.addPackagesString(RMLModule.class);
		String module = "<RMLModule><script>var a = ;</script>"
				+ "<on_start><SetPropertiesAction properties_use_expression=\"bpm\"><expression_properties bpm=\"noSuchFunction()\"/></SetPropertiesAction>"
				+ "<SwitchStateAction state=\"s\"/></on_start><state id=\"s\"/></RMLModule>";

		StringBuilder warnings = new StringBuilder(), errors = new StringBuilder();
		// The syntax error in the module script makes the module fail to instantiate, which check
		// reports as an error along with a false result.
		assertFalse(RMLModule.check(module, warnings, errors, reader));
		assertTrue(errors.toString().contains("instantiating module"), errors.toString());

		// errors is cleared so the second check's errors are judged alone; the bad bpm expression
		// then shows up only as a warning.
		errors.setLength(0);
		assertTrue(RMLModule.check(module.replace("var a = ;", "var a = 1;"), warnings, errors, reader));
		assertTrue(warnings.toString().contains("noSuchFunction()"), warnings.toString());
	}
}
