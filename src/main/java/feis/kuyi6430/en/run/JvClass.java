/*
 * Loads a class by name through reflection and renders its declaration as HTML shaped like Java
 * source: annotations, the header, then fields, constructors and methods, each member on an
 * indented line. Every type name passes through type(), which builds the link and also records an
 * import. The body must therefore be built before the package and import lines that head the page.
 * toHtml fills a StringBuilder first and then adds the pieces to a JvSpanned in page order.
 */
package feis.kuyi6430.en.run;

import android.text.TextUtils;

import feis.kuyi6430.en.parse.html.JsHtml;
import feis.kuyi6430.en.parse.html.JvSpanned;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.TreeSet;

/**
 * A class and a page on it laid out like a source skeleton. Every type on the page is a link
 * "sign:" + its Class.getName(), the sign telling where it stands (@, extends, implements, import,
 * return, args, throws), and every member name a link "name:" + the name.
 */
public class JvClass {
	public Class mClass;
	/**
	 * Fully qualified names collected by type(). A TreeSet drops duplicates and sorts, so each
	 * import appears once, in name order. The set is never cleared, so it carries over between
	 * toHtml calls.
	 */
	private final TreeSet<String> imports = new TreeSet<>();

	public JvClass(String className) throws ClassNotFoundException {
		mClass = Class.forName(className);
	}

	public JvSpanned toHtml() {
		Class<?> c = mClass;
		StringBuilder body = new StringBuilder();
		for (Annotation a : c.getAnnotations())
			body.append(type("@", a.annotationType())).append(JsHtml.newLine());
		// classModifiers() keeps only bits legal on a class declaration, so an interface still
		// shows its abstract bit, as in "public abstract interface".
		body.append(Modifier.toString(c.getModifiers() & Modifier.classModifiers())).append(' ')
			.append(c.isInterface() ? "interface " : c.isEnum() ? "enum " : "class ")
			.append(TextUtils.htmlEncode(c.getSimpleName()));
		if (c.getSuperclass() != null)
			body.append(" extends ").append(type("extends", c.getSuperclass()));
		// An interface lists its superinterfaces after "extends", a class lists its interfaces
		// after "implements". list() writes the keyword only before the first entry, so an empty
		// array adds nothing.
		list(body, c.isInterface() ? " extends " : " implements ", "implements", c.getInterfaces());
		body.append(" {").append(JsHtml.newLine());
		for (Field f : c.getDeclaredFields())
			member(body, f.getModifiers(), f.getType(), f.getName()).append(';').append(JsHtml.newLine());
		for (Constructor<?> k : c.getDeclaredConstructors()) {
			// A null type makes member() write no return type, and constructors take the simple
			// class name.
			member(body, k.getModifiers(), null, c.getSimpleName());
			call(body, k.getParameterTypes(), k.getExceptionTypes());
		}
		for (Method m : c.getDeclaredMethods()) {
			member(body, m.getModifiers(), m.getReturnType(), m.getName());
			call(body, m.getParameterTypes(), m.getExceptionTypes());
		}
		body.append('}');

		JvSpanned html = new JvSpanned();
		// getPackage() can be null, for instance for a class in the default package; then no
		// package line is written.
		if (c.getPackage() != null) html.add("package " + c.getPackage().getName() + ";" + JsHtml.newLine());
		for (String name : imports)
			html.add("import " + JsHtml.link(name, "import:" + name) + ";" + JsHtml.newLine());
		// The body is added last because the imports above were collected while it was being
		// built; the leading break leaves a blank line after them.
		html.add(JsHtml.newLine() + body);
		return html;
	}

	/** The type as a link with the given sign; an array links its element type. */
	private String type(String sign, Class<?> t) {
		// Arrays are unwrapped to the element type, adding one "[]" per dimension. String[][]
		// becomes a String link followed by "[][]", while int[] stays plain text with no link and
		// no import.
		Class<?> e = t;
		String dims = "";
		while (e.isArray()) {
			e = e.getComponentType();
			dims += "[]";
		}
		if (e.isPrimitive()) return e.getName() + dims;
		String name = e.getName();
		String pkg = e.getPackage() == null ? "" : e.getPackage().getName();
		// An import is recorded only for a type other than the class itself, outside java.lang and
		// outside the class's own package. When the class has no package, every such type is
		// imported.
		if (e != mClass && !pkg.equals("java.lang") && (mClass.getPackage() == null || !pkg.equals(mClass.getPackage().getName())))
			imports.add(name);
		return JsHtml.link(TextUtils.htmlEncode(e.getSimpleName()), sign + ":" + name) + dims;
	}

	private void list(StringBuilder body, String word, String sign, Class<?>[] types) {
		for (int i = 0; i < types.length; i++)
			body.append(i == 0 ? word : ", ").append(type(sign, types[i]));
	}

	private StringBuilder member(StringBuilder body, int modifiers, Class<?> type, String name) {
		body.append("&nbsp;&nbsp;").append(Modifier.toString(modifiers)).append(' ');
		if (type != null) body.append(type("return", type)).append(' ');
		return body.append(JsHtml.link(TextUtils.htmlEncode(name), "name:" + name));
	}

	private void call(StringBuilder body, Class<?>[] args, Class<?>[] exceptions) {
		body.append('(');
		for (int i = 0; i < args.length; i++)
			body.append(i == 0 ? "" : ", ").append(type("args", args[i])).append(" arg").append(i);
		body.append(')');
		list(body, " throws ", "throws", exceptions);
		body.append(';').append(JsHtml.newLine());
	}
}
