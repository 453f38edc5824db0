/*
 * A generic list kept in an Object[] with a separately tracked length field. Each operation that
 * adds or removes elements (push, unshift, pop, shift, splice, move) builds a new array of exactly
 * the right size and swaps it in. Backups are a list of references to earlier backing arrays, and
 * recovery swaps one back in. The nested ArrUtil wraps java.lang.reflect.Array so that primitive
 * and object arrays are handled alike. It backs fill, toArray, join and the 1-D/2-D reshaping.
 */
package feis.kuyi6430.en.math.array;

import feis.kuyi6430.en.on.JoPuging;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/**
 * E is only a cast target. The storage is an Object[], or, after fill(Object) with a
 * reference-typed source, an array of that source's component type, which then rejects set()
 * values of another class with ArrayStoreException.
 */
public class JvArray<E>
	implements JoArray<E>
{
	//备份数组，在操作数组之前备份，备份可恢复任意一个数组
	private Object[][] backups = new Object[][]{};
	/*备份数组至backups中
	 *备份在此基础之上进行
	 *即先恢复再备份，备份未恢复数组*/
	public boolean backup(){
		// Only the reference is stored. Later push, splice and similar calls swap in a new array
		// and leave the snapshot intact. set(), sort() and setOnIterator() write into the current
		// array in place, so a snapshot holding that same array sees those writes.
		Object[][] temp = new Object[this.backups.length+1][];
		System.arraycopy(this.backups,0,temp,0,this.backups.length);
		temp[this.backups.length] = this.array;
		this.backups = temp;
		return true;
	}
	//备份至指定位置
	public boolean backup(int index){
		boolean is = false;
		if (index >= 0) {
			if (index >= this.backups.length) {
				// Growing to index+1 leaves the slots between the old end and index null; for
				// example, with 2 backups, backup(5) gives 6 slots with slots 2 to 4 null.
				Object[][] temp = new Object[index+1][];
				System.arraycopy(this.backups,0,temp,0,this.backups.length);
				temp[index] = this.array;
				this.backups = temp;
			}else {
				this.backups[index] = this.array;
			}
			is = true;
		}
		return is;
	}
	//删除备份，索引为-1时删除全部备份
	public boolean backupRemove(int index){
		// -1 clears every snapshot; any other negative or out-of-range index falls through to
		// false.
		if (index == -1) {
			this.backups = new Object[][]{};
			return true;
		}
		if (index < 0 || index >= this.backups.length) {
		}else {
			// Shifts later snapshots left by one; for example, removing index 1 of 4 copies slot
			// 0, then slots 2 and 3 into slots 1 and 2.
			Object[][] temp = new Object[this.backups.length-1][];
			System.arraycopy(this.backups,0,temp,0,index);
			System.arraycopy(this.backups,index+1,temp,index,this.backups.length-(index+1));
			this.backups = temp;
			return true;
		}
		return false;
	}
	//获取备份数
	public int backupCount(){
		return this.backups.length;
	}
	/*恢复数组
	 *恢复最后一个备份，并将其从备份中删除*/
	public boolean recovery(){
		boolean is = false;
		if(this.backups.length > 0){
			// If the last slot is null, nothing changes and false is returned, and the null slot
			// stays, so later calls keep failing until backupRemove drops it.
			Object[] data = this.backups[this.backups.length-1];
			if(data != null){
				this.array = data;
				// Arrays are kept at exact size, so the snapshot's physical length is its element
				// count.
				this.length = this.array.length;
				Object[][] temp = new Object[this.backups.length-1][];
				// Copies every slot except the last, which drops the restored snapshot.
				System.arraycopy(this.backups,0,temp,0,temp.length);
				this.backups = temp;
				is = true;
			}
		}
		return is;
	}
	//恢复指定位置
	public boolean recovery(int index){
		if (index < this.backups.length && index >= 0 && this.backups[index] != null) {
			this.array = this.backups[index];
			this.length = this.array.length;
			// The index was checked just above, so backupRemove returns true here.
			return this.backupRemove(index);
		}
		return false;
	}
	/**
	 * Stays null when JvArray(Object) gets a non-array or JvArray(int) gets a negative length.
	 */
	transient Object[] array;
	//此JvArray对象值的长度
	//此参数由操作方法自动改变，而不会重新计算数组以获得最新的长度
	//此参数没有考虑多线程环境
	//如果想刻意刷新的话，可以调用length()方法，此方法将获取数组的实际长度并设置为长度值
	public int length=0;
	public E type;
	public Iterator<E> iterator(){
		return new ArrayIterator();
	}
	//数组迭代器
	class ArrayIterator implements Iterator<E> {
		private final JvArray enc;
		ArrayIterator(){
			this.enc = JvArray.this;
		}
		private int cursor = -1;
		public E next(){
			cursor ++;
			return (E)this.enc.get(cursor);//越界时返回null
		}
		public boolean hasNext(){
			return cursor < this.enc.length-1;
		}
		public void remove(){
		}
		@Override
        public int hashCode() {
            Object[] es = this.enc.array;
            int size = this.enc.length;
            int hashCode = 1;
            for (int i = 0; i < size; i++) {
                final Object obj = es[i];
                hashCode = 31 * hashCode + (obj == null ? 0 : obj.hashCode());
            }
            return hashCode;
        }
		@Override
        public boolean equals(Object o) {
        	// An iterator equals itself. Otherwise it compares only against a JvArray, element by
        	// element, with null matching null.
        	if (o == this) {
        		return true;
        	}
        	if (!(o instanceof JvArray)) {
        		return false;
        	}
        	JvArray other = (JvArray) o;
        	int size = this.enc.length;
        	if (other.length != size) {
        		return false;
        	}
        	Object[] es = this.enc.array;
        	if (other instanceof RandomAccess) {
        		for (int i = 0; i < size; i++) {
        			Object obj1 = es[i];
        			Object obj2 = other.get(i);
        			if (obj1 == null ? obj2 != null : !obj1.equals(obj2)) {
        				return false;
        			}
        		}
        		return true;
        	}
        	Iterator it = other.iterator();
        	for (int i = 0; i < size; i++) {
        		Object obj1 = es[i];
        		Object obj2 = it.next();
        		if (obj1 == null ? obj2 != null : !obj1.equals(obj2)) {
        			return false;
        		}
        	}
        	return true;
        }
	}
	/*创建一个空的数组集合*/
	public JvArray() {
		super();
        // Empty backing array, so length 0 agrees with it.
        this.array = new Object[]{};
	}
	/*创建一个指定长度的数组集合，默认有长度但无元素，可进行填充*/
	public JvArray(int length) {
		super();
		// A non-negative length gives that many null slots.
		this.fill(length);
	}
	//创建一个初始为其他类型的数组
	public JvArray(Object obj){
		super();
		this.fill(obj);
	}
	//创建一个初始为另一个数组的数组
	public JvArray(Object[] objs){
		super();
		// The cast picks fill(Object) over the varargs fill(E...), so the new backing array keeps
		// the source's component type.
		this.fill((Object)objs);
	}
	public JvArray(List<? extends E> list){
		super();
		// The list's toArray() result is copied element by element through fill(Object).
		this.fill((Object)list.toArray());
	}
	public JvArray(JvArray<? extends E> list){
		super();
		// Resolves to fill(JoArray), which copies the source's valueOf(), that is, its first
		// length elements.
		this.fill(list);
	}
	/*填充数组
	 *数组无长度时填充数组长度
	 *数组有长度时填充数组数据*/
	public boolean fill(Object obj){
		boolean is = false;
		if(ArrUtil.isArray(obj)){
			// An int[]{3,4} has a primitive component type, so the values are boxed into an
			// Object[2] by Array.get. A String[] source instead gets a new String[].
			this.length = ArrUtil.length(obj);
			// A primitive array, such as int[], is kept boxed in an Object[].
			Class<?> type = obj.getClass().getComponentType();
			this.array = (Object[])Array.newInstance(type.isPrimitive()?Object.class:type,this.length);
			for(int i = 0;i < this.length;i++) this.array[i] = Array.get(obj,i);
			is = true;
		}
		return is;
	}
	public boolean fill(E... arr){
		boolean is = false;
		// length and array are replaced before the copy, so a failed copy leaves a null-filled
		// array of the new length.
		this.length = arr.length;
		this.array = new Object[this.length];
		try{
			System.arraycopy(arr,0,this.array,0,this.length);
			is = true;
		}catch(Exception e){}
		return is;
	}
	public boolean fill(JoArray<? extends E> arr){
		boolean is = false;
		// Same order as above: the state is replaced first, then filled from valueOf(), which
		// holds exactly length elements.
		this.length = arr.length();
		this.array = new Object[this.length];
		try{
			System.arraycopy(arr.valueOf(),0,this.array,0,this.length);
			is = true;
		}catch(Exception e){}
		return is;
	}
	public boolean fill(int length){
		boolean is = false;
		// A negative length returns false and leaves the state unchanged.
		if(length < 0){
		}else{
			this.length = length;
			this.array = new Object[length];
			is = true;
		}
		return is;
	}
	/*重置数组，仅此而已，它和fill(int)方法的作用一样，而且它是调用后者的*/
	public boolean reset(){
		return this.fill(0);
	}
	public boolean reset(int length){
		return this.fill(length);
	}
	/**判断此数组是否为空
	 * @return 数组为空时返回true，否则返回false*/
	public boolean isEmpty(){
		boolean is = false;
		if(this.length == 0){
			is = true;
		}
		return is;
	}
	//按索引放入元素
	public E set(int index, E obj){
		// An out-of-range index writes nothing and returns null, so a null result can mean either
		// a bad index or a previous null element.
		Object[] arr = this.array;
		E value;
		if(index >= this.length || index < 0){
			value = null;
		}else{
			value =(E)arr[index];
			arr[index] = obj;
		}
		return value;
	}
	//按索引取出元素
	public E get(int index){
		E value;
		if(index < 0 || index >= this.length){
			value = null;
		}else{
			value = (E)this.array[index];
		}
		return value;
	}
	//用于将某个索引的元素移动到另一个索引位置
	//注意，此方法不用于将元素从此索引移动到另外一个索引且其他索引数不变，而是将其插入到另外一个索引
	public boolean move(int index0, int index1){
		boolean is = false;
		if((index0 >= this.length || index0 < 0) || (index1 >= this.length || index1 < 0)){
		}else{
			
			Object[] array = this.array;
			Object[] n_arr = new Object[this.length];
			Object[] temp = new Object[this.length-1];
			n_arr[index1] = array[index0];
			System.arraycopy(array,0,temp,0,index0);
			System.arraycopy(array,index0+1,temp,index0,this.length-index0-1);
			if(index1 > 0){
				System.arraycopy(temp,0,n_arr,0,index1);
			}
			// When index1 is the last index, nothing of temp follows the moved element.
			if(index1<temp.length){
				System.arraycopy(temp,index1,n_arr,index1+1,temp.length-index1);
			}
			
			this.array = n_arr;
			is = true;
		}
		return is;
	}
	//在末尾添加元素
	public int push(E... arr){
		Object[] o = this.array;
		int l = arr.length;
		// The new array is exactly old length plus the added count; for example, 3 plus push(x,y)
		// gives 5, which is returned.
		Object[] n = new Object[this.length+l];
		System.arraycopy(o,0,n,0,this.length);
		System.arraycopy(arr,0,n,this.length,l);
		this.array = n;
		this.length+=l;
		return this.length;
	}
	public int push(JoArray<? extends E> arr){
		Object[] o = this.array;
		int l = arr.length();
		Object[] n = new Object[this.length+l];
		System.arraycopy(o,0,n,0,this.length);
		System.arraycopy(arr.valueOf(),0,n,this.length,l);
		this.array = n;
		this.length+=l;
		return this.length;
	}
	//在首部添加元素
	public int unshift(E... arr){
		Object[] o = this.array;
		int l = arr.length;
		Object[] n = new Object[this.length+l];
		// Arguments keep their given order in front: unshift(x,y) onto [a] gives [x,y,a].
		System.arraycopy(arr,0,n,0,l);
		System.arraycopy(o,0,n,l,this.length);
		this.array = n;
		this.length+=l;
		return this.length;
	}
	public int unshift(JoArray<? extends E> arr){
		Object[] o = this.array;
		int l = arr.length();
		Object[] n = new Object[this.length+l];
		System.arraycopy(arr.valueOf(),0,n,0,l);
		System.arraycopy(o,0,n,l,this.length);
		this.array = n;
		this.length+=l;
		return this.length;
	}
	//弹出尾部元素
	public E pop(){
		E value;
		if(this.length < 1){
			value = null;
		}else{
			Object[] array = this.array;
			// length is decremented first, so it then indexes the old last element. An empty array
			// returns null with no change.
			this.length--;
			value = (E)array[this.length];
			Object[] temp = new Object[this.length];
			System.arraycopy(array,0,temp,0,this.length);
			this.array = temp;
		}
		return value;
	}
	//获取首部元素
	public E first(){
		return this.get(0);
	}
	//获取尾部元素
	public E end(){
		// On an empty array this is get(-1), which returns null.
		return this.get(this.length-1);
	}
	//弹出首部元素
	public E shift(){
		E value;
		if(this.length < 1){
			value = null;
		}else{
			Object[] array = this.array;
			this.length--;
			value = (E)array[0];
			Object[] temp = new Object[this.length];
			System.arraycopy(array,1,temp,0,this.length);
			this.array = temp;
		}
		return value;
	}
	//删除元素
	public E delete(int index){
		// get() runs before the removal. An invalid index makes splice() throw
		// IndexOutOfBoundsException, so delete() never quietly returns null for a bad index.
		E value = this.get(index);
		this.splice(index,1);
		return value;
	}
	public boolean remove(E obj){
		boolean is = false;
		// Uses equals (or identity for null), and only the first match is removed.
		int index = this.indexOf(obj);
		if(index < 0){
		}else{
			this.delete(index);
			is = true;
		}
		return is;
	}
	//随机获取一个元素，但不删除这个元素的值
	public E rdo(){
		// Math.random() lies in [0,1), so after truncation the index is in 0 to length-1; on an
		// empty array get(0) returns null.
		return this.get((int)(Math.random()* this.length));
	}
	//随机获取多个元素（但不删除元素的值）
	//由于是新创建的这个对象，您可以修改此对象，它的值，及所获取的元素对原数组不产生影响
	public JvArray<E> rdos(int count) {
		JvArray<E> value = new JvArray<>();
		// Each pick is independent, so duplicates are possible; a count of 0 or less gives an
		// empty result.
		for (int i = 0;i < count;i++) {
			value.push(this.rdo());
		}
		return value;
	}
	//截取元素、删除元素、拼合数组
	@Override
	public JvArray<E> slice(int start) {
		// start must be below length, so slice on an empty array throws.
		return this.slice(start,this.length);
	}
	@Override
	public JvArray<E> slice(int start,int end) {
		Object[] array = this.array;
		// end is exclusive, and start equal to length is rejected even when end equals it too.
		if((start >= this.length || start < 0) || (end < start || end > this.length)){
			this.pIndexError("slice(int,int):参数超出范围");
		}
		Object[] temp = new Object[end-start];
		System.arraycopy(array,start,temp,0,(end-start));
		JvArray<E> value = new JvArray<E>(temp);
		return value;
	}
	@Override
	public JvArray<E> splice(int start) {
		return this.splice(start,this.length-start);
	}
	@Override
	public JvArray<E> splice(int start,int tos) {
		// The second argument is a count; for example, splice(1,2) on [a,b,c,d,e] returns [b,c]
		// and leaves [a,d,e], length 5 to 3.
		if((start >= this.length || start < 0) || ((tos+start) > this.length || tos < 0)){
			this.pIndexError("splice(int,int):索引超出范围");
		}
		Object[] array = this.array;
		int oldLength = this.length;
		this.length -= tos;
		Object[] n_array = new Object[this.length];
		//取出值
		Object[] value = new Object[tos];
		// The removed block is copied out before the array is swapped, and the tail after it is
		// oldLength-tos-start long.
		System.arraycopy(array,start,value,0,tos);
		//头部
		System.arraycopy(array,0,n_array,0,start);
		//尾部
		System.arraycopy(array,start+tos,n_array,start,oldLength-tos-start);
		//更新
		this.array = n_array;
		//返回数据
		return new JvArray<E>(value);
	}
	/**
	 * end is a count here: the replacement puts objs in place of end elements at start. For
	 * example, [a,b,c,d] with splice(1,2,x) returns [b,c] and leaves [a,x,d], length 4-2+1 = 3.
	 */
	@Override
	public JvArray<E> splice(int start,int end,E... objs) {
		//准备参数，确保数据未损伤
		if((start >= this.length || start < 0) || ((end+start) > this.length || end < 0)){
			this.pIndexError("splice(int,int,E[]):索引超出范围");
		}
		Object[] array = this.array;
		Object[] n_array = new Object[this.length+objs.length-end];
		//取出值
		Object[] value = new Object[end];
		System.arraycopy(array,start,value,0,end);
		//头部
		System.arraycopy(array,0,n_array,0,start);
		//尾部
		System.arraycopy(objs,0,n_array,start,objs.length);//头部完成，更替
		// The tail length uses the old length, so it must run before length is updated on the next
		// line.
		System.arraycopy(array,start+end,n_array,objs.length+start,this.length-end-start);//尾部完成，更替
		this.length = this.length-end + objs.length;
		//更新
		this.array = n_array;
		//返回数据
		return new JvArray<E>(value);
	}
	@Override
	public JvArray<E> splice(int start,int end,JoArray<? extends E> objs) {
		//准备参数，确保数据未损伤
		if((start >= this.length || start < 0) || ((end+start) > this.length || end < 0)){
			this.pIndexError("splice(int,int,E[]):索引超出范围");
		}
		Object[] array = this.array;
		// valueOf() is a copy taken before anything changes, so passing this same array inserts
		// its old contents.
		Object[] ovals = objs.valueOf();
		Object[] n_array = new Object[this.length+ovals.length-end];
		//取出值
		Object[] value = new Object[end];
		System.arraycopy(array,start,value,0,end);
		//头部
		System.arraycopy(array,0,n_array,0,start);
		//尾部
		System.arraycopy(ovals,0,n_array,start,ovals.length);//头部完成，更替
		System.arraycopy(array,start+end,n_array,ovals.length+start,this.length-end-start);//尾部完成，更替
		this.length = this.length-end + ovals.length;
		//更新
		this.array = n_array;
		//返回数据
		return new JvArray<E>(value);
	}
	//拼合数组
	@Override
	public JvArray<E> concat(E... objs) {
		// Builds a new JvArray; this one is left unchanged.
		Object[] array = this.array;
		Object[] n_array = new Object[this.length+objs.length];
		System.arraycopy(array,0,n_array,0,this.length);
		System.arraycopy(objs,0,n_array,this.length,objs.length);
		return new JvArray<E>(n_array);
	}
	@Override
	public JvArray<E> concat(JoArray<E> objs) {
		Object[] array = this.array;
		Object[] n_array = new Object[this.length+objs.length()];
		System.arraycopy(array,0,n_array,0,this.length);
		System.arraycopy(objs.valueOf(),0,n_array,this.length,objs.length());
		return new JvArray<E>(n_array);
	}
	public JvArray<E> reverse(){
		// Reads from the end into a new JvArray, leaving this one untouched.
		JvArray<E> jvArray = new JvArray<E>(0);
		for(int i = this.length;i > 0;i--){
			jvArray.push(this.get((i-1)));
		}
		return jvArray;
	}
	//索引查找
	public int indexOf(E value){
		return this.indexOf(value,0);
	}
	public int indexOf(E value,int start){
		// end is inclusive, so the default range is 0 to length-1; on an empty array the loop
		// never runs.
		return this.indexOf(value,start,this.length-1);
	}
	public int indexOf(E value,int start,int end){
		return this.indexOf(false,value,start,end);
	}
	public int lastIndexOf(E value){
		// The empty case is handled here because the ranged overload rejects start -1.
		return this.length == 0 ? -1 : this.lastIndexOf(value,this.length-1);
	}
	public int lastIndexOf(E value,int start){
		return this.lastIndexOf(value,start,0);
	}
	public int lastIndexOf(E value,int start,int end){
		return this.lastIndexOf(false,value,start,end);
	}
	public int indexOf(boolean isUpAndRow,E value){
		return this.indexOf(isUpAndRow,value,0);
	}
	public int indexOf(boolean isUpAndRow,E value,int start){
		return this.indexOf(isUpAndRow,value,start,this.length-1);
	}
	/**
	 * start and end are inclusive and not range-checked, so indexes outside the array throw
	 * ArrayIndexOutOfBoundsException. With isUpAndRow the toString forms are compared ignoring
	 * case, so "ABC" matches "abc" and Integer 1 matches "1"; a null element reached in that mode
	 * throws NullPointerException.
	 */
	public int indexOf(boolean isUpAndRow,E value,int start,int end){
		int index = -1;
		Object[] arr = this.array;
		// A null value is matched by identity against null slots.
		if(value != null) {
			for(int i = start;i < end+1;i++) {
				if(isUpAndRow ? (value.toString().equalsIgnoreCase(arr[i].toString())):value.equals(arr[i])) {
					index = i;
					break;
				}
			}
		}else{
			for(int i = start;i < end+1;i++) {
				if(arr[i] == null) {
					index = i;
					break;
				}
			}
		}
		return index;
	}
	public int lastIndexOf(boolean isUpAndRow,E value){
		return this.length == 0 ? -1 : this.lastIndexOf(isUpAndRow,value,this.length-1);
	}
	public int lastIndexOf(boolean isUpAndRow,E value,int start){
		return this.lastIndexOf(isUpAndRow,value,start,0);
	}
	//从索引start开始向左查找到索引end
	//isUpAndRow,是否忽略大小写
	public int lastIndexOf(boolean isUpAndRow,E value,int start,int end){
		int index = -1;
		// Rejects start past the end, end below 0 and start below end; an empty array gives start
		// -1 below end 0, which throws.
		if(start >= this.length || end < 0 || start < end){
			this.pIndexError("lastIndexOf() int参数错误！");
		}
		Object[] arr = this.array;
		if(value != null){
			for(int i = start;i >= end;i--){
				if(isUpAndRow ? (value.toString().equalsIgnoreCase(arr[i].toString())):value.equals(arr[i])) {
					index = i;
					break;
				}
			}
		}else{
			for(int i = start;i >= end;i--){
				if(arr[i] == null) {
					index = i;
					break;
				}
			}
		}
		return index;
	}
	//元素查找
	public int contains(String targetStr){
		// The default end is length-1, so an empty array skips the loop and returns -1.
		return this.contains(targetStr,0,this.length-1);
	}
	public int contains(String targetStr,int begin){
		return this.contains(targetStr,begin,this.length-1);
	}
	/**
	 * Returns the index of the first element whose toString contains targetStr, or -1 when there
	 * is none or targetStr is null. Null elements are passed over.
	 */
	public int contains(String targetStr,int begin,int end){
		int num = -1;
		Object[] arr = this.array;
		if(targetStr != null){
			for(int i = begin;i < end+1;i++){
				if(arr[i] != null && arr[i].toString().indexOf(targetStr) != -1) {
					num = i;
					break;
				}
			}
		}
		return num;
	}
	//拷贝数组
	public JvArray<E> copy(){
		// toArray() gives a new element array. The snapshot list is copied, but the snapshot
		// arrays themselves stay shared with the original.
		JvArray<E> array = new JvArray<>(this.toArray());
		//备份也克隆
		array.backups = new Object[this.backups.length][];
		System.arraycopy(this.backups,0,array.backups,0,this.backups.length);
		return array;
	}
	//快速克隆对象
	public JvArray<E> clone() {
		try{
			// Any exception here, including CloneNotSupportedException, is rethrown as
			// IllegalArgumentException.
			JvArray<E> array = (JvArray<E>)super.clone();
			array.length = this.length;
			// Copies the full backing array; the snapshot list is cloned shallowly, so snapshot
			// arrays stay shared.
			array.array = this.array.clone();
			//备份也克隆
			array.backups = this.backups.clone();
			return array;
		}catch(Exception e){
			throw new IllegalArgumentException(e.toString());
		}
	}
	@Override
    public E[] toArray() {//返回值为副本，要获取此对象的值数组请使用value()
        int len = this.length;
        // The result class comes from the contents: all Integer elements give an Integer[], while
        // mixed classes or a null first element give an Object[].
        Object[] newArr = ArrUtil.newArrayFromArray(this.array,len);
		System.arraycopy(this.array,0,newArr,0,len);
        return (E[]) newArr;
    }
    /**类型安全，只能放入相同类型的元素*/
    public <T> void toArray(T[] arr){
    	// arr must hold at least length elements and accept their classes, or arraycopy throws.
    	System.arraycopy(this.array,0,arr,0,this.length);
    }
	public Object[] valueOf(){
		// Always a plain Object[] of exactly length elements, detached from the backing array.
		Object[] arr = new Object[this.length];
		System.arraycopy(this.array,0,arr,0,this.length);
		return arr;
	}
	/*获取此数组的数组*/
	public Object[] value(){
		// The live backing array: writes to it show through until a mutator swaps in a new one.
		return this.array;
	}
	/*重新更新此数组集合的长度*/
	public int length(){
        if(this.array != null){
			// Re-reads the physical size, which matches the element count because arrays are kept
			// exact-size.
			this.length = ArrUtil.length(this.array);
		}
		return this.length;
	}
	/**
	 * The separator goes through StringBuilder.append(Object), so null appends "null". Nested
	 * arrays are bracketed and joined with ","; for example, [1, int[]{2,3}] with join("-") gives
	 * "1-[2,3]".
	 */
	public String join(Object obj) {
		StringBuilder str = new StringBuilder();
		if(this.length != 0){
			if (ArrUtil.isArray(this.array[0])) {
				str.append("[".concat(ArrUtil.join(this.array[0], ",").concat("]")));
			} else {
				str.append(this.array[0]);
			}
			for(int i = 1;i < this.length;i++){
				Object get = this.array[i];
				str.append(obj);
				if (ArrUtil.isArray(get)) {
					str.append("[".concat(ArrUtil.join(get, ",").concat("]")));
				} else {
					str.append(get);
				}
			}
		}else{
			return "";
		}
		return str.toString();
	}
	public String toString(){
		String str;
		// Checks the physical array, so an empty one prints "[]".
		if(this.array.length == 0) {
			str = "[]";
		}else {
			StringBuilder value = new StringBuilder();
			value.append("[");
			if(this.array != null){
				value.append(this.join(","));
			}
			str = value.append("]").toString();
		}
		return str;
	}
	/**
	 * The source range must lie inside arr. The result is a copy with the range appended; this
	 * array is unchanged.
	 */
	public JvArray<E> write(E[] arr,int begin,int num){
		Object[] array = new Object[num];
		System.arraycopy(arr,begin,array,0,num);
		JvArray<E> early = this.copy();
		early.push((E[])array);
		return early;
	}
	/**
	 * Unlike the E[] overload, the scratch array takes its element class from arr's contents.
	 */
	public JvArray<E> write(Object arr,int begin,int num){
		Object[] array = (Object[])ArrUtil.newArrayFromArray(arr,num);
		System.arraycopy(arr,begin,array,0,num);
		JvArray<E> early = this.copy();
		early.push((E[])array);
		return early;
	}

	//排序
	public boolean sort() {
		boolean is = false;
		// A copy is taken first because Arrays.sort may reorder part of the array before throwing
		// ClassCastException or NullPointerException on mixed, non-Comparable or null elements.
		// The catch puts the copy back.
		Object[] arr = this.valueOf();
		try{
			Arrays.sort(this.array);
			is = true;
		}catch(Exception e){
			this.array = arr;
		}
		return is;
	}
	//获取某个元素的类型
	public Class<?> getType(int index){
		// No range or null check: a bad index or a null element throws.
		return this.array[index].getClass();
	}
	//分割数组，将数组分为数个子数组
	//"123456".split("3") = [12,456]
	public JvArray<String> split(E obj){
		// Separator and elements are compared by their string forms, and the segments between
		// separators are concatenated without gaps. Adjacent separators give "" entries, and an
		// empty array gives [""].
		String str = (ArrUtil.isArray(obj) ? ("[".concat(ArrUtil.join(obj, ",").concat("]"))):(new StringBuffer().append(obj).append("").toString()));
		JvArray<String> array = new JvArray<String>();
		StringBuilder builder = new StringBuilder();
		for(int i = 0;i < this.length;i++){
			E x = this.get(i);
			String value = (ArrUtil.isArray(x) ? ("[".concat(ArrUtil.join(x, ",").concat("]"))):(new StringBuffer().append(x).append("").toString()));
			if(value.equals(str)){
				array.push(builder.toString());
				builder = new StringBuilder();
			}else{
				builder.append(value);
			}
		}
		array.push(builder.toString());
		return array;
	}
	//写入二维数组
	public JvArray<E[][]> toTwoJvArray(int count) {
		// An E[][] goes to the Object[] constructor, so each row becomes one element.
		E[][] arr = JvArray.this.toTwoArray(count);
		return new JvArray(arr);
	}
	//写入一维数组
	public JvArray<E> toOneJvArray() {
		// The static type is a plain type variable, so JvArray(Object) is chosen, boxing a
		// primitive result.
		E arr = JvArray.this.toOneArray();
		return new JvArray(arr);
	}
	//将这个一维数组转为二维数组
	public E[][] toTwoArray(int count){
		Object[] array = this.array;
		// Each row gets length/count elements, and the remainder is dropped; for example, 7
		// elements with count 2 give two rows of 3, losing the last. A count of 0 throws
		// ArithmeticException.
		int resCount = (this.length / count);
		Object[][] obj2 = (Object[][]) Array.newInstance(this.array.getClass().getComponentType(),count,resCount);
		for(int i = 0;i < count;i++){
			System.arraycopy(array,resCount*i,obj2[i],0,resCount);
		}
		return (E[][]) obj2;
	}
	//将这个二维数组转为一维数组
	public <E> E toOneArray(){
		Object[] value = this.array;
		int count = this.length;
		// Every element must be an array. The element class comes from the first sub-array's
		// contents and the total from getTwoArrayLength; for example, [[1,2],[3]] gives an
		// Integer[3] holding 1,2,3. The method's own E shadows the class's E.
		Object obj = ArrUtil.newArray(ArrUtil.getElementType(this.array[0]),this.getTwoArrayLength(value));
		int len = 0;
		for(int i = 0;i < count;i++){
			Object array = value[i];
			System.arraycopy(array,0,obj,len,ArrUtil.length(array));
			len += (ArrUtil.length(array));
		}
		return (E)obj;
	}
	//拷贝一段数组
	public boolean copyArray(Object arr,int begin,int num){
        // Checks against the physical array, and copies into arr starting at its index 0.
        if(begin+num > this.array.length){
			this.pIndexError("copyArray");
		}
		System.arraycopy(this.array,begin,arr,0,num);
		return true;
	}
	//互相拷贝一段数组
	public void copyArray(Object arr1,int begin1,int begin2,int length){
		System.arraycopy(this.array,begin1,arr1,begin2,length);
	}
	//创建并返回一个相同类型的空JvArray数组
	public JvArray<E> copyEmpty(){
		// The clone is emptied, but it keeps the cloned snapshot list.
		JvArray<E> e = this.clone();
		e.reset();
		return e;
	}
	//拷贝一个String数组
	public String[] toStringArray(){
		// Covers the physical array; null elements become "null".
		String[] arr = new String[this.array.length];
		for(int i = 0;i < this.array.length;i++){
			arr[i] = String.valueOf(this.array[i]);
		}
		return arr;
	}
	//新建指定类型和长度的空数组
	//返回数组类型与本JvArray数组类型相同
	public E[] newEmptyArray(int length){
		return (E[])ArrUtil.newArrayFromArray(this.array,length);
	}
	//获取二维数组的长度
	public static <T> int getTwoArrayLength(T arr){
		// Sums the sub-array lengths; for example, {{1,2},{3}} gives 3.
		int len = 0;
		for(int i = 0;i < ArrUtil.length(arr);i++){
			len += ArrUtil.length(ArrUtil.get(arr,i));
		}
		return len;
	}
	/*快速访问数组工具*/
	public static class ArrUtil {
		//判断元素是否是数组
		public static boolean isArray(Object obj){
			return (obj != null ? obj.getClass().isArray():false);
		}
		//获取数组元素
		public static <T> T get(T target,int index){
			return (T)Array.get(target,index);
		}
		//设置数组元素
		public static <T> void set(T target,int index,Object value){
			Array.set(target,index,value);
		}
		//重设重组的值
		public static <T> T setLength(T target,int length){
			// length must be at least the old length, or the copy of oLength elements throws.
			int oLength = Array.getLength(target);
			Object vTemp = newArrayFromArray(target,length);
			System.arraycopy(target,0,vTemp,0,oLength);
			return (T)vTemp;
		}
		//获取参数的类型
		public static Class<?> getType(Object obj){
			return obj.getClass();
		}
		//获取数组元素类型
		public static <T> Class<?> getElementType(T t) {
			// Array.get boxes primitives, so an int[] gives Integer.class. The first element's
			// exact class is kept only if every other element is an instance of it; for example,
			// Integer followed by Long gives Object.
			int len = ArrUtil.length(t);
			Class<?> type = null;
			// A null first element gives Object, as mixed elements do.
			if(len > 0 && ArrUtil.get(t, 0) != null) {
				type = ArrUtil.get(t, 0).getClass();
				for(int i = 1;i < len;i++) {
					if(!type.isInstance(ArrUtil.get(t, i))) {
						return Object.class;
					}
				}
			}else {
				type = Object.class;
			}
			return type;
		}
		//由某些元素得到新的数组
		public static <T> T newArrayFromArray(Object obj,int length) {
			return (T)ArrUtil.newArray(getElementType(obj),length);
		}
		//由某些元素得到新的数组
		public static <T> T[] newArrayFromElements(T obj,int length) {
			return (T[])ArrUtil.newArray(getType(obj),length);
		}
		//创建一个数组，内定初始化后的值
		public static <T> T newArray(Class<?> cls,int len){
			return 
				(cls.equals(boolean.class) ? (T)(new boolean[len])
				:(cls.equals(byte.class) ? (T)(new byte[len])
				:(cls.equals(long.class) ? (T)(new long[len])
				:(cls.equals(int.class) ? (T)(new int[len])
				:(cls.equals(float.class) ? (T)(new float[len])
				:(cls.equals(double.class) ? (T)(new double[len])
				:(cls.equals(short.class) ? (T)(new short[len])
				:(cls.equals(char.class) ? (T)(new char[len])
				:(T)Array.newInstance(cls,len)))))))));
		}
		//拷贝一个一模一样的数组
		public static <T> T copy(T array){
			int length = ArrUtil.length(array);
			Object obj = ArrUtil.newArrayFromArray(array,length);
			System.arraycopy(array,0,obj,0,length);
			return (T)obj;
		}	
		//自数组拼接字符串
		//且如果是二维数组，会自动用方括号包裹子数组
		public static <T> String join(T array,String jen){
			if(!ArrUtil.isArray(array)){
				// Builds a JoPuging with the message and returns the marker text instead of
				// throwing.
				new JoPuging("参数不是数组！");
				return "Not array";
			}
			int length = Array.getLength(array);
			if(length == 0) return "";
			StringBuilder str = new StringBuilder();
			Object obj = Array.get(array,0);
			if(ArrUtil.isArray(obj)){
				// Nested arrays are always joined with ",", whatever jen is.
				str.append("[".concat(join(obj,",").concat("]")));
			}else{
				str.append(obj);
			}
			for(int i = 1;i < length;i++){
				Object get = Array.get(array,i);
				str.append(jen);
				if (ArrUtil.isArray(get)) {
					str.append("[".concat(join(get, ",").concat("]")));
				} else {
					str.append(get);
				}
			}
			return str.toString();
		}
		//获取数组长度
		public static <T> int length(T array){
			return Array.getLength(array);
		}
		//获取数组有多少层
		//0为元素，1至高为数组层数
		public static int getArrayLayer(Object array){
			// Follows only each level's first element, so every level followed must be non-empty;
			// for example, {{1}} gives 2.
			if(!isArray(array))
				return 0;
			int layer = 1;
			Object oldVal = ArrUtil.get(array,0);
			while(isArray(oldVal)){
				oldVal = ArrUtil.get(oldVal, 0);
				layer++;
			}
			return layer;
		}
	}
	/**
	 * onIterator is a callback; onChange returns the value written back or appended, and by
	 * default returns the element unchanged.
	 */
	public static abstract class OnIterator<E>{
		public void onIterator(E element,int index){
		}
		public E onChange(E element,int index){
			return element;
		}
	}
	public void setOnIterator(OnIterator<E> en){
		int i = 0;
		// length is re-read each pass. onIterator runs before onChange, whose result is written
		// back with set().
		while(i < this.length){
			E obj = this.get(i);
			en.onIterator(obj,i);
			this.set(i,en.onChange(obj,i));
			i++;
		}
	}
	public String setOnJoinListener(OnIterator<E> en){
		StringBuilder builder = new StringBuilder();
		int i = 0;
		while(i < this.length){
			E obj = this.get(i);
			en.onIterator(obj,i);
			// Results are appended with no separator, and a null result appends "null".
			builder.append(en.onChange(obj,i));
			i++;
		}
		return builder.toString();
	}
	//索引异常
	public IndexOutOfBoundsException pIndexError(String errorMsg){
		// Always throws; the declared return type only lets callers write throw. Calls here do
		// not, and execution stops at the call.
		throw new IndexOutOfBoundsException(errorMsg);
	}
	public IndexOutOfBoundsException pAgeError(String errorMsg){
		// Throws IllegalArgumentException despite the declared return type.
		throw new IllegalArgumentException(errorMsg);
	}
}
