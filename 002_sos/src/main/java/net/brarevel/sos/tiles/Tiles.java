/*
 * Builds the static tile registry: it allocates a 1000-slot Tile table and a 100-slot table of
 * material names, fills in the names for seven material type codes, and creates one tile object
 * for each id from 1 to 33, keeping each id in a constant. Most of these tiles come from
 * createTile, whose anonymous subclass applies its four arguments only when init runs; the lava
 * and water ids use their own Tile subclasses. Static initialisers run in text order, so both
 * tables exist before any tile is built.
 */
package net.brarevel.sos.tiles;

import org.newdawn.slick.Color;

public class Tiles 
{
	public static int SIZE = 32; // TILE SIZE
	public static int SPRITE_SIZE = 16; 
	
	/**
	 * Tile table indexed by id. This class only allocates it, with room for 1000 ids.
	 */
	public static Tile[] get;
	
	static{
		get = new Tile[1000];
		type = new String[100];
	}
	
	/**
	 * Declared without an initialiser, so the array assigned in the earlier static block is not
	 * overwritten. It is indexed by the TYPE_ codes below.
	 */
	public static String[] type;
	
	public static final int	TYPE_NONE = 0,
	TYPE_SAND = 1,
	TYPE_DIRT = 2, 
	TYPE_STONE = 3,
	TYPE_WOOD = 4,
	TYPE_PLANT = 5,
	TYPE_LIQUID = 6;
	
	static{
		type[TYPE_NONE] = "none";
		type[TYPE_SAND] = "sand";
		type[TYPE_DIRT] = "dirt";
		type[TYPE_STONE] = "stone";
		type[TYPE_WOOD] = "wood";
		type[TYPE_PLANT] = "grass";
		type[TYPE_LIQUID] = "liquid";
	}
	
	public static Color FG_COLOR = Color.decode("0xFFFFFF");
	public static Color BG_COLOR = Color.decode("0x808080");

	
	/**
	 * Id 0 gets no tile object here; the tile constants start at 1.
	 */
	public static final int AIR = 0;
	public static final int BRICK = createTile(1, 0, 0, false, true).id;
	public static final int METAL = createTile(2, 0, 1, false, true).id;
	public static final int METAL_MOSSY = createTile(3, 1, 1, false, true).id;
	public static final int VINE = createTile(4, 2, 1, true, false).id;
	public static final int WOOD_1 = createTile(5, 0, 2, false, true).id;
	public static final int WOOD_2 = createTile(6, 1, 2, false, true).id;
	public static final int WOOD_3 = createTile(7, 0, 3, false, true).id;
	public static final int WOOD_4 = createTile(8, 1, 3, false, true).id;
	public static final int GRASS_1 = createTile(9, 0, 4, false, true).id;
	public static final int GRASS_2 = createTile(10, 1, 4, true, false).id;
	public static final int GRASS_3 = createTile(11, 2, 4, false, true).id;
	public static final int GRASS_4 = createTile(12,3,4, false, true).id;
	public static final int GRASS_5 = createTile(13, 4, 4, true, false).id;
	public static final int DIRT_1 = createTile(14, 5, 4, false, true).id;
	public static final int DIRT_2 = createTile(15, 6, 4, false, true).id;
	public static final int BRICKS_1 = createTile(16, 0, 5, false, true).id;
	public static final int BRICKS_2 = createTile(17, 1, 5, false, true).id;
	public static final int BRICKS_3 = createTile(18, 2, 5, false, true).id;
	public static final int GOLD = createTile(19, 0, 7, false, true).id;
	public static final int LEAVE_1 = createTile(20, 1, 8, true, true).id;
	public static final int LEAVE_2 = createTile(21, 2, 8, true, true).id;
	public static final int LEAVE_3 = createTile(22, 3, 8, true, true).id;
	public static final int LEAVE_4 = createTile(23, 1, 9, true, true).id;
	public static final int LEAVE_5 = createTile(24, 2, 9, true, true).id;
	public static final int LEAVE_6 = createTile(25, 3, 9, true, true).id;
	public static final int TREE = createTile(26, 0, 9, false, false).id;
	public static final int DUNGEON_1 = createTile(27, 0, 10, false, true).id;
	public static final int DUNGEON_2 = createTile(28, 1, 10, false, true).id;
	public static final int DUNGEON_3 = createTile(29, 2, 10, false, true).id;
	public static final int LAVA_1 = new Lava1(30).id;
	public static final int LAVA = new Lava(31).id;
	public static final int WATER_1 = new Water1(32).id;
	public static final int WATER = new Water(33).id;
	public Tiles(){
		
	}
	
	/**
	 * Captures the arguments in an anonymous Tile so that setProperties runs from init rather than
	 * at construction. For example, createTile(4, 2, 1, true, false) yields id 4 with dBg true and
	 * isSolid false.
	 */
	private static Tile createTile(int ID, int tx, int ty, boolean dBg, boolean isSolid){
		Tile t = new Tile(ID){
			
			@Override
			public void init(){
				this.setProperties(tx, ty, dBg, isSolid);
			}
		};
		
		return t;
	}
	

	
}
