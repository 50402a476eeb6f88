/*
 * Entry point whose main method immediately exits the JVM with status zero.
 */
package net.brarevel.ge;

public class GE{
	
	public static void main(String[] args){
		System.exit(0);
	}
	
}
