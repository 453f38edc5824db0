/*
 * Static helpers for Android storage and media: they read RAM totals from /proc/meminfo and
 * ActivityManager, resolve storage paths, query MediaStore for images, audio and album art, copy
 * assets, raw resources and streams into files, convert between files, text and Base64, format
 * sizes and dates, and walk, search, copy, rename and delete directory trees. Most text readers go
 * through fromStreamReadString or fromStreamReadStringArray, which decode UTF-8 and close the
 * stream they are given, so callers must not reuse that stream. Many methods catch exceptions and
 * report failure as "", null, false or an empty array instead of throwing. No mutable state is
 * shared; the only fields are the unit suffixes used by getSizeFormat and the zero-size results.
 */
package feis.kuyi6430.en.file;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.format.Formatter;

import android.util.Base64;
import feis.kuyi6430.en.math.array.JsArray;
import feis.kuyi6430.en.math.array.JvArray;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * 文件类
 */
public class JsFile
{
	/**
	 * Unit suffixes appended by getSizeFormat; b also forms the "0B" and "0.00B" results for
	 * missing or non-file input.
	 */
	public static final String b = "B";
	public static final String kb = "KB";
	public static final String mb = "MB";
	public static final String gb = "GB";
	public static final String tb = "TB";
	
	/**
	 * 获取运行内存真实大小(MB,错误时为0)
	 */
	public static int getTotalRamSize(){
		// Stays 0 if reading /proc/meminfo throws an IOException, which is the documented error
		// value.
		int memSize = 0;
		try {
			// 系统内存信息文件第一行为系统总内存大小,以" kB"分割
			RandomAccessFile meminfo = new RandomAccessFile("/proc/meminfo","r");
			// For a first line such as "MemTotal:  8000 kB", cutting at " kB" leaves "MemTotal:
			// 8000", and splitting on spaces gives ["MemTotal:", "", "8000"], so the number is
			// always the last token whatever the padding.
			String[] strs = meminfo.readLine().split(" kB")[0].split(" ");
			meminfo.close();
			// 获得系统总内存，单位是KB
			memSize = Integer.parseInt(strs[strs.length-1]);
			// Integer division truncates before Math.round runs, so 8000 kB becomes 7 MB.
			memSize = Math.round(memSize/1024); // KB转换为MB
		} catch (IOException e) {
			e.printStackTrace();
		}
		return memSize;
	}
	/**
	 * 获取可用运行内存大小
	 */
	public static int getAvailableRamSize(Context context){
		// availMem is in bytes; dividing by 1024 twice gives MB, and the cast to int happens after
		// the division.
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);   
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();   
		am.getMemoryInfo(mi);
		//availMem为当前系统的可用内存
		return (int)(mi.availMem/1024/1024);
	}
	/**
	 * sdcard路径
	 */
	public static String sdcard(String path){
		// path is concatenated with no separator added, so it should begin with "/", as in
		// "/a.txt".
		return Environment.getExternalStorageDirectory().getAbsolutePath().concat(path);
	}
	/**
	 * 获取软件数据路径
	 */
	public static String getAppMediaPath(Context context,String path){
		String res = Environment.getExternalStorageState();
		String media_path = "";
		// When external storage is mounted, path resolves under its root; otherwise under the
		// app's private files directory, so one relative path can land in two different places.
		if(Environment.MEDIA_MOUNTED.equals(res)){//路径已连接
			//sd卡的根路径
			media_path = Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator).concat(path);
			return media_path;
		}else{
			//应用程序数据主目录(未挂载内部sd卡时)
			media_path = context.getFilesDir().toString().concat(File.separator).concat(path);
			return media_path;
		}
	}
	/**
	 * 获取系统储存路径
	 */
	public static String getSystemFilePath(Context context){
		String res = Environment.getExternalStorageState();
		String media_path = "";
		// The app-specific external Pictures directory is used when storage is mounted or not
		// removable; only removable, unmounted storage falls back to the private files directory.
		if (Environment.MEDIA_MOUNTED.equals(res)||!Environment.isExternalStorageRemovable()) {
			//外部储存路径
			media_path=context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
			return media_path;
		} else {
			//内部储存路径
			media_path=context.getFilesDir().getAbsolutePath();
		}
		return media_path;
	}
	/**
	 * 获取obb路径
	 */
	public static String getObbPath(Context context){
		String obbPath = context.getObbDir().getAbsolutePath();
		return obbPath;
	}
	/**
	 * 获取软件根(应用程序)缓存路径
	 */
	public static String getAppCachePath(Context context){
		//应用程序缓存路径
		String cache_path = context.getCacheDir().getAbsolutePath();
		return cache_path;
	}
	/**
	 * 应用存储路径
	 */
	public static String getAppFilesPath(Context context){
		//外部储存路径
		return context.getExternalFilesDir("").getAbsolutePath();
	}
	/**获取所有图片路径	*/
	public static JvArray<String> getImagePaths(Context context){
		JvArray<String> list = new JvArray<String>();
		ContentResolver cr = context.getContentResolver();
		// A null projection returns every column, but only DATA is read from each row.
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,null);
		while(cursor.moveToNext()) {
			// DATA is read as a blob, decoded as UTF-8 and trimmed; a row that fails to decode is
			// logged and skipped while the loop continues.
			byte[] nameBye = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			try {
				list.push(new String(nameBye,0,nameBye.length,"utf-8").trim());
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		cursor.close();
		return list;
	}
	/**获取所有音乐信息	*/
	public static JvArray<JSONObject> getMusicPaths(Context context){
		JvArray<JSONObject> array = new JvArray<JSONObject>();
		ContentResolver cr = context.getContentResolver();
		// Only the eight columns read below are requested.
		Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								 new String[] {
									 MediaStore.Audio.AudioColumns.TITLE,
									 MediaStore.Audio.AudioColumns.DURATION,
									 MediaStore.Audio.AudioColumns.ARTIST,
									 MediaStore.Audio.AudioColumns._ID,
									 MediaStore.Audio.AudioColumns.ALBUM,
									 MediaStore.Audio.AudioColumns.DISPLAY_NAME,
									 MediaStore.Audio.AudioColumns.DATA,
									 MediaStore.Audio.AudioColumns.ALBUM_ID
								 }, null,
								 null, null);
		while(cursor.moveToNext()) {
			JSONObject jObj = new JSONObject();
			try {
				jObj.put("路径", cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)));
				jObj.put("标题", cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE)));
				// Duration is stored as a long; ALBUM_ID goes under the 封面 key, which is the id
				// getAlbumArt takes.
				jObj.put("时长", cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)));
				jObj.put("作者", cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)));
				jObj.put("id", cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID)));
				jObj.put("专辑", cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM)));
				jObj.put("名称", cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME)));
				jObj.put("封面", cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)));
			}catch (Exception e){}
			// The object is pushed even if a put failed part way, so an entry can lack the keys
			// after the failing one.
			array.push(jObj);
		}
		cursor.close();
		return array;
	}
	/**获取专辑图片	*/
	public static Bitmap getAlbumArt(Context context,int album_id) {
		Bitmap bm = null;
		// 通过专辑id查询出这张专辑图片的保存路径
		String mUriAlbums = "content://media/external/audio/albums";//这是一个固定的路径
		String[] projection = new String[] {"album_art"};
		// The album id is appended after a separator, so album 12 queries ".../albums/12" for its
		// album_art path.
		Cursor cursor =context.getContentResolver().query(
							   Uri.parse(mUriAlbums + File.separator + Integer.toString(album_id)), 
							   projection, null, null, null);
		String album_art = null;
		// Only the first row is read; with no rows album_art stays null and null is returned
		// without decoding.
		if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
			cursor.moveToNext();
			album_art = cursor.getString(0);
		}
		cursor.close();
		if (album_art != null) {
			bm = BitmapFactory.decodeFile(album_art);
		}
		return bm;
	}
	/**assets加载InputStream*/
	public static InputStream fromAssetsToStream(Context context,String path){
		InputStream is;
		try {
			// Any failure to open, such as a missing asset, returns null instead of throwing; the
			// readers below treat a null stream as empty.
			is=context.getResources().getAssets().open(path);
		} catch (Exception e) {
			is=null;
		}
		return is;
	}
	/**assets写入文件*/
	public static boolean fromAssetsToFile(Context context,String path,String path2){
		try{
			InputStream in = context.getResources().getAssets().open(path);
			File file = new File(path2);
			// Parent directories are created first; a target with no parent makes getParentFile
			// null, and the resulting exception returns false.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// Copies in 4 KB chunks; writing only len bytes keeps a short final read from adding
			// leftover buffer bytes.
			byte[] bt = new byte[1024*4];
			int len=0;
			while((len=in.read(bt))!=-1){
				out.write(bt,0,len);
			}
			in.close();
			// Streams are closed only on the success path; a failed copy returns false and can
			// leave a partial file behind.
			out.close();
			return true;
		}catch(Exception e){}
		return false;
	}
	/**raw加载InputStream*/
	public static InputStream fromRawToStream(Context context,int id){
		// Unlike fromAssetsToStream, nothing is caught here, so an unknown id throws from
		// openRawResource.
		return context.getResources().openRawResource(id);
	}
	/**raw写入文件*/
	public static boolean fromRawToFile(Context context,int id,String path2){
		try{
			InputStream in =context.getResources().openRawResource(id);
			File file = new File(path2);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			byte[] bt = new byte[1024*4];
			int len=0;
			while((len=in.read(bt))!=-1){
				out.write(bt,0,len);
			}
			in.close();
			out.close();
			return true;
		}catch(Exception e){}
		return false;
	}
	/**获取外部apk assets文件的stream*/
	public static InputStream getAppAssetsInputStream(Context context,String pack_name, String fileName) {
		InputStream inputStream=null;
		try{
			//获取指定apk的context
			Context packageContext = context.createPackageContext(pack_name, Context.CONTEXT_IGNORE_SECURITY|Context.CONTEXT_INCLUDE_CODE);
			//获取其AssetManager对象
			AssetManager am=packageContext.getResources().getAssets();
			inputStream=am.open(fileName);
		}catch(Exception e){}
		return inputStream;
	}
	/**获取外部apk assets文件的内容*/
	public static String getAppAssetsString(Context context,String pack_name, String fileName){
		InputStream is = getAppAssetsInputStream(context,pack_name, fileName);
		// A null stream becomes "", the same result fromStreamReadString gives on failure.
		return is==null?"":fromStreamReadString(is,4096);
	}

	//读取assets内容
	public static String getAssetsString(Context context,String fileName){
		JvArray<String> array = getAssetsStringArray(context,fileName);
		// Lines are rejoined with "\n", so \r\n endings become \n and a trailing newline is
		// dropped.
		return array.length > 0 ? array.join("\n") : "";
	}
	//读取assets内容到数组对象
	public static JvArray<String> getAssetsStringArray(Context context,String fileName){
		JvArray<String> array;
		try{
			// A missing asset gives a null stream, which fromStreamReadStringArray turns into an
			// empty array.
			array = fromStreamReadStringArray(fromAssetsToStream(context,fileName));
		}catch (Exception e){
			array = new JvArray<String>();
		}
		return array;
	}
	/**stream读取文字内容(根据byte)*/
	public static String fromStreamReadString(InputStream is,int bytes){
		String back = "";
		if(is==null){return back;}
		try{
			int len=0;
			// bytes sets only the chunk size, not a limit: the whole stream is read, and it must
			// be positive.
			byte[] buf = new byte[bytes];
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			while((len=is.read(buf))!=-1){
				baos.write(buf,0,len);
			}
			is.close();
			baos.close();
			// Decoding happens once on the full byte array, so multi-byte UTF-8 characters split
			// across chunks stay intact.
			back = new String(baos.toByteArray(),"utf-8");
		}catch(Exception e){}
		return back;
	}
	/**读取assets文字内容(4096)*/
	public static String readAssetString(Context context,String path){
		return readAssetString(context,path,4096);
	}
	/**读取assets文字内容(根据byte)*/
	public static String readAssetString(Context context,String path,int bytes){
		InputStream is = fromAssetsToStream(context,path);		
		return fromStreamReadString(is,bytes);
	}

	/**读取raw文字内容*/
	public static String readRawString(Context context,int id){
		return readRawString(context,id,4096);
	}
	/**读取raw文字内容*/
	public static String readRawString(Context context,int id,int bytes){
		return fromStreamReadString(fromRawToStream(context,id),bytes);
	}

	/**读取sd卡内的文字(4096)*/
	public static String readSdcardString(String path){
		return readSdcardString(path,4096);
	}
	/**读取sd卡内的文字(根据byte)*/
	public static String readSdcardString(String path,int bytes){
		String str="";
		File file=new File(path);
		// A missing file returns "" without opening anything; read failures after that also leave
		// "".
		if(!file.exists()){return str;}
		try {
			FileInputStream is = new FileInputStream(file);
			str = fromStreamReadString(is,bytes);
		} catch (Exception e) {}
		return str;
	}

	/**读取sd卡内的文字内容*/
	public static JvArray<String> readScardStringArray(String path){
		JvArray<String> data = new JvArray<String>();
		File fs=new File(path);
		try {
			FileInputStream in=new FileInputStream(fs);
			// A missing file throws from FileInputStream and leaves the empty array.
			data = fromStreamReadStringArray(in);
		} catch (Exception e) {}
		return data;
	}
	/**文字内容(stream)*/
	public static JvArray<String> fromStreamReadStringArray(InputStream is){
		JvArray<String> data = new JvArray<String>();
		try {
			InputStreamReader isr = new InputStreamReader (is,"UTF-8");
			BufferedReader br = new BufferedReader (isr);
			String line = null ;
			// readLine strips line terminators, so each element is one line without its newline;
			// an empty stream yields an empty array.
			while ((line = br.readLine()) != null ) {
				data.push(line);
			}
			br.close();
			isr.close();
			// The caller's stream is closed here as well.
			is.close();
		} catch (Exception e) {}
		return data;
	}

	/**获取sd卡内的文字内容*/
	public static String getSdcardString(String path){
		// null marks a missing file, whereas readSdcardString returns "" for that case.
		String str=null;
		File file=new File(path);
		if(!file.exists()){return str;}
		try {
			// Set to "" before reading, so a failure after the existence check returns "" rather
			// than null.
			str="";
			FileInputStream in=new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader (in,"UTF-8");
			BufferedReader br = new BufferedReader (isr);
			String line = null ;
			StringBuffer sb=new StringBuffer();
			while ((line = br.readLine()) != null ) {
				sb.append(line);
				sb.append("\n");
			}
			br.close();
			isr.close();
			in.close();
			// Removes the "\n" added after the last line; for an empty file the buffer is empty,
			// deleteCharAt throws, and the result stays "".
			sb.deleteCharAt(sb.length() - 1);
			str=sb.toString();
		} catch (Exception e) {}
		return str;
	}

	/**保存文件文字内容*/
	public static boolean saveString(String path,String str){
		return saveString(path,str,false);
	}
	/**保存文件文字内容*/
	public static boolean saveString(String path,String str,boolean append){
		boolean i=false;
		try {
			File file=new File(path);
			// mkdirs on the parent lets the write create missing folders; a bare file name with no
			// parent throws and returns false.
			file.getParentFile().mkdirs();
			// FileWriter encodes with the platform default charset.
			FileWriter fw=new FileWriter(file,append);
			fw.write(str);
			fw.close();
			i=true;
		} catch (Exception e) {}
		return i;
	}

	/**保存文档文字内容*/
	public static boolean saveTextData(Context context,String fileName,String content,String power){
		boolean i=false;
		try{
			int power_back=Context.MODE_PRIVATE;

			// Each label maps to a file mode; 私有, 读写 and any unknown label all leave MODE_PRIVATE,
			// and 追加 appends instead of truncating.
			if(power.equals("读取")){power_back=Context.MODE_WORLD_READABLE;}
			if(power.equals("写入")){power_back=Context.MODE_WORLD_WRITEABLE;}
			if(power.equals("私有")){power_back=Context.MODE_PRIVATE;}
			if(power.equals("追加")){power_back=Context.MODE_APPEND;}
			if(power.equals("读写")){power_back=Context.MODE_PRIVATE;} 

			// openFileOutput writes into the app's private files directory, so fileName must not
			// contain a path separator.
			FileOutputStream outStream = context.openFileOutput(fileName,power_back);
			// getBytes uses the platform default charset.
			outStream.write(content.getBytes());  
			//关闭输出流  
			outStream.close();
			i=true;
		}catch (Exception e){}
		return i;
	}
	public static boolean saveStringToFile(String path,String str) throws IOException {
		return saveStringToFile(path,str,false);
	}
	public static boolean saveStringToFile(String path,String str,boolean append)throws IOException {
		boolean i=false;
		try {
			File file=new File(path);
			file.getParentFile().mkdirs();
			FileOutputStream os = new FileOutputStream(file,append);
			// OutputStreamWriter without a charset also encodes with the platform default, like
			// saveString.
			OutputStreamWriter osw = new OutputStreamWriter (os);
			BufferedWriter bw = new BufferedWriter (osw);  
			bw.write(str);
			// Closing the BufferedWriter flushes it and closes the chain beneath it; the later
			// closes act on streams that are already closed.
			bw.close();
			osw.close();
			os.close();
			i=true;
		} catch (Exception e) {}
		return i;
	}
	/**文件转换为base64*/
	public static String fromTextToBase64(String path){
		try {
			// The file is read as lines rejoined with "\n", so a trailing newline or \r\n endings
			// are not kept; a missing file makes getSdcardString null and the exception returns
			// null.
			return fromBytesToBase64(getSdcardString(path).getBytes());
		} catch (Exception e) {}
		return null;
	}
	/**文件转换为base64*/
	public static String fromFileToBase64(String path,int size){
		try {
			// size is the read chunk size for fromStreamToBase64; a missing path throws and
			// returns null.
			return  fromStreamToBase64(new FileInputStream(path),size);
		} catch (Exception e) {}
		return null;
	}
	/**文件stream转换为base64*/
	public static String fromStreamToBase64(InputStream in,int size){
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[size];
			int len=0;
			// The whole stream is buffered in memory before encoding; size only bounds each read.
			while((len=in.read(buf,0,size))!=-1){
				baos.write(buf,0,len);
			}
			String temp=fromBytesToBase64(baos.toByteArray());
			in.close();
			return temp;
		} catch (Exception e) {}
		return null;
	}
	/**文本stream转换为base64*/
	public static String fromTextStreamToBase64(InputStream in){
		try {
			// The stream is decoded as UTF-8 text and re-encoded with getBytes before Base64, so
			// the result encodes the text rather than the raw bytes.
			return fromBytesToBase64(fromStreamReadString(in,4096).getBytes());
		} catch (Exception e) {}
		return null;
	}
	/**base64转换为文件*/
	public static boolean fromBase64ToFile(String base64,String destPath){
		boolean i = false;
		try {
			// Invalid Base64 makes decode throw, which returns false; no parent directory is
			// created here, so it must already exist.
			byte[] faceBuffer=fromBase64ToBytes(base64);
			FileOutputStream out=new FileOutputStream(destPath);
			out.write(faceBuffer);
			out.close();
			i=true;
		} catch (Exception e) {i=false;}
		return i;
	}
	/**base64转换为stream*/
	public static InputStream fromBase64ToStream(String base64){
		ByteArrayInputStream buffer=new ByteArrayInputStream(fromBase64ToBytes(base64));
		return buffer;
	}
	/**base64转换为byte[]*/
	public static byte[] fromBase64ToBytes(String base64){
		byte[] faceBuffer=Base64.decode(base64,Base64.NO_WRAP);
		return faceBuffer;
	}
	/**byte[]转换为base64*/
	public static String fromBytesToBase64(byte[] buffer){
		// NO_WRAP leaves out line breaks, so the output is a single line; fromBase64ToBytes uses
		// the same flag.
		String p_base64 = Base64.encodeToString(buffer,Base64.NO_WRAP);
		return p_base64;
	}

	/**
	 * 获取文档最后修改日期
	 */
	public static String getFileDate(String path){
		return getFileDate(new File(path));
	}
	public static String getFileDate(File file){
		String str="";
		if(file.exists()){
			// lastModified milliseconds are formatted as yyyy-MM-dd HH:mm:ss in the default time
			// zone; a missing file gives "".
			long date=file.lastModified();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			str = sdf.format(date);
		}
		return str;
	}


	/**
	 * 获取子目录文件文字结构个数
	 * 返回参数:文件结构文字,例如;文件夹:0,文件:10
	 */
	//获取子目录文件结构数
	public static String getDirectoryCount(String path){
		return getDirectoryCount(new File(path));
	}
	public static String getDirectoryCount(File file){
		int fileCount=0;
		int fileFile=0;
		File[] files;
		// The error text survives only if an exception escapes, such as listFiles returning null
		// for an unreadable directory; a non-directory yields "".
		String temp="无权限(错误)";
		try{
			if(file.isDirectory()){
				files=file.listFiles();
				for(int i=0;i<files.length;i++){
					File f = files[i];
					// Entries that are neither file nor directory count toward neither total; 2
					// subfolders and 3 files give "文件夹:2,文件:3".
					if(f.isFile()){fileFile++;}
					if(f.isDirectory()){fileCount++;}
				}
				temp="文件夹:"+fileCount+",文件:"+fileFile;
			}else{
				temp="";
			}
		}catch (Exception e){}
		return temp;
	}
	/**
	 * 获取目录文件大小
	 * 返回参数:例如 10.2B
	 */
	public static String getDirectorySize(String path){
		// Sums only regular files found recursively by getAllFiles; an empty or missing directory
		// gives "0B".
		File[] rows=getAllFiles(path);
		long length=0;
		if(rows.length!=0){
			for(int it=0;it<rows.length;it++){
				length=length+rows[it].length();
			}
			return getSizeFormat(length);
		}else{
			return "0"+b;
		}
	}
	/**获取文档文件大小   返回参数:格式化的文件大小*/
	public static String getFileSize(String path){
		return getFileSize(new File(path));
	}
	public static String getFileSize(File file){
		if(file.isFile()){
			return getSizeFormat(file.length());
		}else{return "0"+b;}
	}
	public static String getFileSize(Context context,String path){
		return getFileSize(context,new File(path));
	}
	public static String getFileSize(Context context,File file){
		if(file.isFile()){
			// Files use Android's locale-aware formatter; anything else returns the folder and
			// file count text from getDirectoryCount instead of a size.
			return Formatter.formatFileSize(context,file.length());
		}else{
			return getDirectoryCount(file);
		}
	}
	/**获取文档文件MB大小 * 返回参数:文件MB大小*/
	public static float getFileSizeMB(String path){
		return getFileSizeMB(new File(path));
	}
	public static float getFileSizeMB(File file){
		float fl=0;
		if(file.isFile()&&file.exists()){
			float len=file.length();
			// Float division keeps fractions: 1572864 bytes gives 1.5.
			fl=len/1024/1024;
		}
		return fl;
	}
	/**获取文档文件KB大小   返回参数:文件KB大小(float)*/
	public static float getFileSizeKB(String path){
		return getFileSizeKB(new File(path));
	}
	public static float getFileSizeKB(File file){
		float fl=0;
		if(file.isFile()&&file.exists()){
			float len=file.length();
			fl=len/1024;
		}
		return fl;
	}

	//格式化目录或文件大小
	public static String getSizeToFormat(String path){
		return getSizeToFormat(new File(path));
	}
	public static String getSizeToFormat(File file){
		// Only regular files are measured; directories and missing paths give "0.00B", unlike the
		// "0B" of getFileSize.
		if(file.isFile()&&file.exists()){
			long len=file.length();
			return getSizeFormat(len);
		}else{
			return "0.00"+b;
		}
	}
	public static String getSizeFormat(long len){
		DecimalFormat df = new DecimalFormat("0.00");
		// All three scaled values are computed up front, and the first branch whose range fits
		// picks the unit: 1536 bytes makes len2 1.5, giving "1.50KB".
		double len2=len/1024.0;
		double len3=len2/1024.0;
		double len4=len3/1024.0;
		if(len<1024){
			// Bytes are also shown with two decimals, so 512 gives "512.00B".
			String str=df.format(len)+b;
			return str;
		}else if(len2<1024&&len>=1024){
			String str=df.format(len2)+kb;
			return str;
		}else if(len3<1024&&len2>=1024){
			String str=df.format(len3)+mb;
			return str;
		}else if(len4<1024&&len3>=1024){
			String str=df.format(len4)+gb;
			return str;
		}else if(len4>=1024){
			// From 1024 GB upward the value is divided once more into TB, the largest unit, so 2
			// PB shows as "2048.00TB".
			String str=df.format(len4/1024)+tb;
			return str;
		}
		return "0.00"+b;
	}

	//获取路径所在储存的可用大小/总大小
	public static String getBlockSize(String path){
		StatFs stat = new StatFs(path);   
		long blockSize = stat.getBlockSize();  
		long blockCount = stat.getBlockCount();  
		long availableCount = stat.getAvailableBlocks();
		// Block size times available blocks is the free space and times all blocks is the
		// capacity, both in long, returned as "free/total".
		long size=blockSize * availableCount;
		long all_size=blockSize * blockCount;
		return getSizeFormat(size)+"/"+getSizeFormat(all_size);
	}

	/**获取标准URI	*/
	//通过路径获取url
	public static Uri getUriFromPath(String path){
		// Produces a file-scheme Uri, which getUriPath maps back through its file branch.
		return Uri.fromFile(new File(path));
	}
	//通过File获取url
	public static Uri getUriFromFile(File file){
		return Uri.fromFile(file);
	}

	/**获取路径 或 name 或 type  或 父目录名*/
	public static String getParent(String path){
		File file =new File(path);
		if(file.exists()){
			// Root "/" is returned as its own parent; a missing path gives null.
			return path.equals("/")?"/":file.getParent();
		}else{return null;}
	}
	public static String getName(String path){
		File file =new File(path);
		if(file.exists()){
			return file.getName();
		}
		return null;
	}
	public static String getType(String path){
		File file =new File(path);
		String name=file.getName();
		if(file.exists()&&file.isFile()){
			// A name without a dot makes lastIndexOf -1, so the whole name comes back; "a.tar.gz"
			// gives "gz". Directories and missing paths give null.
			int i=name.lastIndexOf('.');return name.substring(i+1);
		}else{return null;}
	}
	public static String getParentName(String path){
		File file =new File(path);
		if(file.exists()){
			// Root has no parent name, so "/" gives null; otherwise the name of the immediate
			// parent folder is returned.
			return path.equals("/")?null:file.getParentFile().getName();
		}else{return null;}
	}

	/**判断文件是否存在*/
	public static boolean isFile(String path){
		File file = new File(path);
		return file.isFile();
	}
	public static boolean exists(String path){
		File file = new File(path);
		return file.exists();
	}
	public static boolean isDirectory(String path){
		File file = new File(path);
		return file.isDirectory();
	}
	public static boolean isType(String data,String type){
		// Plain case-sensitive suffix test that needs no dot: isType("photo.JPG","jpg") is false.
		return data.endsWith(type);
	}

	/**删除整个文件夹*/
	public static boolean deleteDirectory(String path){
		File file = new File(path);  
		// Missing paths and plain files return false; an existing directory returns true even if
		// some entries could not be deleted.
		if(!file.exists()){return false;}
		if(!file.isDirectory()){return false;}
		File[] files = file.listFiles();
		File temp = null;  
		if(files.length==0){  
			file.delete();
		}else{
			for (int i = 0; i < files.length; i++) {  
				temp = files[i];  
				if(temp.isFile()){  
					temp.delete();  
				}else if(temp.isDirectory()){  
					if(deleteDirectory(temp.toString())){  
						// The recursive call already removes the emptied subdirectory itself, so
						// this delete usually finds nothing left.
						temp.delete();  
					}  
				}
			}
		}
		// The directory is removed only if no entries remain, so a child that could not be deleted
		// keeps it in place.
		file = new File(path);
		if(file.exists()){
			if(file.list().length==0){
				file.delete();
			}
		}
		return true;
	}  

	/**删除单个文件*/
	public static boolean deleteFile(String path){
		boolean type=false;
		File file=new File(path);
		if(file.isFile()&&file.exists()){
			file.delete();
			// Existence is checked again instead of using delete's result, so true means the path
			// was a regular file and is now gone.
			path=new File(path).exists()?null:path;
			type = path==null?false:true;
		}
		return type;
	}
	public static boolean copyDirectory(String OLDPATH, String NEWPATH) throws Exception{
		File olddir=new File(OLDPATH);
		String filename=olddir.getName();
		// The source folder's own name is recreated under NEWPATH, so copying /a/src into /b
		// produces /b/src.
		newDirectory(NEWPATH+File.separator+filename);

		File[] files=olddir.listFiles();
		for(int i=0;i<files.length;i++){
			File ff = files[i];
			// Each target is NEWPATH, the folder name and the part JsPath.subPath gives for the
			// child path and OLDPATH; subdirectories recurse with the parent of that target as the
			// new destination, and the recursive call adds their name back.
			String path2 = NEWPATH+File.separator+filename+JsPath.subPath(ff.getPath(),OLDPATH);
			if(ff.isDirectory()){
				copyDirectory(ff.getPath(),JsPath.getParentPath(path2));
			}
			if(ff.isFile()){
				newDirectory(JsPath.getParentPath(path2));
				// The file is read through JvReadWrite and written to the computed target once its
				// parent directory exists.
				JvReadWrite rw = new JvReadWrite(ff.getPath());
				rw.write(path2,null);
			}
		}
		return true;
	}
	//遍历拷贝文件
	public static boolean copyDirectory(String OLDPATH, String NEWPATH,String name) throws Exception{
		File olddir=new File(OLDPATH);
		// Like the two-argument form, but the top destination folder is called name instead of the
		// source's own name; nested folders go through the two-argument form and keep their names.
		newDirectory(NEWPATH+File.separator+name);
		File[] files=olddir.listFiles();
		for(int i=0;i<files.length;i++){
			File ff = files[i];
			String path = NEWPATH+File.separator+name+JsPath.subPath(ff.getPath(),OLDPATH);
			if(ff.isDirectory()){
				copyDirectory(ff.getPath(),JsPath.getParentPath(path));
			}
			if(ff.isFile()){
				newDirectory(JsPath.getParentPath(path));
				JvReadWrite rw = new JvReadWrite(ff.getPath());
				rw.write(path,null);
			}
		}
		return true;
	}
	public static boolean copyFile(String oldPath, String NEWPATH) throws Exception {
		File file =new File(oldPath);
		boolean type=false;
		//文件存在时
		if(file.isFile()){
			JvReadWrite rw = new JvReadWrite(oldPath);
			// The file keeps its name inside NEWPATH, which names a folder, not the destination
			// file; a non-file source returns false without copying.
			rw.write(NEWPATH+File.separator+file.getName(),4096,null);
			type=true;
		}
		return type;
	}

	/**获取目录下所有文件(包含子目录)*/
	public static File[] getAllFiles(String root){
		File file = new File(root);
		File[] files = new File[0];
		if(! file.exists()){return files;}//如果文件夹不存在，返回长度为0的数组
		if(! file.isDirectory()){;return files;}//如果不是文件夹，返回长度为0的数组
		File[] temp= file.listFiles();
		if(temp.length==0){return files;}//如果文件夹为空
		for(int i=0;i<temp.length;i++){
			File f = temp[i];
			if(f.isFile()){
				// JsArray.push and concat return new arrays, so results are reassigned;
				// subdirectory contents are flattened in where each folder appears in the listing.
				files=JsArray.push(files,f);
			}else if(f.isDirectory()){
				files=JsArray.concat(files,getAllFiles(f.getPath()));//递归调用
			}
		}
		return files;
	}
	/** 创建多级文件夹*/
	public static boolean newDirectory(String path){
		// mkdirs returns false when the directory already exists, so false does not always mean
		// the folder is missing.
		return new File(path).mkdirs();
	}

	/** 重命名目录路径*/
	public static String repath(String oldpath,String newpath){
		File oldf = new File(oldpath);  
		File newf = new File(newpath);  
		// The new path is returned whatever renameTo reports; check that it exists to confirm the
		// move.
		oldf.renameTo(newf);
		return newf.getPath();
	}

	/** 重命名名称 */
	public static String rename(String path, String newName){
		File file = new File(path);
		// newName is resolved in the same parent folder, so only the last segment of the path
		// changes.
		File newurl = new File(file.getParent(),newName);
		file.renameTo(newurl);
		return newurl.getPath();
	}

	/** 获取目录所有可视文件(含文件夹) */
	//文件夹在前,文件在后排序
	public static String[] getDirectoryAllVisiblePaths(String path){
		String[] values=new String[0];
		String[] values_folder=new String[0];
		File[] files = new File[0];
		File f= new File(path);
		// A non-directory leaves the empty array, and a null from listFiles is caught by the check
		// below.
		if(f.isDirectory()){files=f.listFiles();}
		if(files!=null&&files.length>0){
			for(int i=0;i<files.length;i++){
				File file = files[i];
				String path_new = file.getPath();
				if(file.isDirectory()){
					// Hidden folders and files are dropped; folders are sorted with Arrays.sort in
					// plain string order and files through JsPath.sortPaths, then folders come
					// first.
					values_folder=file.isHidden()?values_folder:JsArray.push(values_folder,path_new);
				}else if(file.isFile()&&!file.isHidden()){
					values=JsArray.push(values,path_new);
				}
			}
			String[] value_replay = JsPath.sortPaths(values);
			Arrays.sort(values_folder);
			return JsArray.concat(values_folder,value_replay);
		}
		// With no entries the empty folder array is returned.
		return values_folder;
	}

	/** 获取目录所有路径  (按照文件夹/文件排列) */
	public static String[] getDirectoryAllPaths(String path){
		String[] values=new String[0];
		String[] values_folder=new String[0];
		File f= new File(path);
		// Hidden entries are kept here; a non-directory makes listFiles return null, which gives
		// an empty result.
		File[] files=f.listFiles();
		if(files!=null&&files.length>0){
			for(int i=0;i<files.length;i++){
				File file = files[i];
				if(file.isDirectory()){values_folder=JsArray.push(values_folder,file.getPath());continue;}
				if(file.isFile()){values=JsArray.push(values,file.getPath());}
			}
			String[] value_replay = JsPath.sortPaths(values);
			Arrays.sort(values_folder);
			return JsArray.concat(values_folder,value_replay);
		}
		return values_folder;
	}

	/** 获取目录(根或树)所有拓展名文件(依据拓展名) */
	public static String[] findTypeNameAllPaths(String path,String type){
		String[] values=new String[0];
		File f= new File(path);
		if(!f.exists()){return values;}
		if(!f.isDirectory()){;return values;}
		File[] files=f.listFiles();
		if(files.length>0){
			for(int i=0;i<files.length;i++){
				File file = files[i];
				// getType is non-null here because the entry is an existing file; the comparison
				// ignores case, so "JPG" matches "jpg", and type is given without the dot.
				if(file.isFile()&&getType(file.getPath()).equalsIgnoreCase(type)){
					values=JsArray.push(values,file.getPath());
				}else if(file.isDirectory()){
					// Each recursive result is already sorted, and the combined array is sorted
					// again at the end, so the whole tree comes back in one string order.
					values=JsArray.concat(values,findTypeNameAllPaths(file.getPath(),type));
				}
			}
			
		}
		if(values.length>0){
			Arrays.sort(values);
		}
		return values;
	}
	/** 获取目录所有拓展名文件(依据拓展名) */
	public static String[] findTypeNamePaths(String path,String type){
		String[] values=new String[0];
		File f= new File(path);
		if(!f.exists()){return values;}
		if(!f.isDirectory()){;return values;}
		File[] files=f.listFiles();
		if(files.length>0){
			for(int i=0;i<files.length;i++){
				File file = files[i];
				// Only the top level is scanned; subdirectories are skipped.
				if(file.isFile()&&getType(file.getPath()).equalsIgnoreCase(type)){
					values=JsArray.push(values,file.getPath());
				}
			}
		}
		if(values.length>0){
			Arrays.sort(values);
		}
		return values;
	}
	/** 获取目录(根或树)所有指定的文件路径(可依据拓展名或文件名) */
	public static String[] findFileNameAllPaths(String path,String text){
		String[] values=new String[0];
		File f= new File(path);
		if(!f.exists()){return values;}
		if(!f.isDirectory()){;return values;}
		File[] files=f.listFiles();
		for(int i=0;i<files.length;i++){
			File file = files[i];
			if(file.isFile()){
				// The extension test and the full-name test are separate, so a file named "txt"
				// with no dot matches both and is pushed twice when text is "txt"; results are not
				// sorted.
				if(getType(file.getPath()).equalsIgnoreCase(text)){
					values=JsArray.push(values,file.getPath());
				}
				if(getName(file.getPath()).equalsIgnoreCase(text)){
					values=JsArray.push(values,file.getPath());
				}
			}else if(file.isDirectory()){
				values=JsArray.concat(values,findFileNameAllPaths(file.getPath(),text));
			}
		}
		return values;

	}
	/** 获取目录首个指定的文件路径(依据文件名) */
	public static String findFileNamePath(String path,String name){
		File f= new File(path);
		if(!f.exists()){return "";}
		if(!f.isDirectory()){;return "";}
		File[] files=f.listFiles();
		// Returns the first match in listFiles order, which has no fixed order; a missing path, a
		// non-directory or no match all give "".
		for(int i=0;i<files.length;i++){
			File file = files[i];
			if(file.isFile()){
				if(file.getName().equalsIgnoreCase(name)){
					return file.toString();
				}
			}
		}
		return "";
	}

	/** stream文件目录保存文档 */
	public static boolean saveStreamToFile(InputStream in,String path){
		boolean status=false;

		//判断文件或目录是否存在,存在则清空,设置新文件
		File newFile = new File(path);
		newFile.getParentFile().mkdirs();
		// An existing target is deleted first, so the stream replaces it entirely.
		if(newFile.exists()){newFile.delete();}
		//将资料写入
		try {
			FileOutputStream out=new FileOutputStream(newFile);
			byte[] bt = new byte[1024*4];
			int len=0;
			while((len=in.read(bt))!=-1){
				out.write(bt,0,len);
			}
			in.close();
			out.close();
			// Success means the file exists after the copy; the input stream is closed only when
			// the copy succeeds.
			status=exists(path);
		} catch (Exception e) {}
		return status;
	}


	/**
	 * A content URI is resolved through the media store's "_data" column on its first row;
	 * getColumnIndexOrThrow throws if the provider lacks that column. A file URI returns its path,
	 * and any other scheme returns null.
	 */
	public static String getUriPath(Context context,Uri intentData){
		String path = null;
		if("content".equalsIgnoreCase(intentData.getScheme())){
			String[] projection = {MediaStore.MediaColumns.DATA};
			Cursor cursor = context.getContentResolver().query(intentData,projection, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
			if(cursor.moveToFirst()){
				path = cursor.getString(column_index);
			}
			cursor.close();
		} else if ("file".equalsIgnoreCase(intentData.getScheme())) {
			path = intentData.getPath();
		}
		return path;
	}


}
