/*
 * Writes the current editor level to a text file on a background thread, so the game can keep
 * running while it saves. The constructor raises the static `saving` flag and starts the thread.
 * `run` then writes three sections in order: a meta block from `saveMeta`, then the foreground and
 * background tile layers from `saveWorld`. The static `currentProcess` string is updated before
 * each stage so other code can show progress. `saving` drops back to false once the writer is
 * closed, whether the write succeeded or hit an `IOException`.
 */
package net.brarevel.sos.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.brarevel.ge.compression.IntArrayCompressor;
import net.brarevel.sos.Settings;
import net.brarevel.sos.editor.Editor;
import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.entities.GuideEntity;
import net.brarevel.sos.world.World;

public class Save implements Runnable {

	private Thread thread;
	/**
	 * Static and volatile so that a thread other than the save thread sees the change as soon as
	 * the save finishes.
	 */
	public static volatile boolean saving;
	private String name;

	/**
	 * Status text for the save in progress, written by `run` at each stage and shared by all
	 * `Save` instances.
	 */
	public static String currentProcess;
	
	public static final String EXTENSION = ".sav";
	public static final int SAVE_COUNT = 10;
	
	
	/**
	 * Sets the status and raises `saving` before starting the thread, so a caller that checks
	 * right after construction already sees a save under way.
	 */
	public Save(String name) { // name = file location
		this.name = name;
		currentProcess = "Preparing to save...";
		saving = true;
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void run() {
		if (Settings._DEBUG)
			System.out.println("---Saving game---");
		long start = System.currentTimeMillis();
		// The extension is appended here, so callers pass the path without it.
		File f = new File(name + EXTENSION);
		// The writer is closed by try-with-resources even when a write fails; `saving` is cleared
		// after the try block so it also resets on an `IOException`.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(f))) {
			currentProcess = "Saving meta...";
			saveMeta(writer);
			writer.flush();
			currentProcess = "Saving world...";
			saveWorld(World.fg, "fg:", writer);
			writer.flush();
			saveWorld(World.bg, "bg:", writer);
			writer.flush();
			currentProcess = "Done!";
		} catch (IOException e) {
			currentProcess = "Failed to save. :(";
			e.printStackTrace();
		}
		saving = false;
		if (Settings._DEBUG)
			System.out.println("Done: " + (System.currentTimeMillis() - start) + " millis");
	}
	public boolean isSaving() {
		return saving;
	}
	
	private void saveMeta(BufferedWriter writer) throws IOException {
		writer.write("world-size:" + World.WIDTH + "," + World.HEIGHT);
		writer.newLine();
		writer.write("spawn:" + Editor.hero.getX() + "," + Editor.hero.getY());
		writer.newLine();
		
		// Each entity goes on its own line. A guide becomes `guide:x<->y<->model`, followed by one
		// `<->` segment per non-empty text line; any other entity becomes `entity:x,y,name`.
		for (int i = 0; i < Editor.entities.size(); i++) {
			Entity e = Editor.entities.get(i);
			
			if (e instanceof GuideEntity) {
				GuideEntity g = (GuideEntity)e;
				writer.write("guide:"+g.getX()+"<->"+g.getY()+"<->"+g.model);
				
				if (g.text != null) {
					for (int l = 0; l < g.text.length; l++) {
						if (g.text[l] != null && !g.text[l].isEmpty()) {
							// Newlines are stored as a literal backslash-n so a multi-line guide
							// text stays on one file line. The escaped string is also assigned
							// back into the guide's own text array.
							g.text[l] = g.text[l].replace("\n", "\\n");
							writer.write("<->" + g.text[l]);
						}
					}
				}
			} else
				writer.write("entity:" + e.getX() + "," + e.getY() + "," + e.getName());
			
			writer.newLine();
		}
		
	}
	/**
	 * Writes the prefix and then every row of the layer on a single line. The layer is indexed
	 * `[x][y]`, so each row is copied into a reused width-sized buffer before it is compressed.
	 * Each compressed value is followed by a comma, and nothing separates one row from the next.
	 * For example, a row that compresses to `[4, 7]` adds `4,7,` to the line.
	 */
	private void saveWorld(int[][] layer, String prefix, BufferedWriter writer) throws IOException {
		int[] xTiles = new int[World.WIDTH];
		writer.write(prefix);
		for (int y = 0; y < World.HEIGHT; y++) {
			for (int x = 0; x < World.WIDTH; x++) {
				xTiles[x] = layer[x][y];
			}
			
			int[] arr = IntArrayCompressor.compress(xTiles);
			for (int i = 0; i < arr.length; i++) {
				writer.write(arr[i] + ",");
			}
		}
		writer.newLine();
	}
}
