/*
 * Queues url, folder and file name triples, then copies each URL's body into its file one after
 * another, reusing one buffer. An entry that fails has its stack trace printed, and the loop moves
 * on to the next.
 */
package net.brarevel.ge.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressWarnings("all")
public class Downloader {

	private ArrayList<String[]> files;
	
	public Downloader() {
	
		files = new ArrayList<String[]>();
	
	}
	
	public final void addEntry(String url, String outputPath, String fileName) {
	
		files.add(new String[] {
		
			url, outputPath, fileName
			
		});
	
	}
	
	public final void download(int bufferSize) {
	
		final int amount = files.size();
		final byte[] buffer = new byte[bufferSize];
		
		for (int i = 0; i < amount; i++) {
		
			final String[] paths = files.get(i);
			
			try {
			
				final URLStream reader = new URLStream(paths[0]);
				
				final InputStream in = reader.getInputStream();
				
				File f = new File(paths[1]);
				f.mkdirs();
				
				// Folder and name are joined with no separator, so the folder path needs its own
				// trailing one.
				f = new File(paths[1] + paths[2]);
				
				// Both streams are closed when the copy ends, also when a read or write fails.
				try (in; final FileOutputStream out = new FileOutputStream(f)) {
				
					while (true) {
					
						final int length = in.read(buffer);

						if (length == -1) break;

						out.write(buffer, 0, length);
					
					}
					
					out.flush();
				
				}
				
				// Closes the URLStream's own reader and output; the input stream was already
				// closed by the try block above.
				reader.close();
				
			} catch (final Exception e) {
			
				e.printStackTrace();
				
			}
		
		}
	
	}
	
}
