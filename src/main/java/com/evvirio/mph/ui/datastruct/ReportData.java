/*
 * Builds a report record from a JSON object whose top-level fields and nested object are read by
 * keys from StringLookup.get, except the nested address key, and exposes selected fields as maps.
 */
package com.evvirio.mph.ui.datastruct;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import app.common.strings.StringLookup;

import org.json.JSONObject;

public class ReportData {
	public String type;
	public String subType;
	public String title;
	public String time;

	public String id;
	public String contentType;
	public String address;
	public String content;
	public String picture;

	public HashMap mapCache;

	public ReportData() {
	}

	public ReportData(JSONObject obj) {
		ByteArrayOutputStream baos = null;
		Bitmap bm = null;
		// disabled JPEG re-encoding of a bitmap
		if (false) {
			try {
				baos = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] byteArrayOfImage = baos.toByteArray();
				Base64.encodeToString(byteArrayOfImage, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.flush();
						baos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// optString returns an empty string for absent keys, so missing top-level fields become
		// empty text rather than null.
		type = obj.optString(StringLookup.get("p"));
		subType = obj.optString(StringLookup.get("a"));
		title = obj.optString(StringLookup.get("s"));
		time = obj.optString(StringLookup.get("d"));
		// The nested object supplies id, contentType, address, content and picture.
		JSONObject jsonObj = obj.optJSONObject(StringLookup.get("f"));
		id = jsonObj.optString(StringLookup.get("v"));
		contentType = jsonObj.optString(StringLookup.get("b"));
		address = jsonObj.optString("address");
		content = jsonObj.optString(StringLookup.get("n"));
		picture = jsonObj.optString(StringLookup.get("m"));
	}

	public HashMap toMap() {
		// Built once and cached, so fields changed after the first call are not reflected; title
		// and time are left out.
		if (mapCache == null) {
			mapCache = new HashMap();

			mapCache.put("type", type);
			mapCache.put("sub_type", subType);
			mapCache.put("id", id);
			mapCache.put("content_type", contentType);
			mapCache.put("address", address);
			mapCache.put("content", content);
			mapCache.put("picture", picture);

		}

		return mapCache;
	}

	public HashMap toIdMap() {
		// Unlike toMap, builds a new map on each call, holding only the id.
		HashMap map = new HashMap();

		map.put("id", id);

		return map;
	}

}
