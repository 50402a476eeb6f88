/*
 * Wraps one URLConnection. post writes name=value pairs into the request body and opens the output
 * on its first call; readLine opens a reader on the response on first use. Opening the response
 * sends the request, so every post call comes before the first readLine or getInputStream. Calling
 * close and then reconnect gives a new connection to the same URL with the posting state reset.
 */
package net.brarevel.ge.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;

@SuppressWarnings("all")
public class URLStream {

	private URL u;
	private URLConnection connection;
	private BufferedReader in;
	private PrintStream stream;
	private boolean posted;
	
	public URLStream(String url) throws IOException {
		
		u = new URL(url);
		
		connection = u.openConnection();
		
		posted = false;
		
	}
	
	public final void reconnect() throws IOException {
		
		connection = u.openConnection();
		
	}
	
	public final void post(String variable, Object data) throws IOException {
		
		if (stream == null) {
			
			// setDoOutput must come before getOutputStream; for HTTP it also makes the request a
			// POST.
			connection.setDoOutput(true);
			
			stream = new PrintStream(connection.getOutputStream());
			
		}
		
		// The first pair is written bare and later ones get a leading &, so post("a", 1) followed
		// by post("b", "x") writes a=1&b=x.
		if (posted) stream.print("&" + variable + "=" + data);
		else stream.print(variable + "=" + data);
		
		posted = true;
		
	}
	
	public final void flush() {
		
		if (stream != null) stream.flush();
		
	}
	
	public final String readLine() throws IOException {
		
		if (in == null) in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		
		return in.readLine();
		
	}
	
	public final int read() throws IOException {
		
		return in.read();
		
	}
	
	public final int read(char[] cbuff) throws IOException {
		
		
		return in.read(cbuff);
		
	}
	
	public final int read(char[] cbuff, int off, int len) throws IOException {
		
		return in.read(cbuff, off, len);
		
	}
	
	public final InputStream getInputStream() throws IOException {
		
		return connection.getInputStream();
		
	}
	
	public final void close() throws IOException {
		
		if (stream != null) stream.close();
		if (in != null) in.close();
		
		in = null;
		stream = null;
		connection = null;
		
		posted = false;
		
	}
	
	public final void destroy() throws IOException {
		
		close();
		
		u = null;
		
	}
	
}
