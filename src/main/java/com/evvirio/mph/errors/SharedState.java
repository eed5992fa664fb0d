/*
 * Holds one mutable static int, starting at -1, that all code in the process shares.
 */
package com.evvirio.mph.errors;

public class SharedState {
	public static int currentIndex = -1;
}
