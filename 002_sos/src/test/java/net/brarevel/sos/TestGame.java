package net.brarevel.sos;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.StateHandler;
import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.entities.EntityManager;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

/**
 * The game's Engine in a real container (an OpenGL window under Xvfb), started without its game
 * loop so that a test can step it frame by frame. Keys and buttons reach the game through the
 * Input this container hands it.
 */
class TestGame extends AppGameContainer {

	static final Path SAVE = Path.of(Settings._PATH, "saves", "continue.sav");

	/** Keys and buttons held down, and those pressed since the game last asked. */
	final Set<Integer> held = new HashSet<>(), taps = new HashSet<>(), buttons = new HashSet<>(), clicks = new HashSet<>();
	int mouseX, mouseY;

	private final Input input = new Input(Window.HEIGHT) {
		public boolean isKeyDown(int key) { return held.contains(key); }
		public boolean isKeyPressed(int key) { return taps.remove(key); }
		public boolean isMouseButtonDown(int button) { return buttons.contains(button); }
		public boolean isMousePressed(int button) { return clicks.remove(button); }
		public int getMouseX() { return mouseX; }
		public int getMouseY() { return mouseY; }
		public void clearKeyPressedRecord() { taps.clear(); }
		public void clearMousePressedRecord() { clicks.clear(); }
	};

	final Engine engine;

	TestGame() throws SlickException {
		this(new Engine());
	}

	private TestGame(Engine engine) throws SlickException {
		super(engine, Window.WIDTH, Window.HEIGHT, false);
		this.engine = engine;
	}

	/** Starts the game with the given continue.sav, or with none. */
	static TestGame start(String save) throws SlickException, IOException {
		Files.createDirectories(SAVE.getParent());
		Files.deleteIfExists(SAVE);
		if (save != null) Files.writeString(SAVE, save);
		Settings.FULL_SCREEN = false;
		TestGame game = new TestGame();
		game.setup();
		return game;
	}

	static String save() throws IOException {
		return Files.readString(SAVE);
	}

	@Override
	public Input getInput() {
		return input;
	}

	/** The name of the state the game is in. */
	String state() throws ReflectiveOperationException {
		Field states = Engine.class.getDeclaredField("states");
		Field state = StateHandler.class.getDeclaredField("state");
		states.setAccessible(true);
		state.setAccessible(true);
		return ((BasicState) state.get(states.get(null))).getState();
	}

	boolean isRunning() {
		return running();
	}

	/** Runs frames of 16 ms: an update, then a render. */
	void frames(int n) throws SlickException {
		for (int i = 0; i < n; i++) {
			engine.update(this, 16);
			engine.render(this, getGraphics());
		}
	}

	void press(int... keys) throws SlickException {
		for (int key : keys) {
			taps.add(key);
			frames(1);
		}
	}

	/** Runs frames until the game is in the state, at most for the given number. */
	void until(String name, int most) throws Exception {
		for (int i = 0; i < most && !state().equals(name); i++) frames(1);
	}

	static List<String> entities() {
		return EntityManager.entities.stream().map(Entity::getName).collect(Collectors.toList());
	}

	static Entity entity(String name) {
		return EntityManager.entities.stream().filter(e -> name.equals(e.getName())).findFirst().get();
	}
}
