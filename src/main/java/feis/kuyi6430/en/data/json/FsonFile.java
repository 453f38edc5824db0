/*
 * Parses the file's text through FsonObject's constructor, or "{}" when nothing is at the path,
 * and keeps the path for save(). The getters with defaults read the inherited map and fall back on
 * an absent key or a value of another type.
 */
package feis.kuyi6430.en.data.json;

import feis.kuyi6430.en.file.JsFile;

import java.io.File;

import org.json.JSONException;

/** A JSON object kept in a file: read at start when the file exists, written by save(). */
public class FsonFile extends FsonObject{
	private final String path;

	public FsonFile(String path) throws JSONException{
		super(new File(path).exists() ? JsFile.readSdcardString(path) : "{}");
		this.path = path;
	}

	public String getString(String key,String def){
		// A key stored as JSON null is present, so this returns null, not def.
		return map.containsKey(key) ? getString(key) : def;
	}

	public int getInt(String key,int def){
		Object value = map.get(key);
		// A stored 2.7 gives 2 through intValue.
		return value instanceof Number ? ((Number)value).intValue() : def;
	}

	public boolean getBoolean(String key,boolean def){
		Object value = map.get(key);
		return value instanceof Boolean ? (Boolean)value : def;
	}

	public FsonFile set(String key,Object value){
		put(key,value);
		return this;
	}

	public boolean save(){
		return JsFile.saveString(path,toString());
	}
}
