package feis.kuyi6430.en.data.json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose nested objects and arrays are FsonObject and FsonArray, held live: a change
 * to a nested FsonArray shows in this object's text. org.json parses and writes the text.
 */
public class FsonObject{
	final Map<String,Object> map = new LinkedHashMap<>();

	public FsonObject(String json) throws JSONException{
		this(new JSONObject(json));
	}

	FsonObject(JSONObject json) throws JSONException{
		Iterator<String> keys = json.keys();
		while(keys.hasNext()){
			String key = keys.next();
			map.put(key,wrap(json.get(key)));
		}
	}

	/** An org.json value as this package holds it. */
	static Object wrap(Object value) throws JSONException{
		if(value instanceof JSONObject) return new FsonObject((JSONObject)value);
		if(value instanceof JSONArray) return new FsonArray((JSONArray)value);
		return value == JSONObject.NULL ? null : value;
	}

	/** A held value as org.json writes it. */
	static Object unwrap(Object value) throws JSONException{
		if(value instanceof FsonObject) return ((FsonObject)value).toJson();
		if(value instanceof FsonArray) return ((FsonArray)value).toJson();
		return value == null ? JSONObject.NULL : value;
	}

	JSONObject toJson() throws JSONException{
		JSONObject json = new JSONObject();
		for(Map.Entry<String,Object> e : map.entrySet())
			json.put(e.getKey(),unwrap(e.getValue()));
		return json;
	}

	public FsonArray getJsonArray(String key){
		return (FsonArray)map.get(key);
	}

	public String getString(String key){
		Object value = map.get(key);
		return value == null ? null : value.toString();
	}

	public FsonObject put(String key,Object value){
		map.put(key,value);
		return this;
	}

	@Override
	public String toString(){
		return text(this);
	}

	/** The JSON text of an FsonObject or FsonArray. */
	static String text(Object fson){
		try{
			return unwrap(fson).toString();
		}catch(JSONException e){
			throw new IllegalStateException(e);
		}
	}
}
