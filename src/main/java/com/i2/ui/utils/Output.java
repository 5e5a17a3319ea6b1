package com.i2.ui.utils;

/**
 * This class writes the program's log messages.
 */
public class Output {
	/** true when debug messages are written */
	public static boolean Debug = false;

	/**
	 * Writes a message to standard output.
	 *
	 * @param message the message to write
	 * @param level the level of the message
	 */
	public static void write(String message, int level) {
		System.out.println(message);
	}
}
