/*
 * Runs HTTP fetches on an AsyncTask and hands the result to a listener, as either an open
 * InputStream or a UTF-8 text body. The listener is called from onPostExecute, so it runs on the
 * main thread. Each download helper builds its task, starts it and returns it, so the caller can
 * keep or cancel it. Nothing is shared between tasks.
 */
package feis.kuyi6430.en.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class JsWeb{
	
	/**
	 * The task reads its URL from the constructor argument; doInBackground ignores the array
	 * passed to execute.
	 */
	public static AsyncTask downloadInputStream(String uri,OnDownloadStreamListener listener){
		AsyncTask t = new DownloadStreamTask(uri,listener);
		t.execute(new String[]{uri});
		return t;
	}
	
	public interface OnDownloadStreamListener{
		public void onStream(InputStream is);
	}
	
	static class DownloadStreamTask extends AsyncTask<String,Void,InputStream>{
    	
    	private final String uri;
    	private final OnDownloadStreamListener listener;
    	
    	DownloadStreamTask(String uri,OnDownloadStreamListener listener){
    		this.uri = uri;
    		this.listener = listener;
    	}
    	
    	@Override
    	protected InputStream doInBackground(String[] urls){
			// Any failure, such as a bad URL, a connect timeout after 3000 ms or an I/O error,
			// leaves is null, so the listener receives null instead of an exception. A returned
			// stream is unread and still open.
			InputStream is = null;
    		try{
				URL url = new URL(uri);
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(3000);
				conn.setDoInput(true);
				is = conn.getInputStream();
			}catch(Exception e){
				
			}
			return is;
    	}

    	@Override
    	public void onPostExecute(InputStream ips){
			listener.onStream(ips);
    	}
	}
	
	public static AsyncTask downloadString(String uri,OnDownloadStringListener listener){
		AsyncTask t = new DownloadStringTask(listener);
		t.execute(new String[]{uri});
		return t;
	}
	
	public interface OnDownloadStringListener{
		public void onString(String text);
	}
	
	static class DownloadStringTask extends AsyncTask<String,Void,String>{

    	private final OnDownloadStringListener listener;
    	
    	DownloadStringTask(OnDownloadStringListener listener){
    		this.listener = listener;
    	}
    	
    	@Override
    	protected String doInBackground(String[] urls){
			// Stays empty unless the whole body is read, so any failure delivers an empty string
			// to the listener.
			String s ="";
			StringBuilder builder = new StringBuilder();
    		try{
				URL url = new URL(urls[0]);
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(3000);
				conn.setDoInput(true);
				InputStream is = conn.getInputStream();
				InputStreamReader sl = new InputStreamReader(is,"utf-8");
				BufferedReader rd = new BufferedReader(sl);
				// The first line goes in without a separator and each later line is prefixed with
				// a newline, so a trailing line break is lost: a body "a\nb\n" yields "a\nb".
				String a = rd.readLine();
				if(a != null){
					builder.append(a);
				}
				while((a = rd.readLine()) != null){
					builder.append("\n");
					builder.append(a);
				}
				rd.close();
				sl.close();
				is.close();
				s = builder.toString();
			}catch(Exception e){
				
			}
			return s;
    	}

    	@Override
    	public void onPostExecute(String s){
			listener.onString(s);
    	}
	}
	
	public static String readFromStream(InputStream in) throws IOException {
        
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1. The toString below decodes with the
        // platform default charset, unlike downloadString, which reads UTF-8.
        while ((len = in.read(b)) != -1) {
            outputStream.write(b, 0, len);
        }
        in.close();
        String result = outputStream.toString();
        outputStream.close();
        return result;
	}
	
	public static void openWeb(Context context,String url){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri u = Uri.parse(url);
		intent.setData(u);
		context.startActivity(intent);
	}
}
