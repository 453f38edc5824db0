package feis.kuyi6430.en.math.array;

import java.io.Serializable;
import java.util.Iterator;
import java.util.RandomAccess;

/**
 * Raw Iterable, so a for-each loop over a JoArray gives Object elements. RandomAccess marks get(i)
 * as the intended way to reach elements.
 */
public interface JoArray extends Iterable, Cloneable, Serializable, RandomAccess {
	public Object get(int i);
	public int length();
	public Object[] value();
	public Object[] valueOf();
	public Object set(int id, Object v);
	public boolean isEmpty();
	public Iterator iterator();
	/**
	 * Returns nothing, so the caller must supply the array that receives the elements.
	 */
	public <T> void toArray(T[] inputValue);
	public Object[] toArray();
	public JoArray concat(JoArray array);
	public JoArray concat(Object... array);
	public JoArray copy();
	public int indexOf(Object obj);
	public int indexOf(Object obj, int start);
	public int indexOf(Object obj, int start, int end);
	public int indexOf(boolean ignoreCase, Object obj);
	public int indexOf(boolean ignoreCase, Object obj, int start);
	public int indexOf(boolean ignoreCase, Object obj, int start, int end);
	public int lastIndexOf(Object obj);
	public int lastIndexOf(Object obj, int start);
	public int lastIndexOf(Object obj, int start, int end);
	public int lastIndexOf(boolean ignoreCase, Object obj);
	public int lastIndexOf(boolean ignoreCase, Object obj, int start);
	public int lastIndexOf(boolean ignoreCase, Object obj, int start, int end);
	/**
	 * For an int argument, Java picks fill(int) over boxing into fill(Object); fill(Object...) is
	 * chosen only when no other overload fits.
	 */
	public boolean fill(int v);
	public boolean fill(JoArray v);
	public boolean fill(Object v);
	public boolean fill(Object... v);
	public int push(Object... items);
	public int push(JoArray items);
	public Object pop();
	public int unshift(Object... items);
	public int unshift(JoArray items);
	public Object shift();
	public JoArray reverse();
	public boolean sort();
	public String join(Object split);
	public JoArray splice(int start);
	public JoArray splice(int start, int deleteCount);
	public JoArray splice(int start, int deleteCount, Object... items);
	public JoArray splice(int start, int deleteCount, JoArray items);
	public boolean move(int index, int destIndex);
	public Object end();
	public Object first();
	public Object rdo();
	public JoArray rdos(int length);
	public JoArray slice(int start);
	public JoArray slice(int start, int end);
	public int backupCount();
	public boolean backup();
	public boolean backup(int start);
	public boolean backupRemove(int start);
	public boolean recovery();
	public boolean recovery(int start);
	public boolean reset();
	public boolean reset(int start);
	/**
	 * Removing by value and by index use different names, so an Integer argument cannot pick the
	 * wrong overload.
	 */
	public boolean remove(Object value);
	public Object delete(int index);
	public int contains(String input);
	public int contains(String input, int offset);
	public int contains(String input, int offset, int end);
}
