package feis.kuyi6430.en.data.json;

import feis.kuyi6430.en.math.array.JvArray;

import org.json.JSONArray;
import org.json.JSONException;

/** A JSON array. Its elements live in values, which every member reads. */
public class FsonArray{
	public JvArray<Object> values = new JvArray<>();

	public FsonArray(){
	}

	FsonArray(JSONArray json) throws JSONException{
		for(int i = 0; i < json.length(); i++)
			values.push(FsonObject.wrap(json.get(i)));
	}

	JSONArray toJson() throws JSONException{
		JSONArray json = new JSONArray();
		for(int i = 0; i < values.length; i++)
			json.put(FsonObject.unwrap(values.get(i)));
		return json;
	}

	public int length(){
		return values.length;
	}

	public FsonObject getJsonObject(int i){
		return (FsonObject)values.get(i);
	}

	public String getString(int i){
		Object value = values.get(i);
		return value == null ? null : value.toString();
	}

	/** The index of the first element equal to o, or -1. */
	public int indexOf(Object o){
		return values.indexOf(o);
	}

	/** Appends value. */
	public FsonArray put(Object value){
		values.push(value);
		return this;
	}

	/** Replaces the element at i. */
	public FsonArray put(int i,Object value){
		values.set(i,value);
		return this;
	}

	public Object remove(int i){
		return values.delete(i);
	}

	@Override
	public String toString(){
		return FsonObject.text(this);
	}
}
