/*
 * Keeps key/value pairs in a map and stores them as text: flush writes each pair as [key][value],
 * and load reads that form back into the same map. The constructor loads the file if it already
 * exists, so a new instance picks up the last flushed state. Values come back from load as
 * strings, whatever type was set.
 */
package net.brarevel.ge.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class GameSave {

	private Map<String, Object> data;
	private File file;
	private BufferedReader reader;
	private BufferedWriter writer;
	
	public GameSave(String path, String name, boolean mkdirs) throws IOException {
		
		data = new HashMap<String, Object>();
		file = new File(path);
		
		if (mkdirs && !file.exists()) file.mkdirs();
		
		file = new File(path + "/" + name);
		
		if (file.exists()) load();
		
	}
	
	public final void set(String key, Object obj) {
		
		data.put(key, obj);
		
	}
	
	public final Object get(String key) {
		
		return data.get(key);
		
	}
	
	public final void flush() throws IOException {
		
		writer = new BufferedWriter(new FileWriter(file));
		
		try {
			
			int count = 0;
			
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				
				// A new line starts after every 25 pairs, and a pair is never split, so load's
				// key/value alternation stays aligned across lines.
				if (count >= 25) {
					
					writer.newLine();
					
					count = 0;
					
				}
				
				writer.write("[" + entry.getKey() + "][" + entry.getValue() + "]");
				
				count++;
				
			}
			
			writer.flush();
			
		} finally {
			
			writer.close();
			
		}
		
	}
	
	public final void load() throws IOException {
		
		reader = new BufferedReader(new FileReader(file));
		
		String line = null;
		
		boolean key = true;
		String keyStr = null;
		
		while ((line = reader.readLine()) != null) {
			
			// "[hp][10]" splits into "", "hp]" and "10]"; the empty first part is skipped, the
			// brackets are removed, and the parts alternate between key and value.
			final String[] split = line.split("\\[");
			
			for (int i = 1; i < split.length; i++) {
				
				String part = split[i];
				
				part = part.replace("]", "");
				
				if (key) {
					
					// Only keys are trimmed; values keep any spaces.
					keyStr = part.trim();
					
				} else {
					
					data.put(keyStr, part);
					
				}
				
				key = !key;
				
			}
			
		}

		reader.close();
		
	}
	
	public final void deleteSave() {
			
		file.delete();
		
	}
	
	public final void destroy() {
	
		data.clear();
	
	}
	
}
