/*
 * Reads a level save line by line on its own thread, filling the World layers and the LevelData
 * records. While it works it publishes progress text in currentProcess and a loading flag that
 * other threads poll. Constructing a Load starts the thread at once, so callers wait until loading
 * turns false. Lines are keyed by prefix (spawn, world-size, fg, bg, entity and guide); other
 * lines are ignored.
 */
package net.brarevel.sos.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.brarevel.ge.compression.IntArrayCompressor;
import net.brarevel.ge.util.Vec2F;
import net.brarevel.sos.Settings;
import net.brarevel.sos.editor.Editor;
import net.brarevel.sos.entities.EntityManager;
import net.brarevel.sos.world.World;

public class Load implements Runnable {

    private Thread thread;
    /**
     * Volatile, so a polling thread sees the worker's final write of false.
     */
    public static volatile boolean loading = false;
    public static String currentProcess;

    private String name;
    private boolean fullPath;

    public Load(String name, boolean fullPath) {
        currentProcess = "Preparing to load";
        this.fullPath = fullPath;
        this.name = name;
        loading = true;
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void run() {
        if (Settings._DEBUG) System.out.println("---Loading game---");
        long start = System.currentTimeMillis();
        File f;
        if (fullPath) {
            // With fullPath the name is resolved under content/levels/, otherwise relative to the
            // working directory; .sav is appended in both cases.
            f = new File("content/levels/"+name+".sav");
        } else {
            f = new File(name+".sav");
        }
        if (!f.exists()) {
            currentProcess = "Save doesn't exist. :(";
            loading = false;
            return;
        }
        // Entities and records are cleared only after the file is known to exist, so a missing
        // save leaves the current level in place.
        EntityManager.clear();
        LevelData.clearAll();
        try (BufferedReader reader = new BufferedReader(new FileReader(f))) {
            String line = reader.readLine();
            while (line != null) {
                if (line.startsWith("spawn:")) {
                    currentProcess = "Getting spawn...";
                    String[] points = line.replace("spawn:","").split(",");

                    Vec2F spawn = new Vec2F();
                    spawn.x = Float.parseFloat(points[0]);
                    spawn.y = Float.parseFloat(points[1]);
                    Editor.hero.x = spawn.x;
                    Editor.hero.y = spawn.y;
                    LevelData.setSpawn(spawn);
                } else if (line.startsWith("world-size:")) {
                    currentProcess = "Getting world dimensions...";
                    String[] data = line.replace("world-size:","").split(",");
                    World.WIDTH = Integer.parseInt(data[0]);
                    World.HEIGHT = Integer.parseInt(data[1]);
                    World.setSize(World.WIDTH,World.HEIGHT);
                } else if (line.startsWith("fg:")) {
                    currentProcess = "Loading world...";
                    line = line.replace("fg:","");
                    loadWorld(World.fg, line);
                } else if (line.startsWith("bg:")) {
                    currentProcess = "Loading world...";
                    line = line.replace("bg:","");
                    loadWorld(World.bg, line);
                } else if (line.startsWith("entity:")) {
                    line = line.replace("entity:","");
                    String[] data = line.split(",");
                    float xSpawn = Float.parseFloat(data[0]);
                    float ySpawn = Float.parseFloat(data[1]);
                    // Entity lines hold x, y and name in that order, while the records built from
                    // them put the name first.
                    String entity = data[2].trim();
                    LevelData.addEntity(new Object[] {entity,xSpawn,ySpawn});
                } else if (line.startsWith("guide:")) {
                    line = line.replace("guide:","");
                    // Guide fields are split on <-> so that text lines can contain commas; each
                    // field after the third is one text line, e.g. 5<->9<->2<->hi<->bye gives the
                    // texts hi and bye.
                    String[] data = line.split("<->");
                    float xSpawn = Float.parseFloat(data[0]);
                    float ySpawn = Float.parseFloat(data[1]);
                    int id = Integer.parseInt(data[2]);
                    String[] texts = new String[data.length - 3];
                    for (int i = 3; i < data.length; i ++) {
                        texts[i-3] = data[i];
                    }
                    LevelData.addEntity(new Object[] {"guide",xSpawn,ySpawn,id,texts});
                }
                line = reader.readLine();
            }
        } catch (IOException | RuntimeException e) {
            currentProcess = "Failed to load. :(";
            e.printStackTrace();
        } loading = false;
        if (Settings._DEBUG)
            System.out.println("Done: " + (System.currentTimeMillis() - start) + " millis");
    }

    /**
     * The fg or bg line is a comma-separated list of ints that IntArrayCompressor expands into a
     * flat array.
     */
    private void loadWorld (int[][] layer, String line) throws IOException {
        String[] data = line.split(",");
        int[] arr = new int[data.length];
        for (int i = 0; i < arr.length; i ++) {
            arr[i] = Integer.parseInt(data[i]);
        } arr = IntArrayCompressor.decompress(arr);
        int x = 0;
        int y = 0;
        // the decompressed tiles are stored row by row
        for (int i = 0; i < arr.length; i ++) {
            // Index i maps to column i mod WIDTH and row i div WIDTH: with WIDTH 100, index 205
            // lands at x 5, y 2, stored as layer[x][y].
            y = i / World.WIDTH;
            x = i - y * World.WIDTH;
            layer[x][y] = arr[i];
        }
    }

}
