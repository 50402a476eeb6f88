package net.brarevel.ge.component;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

/**
 * A text field edited by its own thread: key events only record the held key, and the thread
 * started on focus writes or deletes, repeating while the key stays down.
 */
public class Inputfield extends Component implements CMouse, CKey, CFocused, Runnable{

	/** The defaul attributes this field will allow. */
	public static final String CHARS_DEFAULT = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890~!@#$%^&*()_+`-=[]\\;',./<>?:\"{}|";
	/** Allowed characters : 0-9 */
	public static final String CHARS_NUMBERS = "1234567890";
	/** Allowed characters : A-Z & a-z */
	public static final String CHARS_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	/** Allowed Characters: A-Z, a-z & 0-9 */
	public static final String CHARS_ALPHABET_NUMBERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
	
	
	private int padding = 5;
	private volatile boolean hasFocus = false;
	private Thread thread;
	private String allowedCharacters = CHARS_DEFAULT;
	private boolean password = false;
	private volatile boolean readOnly = false;
	private boolean allowSpace = true;
	/**
	 * Writing stops at this length; longer text set elsewhere is kept, and only deleting still
	 * works.
	 */
	private int maxLength;
	private volatile char cDown;
	private volatile int iDown;
	private int initialPause = 500;
	private int writePause = 30;
	private int flashPause = 700;
	private boolean flash;
	
	public Inputfield(String name, Box box, int maxLength){
		super(name, box);
		this.maxLength = maxLength;
	}
	
	public Inputfield(String name, String text, Box box, int maxLength){
		super(name, text, box);
		this.maxLength = maxLength;
	}
	
	public Inputfield(String name, float x, float y, float width, float height, int maxLength){
		super(name, x, y, width, height);
		this.maxLength = maxLength;
	}
	
	public Inputfield(String name, String text, float x, float y, float width, float height, int maxLength){
		super(name, text, x, y, width, height);
		this.maxLength = maxLength;
	}

	/* (non-Javadoc)
	 * @see net.brarevel.ge.component.Component#initDefaults()
	 */
	@Override
	public void initDefaults(){
		setColor("default", Color.decode("0x3b3b3b"));
		setColor("font", Color.decode("0xffffff"));
		setColor("readonly", Color.decode("0x181818"));
	}
	
	public void draw(Graphics g){
		if(getColor() == null)setColor(getColor("default"));
		g.setColor(getColor());
		g.fillRoundRect(getX(), getY(), getWidth(), getHeight(), 4);
		
		if(hasFocus && !readOnly)g.setColor(getColor().brighter());
		else g.setColor(getColor().darker());
		g.setLineWidth(2);
		g.drawRoundRect(getX(), getY(), getWidth(), getHeight(), 2, 3);
		
		// Text
		g.setClip((int)getX(), (int)getY(), (int)(getWidth()-padding), (int)getHeight());
		if(readOnly)g.setColor(getColor("readonly"));
		else g.setColor(getColor("font"));
		String text = getText();
		// The regex dot turns each character into a star, except line terminators, which it does
		// not match.
		if(password)text = text.replaceAll(".", "*");
		// Placement uses the height of "T" so the line does not shift with its content.
		g.drawString(text, (int)getX()+padding, (int)(getCenterY()-g.getFont().getHeight("T")/2f-1));
		if(flash){
			// The cursor is a 1 px bar after the text: text 100 wide, x=10, padding 5 puts it at
			// x=115.
			g.fillRect(g.getFont().getWidth(text)+getX()+padding, getY()+padding, 1, getHeight()-padding*2);
		}
		g.clearClip();
	}
	
	/**
	 * Set the padding of this inputfield.
	 * @param padding The padding.
	 */
	public final void setPadding(int padding){
		this.padding = padding;
	}
	
	/**
	 * Get the padding of this inputfield.
	 * @return The padding.
	 */
	public final int getPadding(){
		return padding;
	}
	
	/**
	 * Ask if this inputfield has focus.
	 * @return true if this inputfield has focus, false if it does not.
	 */
	public final boolean hasFocus(){
		return hasFocus;
	}
	
	@Override
	public void onKeyPressed(int key, char c){
		// Only the last pressed key is held; a second key replaces the first.
		cDown = c;
		iDown = key;
	}
	
	@Override
	public void onKeyReleased(int key, char c){
		// Releasing any key clears the held key, even while another is still down.
		cDown = 0;
		iDown = 0;
	}
	
	@Override
	public void onPress(int btn, int x, int y){}
	
	@Override
	public void onRelease(int btn, int x, int y){}
	
	@Override
	public void onMouseOver(int x, int y){}
	
	@Override
	public void onMouseOut(int x, int y){}

	@Override
	public void isFocused(boolean focused){
		hasFocus = focused;
		// A thread starts only on gaining focus with none running; losing focus ends the loop in
		// run.
		if(focused && (thread == null || !thread.isAlive())){
			thread = new Thread(this);
			thread.start();
		}
	}
	
	@Override
	public void run(){
		int lastInt = 0;
		int lastChar = 0;
		long nextChar = 0;
		long nextFlash = 0;
		// Polls about once per millisecond until focus is lost.
		while(hasFocus){
			if(!readOnly){
				// Writes when both key code and char changed since the last pass, or when the
				// repeat deadline has passed; && binds before ||.
				if(lastInt != iDown && lastChar != cDown || System.currentTimeMillis() >= nextChar){
					// Backspace deletes the last character instead of writing, and does nothing on
					// empty text.
					if(iDown == Input.KEY_BACK){
						if(getText().length()>0){
							setText(getText().substring(0, getText().length()-1));
						}
					} else if(cDown != 0 && getText().length() < maxLength){
						if(allowedCharacters.contains(cDown+"") || (cDown == ' ' && allowSpace)){
							setText(getText()+cDown);
						}
					}
					// A new key resets the deadline so the block below schedules the initial
					// pause.
					if(lastInt != iDown && lastChar != cDown)nextChar = 0;
				}
				// Same key held: next write after writePause; new key: after initialPause. By
				// default the first character is written at once, the second 500 ms later, then
				// one every 30 ms.
				if(System.currentTimeMillis() >= nextChar){
					if(lastInt == iDown && lastChar == cDown){
						nextChar = System.currentTimeMillis()+writePause;
					} else nextChar = System.currentTimeMillis()+initialPause;
				}
				lastInt = iDown;
				lastChar = cDown;
				// The cursor toggles every flashPause ms, 700 by default, only while editable.
				if(System.currentTimeMillis() > nextFlash){
					nextFlash = System.currentTimeMillis()+flashPause;
					flash = !flash;
				}
			} else {
				// A read-only field ends the thread on this pass; it restarts only when focus is
				// gained again.
				try{Thread.sleep(1);
				}catch(InterruptedException e){e.printStackTrace();}
				break;
			}
			try{Thread.sleep(1);
			}catch(InterruptedException e){e.printStackTrace();}
		}
		// The cursor is left off once editing ends, so an unfocused field shows no bar.
		flash = false;
	}
	
	/**
	 * Turn into password field.
	 * @param password true if turn into password field.
	 */
	public final void password(boolean password){
		this.password = password;
	}
	
	/**
	 * Ask if the field is a password field.
	 * @return true if this is a password field.
	 */
	public final boolean isPassword(){
		return password;
	}
	
	/**
	 * If the field is read only, this means
	 * it will not be editable.
	 * @param readOnly Set read only.
	 */
	public final void readOnly(boolean readOnly){
		// Setting this while focused ends the editing thread on its next pass.
		this.readOnly = readOnly;
	}
	
	/**
	 * If the field is read only, this means
	 * it will not be editable.
	 * @return true if field is read only.
	 */
	public final boolean isReadOnly(){
		return readOnly;
	}
	
	/**
	 * Set whenever the user can enter spaces in
	 * this input field, example if a
	 * username can have spaces, but a password not.
	 * @param allow true if allowance of spaces is allowed.
	 */
	public final void allowSpaces(boolean allow){
		this.allowSpace = allow;
	}
	
	/**
	 * Ask if this input field is alowed to contain spaces.
	 * @return true if spaces are allowed in this input field.
	 */
	public final boolean allowSpace(){
		return allowSpace;
	}
	
	/**
	 * Set the maximum length for this input field.
	 * @param len Max length for this field.
	 */
	public final void setMaxLength(int len){
		this.maxLength = len;
	}
	
	/**
	 * Get the maximum length for this input field.
	 * @return the maximum length for this field.
	 */
	public final int getMaxLength(){
		return maxLength;
	}
	
	/**
	 * Set the initial write pause. (Time it takes while holding key to actually write something)
	 * @param millis The amount of milliseconds.
	 */
	public final void setInitialWritePause(int millis){
		this.initialPause = millis;
	}
	
	/**
	 * Set the write pause. (Time between every following written character)
	 * @param millis The amount of milliseconds.
	 */
	public final void setWritePause(int millis){
		this.writePause = millis;
	}

	/**
	 * Set the cursor pause. (Time between every swap of on/off state)
	 * @param millis The amount of milliseconds.
	 */
	public final void setCursorPause(int millis){
		this.flashPause = millis;
	}
	
	/**
	 * Set the characters allowed in this input field.
	 * @param chars Characters allowed in this input field.
	 */
	public final void setCharacters(String chars){
		// Checked one character at a time, so order and repeats do not matter; a space listed here
		// is accepted even when spaces are not allowed.
		allowedCharacters = chars;
	}
	
	/**
	 * Get the currently allowed characters.
	 * @return the allowed characters.
	 */
	public final String getAllowedCharacters(){
		return allowedCharacters;
	}
	
	/**
	 * Ask if the field has the cursor on or off.
	 * @return true if cursor is on, false if not.
	 */
	public final boolean isFlashing(){
		return flash;
	}

}
