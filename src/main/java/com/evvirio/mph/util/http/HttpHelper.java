/*
 * Replaces any entity already on the post with one form body built from every entry, in the map's
 * iteration order and encoded as UTF-8; the declared exception comes from the entity constructor.
 */
package com.evvirio.mph.util.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * Puts request parameters into a POST as a UTF-8 form.
 */
public class HttpHelper {
	public static void addParams(HttpPost post, HashMap<String, String> params) throws UnsupportedEncodingException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : params.entrySet())
			pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
	}
}
