/*
 * Declares a generic container of E reached by int index, with search overloads that return int
 * positions, insertion overloads returning an int and removal methods returning an E. Operations
 * such as concat, slice, splice and reverse return a JoArray, while the backup, recovery and reset
 * methods report success as a boolean.
 */
package feis.kuyi6430.en.math.array;

import java.io.Serializable;
import java.util.Iterator;
import java.util.RandomAccess;

/**
 * Iterable over E, so a for-each loop over a JoArray gives E elements. RandomAccess marks get(i)
 * as the intended way to reach elements.
 */
public interface JoArray<E> extends Iterable<E>, Cloneable, Serializable, RandomAccess {
	public E get(int i);
	public int length();
	public Object[] value();
	public Object[] valueOf();
	public E set(int id, E v);
	public boolean isEmpty();
	public Iterator<E> iterator();
	/**
	 * Returns nothing, so any result has to be written into the array passed in.
	 */
	public <T> void toArray(T[] inputValue);
	public E[] toArray();
	public JoArray<E> concat(JoArray<E> array);
	public JoArray<E> concat(E... array);
	public JoArray<E> copy();
	/**
	 * Each search has forms with and without a leading ignoreCase flag, and with no bound, a start
	 * only, or a start and an end.
	 */
	public int indexOf(E obj);
	public int indexOf(E obj, int start);
	public int indexOf(E obj, int start, int end);
	public int indexOf(boolean ignoreCase, E obj);
	public int indexOf(boolean ignoreCase, E obj, int start);
	public int indexOf(boolean ignoreCase, E obj, int start, int end);
	public int lastIndexOf(E obj);
	public int lastIndexOf(E obj, int start);
	public int lastIndexOf(E obj, int start, int end);
	public int lastIndexOf(boolean ignoreCase, E obj);
	public int lastIndexOf(boolean ignoreCase, E obj, int start);
	public int lastIndexOf(boolean ignoreCase, E obj, int start, int end);
	/**
	 * For an int argument, Java picks fill(int) over boxing into fill(Object); fill(E...) is
	 * chosen only when no other overload fits.
	 */
	public boolean fill(int v);
	public boolean fill(JoArray<? extends E> v);
	/**
	 * An E[] argument selects fill(E...), since E[] is more specific than Object in the first,
	 * fixed-arity round of overload resolution.
	 */
	public boolean fill(Object v);
	public boolean fill(E... v);
	public int push(E... items);
	/**
	 * A single JoArray argument selects this overload even when E is Object, because fixed-arity
	 * candidates are tried before varargs ones.
	 */
	public int push(JoArray<? extends E> items);
	public E pop();
	public int unshift(E... items);
	public int unshift(JoArray<? extends E> items);
	public E shift();
	public JoArray<E> reverse();
	public boolean sort();
	public String join(Object split);
	public JoArray<E> splice(int start);
	public JoArray<E> splice(int start, int deleteCount);
	public JoArray<E> splice(int start, int deleteCount, E... items);
	public JoArray<E> splice(int start, int deleteCount, JoArray<? extends E> items);
	public boolean move(int index, int destIndex);
	public E end();
	public E first();
	public E rdo();
	public JoArray<E> rdos(int length);
	public JoArray<E> slice(int start);
	public JoArray<E> slice(int start, int end);
	public int backupCount();
	public boolean backup();
	public boolean backup(int start);
	public boolean backupRemove(int start);
	public boolean recovery();
	public boolean recovery(int start);
	public boolean reset();
	public boolean reset(int start);
	public boolean remove(E value);
	public E delete(int index);
	public int contains(String input);
	public int contains(String input, int offset);
	public int contains(String input, int offset, int end);
}
