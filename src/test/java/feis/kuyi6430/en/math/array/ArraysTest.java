/*
 * Runs the same JoArray calls over JvArray, Jvarr and JcArray, each built by arrays(), so a
 * difference between the classes fails the shared assertions; many messages carry the class name.
 * The calls covered are push, pop, shift and unshift, splice, join, searches, random picks, move,
 * slice, backups, clones, and null and nested items. The last tests use features of one class
 * only: JcArray sorting and copying, and the Jvarr content monitor.
 */
package feis.kuyi6430.en.math.array;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The three arrays, each through JoArray. */
public class ArraysTest {

	@SuppressWarnings("unchecked")
	private static List<JoArray<Object>> arrays(Object... items) {
		List<JoArray<Object>> list = new ArrayList<>();
		list.add(new JvArray<Object>());
		list.add(new Jvarr<Object>());
		list.add(new JcArray<Object>(Object.class));
		// Each given item becomes its own element, in order: arrays("b", "c") gives a length of 2,
		// so the unshift below returns 3.
		for (JoArray<Object> a : list) a.push(items);
		return list;
	}

	@Test
	public void pushPopShiftUnshift() {
		for (JoArray<Object> a : arrays("b", "c")) {
			// unshift and push return the new length: 2 items plus "a" gives 3, then "d" gives 4.
			assertEquals(3, a.unshift("a"));
			assertEquals(4, a.push("d"));
			assertEquals("a,b,c,d", a.join(","));
			assertEquals(a.getClass().getSimpleName(), "d", a.pop());
			assertEquals("a", a.shift());
			assertEquals("b,c", a.join(","));
			assertEquals(2, a.length());
		}
	}

	@Test
	public void spliceRemovesAndInserts() {
		for (JoArray<Object> a : arrays("a", "b", "c", "d")) {
			// splice(1, 2) removes two items starting at index 1 and returns them; splice(0, 1,
			// "x", "y") removes "a" and puts x and y in its place.
			assertEquals("b,c", a.splice(1, 2).join(","));
			assertEquals("a,d", a.join(","));
			assertEquals("a", a.splice(0, 1, "x", "y").join(","));
			assertEquals("x,y,d", a.join(","));
		}
	}

	@Test
	public void spliceOutOfRangeThrows() {
		for (JoArray<Object> a : arrays("a", "b")) {
			try {
				// Start 1 with a count of 2 runs past the end of a two-item array, so the call
				// must throw and leave the array as it was.
				a.splice(1, 2);
				fail(a.getClass().getSimpleName());
			} catch (IndexOutOfBoundsException expected) {
			}
			assertEquals("a,b", a.join(","));
		}
	}

	@Test
	public void joinBracketsNestedArrays() {
		for (JoArray<Object> a : arrays("a", new String[]{"b", "c"})) {
			// A nested array is joined inside brackets with commas, not with the outer separator.
			assertEquals("a-[b,c]", a.join("-"));
		}
	}

	@Test
	public void indexOfAndLastIndexOf() {
		for (JoArray<Object> a : arrays("a", "B", "a", "b")) {
			assertEquals(0, a.indexOf("a"));
			assertEquals(2, a.lastIndexOf("a"));
			assertEquals(3, a.indexOf("b"));
			// The true argument makes the match ignore case: "b" first matches "B" at 1, and the
			// last match for "B" is "b" at 3.
			assertEquals(1, a.indexOf(true, "b"));
			assertEquals(3, a.lastIndexOf(true, "B"));
			assertEquals(-1, a.indexOf("z"));
		}
		for (JoArray<Object> a : arrays("a", null))
			assertEquals(a.getClass().getSimpleName(), 1, a.indexOf(null));
	}

	@Test
	public void randomPicksReachTheLastItem() {
		for (JoArray<Object> a : arrays("x", "y")) {
			// Over 300 picks from two items, never seeing "y" would mean the last index is never
			// chosen; rdos and rdo must each reach it.
			assertNotEquals(a.getClass().getSimpleName(), -1, a.rdos(300).indexOf("y"));
			boolean sawY = false;
			for (int i = 0; i < 300; i++) sawY |= "y".equals(a.rdo());
			assertTrue(a.getClass().getSimpleName(), sawY);
		}
	}

	@Test
	public void moveSliceBackupRecovery() {
		for (JoArray<Object> a : arrays("a", "b", "c", "d")) {
			// move(0, 2) takes "a" out and reinserts it at index 2, giving b,c,a,d; a move to 4,
			// one past the last index, is refused with false.
			assertTrue(a.move(0, 2));
			assertEquals("b,c,a,d", a.join(","));
			assertFalse(a.move(0, 4));
			// The end index of slice is excluded: slice(1, 3) of b,c,a,d gives c,a, and slice(0)
			// runs to the end.
			assertEquals("b,c", a.slice(0, 2).join(","));
			assertEquals("c,a", a.slice(1, 3).join(","));
			assertEquals("b,c,a,d", a.slice(0).join(","));
			assertTrue(a.backup());
			a.push("e");
			a.shift();
			// recovery() restores the backup taken before push and shift and drops it, so the
			// count returns to 0.
			assertTrue(a.recovery());
			assertEquals("b,c,a,d", a.join(","));
			assertEquals(0, a.backupCount());
		}
	}

	@Test
	public void recoveryByIndexAndClones() {
		for (JoArray<Object> a : arrays("a", "b")) {
			String name = a.getClass().getSimpleName();
			assertTrue(a.backup());
			a.push("c");
			// recovery(0) restores backup 0 and removes it.
			assertTrue(name, a.recovery(0));
			assertEquals(name, "a,b", a.join(","));
			assertEquals(0, a.backupCount());
			assertTrue(a.backup(1));
			assertFalse(name, a.recovery(0));
			assertTrue(name, a.backupRemove(0));
		}
		JvArray<String> jv = new JvArray<>(new String[]{"a"});
		// Each clone is separate from its source: setting an element on the clone leaves the
		// source's element unchanged.
		jv.clone().set(0, "b");
		assertEquals("a", jv.get(0));
		Jvarr<String> jr = new Jvarr<>(new String[]{"a"});
		jr.clone().set(0, "b");
		assertEquals("a", jr.get(0));
		JcArray<String> jc = new JcArray<>("a");
		jc.clone().set(0, "b");
		assertEquals("a", jc.get(0));
	}

	@Test
	public void nullsEmptiesAndOtherArrays() {
		for (JoArray<Object> a : arrays(null, "ab", new String[0])) {
			String name = a.getClass().getSimpleName();
			// The result is 1, and "ab" at index 1 is the only item holding "b"; the null item and
			// the empty array do not throw.
			assertEquals(name, 1, a.contains("b"));
			assertEquals(name, 3, a.toArray().length);
			// null joins as the text null and an empty array as [].
			assertEquals(name, "null,ab,[]", a.join(","));
		}
		assertEquals(-1, new JvArray<Object>().lastIndexOf("a"));
		assertEquals(-1, new Jvarr<Object>().lastIndexOf("a"));
		// The int[] is split into separate elements, so join gives 1,2.
		assertEquals("1,2", new JvArray<Integer>(new int[]{1, 2}).join(","));
		String[] two = new String[2];
		// copyArray(dest, 1, 2) copies two items starting at index 1, filling the two-slot array
		// with b and c.
		assertTrue(new JvArray<String>(new String[]{"a", "b", "c"}).copyArray(two, 1, 2));
		assertArrayEquals(new String[]{"b", "c"}, two);
		String[] last = new String[2];
		assertTrue(new JcArray<Object>("a", "b", "c").copyArray(last, 1, 2));
		assertArrayEquals(new String[]{"b", "c"}, last);
	}

	@Test
	public void jcArraySortsCopiesAndFillsFromAnother() {
		JcArray<Integer> n = new JcArray<>(5, 3, 9, 1);
		assertTrue(n.sort());
		assertEquals("1,3,5,9", n.join(","));
		assertEquals("1,3,5,9", new JcArray<>(n).join(","));
		n.backup();
		// The one backup carries over to the copy, so its count is 1.
		assertEquals(1, n.copy().backupCount());
	}

	@Test
	public void jvarrMonitorIsToldOfChanges() {
		Jvarr<String> watched = new Jvarr<>();
		final List<String> told = new ArrayList<>();
		watched.setOnContentMonitor(new Jvarr.OnContentMonitor<String>() {
			@Override
			public void onArray(JoArray<String> array, String name, boolean mutable) {
				told.add(name + ":" + mutable);
			}
		});
		watched.push("a");
		// The monitor is told the operation's name, push, with mutable true.
		assertEquals("[push:true]", told.toString());
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void jcArraySetOutOfRangeThrows() {
		// Index 1 of a one-item JcArray is past the end, so set throws instead of growing the
		// array.
		new JcArray<String>("a").set(1, "b");
	}
}
