/*
 * Keeps a list of elements in a typed Java array that is always exactly as long as the list. Each
 * push, unshift, pop, shift or splice builds a new array of the component type held in `type` and
 * swaps it in. `type` is set by a constructor, by fill, or by the first typeOf call. Until then,
 * newArray throws through PE. A stack of backups holds earlier array references: backup pushes
 * one, and recovery restores the latest and drops it. The static helpers at the end work on any
 * array through reflection.
 */
package feis.kuyi6430.en.math.array;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/**
 * 类型不确定，但只能放同一类型的数组。继承JoArray
 */

public class JcArray<E> implements JoArray<E> {
	/**
	 * Element count, kept equal to array.length by every method that replaces the array; length()
	 * re-reads it from the array.
	 */
	public int length = 0;
	/**
	 * Runtime component type used for every new array; it stays null until fill, a constructor or
	 * typeOf sets it.
	 */
	Class<?> type;
	transient E[] array;
	/**
	 * Each slot holds an array reference, not a copy. Slots can be null when backup(index) grows
	 * the list past its end.
	 */
	private Object[][] backups;
	
	/** 由类型来初始化，length为0 */
	@SuppressWarnings("unchecked")
	public JcArray(Class<?> type){
		// Each constructor starts with no backups, so backupCount() is 0 on a new instance.
		backups = new Object[0][];
		this.type = type;
		this.array = newArray(0);
	}
	/** 由数组来初始化 */
	@SuppressWarnings("unchecked")
	public JcArray(E... arrays){
		backups = new Object[0][];
		// The type comes from the runtime component type of the varargs array, so new
		// JcArray<String>("a") gets String.class.
		fill(arrays);
	}
	/** 由复制来初始化 */
	@SuppressWarnings("unchecked")
	public JcArray(JcArray<E> array){
		backups = new Object[0][];
		fill(array);
	}
	/** 由列表来初始化 */
	public JcArray(List<E> list){
		backups = new Object[0][];
		fill(list);
	}
	/** 由类型和长度初始化 */
	@SuppressWarnings("unchecked")
	public JcArray(int length,Class<?> type){
		backups = new Object[0][];
		fill(length,type);
	}
	@Override
	public boolean backup() {
		// Appends the current array as the newest backup; with 2 backups the new list has 3 and
		// the array sits in slot 2.
		Object[][] entire = new Object[backups.length+1][];
		System.arraycopy(backups, 0, entire, 0, backups.length);
		entire[backups.length] = this.array;
		backups = entire;
		return true;
	}
	@Override
	public boolean backup(int index) {
		boolean b;
		if(index < 0){
			b = false;
		}else{
			if(index >= backups.length){
				Object[][] entire = new Object[index+1][];
				System.arraycopy(backups, 0, entire, 0, backups.length);
				entire[index] = this.array;
				backups = entire;
			}else{
				backups[index] = this.array;
			}
			b = true;
		}
		return b;
	}
	@Override
	public boolean backupRemove(int index) {
		// -1 clears every backup. A valid index is removed and later slots shift down; removing 1
		// of 3 keeps old slots 0 and 2.
		if(index == -1){
			backups = new Object[0][];
			return true;
		}else if(index < backups.length){
			Object[][] entire = new Object[backups.length-1][];
			System.arraycopy(backups, 0, entire, 0, index);
			System.arraycopy(backups, index+1, entire, index, backups.length-index-1);
			backups = entire;
			return true;
		}
		return false;
	}
	@Override
	public int backupCount() {
		return backups.length;
	}
	
	@Override
	public boolean recovery() {
		boolean b;
		// Restores the newest backup and drops it. A null last slot, left by backup(index), makes
		// this return false and leaves the list as it is.
		if(backups.length<=0){
			b = false;
		}else if(backups[backups.length-1] == null){
			b = false;
		}else{
			this.array = (E[])backups[backups.length-1];
			this.length = this.array.length;
			Object[][] entire = new Object[backups.length-1][];
			System.arraycopy(backups, 0, entire, 0, entire.length);
			backups = entire;
			b = true;
		}
		return b;
	}
	@Override
	public boolean recovery(int backupIndex) {
		// Restores the chosen slot, then removes it through backupRemove, so later slots move down
		// by one.
		if(backupIndex < backups.length && backupIndex >= 0 && backups[backupIndex] != null){
			this.array = (E[])backups[backupIndex];
			this.length = this.array.length;
			return backupRemove(backupIndex);
		}
		return false;
	}
	@Override
	public Iterator<E> iterator() {
		return new ArrayIterator();
	}
	/**
	 * Starts at -1 so that the first next() reads index 0; hasNext compares against owner.length-1
	 * and reads the live list.
	 */
	class ArrayIterator implements Iterator<E>{
		private final JcArray owner = JcArray.this;
		private int index = -1;
		@Override public boolean hasNext() { return index<owner.length-1;}
		@Override public E next() {index++; return (E)owner.get(index); }
		@Override public void remove() { /* 不支持 */}
		
		/**和List中相同*/
		@Override
		public int hashCode() {
			// Same formula as List.hashCode: for ["a"] the result is 31*1 + "a".hashCode().
			int hashCode = 1;
			Object[] array = owner.array;
			int length = owner.length;
		    for (int i=0; i < length; i++) {
		        Object obj = array[i];
		        hashCode = 31*hashCode + (obj==null ? 0 : obj.hashCode());
		    }
		    return hashCode;
		}
		@Override
		public boolean equals(Object obj) {
		    if (obj == this)return true;
		    boolean b;
		    // Only a JvArray can compare equal. It needs the same length and null-aware equality
		    // at each index, read by get for RandomAccess lists and by iterator otherwise.
		    if (obj instanceof JvArray){
		    	JoArray<E> anotherList = (JoArray<E>)obj;
			    int length = owner.length;
			    if (anotherList.length() != length){
			    	b = false;
			    }else{
				    Object[] array = owner.array;
					if (anotherList instanceof RandomAccess){
					    for (int i=0; i<length; i++){
					        Object e1 = array[i];
					        Object e2 = anotherList.get(i);
					        if (!(e1==null ? e2==null : e1.equals(e2))) return false;
					    }
					}else{
					    Iterator<E> e2 = anotherList.iterator();
					    for (int i=0; i<length; i++){
					        Object e1 = array[i];
					        Object e2obj = e2.next();
					        if (!(e1==null ? e2obj==null : e1.equals(e2obj))) return false;
					    }
					}
					b = true;
			    }
		    }else{
		    	b = false;
		    }
		    return b;
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean fill(Object obj) {
		boolean b;
		// A non-array returns false and changes nothing. Otherwise the type becomes the argument's
		// runtime component type and the contents are copied.
		if(!isArray(obj)){
			b = false;
		}else{
			this.length = length(obj);
			this.type = obj.getClass().getComponentType();
			this.array = this.newArray(this.length);
			System.arraycopy(obj, 0, this.array, 0, this.length);
			b = true;
		}
		return b;
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean fill(E... objs) {
		// The previous array is not written to, so backups that point at it keep their contents.
		this.length = length(objs);
		this.type = objs.getClass().getComponentType();
		this.array = this.newArray(this.length);
		System.arraycopy(objs, 0, this.array, 0, this.length);
		return true;
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean fill(JoArray<? extends E> array) {
		this.length = array.length();
		this.type = array.valueOf().getClass().getComponentType();
		this.array = this.newArray(this.length);
		System.arraycopy(array.valueOf(), 0, this.array, 0, this.length);
		return true;
	}
	@SuppressWarnings("unchecked")
	public boolean fill(List<E> list) {
		// The type is the runtime class of element 0, so the list must have at least one element.
		// toArray fills objs in place because its size matches.
		this.type = list.get(0).getClass();
		Object[] objs = this.newArray(list.size());
		list.toArray(objs);
		this.array = (E[])objs;
		this.length = this.array.length;
		return true;
	}
	@Override
	public boolean fill(int length) {
		// Cannot allocate without a type; use fill(int, Class) instead.
		return false;
	}
	@SuppressWarnings("unchecked")
	public boolean fill(int length,Class<?> type) {
		this.type = type;
		this.length = length;
		// The new array holds length empty slots.
		this.array = this.newArray(length);
		return true;
	}
	/** 没初始化type和array，就从参数来初始化 */
	@SuppressWarnings("unchecked")
	private void typeOf(E... objs){
		// Acts only while type is unset: the type comes from the varargs array's component type
		// and the contents become an empty array.
		if(this.type == null){
			this.type = objs.getClass().getComponentType();
			this.array = (E[])Array.newInstance(type, 0);
		}
	}
	@SuppressWarnings("unchecked")
	private E[] newArray(int size){
		if(type == null){
			// PE always throws, so Array.newInstance is never reached with a null type.
			PE("本例尚未初始化！");
		}
		return (E[]) Array.newInstance(type, size);
	}
	@Override
	public boolean reset() {
		length = 0;
		array = newArray(length);
		return true;
	}
	@Override
	public boolean reset(int length) {
		// Keeps the current type and replaces the contents with length empty slots.
		return fill(length,type);
	}
	@Override
	public boolean isEmpty() {
		return length == 0;
	}
	/** 重设array的长度，多则在尾截取，少则在尾补null，返回此时的长度 */
	public int setLength(int length){
		// Example: [a,b,c] with setLength(5) gives [a,b,c,null,null], and setLength(2) gives
		// [a,b]; the copy count is the smaller of the two lengths.
		if(length<0) PE("setSize(<0)");
		Object[] tmp = array;
		this.length = length;
		array = newArray(this.length);
		if(this.length!=0)
			System.arraycopy(tmp, 0, array, 0, tmp.length<length ? tmp.length : length );
		return this.length;
	}
	@Override
	public E set(int index,E e) {
		// Writes into the current array in place, so a backup holding the same reference sees the
		// new value. The index must be below length or PE throws.
		typeOf(e);
		Object[] tmp = array;
		if(index>=length || index<0) PE("索引:"+index+"超出范围");
		Object old = tmp[index];
		tmp[index] = e;
		return (E)old;
	}
	@SuppressWarnings("unchecked")
	@Override
	public E get(int index) {
		// Out-of-range indexes and an unset type return null instead of throwing.
		if(index>=length || index<0|| type == null) return null;
		return this.array[index];
	}
	@Override
	public int push(E... objs) {
		// The old array is captured before typeOf, which may swap in an empty one.
		Object[] tmp = array;
		typeOf(objs);
		// Example: length 2, push(x,y,z) gives a 5-slot array with old items at 0–1 and new ones
		// at 2–4, and returns 5.
		Object[] tmp2 = newArray(length+objs.length);
		System.arraycopy(tmp, 0, tmp2, 0, length);
		System.arraycopy(objs, 0, tmp2, length, objs.length);
		array = (E[])tmp2;
		length += objs.length;
		return length;
	}
	@SuppressWarnings("unchecked")
	@Override
	public int push(JoArray<? extends E> array) {
		// Pushes the converted elements; the cast relies on the runtime type of the array that
		// toArray returns.
		return push((E[])array.toArray());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public int unshift(E... objs) {
		Object[] tmp = array;
		typeOf(objs);
		Object[] tmp2 = newArray(length+objs.length);
		// New items go first: [c] with unshift(a,b) gives [a,b,c].
		System.arraycopy(objs, 0, tmp2, 0, objs.length);
		System.arraycopy(tmp, 0, tmp2, objs.length, length);
		this.array = (E[])tmp2;
		this.length += objs.length;
		return length;
	}
	@SuppressWarnings("unchecked")
	@Override
	public int unshift(JoArray<? extends E> array) {
		return unshift((E[])array.toArray());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public E pop() {
		// An empty list returns null; otherwise the last item is returned and the array shrinks by
		// one.
		if(length == 0) return null;
		Object result;
		Object[] tmp = array;
		length--;
		result = tmp[length];
		Object[] tmp2 = newArray(length);
		System.arraycopy(tmp, 0, tmp2, 0, length);
		array = (E[])tmp2;
		return (E)result;
	}
	@SuppressWarnings("unchecked")
	@Override
	public E shift() {
		if(length == 0) return null;
		Object result;
		Object[] tmp = array;
		length--;
		result = tmp[0];
		Object[] tmp2 = newArray(length);
		// Copies from index 1 on, which drops the first element.
		System.arraycopy(tmp, 1, tmp2, 0, length);
		array = (E[])tmp2;
		return (E)result;
	}
	@Override
	public E end() {
		return length == 0 ? null : get(length-1);
	}
	@Override
	public E first() {
		return length == 0 ? null : get(0);
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean move(int i, int t) {
		boolean b;
		// Takes the element at i out and reinserts it at t; length is unchanged. Example:
		// [a,b,c,d] with move(0,2) gives tmp3=[b,c,d] and tmp2[2]=a, so the result is [b,c,a,d].
		if(i>=length || t>=length || i < 0 || t < 0){
			b = false;
		}else {
			Object[] tmp = array;
			Object[] tmp2 = newArray(length);
			Object[] tmp3 = newArray(length-1);
			tmp2[t] = tmp[i];
			System.arraycopy(tmp, 0, tmp3, 0, i);
			System.arraycopy(tmp, i+1, tmp3, i, length-i-1);
			if(t>0) System.arraycopy(tmp3, 0, tmp2, 0, t);
			if(t<tmp3.length) System.arraycopy(tmp3, t, tmp2, t+1, tmp3.length-t);
			this.array = (E[])tmp2;
			b = true;
		}
		return b;
	}

	@Override
	public boolean remove(E e) {
		boolean b;
		// Deletes the first element equal to e. On an empty list indexOf reaches PE, because start
		// 0 is not below length 0.
		int i = indexOf(e);
		if(i<0){
			b = false;
		}else{
			delete(i);
			b = true;
		}
		return b;
	}
	@SuppressWarnings("unchecked")
	@Override
	public E rdo() {
		// Picks an index in [0,length); on an empty list get(0) returns null.
		return get((int)(Math.random()*length));
	}
	@SuppressWarnings("unchecked")
	@Override
	public JvArray<E> rdos(int count) {
		// Each pick is independent, so the result can repeat elements.
		JvArray<E> ars = new JvArray<E>();
		for (int i = 0; i < count; i++) {
			ars.push(rdo());
		}
		return ars;
	}
	@Override
	public JcArray<E> slice(int start) {
		// The end bound is exclusive, so this returns from start through the last element.
		return slice(start,length);
	}
	@SuppressWarnings("unchecked")
	@Override
	public JcArray<E> slice(int start, int end) {
		Object[] tmp = array;
		// Example: [a,b,c,d].slice(1,3) gives [b,c]. start must be below length, so slicing an
		// empty list throws.
		if(start>=length || start < 0 || end < start || end > length) PE("slice(int,int):参数超出范围");
		Object[] tmp2 = this.newArray(end-start);
		System.arraycopy(tmp, start, tmp2, 0, end-start);
		return new JcArray<E>((E[])tmp2);
	}
	@Override
	public JcArray<E> splice(int start) {
		// Removes everything from start to the end.
		return splice(start,length-start);
	}
	@SuppressWarnings("unchecked")
	@Override
	public JcArray<E> splice(int i, int count) {
		// Example: [a,b,c,d,e].splice(1,2) leaves [a,d,e] and returns a new JcArray holding [b,c].
		if(i >= length || i < 0 || i+count > length || count < 0){ 
			PE("splice(int,int):参数超出范围");
		}
		Object[] tmp = array;
		int oldLength = length;
		length -= count;
		Object[] alter = this.newArray(length);
		Object[] remote = this.newArray(count);
		System.arraycopy(tmp, i, remote, 0, count);
		System.arraycopy(tmp, 0, alter, 0, i);
		System.arraycopy(tmp, i+count, alter, i, oldLength-count-i);
		array = (E[])alter;
		return new JcArray<E>((E[])remote);
	}
	@SuppressWarnings("unchecked")
	@Override
	public JcArray<E> splice(int i, int count, E... es) {
		// Example: [a,b,c,d].splice(1,2,x) leaves [a,x,d] with length 3 and returns [b,c].
		if(i >= length || i < 0 || i+count > length || count < 0){ 
			PE("splice(int,int,E[]):参数超出范围");
		}
		Object[] tmp = array;
		typeOf(es);
		Object[] remain = newArray(length+es.length-count);
		Object[] remote = this.newArray(count);
		System.arraycopy(tmp, i, remote, 0, count);
		System.arraycopy(tmp, 0, remain, 0, i);
		System.arraycopy(es, 0, remain, i, es.length);
		System.arraycopy(tmp, i+count, remain, es.length+i, length-count-i);
		length = length-count+es.length;
		array = (E[])remain;
		return new JcArray<E>((E[])remote);
	}
	@SuppressWarnings("unchecked")
	@Override
	public JoArray<E> splice(int start, int count,
			JoArray<? extends E> array) {
		return splice(start,count,(E[])array.toArray());
	}
	
	/**
	 * Appends count elements of array starting at start, and returns a copy of this list taken
	 * before the append.
	 */
	public JcArray<E> write(E[] array,int start,int count){
		Object[] tmp = newArray(count);
		System.arraycopy(array, start, tmp, 0, count);
		JcArray<E> old = copy();
		push((E[])tmp);
		return old;
	}
	
	@Override
	/** 删除此索引位置的元素并返回 */
	public E delete(int index) {
		// The value is read before splice discards it; an invalid index makes splice throw.
		E obj = get(index);
		splice(index,1);
		return obj;
	}
	@SuppressWarnings("unchecked")
	@Override
	public String join(Object obj) {
		// obj is placed between items, and nested arrays render as bracketed, comma-joined text.
		// An unset type gives "[]".
		StringBuffer sb;
		if(type != null){
			sb = new StringBuffer();
		    Object str = array[0];
		    if(isArray(str)){
			    sb.append("[".concat(join(str, ",").concat("]")));
		    }else{
		    	sb.append(str);
		    }
		    for(int i=1;i<length;i++){
		        str = array[i];
		        sb.append(obj);
		        if(isArray(str)){
			        sb.append("[".concat(join(str, ",").concat("]")));
		        }else{
		        	sb.append(str);
		        }
		    }
		    return sb.toString();
		}else{
			return "[]";
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public JcArray<E> concat(E[] array) {
		// Returns a new JcArray and leaves this one unchanged.
		Object[] tmp = this.array;
		Object[] tmp2 = newArray(length+array.length);
		System.arraycopy(tmp, 0, tmp2, 0, this.length);
		System.arraycopy(array, 0, tmp2, this.length, array.length);
		return new JcArray<E>((E[])tmp2);
	}

	@SuppressWarnings("unchecked")
	@Override
	public JcArray<E> concat(JoArray<E> array) {
		Object[] tmp = this.array;
		Object[] tmp2 = newArray(length+array.length());
		System.arraycopy(tmp, 0, tmp2, 0, this.length);
		System.arraycopy(array.valueOf(), 0, tmp2, this.length, array.length());
		return new JcArray<E>((E[])tmp2);
	}
	
	@SuppressWarnings("unchecked")
	public JcArray<E> concat(List<E> list) {
		Object[] tmp = this.array;
		Object[] tmp2 = newArray(length+list.size());
		System.arraycopy(tmp, 0, tmp2, 0, this.length);
		// list.toArray supplies the elements copied after the current ones.
		System.arraycopy(list.toArray(), 0, tmp2, this.length, list.size());
		return new JcArray<E>((E[])tmp2);
	}
	@Override
	public JcArray<E> reverse() {
		// Inside this generic method the empty varargs array is an Object[], so the result's type
		// is Object.
		JcArray<E> array = new JcArray<E>();
		for(int i=length;i>0;i--){
			array.push(get(i-1));
		}
		return array;
	}
	@Override
	public int indexOf(E element) {
		return indexOf(element,0);
	}
	@Override
	public int indexOf(E element, int start) {
		// End bounds are inclusive; the default end is length-1.
		return indexOf(element, start, length-1);
	}
	@Override
	public int indexOf(E element, int start, int end) {
		return indexOf(false,element,start,end);
	}
	@Override
	public int indexOf(boolean ignoreCase,E element){
		return indexOf(ignoreCase,element,0,length-1);
	}
	@Override
	public int indexOf(boolean ignoreCase,E element, int start){
		return indexOf(ignoreCase,element,start,length-1);
	}
	@Override
	public int indexOf(boolean ignoreCase,E element, int start, int end) {
		// start must be below length and no greater than end. With ignoreCase, toString values are
		// compared ignoring case. A null element finds the first null slot.
		if(start>=length || end< 0 || start > end){
			PE("indexOf(obj,"+start+","+end+")参数出错！");
		}
		if(type == null){
			PE("本例尚未初始化！");
		}
		Object[] tmp = array;
		if(element != null){
			for (; start < end+1; start++) {
				if(ignoreCase){
					if(element.toString().equalsIgnoreCase(tmp[start].toString())){
						return start;
					}
				}else{
					if(element.equals(tmp[start])){
						return start;
					}
				}
			}
		}
		else{
			for (; start < end+1; start++) {
				if(tmp[start] == null) return start;
			}
		}
		return -1;
	}
	@Override
	public int lastIndexOf(E element, int start) {
		// Searches backward from start down to end inclusive; the default end is 0.
		return lastIndexOf(element, start,0);
	}
	@Override
	public int lastIndexOf(E element) {
		return lastIndexOf(element, length-1);
	}
	@Override
	public int lastIndexOf(E element, int start,int end){
		return lastIndexOf(false,element,start,end);
	}
	@Override
	public int lastIndexOf(boolean ignoreCase,E element){
		return lastIndexOf(ignoreCase,element,length-1);
	}
	@Override
	public int lastIndexOf(boolean ignoreCase,E element, int start){
		return lastIndexOf(ignoreCase,element,start,0);
	}
	@Override
	public int lastIndexOf(boolean ignoreCase,E element, int start, int end) {
		// For a backward scan start must be at least end, the reverse of indexOf's rule.
		if(start>=length || end< 0 || start < end){
			PE("lastIndex(obj,"+start+","+end+")参数出错！");
		}
		if(type == null){
			PE("本例尚未初始化！");
		}
		Object[] tmp = array;
		if(element != null){
			for (; start >= end; start--) {
				if(ignoreCase){
					if(element.toString().equalsIgnoreCase(tmp[start].toString())){
						return start;
					}
				}else{
					if(element.equals(tmp[start])){
						return start;
					}
				}
			}
		}
		else{
			for (; start >= end; start--) {
				if(tmp[start] == null) return start;
			}
		}
		return -1;
	}
	
	@Override
	public int contains(String string) {
		// Scans the whole list by default.
		return contains(string,0,length-1);
	}
	@Override
	public int contains(String string,int start){
		return contains(string,start,length-1);
	}
	@Override
	public int contains(String string, int start, int end) {
		Object[] tmp = array;
		if(string != null){
			for (; start < end+1; start++) {
				// Returns the index of the first element whose toString contains the substring; a
				// null string returns -1 without scanning, and null elements are passed over.
				if(tmp[start] != null && tmp[start].toString().indexOf(string) != -1) {
					return start;
				}
			}
		}
		return -1;
	}
	
	@Override
	public boolean sort() {
		if(type == null){
			PE("本例尚未初始化！");
		}
		// Sorts the current array in place by natural ordering, so elements must be Comparable;
		// backups sharing this array see the new order.
		Arrays.sort(this.array);
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public JcArray<E> copy() {
		// The elements are copied into a new array. The backup list is copied slot by slot, but
		// its entries still point at the same stored arrays.
		JcArray<E> array = new JcArray<E>(toArray());
		array.backups = new Object[backups.length][];
		System.arraycopy(backups, 0, array.backups, 0, backups.length);
		return array;
	}
	public boolean copyArray(E object,int start,int length){
		// Copies length elements from start into object, which must be an array of at least length
		// slots.
		if(start+length>array.length){
			PE("copyArray(e,"+start+","+length+")参数出错！");
		}
		if(type == null){
			PE("本例尚未初始化！");
		}
		System.arraycopy(array, start, object, 0, length);
		return true;
	}
	public JcArray<E> copyEmpty() {
		// The clone keeps type and backups; reset then empties its elements.
		JcArray<E> jc = this.clone();
		jc.reset();
		return jc;
	}
	
	@Override
	public JcArray<E> clone(){
		if(type == null){
			PE("本例尚未初始化！");
		}
			try {
				// super.clone shares fields, so the array and the backup list are cloned to let
				// the copy change on its own. Any failure is rethrown as IllegalArgumentException.
				JcArray<E> cloneArr = (JcArray<E>) super.clone();
				cloneArr.length = this.length;
				cloneArr.array = this.array.clone();
				cloneArr.backups = backups.clone();
				return cloneArr;
			} catch (Exception e) {
				throw new IllegalArgumentException(e.toString());
			}
	}
	@Override
	public E[] toArray() {
		int size = length;
		// A new array of the runtime type, exactly length long.
		Object[] tmp2 = newArray(size);
		System.arraycopy(this.array, 0, tmp2, 0,size);
		return (E[])tmp2;
	}
	
	@Override
	public <T> void toArray(T[] array) {
		// As with Collection.toArray, when the given array is longer, the slot at index length is
		// set to null.
		int at = length;
		if(array.length<at){
			array = (T[]) newArray(at);
		}
		System.arraycopy(this.array, 0, array, 0, at);
		if(array.length>at) array[at] = null;
	}
	/** 返回此列表的值 */
	@SuppressWarnings("unchecked")
	@Override
	public E[] valueOf(){
		// Returns a detached copy, unlike value().
		Object[] tmp2 = newArray(length);
		System.arraycopy(this.array, 0, tmp2, 0, length);
		return (E[])tmp2;
	}
	
	/** 返回此列表的起始地址，会随改变而变化 */
	@Override
	public Object[] value(){
		// Returns the live array, so writing into it changes this list.
		return this.array;
	}
	@Override
	public int length() {
		// Re-syncs the field from the real array length.
		if(array != null){
			this.length = length(this.array);
		}
		return this.length;
	}
	
	@Override
	public String toString() {
		// Renders as "[" plus join(",") plus "]", and as "[]" when empty.
		if(this.array.length == 0) return "[]";
		StringBuilder b = new StringBuilder();
		b.append("[");
		if(array != null) b.append(join(","));
		b.append("]");
		return b.toString();
	}
	
	public String[] toStringArray(){
		// String.valueOf turns null elements into "null".
		String[] ss = new String[this.array.length];
		for(int i=0;i<this.array.length;i++){
			ss[i] = String.valueOf(this.array[i]);
		}
		return ss;
	}

	/**
	 * Always throws; the return type only lets it sit in expressions.
	 */
	public IndexOutOfBoundsException PE(String str){
		throw new IndexOutOfBoundsException(str);
	}
	/** 连接任意数组，若不是数组，返回"Not array" */
	public static <T> String join(T obj, String str){
		// An empty array gives "". Non-arrays return the text "Not array".
		if(obj.getClass().isArray()){
			int length = Array.getLength(obj);
			if(length == 0) return "";
			StringBuffer sb = new StringBuffer();
		    Object str_i = Array.get(obj,0);
		    if(isArray(str_i)){
			    sb.append("[".concat(join(str_i, ",").concat("]")));
		    }else{
		    	sb.append(str_i);
		    }
		    for(int i=1;i<length;i++){
		        str_i = Array.get(obj,i);
		        sb.append(str);
		        if(isArray(str_i)){
			        sb.append("[".concat(join(str_i, ",").concat("]")));
		        }else{
		        	sb.append(str_i);
		        }
		    }
		    return sb.toString();
		}else{
			return "Not array";
		}
	}
	/** 复制任意数组 */
	@SuppressWarnings("unchecked")
	public static<T> T[] copy(T[] obj){
		// Makes a copy of the same component type and length; the elements themselves are not
		// copied.
		int length = length(obj);
		Object[] tmp = (Object[])Array.newInstance( obj.getClass().getComponentType(), length);
		System.arraycopy(obj, 0, tmp, 0, length);
		return (T[])tmp;
	}
	/** 返回任意数组的长度 */
	public static<T> int length(T obj){
		return Array.getLength(obj);
	}
	/** 此数组是否为一个数组 */
	public static boolean isArray(Object obj){
		return obj != null ? obj.getClass().isArray() : false;
	}
	/** 返回数组的层数 */
	public static<T> int getArrayLayer(T[] obj){
		// Follows element 0 down through each level; String[][] {{"a"}} gives 2. A null element 0
		// stops the count. Each level must have an element 0, or Array.get throws.
		int count = 0;
		if(isArray(obj)){
			Object obj_2 = get(obj,0);
			count ++;
			while(isArray(obj_2)){
				obj_2 = Array.get(obj_2, 0);
				count ++;
			}
		}
		return count;
	}
	/** 取数组 */
	public static<T> T get(T[] array,int index){
		return (T)Array.get(array, index);
	}
	/** 改变数组 */
	public static<T> void set(T[] array,int index,T object){
		Array.set(array, index, object);
	}
	/** 设置数组长度并返回 */
	public static<T> T[] setLength(T[] array, int newlength){
		// Truncates the array or pads it with nulls to newlength, in a new array of the same
		// component type.
		int oldLength = Array.getLength(array);
		Object[] tmp = (Object[])Array.newInstance(array.getClass().getComponentType(), newlength);
		System.arraycopy(array, 0, tmp, 0, oldLength < newlength ? oldLength : newlength);
		return (T[])tmp;
	}

}
