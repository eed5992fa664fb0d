/*
 * Converts each entry with JSONObject.wrap, so nested maps, collections and arrays become JSON
 * structures; a null map gives "{}", and an entry whose put fails is skipped after its stack trace
 * is printed.
 */
package com.evvirio.mph.util;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns parameter maps into JSON.
 */
public class JsonHelper {
	public static JSONObject toJson(Map map) {
		JSONObject json = new JSONObject();
		if (map != null) {
			for (Object key : map.keySet()) {
				try {
					json.put(String.valueOf(key), JSONObject.wrap(map.get(key)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}

	public static String toJsonString(Map map) {
		return toJson(map).toString();
	}
}
