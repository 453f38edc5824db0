/*
 * Keeps an ordered list of elements in a plain Object array and offers JavaScript-style operations
 * on it: push, pop, shift, unshift, slice, splice, join, indexOf. Most mutators allocate a new
 * array of exactly the new size and copy into it, so storage never keeps spare capacity. Every
 * operation ends in the private monitor method, which bumps a wrap-around call counter, calls the
 * overridable monitor hook and then refreshes and notifies each registered OnContentMonitor.
 * Backups are saved references to earlier storage arrays, which recovery puts back. Static helpers
 * join, measure and create arrays of any component type through reflection.
 */
package feis.kuyi6430.en.math.array;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.RandomAccess;

public class Jvarr<E> implements JoArray<E>
{
	/**
	 * Number of live elements; mutators keep it equal to array.length, and length() resets it from
	 * array.length.
	 */
	public int length = 0;
	
	/**
	 * Call counter handed to listeners by monitor; after Integer.MAX_VALUE it restarts at 0.
	 */
	protected int count = 0;
	/**
	 * Registered listeners, created on the first setOnContentMonitor call and null until then.
	 */
	protected Jvarr<OnContentMonitor<?>> om;
	/**
	 * Stack of saved storage references; recovery() restores the last slot.
	 */
	private Object[][] backups = new Object[0][];
	transient Object[] array;
	/**
	 * Saves a reference to the current array, not a copy. Most mutators install a new array, so
	 * the saved one keeps its old contents, but set and sort write into the current array in place
	 * and also change a backup of it.
	 */
	public boolean backup()
	{
		Object[][] backups_ = new Object[backups.length+1][];
		System.arraycopy(backups,0,backups_,0,backups.length);
		backups_[backups.length]=array;
		this.backups=backups_;
		monitor("backup",0,false);
		return true;
	}
	/**
	 * Stores the current array at a given slot, growing the stack if needed; e.g. with one backup,
	 * backup(3) gives four slots with slots 1 and 2 left null. A negative index returns false and
	 * notifies no one.
	 */
	public boolean backup(int index)
	{
		boolean backuped = false;
		if(index>=0)
		{
			if(index>=backups.length)
			{
				Object[][] backups_ = new Object[index+1][];
				System.arraycopy(backups,0,backups_,0,backups.length);
				backups_[index]=array;
				this.backups=backups_;
			}
			else
				backups[index]=array;
			monitor("backup",0,false);
			backuped=true;
		}
		return backuped;
	}
	public boolean backupRemove(int index)
	{
		// For -1 the stack is emptied, but the range check below then fails, so the result is
		// false and no listener is told.
		boolean removed = false;
		// -1 clears every backup
		if(index==-1)backups = new Object[0][];
		// Removing a slot shifts the later ones down; e.g. removing 1 from [a,b,c] leaves [a,c].
		if(index>=0&&index<backups.length)
		{
			Object[][] backups_ = new Object[backups.length-1][];
			System.arraycopy(backups,0,backups_,0,index);
			System.arraycopy(backups,index+1,backups_,index,backups.length-(index+1));
			this.backups=backups_;
			monitor("backupRemove",0,false);
			removed=true;
		}
		return removed;
	}
	/**
	 * Counts every slot, including null gaps left by backup(int).
	 */
	public int backupCount()
	{
		monitor("backupRemove",0,false);
		return backups.length;
	}
	/**
	 * Restores the newest backup and drops it from the stack. If the last slot is a null gap,
	 * nothing changes and false is returned.
	 */
	public boolean recovery()
	{
		boolean recovered = false;
		if(backups.length>0)
		{
			Object[] this_ = backups[backups.length-1];
			if(this_!=null)
			{
				this.array = this_;
				length = array.length;
				Object[][] backups_ = new Object[backups.length-1][];
				System.arraycopy(this.backups,0,backups_,0,backups_.length);
				this.backups = backups_;
				monitor("recovery",0,true);
				recovered=true;
			}
		}
		return recovered;
	}
	/**
	 * Restores one slot and then removes it; the index was already checked, so backupRemove
	 * returns true here.
	 */
	public boolean recovery(int index)
	{
		if(index<backups.length&&index>=0&&backups[index]!=null)
		{
			array = backups[index];
			length = array.length;
			monitor("recovery",0,true);
			return backupRemove(index);
		}
		return false;
	}
	public Iterator<E> iterator(){return new ArrayIterator();}
	/**
	 * Walks the outer list by index, starting at -1 so the first next() reads element 0. The end
	 * is read from outer.length on each call, so a length change during iteration moves the end.
	 */
	class ArrayIterator implements Iterator<E>
	{
		private final Jvarr outer = Jvarr.this;
		private int index = -1;
		@Override
		public E next()
		{
			index++;
			return (E)outer.get(index);
		}
		@Override
		public boolean hasNext()
		{
			// With length 3, hasNext is true at index -1, 0 and 1, so next yields positions 0, 1
			// and 2.
			return index<outer.length-1;
		}
		@Override
		public void remove(){}
		/**
		 * Same 31-based polynomial as List.hashCode, over the outer list's elements, with null
		 * counting as 0.
		 */
		@Override
		public int hashCode()
		{
			Object[] e = outer.array;
			int length = outer.length;
			int result=1;
			for(int i=0;i<length;i++)
			{
				Object o = e[i];
				result=result*31+(o==null?0:o.hashCode());
			}
			return result;
		}
		/**
		 * Compares the outer list element by element with another Jvarr of equal length. A
		 * RandomAccess argument is read with get, any other with its iterator; null matches only
		 * null.
		 */
		@Override
		public boolean equals(Object o) 
		{
			if(o==this)
				return true;
			if(!(o instanceof Jvarr))
				return false;
			Jvarr l = (Jvarr) o;
			int length = outer.length;
			if(l.length==length)
			{
				Object[] e = outer.array;
				if(l instanceof RandomAccess)
				{
					for(int i=0;i<length;i++)
					{
						Object o1=e[i];
						Object o2=l.get(i);
						if(o1==null?o2!=null:!o1.equals(o2))
							return false;
					}
					return true;
				}
				else
				{
					Iterator<?> ite = l.iterator();
					for(int i=0;i<length;i++)
					{
						Object o1=e[i];
						Object o2=ite.next();
						if(o1==null?o2!=null:!o1.equals(o2))
							return false;
					}
					return true;
				}
			}
			else
				return false;
		}
	}
	public Jvarr()
	{
		// length is still 0 here, so the list starts empty.
		array=new Object[length];
	}
	public Jvarr(Object array)
	{
		fill(array);
	}
	public Jvarr(JoArray<? extends E> array)
	{
		fill(array);
	}
	public Jvarr(int length)
	{
		fill(length);
	}
	/**
	 * Copies any reference-type array, so later changes to the source do not reach this list.
	 * System.arraycopy rejects a primitive array such as int[] with ArrayStoreException. A
	 * non-array argument returns false and leaves the list unchanged.
	 */
	public boolean fill(Object o)
	{
		boolean filled = false;
		if(isArray(o))
		{
			length = length(o);
			array=new Object[length];
			System.arraycopy(o,0,array,0,length);
			monitor("fill",0,true);
			filled=true;
		}
		return filled;
	}
	/**
	 * Varargs form; a call whose argument has static type Object resolves to fill(Object) instead.
	 */
	public boolean fill(E... arr)
	{
		this.length = arr.length;
		this.array = new Object[this.length];
		System.arraycopy(arr,0,this.array,0,this.length);
		monitor("fill",0,true);
		return true;
	}
	/**
	 * Copies the first arr.length() slots of the other list's storage.
	 */
	public boolean fill(JoArray<? extends E> arr)
	{
		this.length = arr.length();
		this.array = new Object[this.length];
		System.arraycopy(arr.value(),0,this.array,0,this.length);
		monitor("fill",0,true);
		return true;
	}
	/**
	 * All slots start as null.
	 */
	public boolean fill(int length)
	{
		this.length = length;
		array=new Object[length];
		monitor("fill",0,true);
		return true;
	}
	public boolean reset()
	{
		array = new Object[0];
		length=0;
		monitor("reset",0,true);
		return true;
	}
	public boolean reset(int length)
	{
		this.length = length;
		array=new Object[length];
		monitor("reset",0,true);
		return true;
	}
	public boolean isEmpty()
	{
		monitor("isEmpty",0,false);
		return length==0;
	}
	/**
	 * Truncates or pads with null; e.g. [a,b,c] with setLength(5) becomes [a,b,c,null,null], and
	 * setLength(2) gives [a,b]. A negative length throws IndexOutOfBoundsException through PE.
	 */
	public int setLength(int length)
	{
		if(length<0)PE("长度不能小于0");
		Object[] old = this.array;
		this.length=length;
		Object[] new_ = new Object[this.length];
		if(this.length!=0)
		System.arraycopy
		(
			old,0,new_,0,
			old.length<length
			?
			old.length
			:
			length
		);
		this.array=new_;
		monitor("setLength",0,true);
		return this.length;
	}
	/**
	 * Writes into the current array in place, so a backup holding this array sees the change; an
	 * index outside the array throws ArrayIndexOutOfBoundsException.
	 */
	@SuppressWarnings("unchecked")
	public E set(int pos,E value)
	{
		Object[] array = this.array;
		Object returner = array[pos];
		array[pos]=value;
		monitor("set",pos,true);
		return (E)returner;
	}
	public E get(int pos)
	{
		Object returner = null;
		// A negative pos returns null and notifies no listener.
		if(pos >= 0 && pos <= this.length)
		{
			monitor("get",pos,false);
			returner = this.array[pos];
		}
		return (E)returner;
	}
	/**
	 * Takes the element out of pos and reinserts it so it ends up at newPos. Example [a,b,c,d]
	 * with move(0,2): oldP1 is [b,c,d], a goes to slot 2, [b,c] fills slots 0 and 1, d fills slot
	 * 3, giving [b,c,a,d].
	 */
	public boolean move(int pos,int newPos)
	{
		boolean result=false;
		if(pos<length&&pos>=0&&newPos<length&&newPos>=0)
		{
			result=true;
			Object[] oldArray = this.array;
			Object[] newArray = new Object[length];
			Object[] oldP1 = new Object[length-1];
			newArray[newPos] = oldArray[pos];
			System.arraycopy(oldArray,0,oldP1,0,pos);
			System.arraycopy
			(
				oldArray,
				pos+1,
				oldP1,
				pos,
				length-pos-1
			);
			// The two guards skip zero-length copies when newPos is the first or last slot.
			if(newPos>0)
			System.arraycopy
			(
				oldP1,
				0,
				newArray,
				0,
				newPos
			);
			if(newPos<oldP1.length)
			System.arraycopy
			(
				oldP1,
				newPos,
				newArray,
				newPos+1,
				oldP1.length-newPos
			);
			this.array = newArray;
			monitor("move",pos,true);
		}
		return result;
	}
	/**
	 * Appends in argument order and returns the new length; listeners get the last index as pos.
	 */
	public int push(E... values)
	{
		Object[] old 		= this.array;
		Object[] new_		= new Object[length+values.length];
		int        add_length 	= values.length;
		System.arraycopy(old,0,new_,0,length);
		System.arraycopy(values,0,new_,length,add_length);
		this.array = new_;
		length+=add_length;
		monitor("push",length-1,true);
		return length;
	}
	public int push(JoArray<? extends E> values)
	{
		Object[] old 		= this.array;
		Object[] new_		= new Object[length+values.length()];
		int    add_length 	= values.length();
		System.arraycopy(old,0,new_,0,length);
		System.arraycopy(values.value(),0,new_,length,add_length);
		this.array = new_;
		length+=add_length;
		monitor("push",length-1,true);
		return length;
	}
	/**
	 * Inserts in front, keeping argument order; e.g. [c] with unshift(a,b) becomes [a,b,c].
	 */
	public int unshift(E... values)
	{
		Object[] old 		= this.array;
		Object[] new_		= new Object[length+values.length];
		int        add_length 	= values.length;
		System.arraycopy(values,0,new_,0,add_length);
		System.arraycopy(old,0,new_,add_length,length);
		array = new_;
		length+=add_length;
		monitor("unshift",0,true);
		return length;
	}
	public int unshift(JoArray<? extends E> values)
	{
		Object[] old        = this.array;
		Object[] new_       = new Object[length+values.length()];
		int        add_length = values.length();
		System.arraycopy(values.value(),0,new_,0,add_length);
		System.arraycopy(old,0,new_,add_length,length);
		this.array=new_;
		length+=add_length;
		monitor("unshift",0,true);
		return length;
	}
	public E pop()
	{
		// An empty list throws; otherwise length is lowered first so get reads the old last
		// element.
		if(length<1)PE("pop():当前数据长度为0");
		Object[] old  = this.array;
		Object value = this.get((--length));
		Object[] new_ = new Object[length];
		System.arraycopy(old,0,new_,0,length);
		this.array=new_;
		monitor("pop",length-1,true);
		return (E)value;
	}
	public E shift()
	{
		if(length<1)PE("shift():当前数据长度为0");
		Object[] old = this.array;
		// Decremented before copying so the copy takes the length-1 slots after the first.
		length--;
		Object value = this.get(0);
		Object[] new_ = new Object[length];
		System.arraycopy(old,1,new_,0,length);
		this.array=new_;
		monitor("shift",0,true);
		return (E)value;
	}
	/**
	 * Listeners get two events, "splice" from the inner call and then "delete".
	 */
	@SuppressWarnings("unchecked")
	public E delete(int pos)
	{
		Object value=array[pos];
		splice(pos,1);
		monitor("delete",pos,true);
		return (E)value;
	}
	/**
	 * Removes only the first match found by indexOf; false when absent.
	 */
	public boolean remove(E value)
	{
		boolean result = true;
		int pos = indexOf(value);
		if(pos<0)
		{
			result=false;
		}
		else
		{
			splice(pos,1);
			monitor("remove",length-1,true);
		}
		return result;
	}
	public E end()
	{
		Object returner = null;
		if(length==0)returner = null;
		else
		{
			monitor("last",length-1,false);
			returner = get(length-1);
		}
		return (E)returner;
	}
	public E first()
	{
		Object returner = null;
		if(length==0)returner = null;
		else
		{
			monitor("first",0,false);
			returner = get(0);
		}
		return (E)returner;
	}
	/**
	 * Math.random() is in [0,1), so the product floors to an index from 0 to length-1.
	 */
	public E rdo() 
	{
		int pos = (int)(Math.random()*length);
		monitor("rdo",pos,false);
		return (E)array[pos];
	}
	/**
	 * Samples with replacement, so the result can repeat elements; listeners get size as pos.
	 */
	public Jvarr<E> rdos(int size) 
	{
		Jvarr a = new Jvarr();
		for(int i=0;i<size;i++)
			a.push(array[(int)(Math.random()*length)]);
		monitor("rdos",a.length,false);
		return a;
	}
	public Jvarr<E> slice(int start)
	{
		return slice(start,length);
	}
	/**
	 * end is exclusive; e.g. [a,b,c,d] with slice(1,3) gives [b,c]. start must be below length, so
	 * slicing an empty list throws.
	 */
	public Jvarr<E> slice(int start,int end)
	{
		Object[] array = this.array;
		if(start>=length || start<0 || end<start || end>length)PE("slice(int,int):参数超出范围");
		Object[] result = new Object[end-start];
		System.arraycopy(array,start,result,0,end-start);
		monitor("slice",result.length,false);
		return new Jvarr(result);
	}
	public Jvarr<E> splice(int start)
	{
		return splice(start,length-start);
	}
	/**
	 * The length parameter shadows the field, so this.length is the list size. Example [a,b,c,d,e]
	 * with splice(1,2) leaves [a,d,e] and returns [b,c].
	 */
	public Jvarr<E> splice(int start,int length)
	{
		if(start>=this.length||start<0||length+start>this.length||length<0)PE("splice(int,int):参数超出范围");
		Object[] OldArray = this.array;
		int OldLength = this.length;
		this.length-=length;
		Object[] array = new Object[this.length];
		Object[] sl = new Object[length];
		if(length!=0)System.arraycopy(OldArray,start,sl,0,length);
		System.arraycopy(OldArray,0,array,0,start);
		System.arraycopy(OldArray,start+length,array,start,OldLength-length-start);
		this.array=array;
		monitor("splice",start,true);
		return new Jvarr(sl);
	}
	/**
	 * Removes length elements at start and inserts the given ones there. Example [a,b,c,d] with
	 * splice(1,2,x): the new size is 4+1-2=3, the list becomes [a,x,d] and [b,c] is returned.
	 */
	public Jvarr<E> splice(int start,int length,E... array) 
	{
		if(start>=this.length||start<0||length+start>this.length||length<0)PE("splice(int,int,E[]):参数超出范围");
		Object[] S = this.array;
		Object[] TarArray = new Object[this.length+array.length-length];
		Object[] returner = new Object[length];
		if(length!=0)System.arraycopy(S,start,returner,0,length);//move -> return
		System.arraycopy(S,0,TarArray,0,start);//(old preJ -> new preJ)
		System.arraycopy(array,0,TarArray,start,array.length);//add array : after start
		System.arraycopy(S,start+length,TarArray,start+array.length,this.length-length-start);//old postJ -> new postJ
		this.length=this.length-length+array.length;
		this.array=TarArray;
		monitor("splice",start,true);
		return new Jvarr(returner);
	}
	public JvArray<E> splice(int start,int length,JoArray<? extends E> array) 
	{
		if(start>=this.length||start<0||length+start>this.length||length<0)PE("splice(int,int,E[]):参数超出范围");
		Object[] OA = this.array;
		Object[] AA = array.value();
		Object[] TA = new Object[this.length+AA.length-length];
		Object[] RA = new Object[length];
		System.arraycopy(OA,start,RA,0,length);//放要移除的元素
		System.arraycopy(OA,0,TA,0,start);//放之前的数字
		System.arraycopy(AA,0,TA,start,AA.length);//放传递进来的数组
		System.arraycopy(OA,start+length,TA,start+AA.length,this.length-length-start);//放之后的数
		this.length=this.length-length+AA.length;
		this.array=TA;
		monitor("splice",start,true);
		return new JvArray(RA);
	}
	/**
	 * Nested arrays are wrapped in brackets and joined with ","; e.g. elements 1 and int[]{2,3}
	 * joined with "-" give "1-[2,3]". An empty list returns "" and notifies no one.
	 */
	public String join(Object catchWord)
	{
		if(length==0)return "";
		StringBuilder builder = new StringBuilder();
		Object e=array[0];
		if(isArray(e))
			builder.append
			(
				"[".concat
				(
					join(e,",")
					.concat("]")
				)
			);
		else 
			builder.append(e);
		for(int i=1;i<length;i++)
		{
			e=array[i];
			builder.append(catchWord);
			if(isArray(e))
				builder.append
				(
					"[".concat
					(
						join(e,",")
						.concat("]")
					)
				);
			else 
				builder.append(e);
		}
		monitor("join",0,false);
		return builder.toString();
	}
	/**
	 * Returns a new list and leaves this one unchanged.
	 */
	public Jvarr<E> concat(Object[] array)
	{
		Object[] old = this.array;
		Object[] new_ = new Object[length+array.length];
		System.arraycopy(old,0,new_,0,length);
		System.arraycopy(array,0,new_,length,array.length);
		monitor("concat",0,false);
		return new Jvarr(new_);
	}
	public Jvarr<E> concat(JoArray<E> array)
	{
		Object[] old = this.array;
		Object[] new_ = new Object[length+array.length()];
		System.arraycopy(old,0,new_,0,length);
		System.arraycopy(array.value(),0,new_,length,array.length());
		monitor("concat",0,false);
		return new Jvarr(new_);
	}
	/**
	 * Builds a new list by pushing from the last element down, so the original stays as it was.
	 */
	public Jvarr<E> reverse()
	{
		Jvarr r = new Jvarr(0);
		for(int i=length;i>0;i--)
			r.push(get(i-1));
		monitor("reverse",0,false);
		return r;
	}
	public int indexOf(E match)
	{
		return indexOf(match,0);
	}
	public int indexOf(E match, int start) 
	{
		return indexOf(match,start,length-1);
	}
	public int indexOf(E match, int start, int end) 
	{
		return indexOf(false,match,start,end);
	}
	public int indexOf(boolean lowercase, E match) 
	{
		return indexOf(lowercase,match,0);
	}
	public int indexOf(boolean lowercase, E match, int start) 
	{
		return indexOf(lowercase,match,start,length-1);
	}
	/**
	 * With lowercase true, toString values are compared ignoring case, otherwise equals is used;
	 * an identical reference always matches. A null match looks for the first null slot. end is
	 * inclusive, so the default range is 0 to length-1.
	 */
	public int indexOf(boolean lowercase, E match, int start,int end) 
	{
		int code=0;
		Object[] array = this.array;
		if(match!=null)
		{
			for(int i=start;i<end+1;i++)
				if(lowercase?match.toString().equalsIgnoreCase(array[i].toString())||match==array[i]:match.equals(array[i])||match==array[i]){code=i;monitor("indexOf",code,false);return code;}
		}
		else
		{
			for(int i=start;i<end+1;i++)
				if(array[i]==null){code=i;monitor("indexOf",code,false);return code;}
		}
		code=-1;
		monitor("indexOf",code,false);
		return code;
	}
	public int lastIndexOf(E match)
	{
		// Empty lists return -1 early, since the range check below would throw for start -1.
		return length==0?-1:lastIndexOf(match,length-1);
	}
	public int lastIndexOf(E match, int start) 
	{
		return lastIndexOf(match,start,0);
	}
	public int lastIndexOf(E match, int start, int end) 
	{
		return lastIndexOf(false,match,start,end);
	}
	public int lastIndexOf(boolean lowercase, E match) 
	{
		return length==0?-1:lastIndexOf(lowercase,match,length-1);
	}
	public int lastIndexOf(boolean lowercase, E match, int start) 
	{
		return lastIndexOf(lowercase,match,start,0);
	}
	public int lastIndexOf(boolean lowercase, E match, int start,int end) 
	{
		int code=0;
		// Searches backward, so start must be at or above end and both inside the list.
		if(start>=length||end<0||start<end)PE("lastIndex() int参数错误！");
		Object[] array = this.array;
		if(match!=null)
		{
			for(int i=start;i>=end;i--)
				if(lowercase?match.toString().equalsIgnoreCase(array[i].toString())||match==array[i]:match.equals(array[i])||match==array[i]){code=i;monitor("lastIndexOf",code,false);return code;}
		}
		else
		{
			for(int i=start;i>=end;i--)
				if(array[i]==null){code=i;monitor("lastIndexOf",code,false);return code;}
		}
		code=-1;
		monitor("lastIndexOf",code,false);
		return code;
	}
	public int contains(String key) 
	{
		// The default range covers every element, with end inclusive.
		return contains(key,0,length-1);
	}
	public int contains(String key, int start) 
	{
		return contains(key,start,length-1);
	}
	/**
	 * Returns the first index whose toString contains key as a substring; a null key returns -1.
	 * Null elements are passed over.
	 */
	public int contains(String key, int start, int end) 
	{
		int code=0;
		Object[] array = this.array;
		if(key!=null)
			for(int i=start;i<end+1;i++)
				if(array[i]!=null&&array[i].toString().indexOf(key)!=-1){code=i;monitor("contains",code,false);return code;}
		code=-1;
		monitor("contains",code,false);
		return code;
	}
	/**
	 * Rebuilds length from the storage size before returning it.
	 */
	public int length() 
	{
		if(array!=null)
			length = array.length;
		monitor("length",0,false);
		return length;
	}
	/**
	 * Goes through toArray, so the copy's storage is copied once there and again by the
	 * constructor.
	 */
	public Jvarr<E> copy()
	{
		Jvarr<E> cp = new Jvarr<E>(toArray());
		monitor("copy",0,false);
		return cp;
	}
	public Jvarr<E> clone()
	{
		try 
		{
			// Any exception from super.clone is rethrown as IllegalArgumentException.
			Jvarr<E> cln = (Jvarr<E>)super.clone();
			cln.length = length;
			// The clone gets its own elements, backups and listener list.
			cln.array = array.clone();
			cln.backups = backups.clone();
			if(om!=null)cln.om = om.clone();
			monitor("clone",0,false);
			return cln;
		}
		catch (Exception e) {throw new IllegalArgumentException(e.toString());}
	}
	/**
	 * The runtime component type comes from getElementType; e.g. all Strings give a String[],
	 * while mixed classes or a null first element give an Object[].
	 */
	@SuppressWarnings("unchecked")
	public E[] toArray()
	{
		Object[] t_array = this.array;
		int t_length = this.length;
		E[] n_array = (E[])newArrayFromArray(t_array,t_length);
		System.arraycopy
		(
			t_array,
			0,
			n_array,
			0,
			t_length
		);
		monitor("toArray",0,false);
		return n_array;
	}
	/**
	 * Copies only when the target has exactly this list's length; any other size leaves the target
	 * untouched.
	 */
	public <T> void toArray(T[] array)
	{
		if(array.length==this.length)System.arraycopy(this.array,0,array,0,this.length);
		monitor("toArray",0,false);
	}
	public Object[] valueOf()
	{
		Object[] o = new Object[this.length];
		System.arraycopy(this.array,0,o,0,this.length);
		monitor("valueOf",0,false);
		return o;
	}
	/**
	 * Returns the live storage, not a copy, so writes to it change the list and any backup sharing
	 * it.
	 */
	public Object[] value()
	{
		return this.array;
	}
	public String toString() 
	{
		StringBuilder result = new StringBuilder();
		result.append("[");
		if(array!=null)
			result.append(join(","));
		result.append("]");
		String rst = result.toString();
		monitor("toString",0,false);
		return rst;
	}
	/**
	 * Sorts in natural order in place. Incomparable or null elements make Arrays.sort throw; the
	 * array is then swapped for the copy taken before the sort and false is returned.
	 */
	public boolean sort() 
	{
		boolean result = false; 
		Object[] old = this.valueOf();
		try 
		{
			Arrays.sort(array);
			monitor("sort",0,false);
			result=true;
		}
		catch (Exception e)
		{
			array = old;
		}
		return result;
	}
	/**
	 * Hook called on every notification before the listeners; it does nothing unless a subclass
	 * overrides it.
	 */
	public void monitor(Jvarr<E> arr,String enevt,int count,int pos){}
	/**
	 * Always throws, so callers use it as a guard.
	 */
	public IndexOutOfBoundsException PE(String reasion) {throw new IndexOutOfBoundsException(reasion);}
	/**
	 * Reads elements through reflection, so primitive arrays work here too; a non-array argument
	 * gives the text "Not array".
	 */
	public static <T> String join(T array,String insertWord)
	{
		if(array.getClass().isArray())
		{
			int length=Array.getLength(array);
			if(length==0)return "";
			StringBuilder builder = new StringBuilder();
			Object e=Array.get(array,0);
			if(isArray(e))
				builder.append
				(
					"[".concat
					(
						join(e,",")
						.concat("]")
					)
				);
			else builder.append(e);
			for(int i=1;i<length;i++)
			{
				e=Array.get(array,i);
				builder.append(insertWord);
				if(isArray(e))
					builder.append
					(
						"[".concat
						(
							join(e,",")
							.concat("]")
						)
					);
				else builder.append(e);
			}
			return builder.toString();
			
		}
		else
		{
			return "Not array";
			
		}
	}
	/**
	 * The listener is wrapped in a one-element array for push. Registering the same listener twice
	 * makes it run twice per event.
	 */
	public void setOnContentMonitor(@SuppressWarnings("rawtypes")OnContentMonitor monitor)
	{
		if(this.om==null)this.om = new Jvarr<OnContentMonitor<?>>();
		this.om.push(new OnContentMonitor<?>[]{monitor});
	}
	@SuppressWarnings({"rawtypes","unchecked"})
	private void monitor(String methodName,int pos,boolean mutable)
	{
		// Wraps to 0 after Integer.MAX_VALUE instead of overflowing to a negative value.
		if(this.count<Integer.MAX_VALUE)this.count++;
		else this.count=0;
		monitor(this,methodName,count,pos);
		// Each listener gets pos and count, is refilled with a copy of this list's storage, and
		// only then gets onArray.
		if(om!=null)for(OnContentMonitor m:(Iterable<OnContentMonitor<?>>)om)
		{
			m.pos=pos;
			m.count=count;
			m.fill(this);
			m.onArray(this,methodName,mutable);
		}
	}
	/**
	 * Keeps the runtime component type, so a String[] copy is still a String[].
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] copy(T[] array) 
	{
		int length = array.length;
		T[] cp = (T[])Array.newInstance(array.getClass().getComponentType(),length);
		System.arraycopy(array,0,cp,0,length);
		return cp;
	}
	public static int length(Object array)
	{
		return Array.getLength(array);
	}
	public static boolean isArray(Object array)
	{
		return array!=null?array.getClass().isArray():false;
	}
	public static Class<?> getType(Object array)
	{
		return array.getClass();
	}
	/**
	 * Example: {"a","b"} gives String, {"a",1} gives Object. For an int[] Array.get boxes the
	 * values, so the result is Integer, not int.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<?> getElementType(T array)
	{
		int length=length(array);
		Class<?> elementType;
		// A null first element gives Object, as mixed elements do.
		if(length>0&&Array.get(array,0)!=null)
		{
			elementType=Array.get(array,0).getClass();
			for(int i=1;i<length;i++)
				if(!elementType.isInstance(Array.get(array,i)))
					return Object.class;
			return elementType;
		}
		else 
		{
			return Object.class;
		}
	}
	public static <T> T newArrayFromArray(Object base,int length)
	{
		return newArray(getElementType(base),length);
	}
	public static <T> T[] newArrayFromElements(T elements,int length)
	{
		return newArray(getType(elements),length);
	}
	/**
	 * Primitive classes give primitive arrays; any other class goes to Array.newInstance. The
	 * result is typed T, so callers cast it.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T newArray(Class<?> type,int length)
	{
		if(type.equals(boolean.class))
			return (T) new boolean[length];
		else if(type.equals(byte.class))
			return (T) new byte[length];
		else if(type.equals(long.class))
			return (T) new long[length];
		else if(type.equals(int.class))
			return (T) new int[length];
		else if(type.equals(float.class))
			return (T) new float[length];
		else if(type.equals(double.class))
			return (T) new double[length];
		else if(type.equals(short.class))
			return (T) new short[length];
		else if(type.equals(char.class))
			return (T) new char[length];
		else return (T) Array.newInstance(type,length);
	}
	/**
	 * Listener that is itself a list: before each onArray call, monitor replaces its contents with
	 * a copy of the observed list and sets pos.
	 */
	public static abstract class OnContentMonitor<E> extends Jvarr<E>
	{
		public int pos = 0;
		public abstract void onArray(JoArray<E> array,String monitorName,boolean mutable);
		public void fill(Jvarr<E> arr)
		{
			// The cast selects fill(Object), which copies the observed storage and takes its
			// length.
			this.fill((Object)arr.array);
		}
	}
	/**
	 * Callback form that receives count and pos as arguments instead of reading fields.
	 */
	public interface OnContentTypeMonitor<E>
	{
		public abstract void onArray(Jvarr<E> array,String monitorName,int count,int pos);
	}
}
