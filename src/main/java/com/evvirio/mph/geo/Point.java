/*
 * Serializable holder for a named place: an address, latitude and longitude in degrees as GeoUtils
 * reads them, and a distance that filterNearby copies in rather than computes. It has only plain
 * getters and setters, with no checks.
 */
package com.evvirio.mph.geo;

import java.io.Serializable;

public class Point implements Serializable {
	private String name;
	private String address;
	private double latitude;
	private double longitude;
	private double distance;

	public String getName() {
		return name;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getDistance() {
		return distance;
	}

	public double getLongitude() {
		return longitude;
	}
}
