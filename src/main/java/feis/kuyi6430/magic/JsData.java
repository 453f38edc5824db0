/*
 * Loads preset function entries from the bundled fun.json asset and user entries from custom.json
 * in the app files directory. On first run that file is seeded from the asset of the same name.
 * Entries are kept twice: as JSON arrays, which save writes back, and as JvArray lists of objects
 * and their non-empty "fun" names. Edits change memory only until save is called.
 */
package feis.kuyi6430.magic;

import android.content.Context;

import feis.kuyi6430.en.data.json.FsonArray;
import feis.kuyi6430.en.data.json.FsonObject;
import feis.kuyi6430.en.file.JsFile;
import feis.kuyi6430.en.math.array.JvArray;

import java.io.File;

public class JsData{

	private JvArray<String> presetFun = new JvArray<>();
	private JvArray<FsonObject> presetArray = new JvArray<>();
	
	private JvArray<String> customFun = new JvArray<>();
	private JvArray<FsonObject> customArray = new JvArray<>();
	
	private FsonObject presetJson;
	private FsonArray presetObj1;
	private FsonArray presetObj2;
		
	private FsonObject customJson;
	private FsonArray customObj;
	
	private File file;
	
	public JsData(Context ctx)throws Exception{
		
		file = new File(JsFile.getAppFilesPath(ctx).concat("/custom.json"));
		
		// On first run, the bundled custom.json is copied into the files directory so that later
		// runs and save use the same file.
		if(!file.exists()){
			presetJson = new FsonObject(JsFile.readAssetString(ctx,"fun.json"));
			String bas = JsFile.readAssetString(ctx,"custom.json");
			JsFile.saveString(file.getPath(),bas);
			customJson = new FsonObject(bas);
		}else{
			String bas = JsFile.readSdcardString(file.getPath());
			customJson = new FsonObject(bas);
			presetJson = new FsonObject(JsFile.readAssetString(ctx,"fun.json"));
		}

		if(presetJson == null) return;
		
		presetObj1 = presetJson.getJsonArray("预设函数");
		presetObj2 = presetJson.getJsonArray("函数");
		
		customObj = customJson.getJsonArray("函数");
		
		// Entries in the first preset array add only names, while the second array adds names and
		// objects, so indexes in presetFun and presetArray differ.
		for(int i = 0;i < presetObj1.length();i++){
			String fun = presetObj1.getJsonObject(i).getString("fun");
			if(!fun.isEmpty()){
				presetFun.push(fun);
			}
		}
		
		for(int i = 0;i < presetObj2.length();i++){
			FsonObject obj = presetObj2.getJsonObject(i);
			String fun = obj.getString("fun");
			if(!fun.isEmpty()){
				presetFun.push(fun);
			}
			presetArray.push(obj);
		}

		for(int i = 0;i < customObj.length();i++){
			FsonObject obj = customObj.getJsonObject(i);
			String fun = obj.getString("fun");
			// Entries with an empty fun are left out of customFun but kept in customArray, so the
			// two line up only when every entry has a name; getCustomLength counts names.
			if(!fun.isEmpty()){
				customFun.push(fun);
			}
			customArray.push(obj);
		}
	}
	
	public JvArray<FsonObject> getPresetObject(){
		return presetArray;
	}
	
	public JvArray<FsonObject> getCustomObject(){
		return customArray;
	}
	
	public String getPresetFun(int index){
		return presetFun.get(index);
	}
	
	public String getCustomFun(int index){
		return customFun.get(index);
	}
	
	public int getCustomLength(){
		return customFun.length;
	}
	
	public String getPresetFunctions(){
		return presetFun.join("\n");
	}
	
	public String getCustomFunctions(){
		return customFun.join("\n");
	}
	
	public void delect(int index)throws Exception{
		// Removes the entry from the JSON array and the object list. As with put and set,
		// customFun keeps the names read at construction.
		customObj.remove(index);
		customJson.put("函数",customObj);
		customArray.delete(index);
	}
	
	public void put(FsonObject object)throws Exception{
		customObj.put(object);
		customJson.put("函数",customObj);
		customArray.push(object);
	}

	public void set(int index,FsonObject object)throws Exception{
		customObj.put(index,object);
		customJson.put("函数",customObj);
		customArray.set(index,object);
	}
	
	public void save(){
		JsFile.saveString(file.getPath(),customJson.toString());
	}
}
