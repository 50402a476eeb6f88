/*
 * Animated water tile: update flips its image between setImage(8, 2) and setImage(9, 2). While the
 * hero overlaps the cell, updateTile sometimes emits a blue particle and slows and supports the
 * hero. entityHit applies the same slowing to entities named hero.
 */
package net.brarevel.sos.tiles;

import net.brarevel.sos.Game;
import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;

public class Water extends Tile{

	/**
	 * frame holds the current image index; timeout counts update calls until the next swap.
	 */
	private int frame = 8, timeout;
	
	public Water(int id) {
		super(id);
		setProperties(8, 2, true, false);
		
	}

	@Override
	public void update(GameContainer gc, int[][] fg, int[][] bg, int delta){
		// Counts calls, not delta. From 0, the first call swaps and sets 35, and the next 35 calls
		// count down, so the frame changes every 36 calls.
		if(timeout>0)
			timeout--;
		else{
		timeout=35;
		
		if(frame<9)
			frame++;
		else
			frame = 8;
		
		setImage(frame, 2);
		}
	}
	
	@Override
	public void updateTile(GameContainer gc, int[][] fg, int[][] bg, int x, int y, int delta) {
		if (fg[x][y] != id) 	// Sprawdzamy, czy tile, z ktorym wchodzimy w interakcje, nie zostal usuniety
			return;	
		
		// About a 1.5 percent chance per call. num 2 keeps the default colour, 0 and 1 pick the
		// other two, and deg falls in [-90, 180).
		if(Math.random()>=0.985f){
			int num = (int) (Math.random()*3);
			Color c = Color.decode("0x5d85cf");
			
			if(num==0){
				c = Color.decode("0x1752bf");
			}else if(num == 1){
				c=Color.decode("0x769ce3");
			}
			
			float deg = (float) (Math.random()*270d-90d);
			// The particle starts at the top centre of the cell; for example, cell (3, 5) gives
			// (112, 160).
			float xSpot = x*Tiles.SIZE + Tiles.SIZE/2;
			float ySpot = y*Tiles.SIZE;
			
			ParticleManager.particles.add(new Particle(c, xSpot, ySpot, 0.05f, deg, 350));
		}
		Input input = gc.getInput();
		
		if(Game.hero.hitTest(x*Tiles.SIZE, y*Tiles.SIZE, Tiles.SIZE, Tiles.SIZE)){
			Game.hero.fallSpeed = 1.5f;
			Game.hero.falling = false;
			Game.hero.jumpCounter=0;
		if(input.isKeyDown(Input.KEY_W)|| input.isKeyDown(Input.KEY_UP)
				|| input.isKeyDown(Input.KEY_SPACE)){
			Game.hero.yVelocity= 5.5f;
			Game.hero.moveY(-1);
			}
		}
	}
	
	@Override
	public void entityHit(int[][] fg, int[][] bg, int x, int y, Entity entity){
		System.out.println("Water");
		if(entity.getName().equals("hero")){
			entity.fallSpeed = 1.5f;
			entity.falling = false;
		}
	}

	@Override
	public void init() {}




}
