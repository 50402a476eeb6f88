package net.brarevel.sos.particles;

import java.util.ArrayList;

import org.newdawn.slick.Graphics;

/**
 * The list is static but only created by the constructor, which Game runs once. Tiles, entities
 * and bosses add their particles to it directly.
 */
public class ParticleManager {

	public static ArrayList<Particle> particles;
	
	public ParticleManager() {
		particles = new ArrayList<Particle>();
	}
	
	/**
	 * Particles whose timeout has run out are dropped after this update.
	 */
	public static void update(int delta) {
		for (int i = 0; i < particles.size(); i++) {
			particles.get(i).update(delta);
		}
		particles.removeIf(p -> p.timeout <= 0);
	}
	
	public static void render(Graphics g) {
		for (int i = 0; i < particles.size(); i++) {
			particles.get(i).draw(g);
		}
	}
	
	public static void clear() {
		particles.clear();
	}
}
