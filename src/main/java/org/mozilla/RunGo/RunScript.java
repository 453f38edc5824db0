/*
 * Wraps one Rhino context and its top-level scope, so that scripts can be run, Java values bound
 * and script functions called against shared global state. The constructor enters a context for
 * the current thread with the standard objects, interpreted mode and language version 1.8. Every
 * later call reuses that scope, so names defined by one run stay visible to the next.
 */
package org.mozilla.RunGo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** 运行js脚本 */
public class RunScript {
	private Object result;
	private String script = "";
	private Context context;
	private Scriptable scope;

	public RunScript() {
		context = Context.enter();
		scope = context.initStandardObjects();
		context.setOptimizationLevel(-1);
		context.setLanguageVersion(Context.VERSION_1_8);
	}
	/**添加类到当前js环境
	 * @param classname 要添加的类
	 * @param name 在环境中的名字
	 * @throws Exception
	 */
	public void addClass(Class classname,String name) throws Exception {
		// newObject looks up a constructor called name in the scope, so name must be the
		// JavaScript class name that defineClass registered.
		ScriptableObject.defineClass(scope,classname);
		Object instance = context.newObject(scope, name);
		scope.put(name, scope, instance);
	}
	/**执行脚本代码
	 * @param sourceName 脚本的名称，用于在报错时提示
	 * @param script 脚本代码
	 * @return 返回脚本结果值
	 */
	public static Object execute(String sourceName, String script) {
		// Each call builds a new instance, which enters a context again and starts a fresh scope,
		// so nothing carries over between calls.
		return new RunScript().run(sourceName, script, 1);
	}
	/**执行脚本代码
	 * @param sourceName 脚本名称
	 * @param script 脚本代码
	 * @param lineno 脚本代码的起始行号
	 * @return 执行结果，字符串形式
	 */
	public Object run(String sourceName, String script, int lineno) { 
		// Kept so that getLineCount and getCurrentScript report on the last script run.
		this.script = script;
	
		// The result is always converted to a String; a null result gives "null".
		result = String.valueOf(context.evaluateString(scope, script, sourceName, lineno, null));
		
		return result;
	}
	/**关闭js执行环境*/
	public static void exit(){
		Context.exit();
	}
	
	public Object putRun(String scriptname,String script){
		return run(scriptname,script,1);
	}
	
	/**统计当前脚本中换行符的个数*/
	public int getLineCount(){
		// Only "\n" is counted, so a three-line script with no trailing newline gives 2.
		Matcher matcher = Pattern.compile("\n").matcher(script);
		int count = 0;
		while (matcher.find()) {
			count++;
		}
		return count;
	}
	
	public String getCurrentScript(){
		return script;
	}
	
	public void 添加常量(String name,Object object){
		// Being constant, later script assignments to name do not change its value.
		ScriptableObject.putConstProperty(scope,name,Context.javaToJS(object,scope));
	}
	
	public void 添加变量(String name,Object object){
		ScriptableObject.putProperty(scope,name,Context.javaToJS(object,scope));
	}
	
	public Object 调用函数(String name,Object[] parameter){
		 // A missing name and a value that is not a function both give null.
		 Object object=scope.get(name,scope);
		  if(object instanceof Function){
			 return ScriptableObject.callMethod(context,scope,name,parameter);
		 }
		return null;
	}
	/**获取普通变量的值*/
	public Object 调用变量(String name){
		 Object r=scope.get(name,scope);
		 // Rhino's NOT_FOUND sentinel is mapped to null, so an absent name and a JavaScript null
		 // return the same value.
		 if(r==Scriptable.NOT_FOUND)return null;
		 else return r;
	}
	/**以当前作用域为this调用函数对象*/
	public Object 调用方法(String name, Object[] parameter){
		Object object = scope.get(name, scope); 
		if(object instanceof Function){
			Function function = (Function) object;
			// The scope serves as both the function's scope and its this.
			return function.call(context, scope, scope, parameter);
		}
		return null;
	}
}
