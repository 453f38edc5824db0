package feis.kuyi6430.en.math.array;

import java.lang.reflect.Array;

/**
 * Helpers over plain Java arrays. Each returns a new array of the same component type and leaves
 * its arguments as they were.
 */
public class JsArray{
	@SafeVarargs
	public static <T> T[] push(T[] array,T... items){
		return concat(array,items);
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] concat(T[] a,T[] b){
		T[] result = (T[])Array.newInstance(a.getClass().getComponentType(),a.length + b.length);
		System.arraycopy(a,0,result,0,a.length);
		System.arraycopy(b,0,result,a.length,b.length);
		return result;
	}
}
