package net.brarevel.sos.weapons;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.entities.Bullet;
import net.brarevel.sos.entities.EntityManager;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.LineToAngle;

public class Gun {

	private Bullet bullet;
	private int timeout;
	public int wait = 10;

	public Gun(Bullet bullet){
		this.bullet=bullet;
	}

	public boolean shoot(Box source, Box target){

		// Cooldown counts calls, not time. With wait 10, the next 10 calls fail and the 11th can
		// fire.
		if(timeout >0){
			timeout--;
			return false;
		}	

		if(Game.hero.bullets<=0){ // Jezeli bohater nie ma zadnych amunicji
			timeout = 0;
			return false;
		}

		// Ammo is spent before the bullet spawns.
		Game.hero.bullets--;

		Sounds.get("gun").play();// Wystrzal z pistoletu dzwieczek
		// Materialization positions
		float x = source.getCenterX();
		float y = source.getCenterY();

		// Get the target position
		float tx = target.getCenterX();
		float ty = target.getCenterY();

		// Bullet shoot on position x, y, on a degree
		float degree = LineToAngle.getDegree(x,y,tx,ty);	

		// The stored bullet serves as a template. Each shot spawns a copy at the source centre,
		// aimed at the target centre.
		EntityManager.spawnBullet(bullet.copy(x,y,degree));


		timeout=wait;



		return true;

	}

	public void resetTimeout(){
		timeout=0;
	}
}
