/*
 * Wraps a socket in a buffered character reader and writer that use the platform default charset,
 * and forwards every other method to one of them, so a connect call must come first. Written text
 * stays in the buffer until flush is called.
 */
package net.brarevel.ge.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.nio.CharBuffer;
import java.util.stream.Stream;

@SuppressWarnings("all")
public class BufferedClient {

	private Socket socket;
	private BufferedReader reader;
	private BufferedWriter writer;
	
	/**
	 * The socket connects here; passing true for tcpNoDelay turns off Nagle's algorithm, so small
	 * writes go out without waiting to be combined.
	 */
	public final void connect(String ip, int port, boolean tcpNoDelay) throws Exception {
		
		socket = new Socket(ip, port);
		
		socket.setTcpNoDelay(tcpNoDelay);
		
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		
	}
	
	/**
	 * Adopts a socket that is already connected, such as one a server accepted, and leaves its
	 * options as they are.
	 */
	public final void connect(Socket socket) throws Exception {
		
		this.socket = socket;
		
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		
	}
	
	public final void disconnect() throws Exception {
		
		reader.close();
		writer.close();
		
		socket.close();
		
	}
	
	/**
	 * Returns -1 once the peer has closed its side.
	 */
	public final int read() throws IOException {
		
		return reader.read();
		
	}
	
	public final int read(char[] cbuff) throws IOException {
		
		return reader.read(cbuff);
		
	}
	
	public final int read(CharBuffer target) throws IOException {
		
		return reader.read(target);
		
	}
	
	public final int read(char[] cbuf, int off, int len) throws IOException {
		
		return reader.read(cbuf, off, len);
		
	}
	
	/**
	 * The stream reads from the same reader as readLine, so any lines it consumes are gone for
	 * later reads.
	 */
	public final Stream<String> lines() {
		
		return reader.lines();
		
	}
	
	public final String readLine() throws IOException {
		
		return reader.readLine();
		
	}
	
	public final void write(char c) throws IOException {
		
		writer.append(c);
		
	}
	
	public final void write(CharSequence csq) throws IOException {
		
		writer.append(csq);
		
	}
	
	public final void write(CharSequence csq, int start, int end) throws IOException {
		
		writer.append(csq, start, end);
		
	}
	
	public final void flush() throws IOException {
		
		writer.flush();
		
	}
	
	/**
	 * Writes the system line separator, which a readLine on the other end accepts as the end of a
	 * line.
	 */
	public final void newLine() throws IOException {
		
		writer.newLine();
		
	}
	
	public final void write(char[] cbuf) throws IOException {
		
		writer.write(cbuf);
		
	}
	
	public final void write(int c) throws IOException {
		
		writer.write(c);
		
	}
	
	public final void write(String str) throws IOException {
		
		writer.write(str);
		
	}
	
	public final void write(char[] cbuf, int off, int len) throws IOException {
		
		writer.write(cbuf, off, len);
		
	}
	
	public final void write(String s, int off, int len) throws IOException {
		
		writer.write(s, off, len);
		
	}
	
}
