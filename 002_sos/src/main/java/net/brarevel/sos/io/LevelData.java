/*
 * Holds the current level as static state (a list of entity records, a spawn point and a list of
 * ignored ids) and turns the records into live entities. Records are Object arrays of name, x and
 * y; guide records add a model number and text lines at indexes 3 and 4. load either copies the
 * editor's entities into fresh records or keeps the records already loaded. Then parse builds
 * entities by name into the editor list or into EntityManager, and finally the hero is reset and
 * moved to spawn.
 */
package net.brarevel.sos.io;

import java.util.ArrayList;

import net.brarevel.ge.util.Vec2F;
import net.brarevel.sos.Game;
import net.brarevel.sos.editor.Editor;
import net.brarevel.sos.entities.Aligator;
import net.brarevel.sos.entities.Apple;
import net.brarevel.sos.entities.Bird;
import net.brarevel.sos.entities.BulletCoin;
import net.brarevel.sos.entities.CheckPoint;
import net.brarevel.sos.entities.Cheese;
import net.brarevel.sos.entities.Coin;
import net.brarevel.sos.entities.Conquest;
import net.brarevel.sos.entities.ConquestHorse;
import net.brarevel.sos.entities.Death;
import net.brarevel.sos.entities.DeathHorse;
import net.brarevel.sos.entities.DickButt;
import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.entities.EntityManager;
import net.brarevel.sos.entities.Famine;
import net.brarevel.sos.entities.FamineHorse;
import net.brarevel.sos.entities.Fly;
import net.brarevel.sos.entities.FlyingMonster;
import net.brarevel.sos.entities.Fourtwenty;
import net.brarevel.sos.entities.Framer1;
import net.brarevel.sos.entities.Framer2;
import net.brarevel.sos.entities.Gluttony;
import net.brarevel.sos.entities.Greed;
import net.brarevel.sos.entities.GuideEntity;
import net.brarevel.sos.entities.Jeep;
import net.brarevel.sos.entities.Kody;
import net.brarevel.sos.entities.Lust;
import net.brarevel.sos.entities.Mimic;
import net.brarevel.sos.entities.Monster;
import net.brarevel.sos.entities.Monster2;
import net.brarevel.sos.entities.Plant;
import net.brarevel.sos.entities.Potato;
import net.brarevel.sos.entities.Rat;
import net.brarevel.sos.entities.Reaper;
import net.brarevel.sos.entities.Robot;
import net.brarevel.sos.entities.RuinHorse;
import net.brarevel.sos.entities.Spider;
import net.brarevel.sos.entities.Squid;
import net.brarevel.sos.entities.Sunflower;
import net.brarevel.sos.entities.Swamp;
import net.brarevel.sos.entities.Trapdoor;
import net.brarevel.sos.entities.War;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.world.World;

public class LevelData {

    /**
     * Records persist until clearAll, so repeated load calls rebuild the same entities each time.
     */
    public static ArrayList<Object[]> reference = new ArrayList<Object[]>();
    /**
     * Counter given to each guide and checkpoint in record order, so the same record gets the same
     * id on every parse; the ignore list refers to that stable id.
     */
    private static int ignoreID = 0;

    /**
     * Ids of guides and checkpoints not to spawn again; the list is consulted only when
     * Game.nextLevel is not -1.
     */
    public static ArrayList<Integer> ignore = new ArrayList<Integer>();
    
    public static Vec2F spawn = new Vec2F();

    public static void addEntity(Object[] ref) {
        reference.add(ref);
    }

    public static void setSpawn(Vec2F vec) {
        // The given vector itself is stored, so later changes to it also move spawn, and clearAll
        // writes into it.
        spawn = vec;
    }

    public static void clearAll() {
        World.entityObjects.clear();
        reference.clear();
        ignore.clear();
        // Spawn is set to -100,-100 rather than zero until a spawn line or the editor supplies
        // one.
        spawn.x = -100;
        spawn.y = -100;
    }

    public static void load(boolean debug) {
        ParticleManager.clear();
        // In debug mode with placed editor entities, the editor's layout replaces the loaded
        // records and the editor hero's position becomes the spawn.
        if (debug && !Editor.entities.isEmpty()) {
            clearAll();
            spawn.x = Editor.hero.x;
            spawn.y = Editor.hero.y;
            int amount = Editor.entities.size();
            for (int i = 0; i < amount; i++) {
                Entity e = Editor.entities.get(i);
                if (e instanceof GuideEntity) {
                    GuideEntity g = (GuideEntity) e;
                    // Guide records carry model and text at indexes 3 and 4, the order in which
                    // parse reads them back.
                    addEntity(new Object[] {g.getName(),g.getX(),g.getY(),g.model,g.text});
                } else {
                    addEntity(new Object[] {e.getName(),e.getX(),e.getY()});
                }
            }
        }

        // Debug mode with an empty editor list rebuilds the entities into the editor from the
        // records, so a loaded level becomes editable; in all other cases the entities go to the
        // game.
        if (debug&&Editor.entities.isEmpty()) {
            parse(true);
        } else {
            parse(false);
        }



        // The hero is reset after parsing: health 1, no bullets or coins, zero velocity, placed at
        // the spawn point.
        Game.hero.health = 1;
        Game.hero.bullets = 0;
        Game.hero.coins = 0;

        Game.hero.resetVelocity();
        Game.hero.setX(spawn.x);
        Game.hero.setY(spawn.y);
    }

    private static void parse(boolean loadDebugEntities) {
        // Both live lists are cleared first, so parse replaces entities rather than adding to
        // them; the editor list is not cleared here.
        World.entityObjects.clear();
        EntityManager.clear();
        ignoreID = 0;
        int amount = reference.size();
        for (int i = 0; i < amount; i++) {
            // The casts need records in the shape shown, with a Float at indexes 1 and 2; any
            // other type there throws ClassCastException.
            String entity = (String) reference.get(i)[0];
            float xSpawn = (Float) reference.get(i)[1];
            float ySpawn = (Float) reference.get(i)[2];
            Entity e = null;

            // Names are matched case-sensitively; an unknown name leaves e null, and the record is
            // skipped.
            if (entity.equals("bird")) {
                e = new Bird();
            } else if (entity.equals("apple")) {
                e = new Apple();
            } else if (entity.equals("aligator")) {
                e = new Aligator();
            } else if (entity.equals("lust")) {
                e = new Lust();
            } else if (entity.equals("coin")) {
                e = new Coin();
            } else if (entity.equals("dickbutt")) {
                e = new DickButt();
            } else if (entity.equals("plant")) {
                e = new Plant();
            } else if (entity.equals("jeep")) {
                e = new Jeep();
            } else if (entity.equals("gluttony")) {
                e = new Gluttony();
            } else if (entity.equals("cheese")) {
                e = new Cheese();
            } else if (entity.equals("greed")) {
                e = new Greed();
            } else if (entity.equals("squid")) {
                e = new Squid();
            } else if (entity.equals("potato")) { 
                e = new Potato();
            } else if (entity.equals("bulletCoin")) { 
                e = new BulletCoin();
            } else if (entity.equals("mimic")) { 
                e = new Mimic();
            } else if (entity.equals("sunflower")) { 
                e = new Sunflower();
            } else if (entity.equals("swamp")) { 
                e = new Swamp();
            } else if (entity.equals("spider")) { 
                e = new Spider();
            } else if (entity.equals("kody")) { 
                e = new Kody();
            } else if (entity.equals("guide")) { 
                // A guide whose id is in ignore is skipped, but ignoreID still advances so later
                // ids do not shift.
                if (!checkIgnoreTriggered(ignoreID)) {
                    e = new GuideEntity((String[]) reference.get(i)[4], (Integer) reference.get(i)[3]);
                    e.id = ignoreID;
                } ignoreID++;
            } else if (entity.equals("checkpoint")) { 
                if (!checkIgnoreTriggered(ignoreID)) {
                    e = new CheckPoint();
                    e.id = ignoreID;
                }
                ignoreID++;
            } else if (entity.equals("conquesthorse")) { 
                e = new ConquestHorse();
            } else if (entity.equals("deathhorse")) { 
                e = new DeathHorse();
            } else if (entity.equals("faminehorse")) { 
                e = new FamineHorse();
            } else if (entity.equals("ruinhorse")) { 
                e = new RuinHorse();
            } else if (entity.equals("trapdoor")) { 
                e = new Trapdoor();
                // Trapdoors are also added to World.entityObjects, besides the entity list below.
                World.entityObjects.add(e);
            } else if (entity.equals("famine")) { 
                e = new Famine();
            } else if (entity.equals("flyingmonster")) { 
                e = new FlyingMonster();
            } else if (entity.equals("monster")) { 
                e = new Monster();
            } else if (entity.equals("rat")) { 
                e = new Rat();
            } else if (entity.equals("fly")) { 
                e = new Fly();
            } else if (entity.equals("death")) { 
                e = new Death();
            } else if (entity.equals("conquest")) { 
                e = new Conquest();
            } else if (entity.equals("war")) { 
                e = new War();
            } else if (entity.equals("420")) {
                e = new Fourtwenty();
            } else if (entity.equals("monster2")) { 
                e = new Monster2();
            } else if (entity.equals("framer")) { 
                e = new Framer1();
            } else if (entity.equals("framer2")) { 
                e = new Framer2();
            } else if (entity.equals("robot")) { 
                e = new Robot();
            } else if (entity.equals("reaper")) { 
                e = new Reaper();
            }
            if (e != null) {
                // Each built entity is placed at its record's coordinates and goes to either the
                // editor list or the game list, never both.
                e.setLocation(xSpawn, ySpawn);
                if (loadDebugEntities) {
                    Editor.entities.add(e);
                } else { 
                    EntityManager.entities.add(e);
                }
            }
        }

    }

    public static boolean checkIgnoreTriggered(int id) {
        // With Game.nextLevel at -1 nothing is ignored, so every guide and checkpoint spawns.
        if (Game.nextLevel == -1) return false;
        if (ignore.contains(id)) { return true; }
        return false;
    }
    
    public static void ignore (int id) {
        // Duplicates are allowed; contains treats them the same as one entry.
        ignore.add(id);
    }
}
