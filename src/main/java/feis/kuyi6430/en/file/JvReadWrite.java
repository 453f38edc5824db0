package feis.kuyi6430.en.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the bytes of one file to another. */
public class JvReadWrite{
	/** Told how many bytes have been written so far; it may be null. */
	public interface L{
		void onWrite(long written);
	}

	private final String sourcePath;

	public JvReadWrite(String sourcePath){
		this.sourcePath = sourcePath;
	}

	public void write(String destPath,L listener) throws IOException{
		write(destPath,8192,listener);
	}

	public void write(String destPath,int bufferSize,L listener) throws IOException{
		try(InputStream in = new FileInputStream(sourcePath);
			 OutputStream out = new FileOutputStream(destPath)){
			byte[] buffer = new byte[bufferSize];
			long written = 0;
			int n;
			while((n = in.read(buffer)) != -1){
				out.write(buffer,0,n);
				written += n;
				if(listener != null) listener.onWrite(written);
			}
		}
	}
}
