/*
 * Holds the level being edited: a list of placed entities plus a separate hero that marks the
 * spawn point. Lookups test the hero before the list, and rendering draws the hero last, on top of
 * the entities.
 */
package net.brarevel.sos.editor;

import java.util.ArrayList;

import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.entities.Hero;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Editor
{
	public static ArrayList<Entity> entities;
	public static Hero hero;

	static
	{
		entities = new ArrayList<Entity>();
		hero = new Hero();
	}

	public static void clear()
	{
		entities.clear();
		hero = new Hero();
	}

	public static void addEntity(Entity e)
	{
		entities.add(e);
	}

	public static Entity getEntity(float x, float y)
	{
		if (hero.hitTest(x, y))
			return hero;
		for (int i = 0; i < entities.size(); i++)
		{
			if (entities.get(i).hitTest(x, y))
				return entities.get(i);
		}
		return null;
	}

	public static void setSpawn(float x, float y)
	{
		// Centres the hero on the given point by shifting it left and up by half its size.
		hero.setLocation(x - hero.getHalfWidth(), y - hero.getHalfHeight());
	}

	public static void render(GameContainer gc, Graphics g)
	{
		for (int i = 0; i < entities.size(); i++)
		{
			entities.get(i).render(gc, g);
		}

		hero.render(gc, g);
	}
}
