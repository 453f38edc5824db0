package feis.kuyi6430.en.file;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** Path text helpers. */
public class JsPath{
	/** path less the leading base: "/a/b/c/d.txt" less "/a/b" gives "/c/d.txt". */
	public static String subPath(String path,String base){
		return path.startsWith(base) ? path.substring(base.length()) : path;
	}

	/** The folder that holds path. */
	public static String getParentPath(String path){
		return new File(path).getParent();
	}

	/** A copy sorted by file name. */
	public static String[] sortPaths(String[] paths){
		String[] sorted = paths.clone();
		Arrays.sort(sorted,new Comparator<String>(){
			@Override
			public int compare(String a,String b){
				return new File(a).getName().compareTo(new File(b).getName());
			}
		});
		return sorted;
	}
}
