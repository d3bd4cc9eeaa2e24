/*
 * Holds a point as longitude and latitude in degrees, with optional radius, city and address, and
 * measures distance to another point. Its text form is "longitude,latitude", used by both toString
 * and the String constructor, so values round-trip. Every constructor sets address to an empty
 * string, while city stays null.
 */
package com.eldarix.lele.bean;

import app.ui.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class Location extends Entity {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 地球半径
	 */
	private static final double EARTH_RADIUS = 6378.137;
	private double latitude;// 纬度
	private double longitude;// 经度
	private float radius;// 半径
	private String city;// 城市名称
	private String address;// 地址
	
	public Location() {
		setLongitude(0);
		setLatitude(0);
		address = "";
	}
	
	public Location(double longitude, double latitude) {
		setLongitude(longitude);
		setLatitude(latitude);
		address = "";
	}
	
	/**
	 * Expects "longitude,latitude", e.g. "116.4,39.9". Input with no comma throws
	 * ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
	 */
	public Location(String longitudeAndLatitude){
		address = "";
		String[] parts = longitudeAndLatitude.split(",");
		setLongitude(Double.parseDouble(parts[0]));
		setLatitude(Double.parseDouble(parts[1]));
	}
	
	@Override
	public String toString() {
		return Double.toString(longitude) + ","
				+ Double.toString(latitude);
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}


	/**
	 * Expects [longitude, latitude]. Both values are read before either field is assigned, so a
	 * JSONException leaves the old position untouched.
	 */
	public void parse(JSONArray locArr) {
		try {
			double lon = locArr.getDouble(0);
			double lat = locArr.getDouble(1);
			longitude = lon;
			latitude = lat;
		} catch (JSONException e) {
		}
	}

	/**
	 * 计算两点位置的距离，返回两点的距离，单位：米
	 * 
	 */
	public double getDistance(Location loc1) {
		// Haversine on radians: s is the central angle, scaled by EARTH_RADIUS in kilometres, then
		// times 1000 and rounded to whole metres. Points one degree of latitude apart give
		// 0.017453 × 6378.137 ≈ 111.319 km, returned as 111319.
		double radLat1 = rad(getLatitude());
		double radLat2 = rad(loc1.getLatitude());
		double a = radLat1 - radLat2;
		double b = rad(getLongitude()) - rad(loc1.getLongitude());
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 1000);
		return s;
	}
	
	public String getDistanceString(Location loc1) {
		// Only the other point is checked: if its latitude or longitude is exactly 0, as after the
		// no-argument constructor, the fixed fallback text is returned.
		if((loc1.getLatitude() != 0) && (loc1.getLongitude() != 0)){
			return StringUtils.formatDistance(Double.valueOf(getDistance(loc1)).intValue());
		}else{
			return "未知距离";
		}
	}

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
