/*
 * Tests RunScript by running short scripts and checking what comes back as text, or as values when
 * functions are called by name. Each test gets a fresh RunScript and ends with the static exit
 * call.
 */
package org.mozilla.RunGo;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mozilla.javascript.ScriptableObject;

public class RunScriptTest {
	private RunScript run;

	@Before
	public void enter() {
		run = new RunScript();
	}

	@After
	public void exit() {
		RunScript.exit();
	}

	@Test
	public void runGivesTheValueAsText() {
		// 1+2*3 evaluates to 7, which comes back as the number's text "7.0".
		assertEquals("7.0", run.run("t", "1+2*3", 1));
		assertEquals("1+2*3", run.getCurrentScript());
		assertEquals("ab", run.putRun("t", "'a'+'b'"));
		assertEquals("null", run.run("t", "null", 1));
	}

	@Test
	public void constantsAndVariablesReachTheScript() {
		run.添加常量("K", 10);
		run.添加变量("v", 5);
		assertEquals("15.0", run.run("t", "K+v", 1));
		run.run("t", "K=1; v=2;", 1);
		// The script's assignment leaves constant K at 10 but sets v to 2, so K+v gives 12.
		assertEquals("12.0", run.run("t", "K+v", 1));
		assertNull(run.调用变量("missing"));
	}

	@Test
	public void functionsAreCalledByName() {
		run.run("t", "function add(a,b){return a+b;}\nfunction me(){return this.tag;}\nvar tag='scope';", 1);
		assertEquals(5.0, ((Number) run.调用函数("add", new Object[]{2, 3})).doubleValue(), 0);
		assertEquals("scope", run.调用方法("me", new Object[0]));
		// tag holds a string, not a function, so calling it by name yields null.
		assertNull(run.调用函数("tag", new Object[0]));
		assertEquals(2, run.getLineCount());
	}

	public static class Counter extends ScriptableObject {
		@Override
		public String getClassName() {
			return "Counter";
		}

		/**
		 * The jsFunction_ prefix exposes this method to scripts as Counter.twice.
		 */
		public int jsFunction_twice(int x) {
			return 2 * x;
		}
	}

	@Test
	public void addedClassIsUsableByScripts() throws Exception {
		run.addClass(Counter.class, "Counter");
		assertEquals("42", run.run("t", "Counter.twice(21)", 1));
	}
}
