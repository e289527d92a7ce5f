/*
 * Builds a JSON object string by pairing each key with the value at the same index.
 */
package com.jaldalia.leplus.network;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {
	private JSONObject json;
	private List<String> keys;
	private List<String> values;

	public JsonParams(List<String> keys, List<String> values) {
		this.json = new JSONObject();
		this.keys = keys;
		this.values = values;
	}
	public String toJsonString() {
		// Iterates over keys, so values must be at least as long; a repeated key keeps its last
		// value, and the object persists between calls.
		for (int i = 0; i < keys.size(); i++) {
			try {
				json.put(keys.get(i), values.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json.toString();
	}

	public String toJson() {
		return toJsonString();
	}

}
