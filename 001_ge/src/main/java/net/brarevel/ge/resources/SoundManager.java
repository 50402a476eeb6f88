package net.brarevel.ge.resources;

import java.util.HashMap;
import java.util.Map;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

/***
 *
 * Utility class handling your application/game's sound effects.
 *
 * Extends this class in your application to create your own SoundManager.
 */

public abstract class SoundManager {

    /***
     * Sounds map
     */

    private static Map<String, Sound> sounds;

    /***
     * Global/static volume for {@link #sounds}. Volumes from 0f (silent) to 1f (max).
     */

    private static float master;

    /***
     * Create new {@link SoundManager} object, setting up maps & initializing sounds.
     */

    public SoundManager(){
        // The map and master volume are static. A new instance resets master to 1 and drops every
        // registered sound.
        master = 1.0f;
        sounds = new HashMap<>();

        // Runs after the map exists, so loadSounds can call add. It also runs before the
        // subclass's field initializers.
        loadSounds();
    }

    /**
     * Only loads the sound. Nothing is added to the map.
     */
    public final Sound load(String url) throws SlickException{ return new Sound(url); }

    /***
     * 	Register a new {@link Sound} to the managed Sound map
     * 	@param name
     * 	@param sound
     */

    public final void add(String name, Sound sound){ sounds.put(name, sound); }

    /***
     * 	Register a new {@link Sound} to the managed Sound map, loaded via its path
     * 	@param name
     * 	@param path
     *  @throws SlickException
     */

    public final void add(String name, String path)throws SlickException{ sounds.put(name,load(path)); }

    /***
     * Removes the {@link Sound} at the given <code>name</code> location from {@link #sounds}.
     *
     * @param name of {@link Sound} to remove.
     */

    public final void remove(String name){
        // Removing a name that is not present does nothing.
        sounds.remove(name);
    }

    /***
     * Accessor for {@link Sound}'s stored inside the managed {@link #sounds} {@link Map}.
     *
     * @param key for {@link Sound} to retrieve from {@link #sounds} map.
     * @return Sound - loaded from {@link #sounds} map.
     */

    public static final Sound get(String key){
        // Returns null for an unknown key, which makes every static helper below throw a
        // NullPointerException.
        return sounds.get(key);
    }

    /***
     * Sets the {@link #master} {@link SoundManager} volume. (0.0 min, 1.0 max)
     *
     * @param master 0.0 being the min volume and 1.0 being max volume.
     */

    public static final void setMasterVolume(float master){ SoundManager.master = master; }

    /***
     * Returns the {@link #master} {@link SoundManager} volume. (0.0 min, 1.0 max)
     *
     * @return volume
     */

    public static final float getMasterVolume(){ return master; }

    /***
     * Play the stored {@link Sound} at the supplied <code>key</code> with the defined <code>pitch</code> & <code>volume</code>.
     *
     * @param   key     for {@link Sound} stored in the {@link #sounds} map.
     * @param   pitch   the pitch/tone of the sound.
     * @param   volume  volume to play Sound at.
     */

    public static final void play(String key, float pitch, float volume){ get(key).play(pitch, volume*master); }

    /***
     * Play the stored {@link Sound} at the supplied <code>key</code> with the master volume (and normal pitch).
     *
     * @param key for {@link Sound} stored in the {@link #sounds} map.
     */

    public static final void play(String key){ get(key).play(1f, master); }

    /**
     * Volume is scaled by master, e.g. 0.5 with master 0.5 plays at 0.25. x, y and z place the
     * sound in space.
     */
    public static final void playAt(String key, float pitch, float volume, float x, float y, float z){ get(key).playAt(pitch,volume*master, x, y, z); }

    /**
     * Positional play at normal pitch and plain master volume.
     */
    public static final void play(String key, float x, float y, float z){ get(key).playAt(1f,master, x, y, z); }

    /**
     * Loops with the volume scaled by master, the same as play.
     */
    public static final void loop(String key, float pitch, float volume){ get(key).loop(pitch, volume*master); }

    public static final void loop(String key){ get(key).loop(1f, master); }

    public static final boolean playing(String key){ return get(key).playing(); }

    public static final void stop(String key){ get(key).stop(); }

    /***
     * Clears all {@link Sound}'s stored in the {@link #sounds} map.
     */

    public final void destroy(){ sounds.clear(); }

    /***
     * Be sure to override this methode to load your {@link Sound}'s when extending the {@link SoundManager}
     */

    public abstract void loadSounds();
}
