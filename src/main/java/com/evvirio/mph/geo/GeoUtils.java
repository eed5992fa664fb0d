/*
 * Distance helpers over lists of Point. distance gives the meters between two coordinates in
 * degrees, using the haversine formula on the equatorial radius, and both searches rank candidates
 * with it. findNearest picks the closest point at least min meters away, or else the farthest one.
 * filterNearby moves the points within 100 meters of each holder out of the input list and into a
 * result list.
 */
package com.evvirio.mph.geo;

import java.util.ArrayList;
import java.util.List;

public class GeoUtils {

	private static double toRadians(double d) {
		return d * Math.PI / 180;
	}

	/**
	 * 计算两个坐标之间的距离，以米为单位
	 * 
	 * @param lng1
	 *            点1经度
	 * @param lat1
	 *            点1纬度
	 * @param lng2
	 *            点2经度
	 * @param lat2
	 *            点2纬度
	 * @return 两点之间的距离，单位米
	 */
	public static double distance(double lng1, double lat1, double lng2,
			double lat2) {
		// On one meridian, one degree of latitude gives a = π/180 and b = 0, so d = R·a ≈ 111319
		// m.
		double EARTH_RADIUS = 6378137.0;// 赤道半径，单位米

		double radLat1 = toRadians(lat1);
		double radLat2 = toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = toRadians(lng1) - toRadians(lng2);

		// haversine formula
		double d = 2 * EARTH_RADIUS
				* Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
						+ Math.cos(radLat1) * Math.cos(radLat2)
						* Math.pow(Math.sin(b / 2), 2)));

		return d;
	}

	/**
	 * 从一组候选点中找到到target的距离不小于min的最近点
	 * 
	 * @param points
	 *            候选点
	 * @param min
	 *            最小距离要求
	 * @param target
	 *            目标点
	 * @return 满足要求的候选点；如果不存在则返回距离target最远的点，没有候选点时返回null
	 */
	public static Point findNearest(List points, double min, Point target) {
		// Larger than any distance on Earth, so the first qualifying point always replaces it.
		double dist = 9.99999999E8;
		Point onePoint = null;

		// 按照最小距离要求进行寻找
		for (int i = 0; i < points.size(); i++) {
			Point point = (Point) points.get(i);
			if (point != null) {
				double d = distance(target.getLongitude(), target.getLatitude(), point.getLongitude(),
						point.getLatitude());
				// Ranks by the excess over min: with min 500 and distances 300, 800 and 1200, the
				// first is skipped and 800 wins with an excess of 300.
				d = d - min;
				if (d < 0) {
					continue;
				}
				if (d < dist) {
					dist = d;
					onePoint = point;
				}
			}
		}

		if (onePoint == null) {
			// 说明按最小距离要求找不到，则选择距离target最远的那一点
			dist = 0;
			for (int i = 0; i < points.size(); i++) {
				Point point = (Point) points.get(i);
				if (point != null) {
					double d = distance(target.getLongitude(), target.getLatitude(), point.getLongitude(),
							point.getLatitude());
					if (dist < d) {
						dist = d;
						onePoint = point;
					}
				}
			}
		}

		return onePoint;
	}

	/**
	 * 根据已经获得的坐标点，从list中将邻近的点返回，并将这些点从list中移除
	 * 
	 * @param coordinates
	 *            已获得的坐标点
	 * @param list
	 *            候选点
	 * @return 邻近的点
	 */
	public static List filterNearby(List coordinates, List list) {
		List result = new ArrayList();
		if (list == null || coordinates == null) {
			return result;
		}
		for (int i = 0; i < coordinates.size(); i++) {
			CoordinateHolder holder = (CoordinateHolder) coordinates.get(i);
			if (holder != null) {
				for (int j = 0; j < list.size(); j++) {
					Point point = (Point) list.get(j);
					if (point != null) {
						// 判断两点是否接近，目前只要距离小于给定一个值，就可能邻近
						double distance = distance(holder.getLongitude(),
								holder.getLatitude(), point.getLongitude(), point.getLatitude());
						if (distance < 100.0D) {
							// 获取distance并放入query点
							point.setDistance(holder.getDistance());
							result.add(point);
							// This changes the caller's list; Point has no equals, so the exact
							// object is removed, and j-- revisits the index the next point shifted
							// into. Each point goes to the first holder within 100 m.
							list.remove(point);
							j--;
						}
					}
				}
			}
		}
		return result;
	}
}
