/*
 * Checks JsData against the Robolectric app's files. The first construction copies custom.json
 * from the assets into the files folder, and both sets of presets are read. Custom entries changed
 * with put, set and delect survive save and a fresh JsData.
 */
package feis.kuyi6430.magic;

import static org.junit.Assert.*;

import android.content.Context;

import feis.kuyi6430.en.data.json.FsonObject;
import feis.kuyi6430.en.file.JsFile;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsDataTest {

	@Test
	public void firstRunCopiesCustomAndListsBothPresetArrays() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		File custom = new File(JsFile.getAppFilesPath(ctx), "custom.json");
		assertFalse(custom.exists());
		JsData data = new JsData(ctx);
		// The copy in the files folder must match the asset text exactly.
		assertEquals(JsFile.readAssetString(ctx, "custom.json"), JsFile.readSdcardString(custom.getPath()));
		assertTrue(data.getPresetFunctions().contains("function sqrt("));
		assertTrue(data.getPresetFunctions().contains("function square("));
		assertEquals(2, data.getPresetObject().length);
		// The copied custom.json gives a custom length of 0.
		assertEquals(0, data.getCustomLength());
	}

	@Test
	public void editsAreSavedAndReadBack() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		JsData data = new JsData(ctx);
		data.put(new FsonObject("{\"fun\":\"function a(){}\"}"));
		data.put(new FsonObject("{\"fun\":\"\"}"));
		data.put(new FsonObject("{\"fun\":\"function c(){}\"}"));
		data.set(2, new FsonObject("{\"fun\":\"function b(){}\"}"));
		// put gives a, "", c; set(2, …) makes them a, "", b; delect(0) leaves "" and b, two
		// objects.
		data.delect(0);
		assertEquals(2, data.getCustomObject().length);
		data.save();
		JsData again = new JsData(ctx);
		assertEquals(2, again.getCustomObject().length);
		// Of the two saved objects only b has a non-empty fun, so the custom length is 1 and the
		// custom functions hold only function b.
		assertEquals(1, again.getCustomLength());
		assertEquals("function b(){}", again.getCustomFunctions());
	}
}
