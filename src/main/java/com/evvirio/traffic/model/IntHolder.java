/*
 * Mutable pair of two ints, first and second, each 0 until its setter is called.
 */
package com.evvirio.traffic.model;

public class IntHolder {
	private int first;
	private int second;

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}
}
