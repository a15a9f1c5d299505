/*
 * evalExpressionAndConvertWithJS evaluates an expression in the given engine and converts the
 * result to the requested class. Arrays are converted element by element, including nested ones.
 * Integers are rounded, 2.6 to 3 and 1.5 to 2, and true becomes 1.0. A syntax error reaches the
 * caller as a ScriptException. The engine is looked up by the name js, so a JavaScript engine must
 * be available.
 */
package com.talmerix.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.junit.jupiter.api.Test;

class JavascriptUtilsTest {

	@Test
	void scriptResultsTakeThePropertyClass() throws ScriptException {
		ScriptEngine engine = new ScriptEngineManager().getEngineByName("js");
		assertArrayEquals(new double[] { 1, 2.5 }, (double[]) JavascriptUtils.evalExpressionAndConvertWithJS(engine, "[1, 5 / 2]", double[].class), 0);
		assertArrayEquals(new int[][] { { 1, 3 } }, (int[][]) JavascriptUtils.evalExpressionAndConvertWithJS(engine, "[[1, 2.6]]", int[][].class));
		assertEquals(2, JavascriptUtils.evalExpressionAndConvertWithJS(engine, "3 / 2", Integer.class));
		assertEquals(1.0, JavascriptUtils.evalExpressionAndConvertWithJS(engine, "true", Double.class));
		assertThrows(ScriptException.class, () -> JavascriptUtils.evalExpressionAndConvertWithJS(engine, "1 +", Double.class));
	}
}
