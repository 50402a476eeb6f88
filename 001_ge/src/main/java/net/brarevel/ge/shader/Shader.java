package net.brarevel.ge.shader;

import java.io.BufferedReader;
import java.io.FileReader;

import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;

/**
 *
 * Shader which loads and stores a seperate fragment and vertex shader.
 *
 * <p>Call begin() to use shader and end() to stop using it.
 */

public class Shader {

	/** Program */
	private int program;
	
	/** Fragment and Vertex shader */
	private int ver, frag; 
	
	/** Shader Code */
	private String vCode, fCode;

	/**
	 * Creates new Shader
	 * @param vertPath Vertex program path
	 * @param fragPath Fragment program path
	 */
	
	public Shader(String vertPath, String fragPath) {		
		// Create a program handle for the shader
		program = ARBShaderObjects.glCreateProgramObjectARB();
					
		// Create empty shader objects
		ver = ARBShaderObjects.glCreateShaderObjectARB(GL20.GL_VERTEX_SHADER);
		// Both shader objects are created before the files are read.
		frag = ARBShaderObjects.glCreateShaderObjectARB(GL20.GL_FRAGMENT_SHADER);
		
		// Read the shader program code from the file system
		vCode = readTextFile(vertPath);
		// readTextFile returns the whole file with each line ending in '\n'.
		fCode = readTextFile(fragPath);
		
		// A file that could not be read leaves no program: the objects are deleted and
		// getProgram() gives 0.
		if (vCode == null || fCode == null) {
			release();
			return;
		}
		
		// Load the shader source code into shader handle
		ARBShaderObjects.glShaderSourceARB(ver, vCode);
		ARBShaderObjects.glShaderSourceARB(frag, fCode);
		
		// Compile the two shader objects		
		ARBShaderObjects.glCompileShaderARB(ver);
		// The source must be set before compiling, and both objects compiled before linking.
		ARBShaderObjects.glCompileShaderARB(frag);
		
		// Attach the two shader programs to the shader object
		ARBShaderObjects.glAttachObjectARB(program, ver);
		// Both stages must be attached before the link below or they are not part of the program.
		ARBShaderObjects.glAttachObjectARB(program, frag);
		
		// Link the two shaders into one shader program
		ARBShaderObjects.glLinkProgramARB(program);
	}
	
	private final String readTextFile(String filename) {
		String buffer = "";
    	try {
    		BufferedReader reader = new BufferedReader(new FileReader(filename));
        	String line = "";

        	while ((line = reader.readLine()) != null) {
        		// readLine strips line endings, so '\n' is added back. This ends preprocessor
        		// lines such as #version and keeps line numbers in compile logs matching the file.
        		buffer += line + '\n';
        	}
        	
        	reader.close();
        	return buffer;
    	} catch(Exception e) {
    		System.out.println("Failed reading file: " + filename);
    		return null;
    	}
	}
	
	public final int getProgram() {
		return program;
	}
	
	/**
	 * Use shader
	 */
	
	public final void begin() {
		// glUniform calls apply to the program in use, so call begin() before any uniform or
		// setTexture call.
		ARBShaderObjects.glUseProgramObjectARB(program);
    }
        
	/**
	 * Stop using shader
	 */
	
	public final void end() {
		// 0 unbinds any program and returns rendering to the fixed-function pipeline.
		ARBShaderObjects.glUseProgramObjectARB(0);
	}
	
	/**
	 * Release shader
	 */
	
	public final void release() {
		end();
		
		// Each handle is zeroed after deletion, so a second release() only calls end().
		if (ver != 0) {
			// Detach from the program before deleting the shader object.
			ARBShaderObjects.glDetachObjectARB(program, ver);
			ARBShaderObjects.glDeleteObjectARB(ver);
			ver = 0;
		}
		
		if (frag != 0) {
			ARBShaderObjects.glDetachObjectARB(program, frag);
			ARBShaderObjects.glDeleteObjectARB(frag);
			frag = 0;
		}
		
		if (program != 0) {
			ARBShaderObjects.glDeleteObjectARB(program);
			program = 0;
		}
	}
	
	/**
	 * Send a 1 float parameter to shader
	 * @param name Uniform name
	 * @param value 1 member value
	 */
	
	public final void uniform1f(String name, float value) {
		// The location is -1 if the name is unknown or unused by the shader. GL ignores a
		// glUniform call with -1.
		int uloc = GL20.glGetUniformLocation(program, name);
		GL20.glUniform1f(uloc, value);
	}
	
	/**
	 * Send a 2 float parameter to shader
	 * @param name Uniform name
	 * @param x 1 member value
	 * @param y 2 member value
	 */
	
	public final void uniform2f(String name, float x, float y) {
		int uloc = GL20.glGetUniformLocation(program, name);
		GL20.glUniform2f(uloc, x, y);
	}
	
	/**
	 * Send a 3 float parameter to shader
	 * @param name Uniform name
	 * @param x 1 member value
	 * @param y 2 member value
	 * @param z 3 member value
	 */
	
	public final void uniform3f(String name, float x, float y, float z) {
		int uloc = GL20.glGetUniformLocation(program, name);
		GL20.glUniform3f(uloc, x, y, z);
	}
	
	/**
	 * Send a 4 float parameter to shader
	 * @param name Uniform name
	 * @param x 1 member value
	 * @param y 2 member value
	 * @param z 3 member value
	 * @param w 4 member value
	 */
	
	public final void uniform4f(String name, float x, float y, float z, float w) {
		int uloc = GL20.glGetUniformLocation(program, name);
		GL20.glUniform4f(uloc, x, y, z, w);
	}
	
	/**
	 * Set one texture
	 * @param name Sampler uniform name
	 */
	
	public final void setTexture(String name) {
		int uloc = GL20.glGetUniformLocation(program, name);
		// Points the sampler at texture unit 0, the unit bindTexture binds to.
		GL20.glUniform1i(uloc, 0);
	}
	
	/**
	 * Set the two textures
	 * @param name1 First sampler uniform name
	 * @param name2 Second sampler uniform name
	 */
	
	public final void setTextures(String name1, String name2) {
		int uloc = GL20.glGetUniformLocation(program, name1);
		// Units 0 and 1 match the order used by bindTextures.
		GL20.glUniform1i(uloc, 0);
		uloc = GL20.glGetUniformLocation(program, name2);
		GL20.glUniform1i(uloc, 1);
	}
	
	/**
	 * Bind one texture
	 * @param textureID
	 */
	
	public final void bindTexture(int textureID) {
		// glBindTexture affects the active unit, so unit 0 is selected first.
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureID);
	}
	
	/**
	 * Bind two textures
	 * @param tex1 First texture handle
	 * @param tex2 Second texture handle
	 */
	
	public final void bindTextures(int tex1, int tex2) {
        // Enables 2D texturing on whichever unit is active at this point.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex1);
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        // Leaves unit 1 active. Later binds elsewhere go to unit 1 unless they select a unit
        // first.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex2);
	}
}
