/*
 * Keeps all live entities and bullets in static lists and drives them each frame. The constructor
 * creates the lists, so it must run before any static method. update runs input then update on
 * each entity, dropping those whose health reached 0. It then moves bullets: friendly ones hit
 * solid entities, the rest hit Game.hero. Bullets past their timeout or touching the world are
 * removed, leaving a yellow particle. render draws visible entities and then every bullet.
 */
package net.brarevel.sos.entities;

import java.util.ArrayList;

import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class EntityManager	{
	//For updating and rendering entities
	
	public static ArrayList<Entity> entities;
	public static ArrayList<Bullet> bullets;
	
	public EntityManager() {
		entities = new ArrayList<Entity>();
		bullets = new ArrayList<Bullet>();
	}
	
	public static void render(GameContainer gc, Graphics g) {
		int amount = entities.size();
		for (int i = 0; i < amount; i++) {
			if (entities.get(i).visible) {
				entities.get(i).render(gc, g);
			}
		}
		
		amount = bullets.size();
		for (int i = 0; i < amount; i++) {
			bullets.get(i).render();
		}
	}
	
	public static void update(GameContainer gc, int delta, Camera cam) {
		int amountE = entities.size() - 1;
		// Runs from last to first so removing a dead entity does not skip the next one.
		for (int i = amountE; i >= 0; i--) {
			Entity e = entities.get(i);
			e.input(gc.getInput(), delta, cam);
			e.update(gc, delta, cam);
			if (e.health <= 0) {
				entities.remove(e);
			}
		}
		
		// Counted again after removals so the bullet loop only sees entities that are still alive.
		amountE = entities.size();
		// Taken once per update, and each bullet's timeout is compared against it as an absolute
		// time in ms.
		long t = System.currentTimeMillis();
		int amount = bullets.size() - 1;
		for (int i = amount; i >= 0; i--) {
			Bullet b = bullets.get(i);
			b.update();
			if (b.friendly) {
				for (int j = 0; j < amountE; j++) {
					// A friendly bullet can hit several entities in one tick and is not removed by
					// the hit itself.
					if (entities.get(j).solid && entities.get(j).hitTest(b.box)) {
						b.onHit(entities.get(j));
					}
				}
			} else {
				if (b.box.hitTest(Game.hero)) {
					b.onHit(Game.hero);
				}
			}
			if (b.timeout <= t || (World.hitTest(b.box) != null)) {
				Particle h = new Particle(Color.yellow, bullets.get(i).box.getCenterX(), bullets.get(i).box.getCenterY(), 0.5f, (float) Math.random() * 360f, 500);
				ParticleManager.particles.add(h);
				// Removal by index is fine here because the loop runs backward.
				bullets.remove(i);
			}
			
		}
	}
	
	public static void clear() {
		entities.clear();
		bullets.clear();
	}
	
	public static void spawnBullet(Bullet b) {
		bullets.add(b);
	}
	
}
