package net.brarevel.ge.resources;

import java.util.HashMap;
import java.util.Map;

import org.newdawn.slick.Music;
import org.newdawn.slick.MusicListener;
import org.newdawn.slick.SlickException;

/**
 *
 * Utility class handling your application/game's music.
 *
 * Extend this class in your application to create your MusicManager.
 */

public abstract class MusicManager implements MusicListener {

    /**
     * Music/s map
     */

    private static Map<String, Music> songs;

    /**
     * Global/static volume for {@link #songs}. Volumes from 0f (silent) to 1f (max).
     */

    private static float master;

    /**
     * Create new {@link MusicManager} object, setting up maps & initializing music.
     */

    public MusicManager(){
        // The map and master volume are static. Each new instance drops all songs and resets
        // master to full volume.
        songs = new HashMap<>();
        master = 1f;
        // Runs after the map exists and master is set, so init can call add directly.
        init();
    }

    /**
     * 	Register a new Music to the managed Music map
     * 	@param key
     * 	@param music
     */

    public final void add(String key, Music music){ songs.put(key, music); music.addListener(this); }

    /**
     * 	Register a new Music to the managed Music map, loaded via its ref
     * 	@param key
     * 	@param ref
     *  @throws SlickException
     */

    public final void add(String key, String ref) throws SlickException{
        // Add at specified key the Music loaded via ref
        add(key, new Music(ref));
    }

    /**Get the {@link Music} at location <code>key</code>.
     *
     * @param key for {@link Music}.
     * @return music at <code>key</code> element.
     * */

    public static final Music get(String key){
        // Returns null for an unknown key. Every static helper below then throws a
        // NullPointerException.
        return songs.get(key);
    }

    /**
     * Plays stored {@link Music} from the managed music {@link Map}, with the given <code>pitch</code>.
     * @param key to music element
     * @param pitch to play track at.
     */

    public static final void play(String key, float pitch, float volume){ get(key).play(pitch, volume*master); }

    /**
     * Plays stored {@link Music} from the managed music {@link Map}, with the default pitch.
     * @param key to music element
     */

    public static final void play(String key){ get(key).play(1f,master); }

    public static final void loop(String key){ get(key).loop(1f,master); }

    /**
     * The requested volume is scaled by master, e.g. 0.5 with master 0.8 plays at 0.4.
     */
    public static final void loop(String key, float pitch, float volume) { get(key).loop(pitch,volume*master); }

    public static final void pause(String key){ get(key).pause(); }

    public static final void resume(String key){ get(key).resume(); }

    public static final void stop(String key){ get(key).stop(); }

    public static final boolean playing(String key){ return get(key).playing(); }

    /**
     * Sets the track volume directly, without applying master.
     */
    public static final void setVolume(String key, float volume){ get(key).setVolume(volume); }

    public static final void setPosition(String key, float pos){ get(key).setPosition(pos); }

    /**
     * endVolume is applied as given, not scaled by master.
     */
    public static final void fade(String key, int duration, float endVolume, boolean stopAfterFade){ get(key).fade(duration,endVolume,stopAfterFade); }

    public static final float getPosition(String key){ return get(key).getPosition(); }

    public static final float getVolume(String key){ return get(key).getVolume(); }

    /**
     * Not clamped. Only read by later play and loop calls, so tracks already playing keep their
     * volume.
     */
    public static final void setMasterVolume(float volume){ master = volume; }

    public static final float getMasterVolume(){ return master; }

    /**
     * Clears all stored music and mutes the master volume.
     *
     */

    public static final void destroy(){ songs.clear(); master = 0f; }

    /** OVERRIDE THIS METHODE TO INITIALIZE YOUR MUSIC */

    public abstract void init();
}
