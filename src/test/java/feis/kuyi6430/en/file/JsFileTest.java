/*
 * Exercises the file helpers on a temporary folder under Robolectric: writing, appending and
 * reading text, Base64 in both directions, copying, listing, filtering by extension, deleting
 * trees, size formatting and reading an asset. The media store is replaced by the Songs provider
 * registered under the "media" authority. getMusicPaths and getUriPath therefore read one fixed
 * row through real ContentResolver queries.
 */
package feis.kuyi6430.en.file;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import feis.kuyi6430.en.math.array.JvArray;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String path(String name) {
		return new File(tmp.getRoot(), name).getPath();
	}

	/**
	 * Writes text under the temporary root and fails at once if saveString reports failure. The
	 * nested "a/b/t.txt" call in the first case relies on saveString creating missing parent
	 * folders.
	 */
	private String make(String name, String text) {
		String p = path(name);
		assertTrue(JsFile.saveString(p, text));
		return p;
	}

	@Test
	public void saveAppendAndRead() {
		String p = make("a/b/t.txt", "中文");
		assertTrue(JsFile.saveString(p, "+1", true));
		assertEquals("中文+1", JsFile.readSdcardString(p));
		// A missing file reads as "" through readSdcardString but as null through getSdcardString,
		// so only the latter tells absent from empty.
		assertEquals("", JsFile.readSdcardString(path("none.txt")));
		assertNull(JsFile.getSdcardString(path("none.txt")));
	}

	@Test
	public void readsAnAsset() {
		Context ctx = RuntimeEnvironment.getApplication();
		assertTrue(JsFile.readAssetString(ctx, "fun.json").contains("预设函数"));
	}

	@Test
	public void base64BothWays() {
		String p = make("in.bin", "hello");
		String base64 = JsFile.fromFileToBase64(p, 2);
		// Five bytes encode to eight characters ending in one '=', with no trailing newline.
		assertEquals("aGVsbG8=", base64);
		String out = path("out.bin");
		assertTrue(JsFile.fromBase64ToFile(base64, out));
		assertEquals("hello", JsFile.readSdcardString(out));
	}

	@Test
	public void copyListFindAndDelete() throws Exception {
		String src = tmp.newFolder("src").getPath();
		make("src/b.txt", "b");
		make("src/a.TXT", "a");
		make("src/.hidden", "h");
		make("src/sub/c.txt", "c");
		tmp.newFolder("src", "empty");

		String dest = tmp.newFolder("dest").getPath();
		assertTrue(JsFile.copyFile(src + "/b.txt", dest));
		assertEquals("b", JsFile.readSdcardString(dest + "/b.txt"));
		// A missing source makes copyFile return false rather than throw.
		assertFalse(JsFile.copyFile(src + "/none", dest));
		assertTrue(JsFile.copyDirectory(src, dest));
		// copyDirectory places the source folder itself inside dest, hence dest/src/sub/c.txt.
		assertEquals("c", JsFile.readSdcardString(dest + "/src/sub/c.txt"));
		assertEquals("a", JsFile.readSdcardString(dest + "/src/a.TXT"));

		assertEquals(4, JsFile.getAllFiles(src).length);
		// The visible listing skips .hidden and puts folders before files, each group in name
		// order: empty, sub, a.TXT, b.txt.
		assertArrayEquals(new String[]{src + "/empty", src + "/sub", src + "/a.TXT", src + "/b.txt"},
			JsFile.getDirectoryAllVisiblePaths(src));
		// A plain file or a missing path lists as an empty array, not null.
		assertEquals(0, JsFile.getDirectoryAllPaths(src + "/b.txt").length);
		assertEquals(0, JsFile.getDirectoryAllPaths(path("none")).length);
		// The extension match ignores case, so a.TXT is found, and it descends into sub.
		assertArrayEquals(new String[]{src + "/a.TXT", src + "/b.txt", src + "/sub/c.txt"},
			JsFile.findTypeNameAllPaths(src, "txt"));

		assertTrue(JsFile.deleteDirectory(dest));
		assertFalse(new File(dest).exists());
		// A second delete of the removed folder returns false.
		assertFalse(JsFile.deleteDirectory(dest));
	}

	@Test
	public void sizeFormatAtEachUnit() {
		assertEquals("10.00B", JsFile.getSizeFormat(10));
		// Each unit is 1024 times the one before. 1536 / 1024 = 1.5, printed with two decimals as
		// "1.50KB"; 2L << 20 is exactly 2 MB.
		assertEquals("1.50KB", JsFile.getSizeFormat(1536));
		assertEquals("2.00MB", JsFile.getSizeFormat(2L << 20));
		assertEquals("3.00GB", JsFile.getSizeFormat(3L << 30));
		assertEquals("4.00TB", JsFile.getSizeFormat(4L << 40));
	}

	/** Stands in the device's media store: one song, with the store's column names. */
	public static class Songs extends ContentProvider {
		/**
		 * One row keyed by column name; query emits values in whatever order the projection asks
		 * for.
		 */
		static final Map<String, Object> SONG = new HashMap<>();
		static {
			String[] columns = {"title", "duration", "artist", "_id", "album", "_display_name", "_data", "album_id"};
			// _id 7 matches the Uri given to getUriPath below, and album_id 3 is what JsFile
			// reports as 封面.
			Object[] values = {"Song", 1000L, "Me", 7, "Album", "song.mp3", "/m/song.mp3", 3};
			for (int i = 0; i < columns.length; i++) SONG.put(columns[i], values[i]);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
			// Selection, arguments and sort order are ignored: every query returns this single
			// row.
			MatrixCursor cursor = new MatrixCursor(projection);
			MatrixCursor.RowBuilder row = cursor.newRow();
			for (String column : projection) {
				// An unknown column throws, so the case fails if JsFile asks for a column this row
				// lacks.
				if (!SONG.containsKey(column)) throw new IllegalArgumentException("Invalid column " + column);
				row.add(SONG.get(column));
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void musicPathsAndUriPathsComeFromTheMediaStore() throws Exception {
		Robolectric.setupContentProvider(Songs.class, "media");
		JvArray<JSONObject> songs = JsFile.getMusicPaths(RuntimeEnvironment.getApplication());
		assertEquals(1, songs.length);
		JSONObject song = songs.get(0);
		assertEquals("/m/song.mp3", song.getString("路径"));
		assertEquals("Song", song.getString("标题"));
		assertEquals(1000L, song.getLong("时长"));
		assertEquals(7, song.getInt("id"));
		assertEquals(3, song.getInt("封面"));
		// The Uri resolves through the _data column of the row with _id 7.
		assertEquals("/m/song.mp3", JsFile.getUriPath(RuntimeEnvironment.getApplication(),
			Uri.parse("content://media/external/audio/media/7")));
	}
}
