/*
 * Collects request parameters in two parallel lists kept in insertion order. Duplicate keys stay
 * as separate entries, and build turns both lists into JsonParams.
 */
package com.jaldalia.leplus.network;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数构建：按加入顺序收集键值，build()得到JsonParams
 */
public class RequestBuilder {
	private List<String> keys = new ArrayList<>();
	private List<String> values = new ArrayList<>();

	public RequestBuilder put(String key, String value) {
		keys.add(key);
		values.add(value);
		return this;
	}

	public RequestBuilder add(String key, String value) {
		return put(key, value);
	}

	public JsonParams build() {
		return new JsonParams(keys, values);
	}
}
