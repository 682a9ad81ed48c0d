/*
 * Implements JMap by forwarding map operations to one fastjson JSONObject. The one-argument typed
 * getters use the JSONObject's primitive accessors. The default-taking getters cast the raw value
 * with TypeUtils and fall back when the cast gives null. getJMap and getJList replace a plain
 * nested map or list with a wrapper stored under the same key, so repeat calls return that same
 * wrapper.
 */
package com.ai.ipu.data.impl;

import com.ai.ipu.data.JList;
import com.ai.ipu.data.JMap;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 封装JSONObject的Map实现
 *
 */
public class JsonMap implements JMap {
	
	/**
	 * Holds all of this map's entries; set once by a constructor and used by every method below.
	 */
	private final JSONObject jsonObject;
	
	public JsonMap() {
		this.jsonObject = new JSONObject();
	}
	
	public JsonMap(String jsonString) {
		this.jsonObject = JSON.parseObject(jsonString);
	}
	
	public JsonMap(Map<String, Object> map) {
		this.jsonObject = new JSONObject(map);
	}
	
	public JsonMap(JSONObject jsonObject) {
		this.jsonObject = new JSONObject(jsonObject);
	}
	
	public JsonMap(int initialCapacity) {
		this.jsonObject = new JSONObject(initialCapacity);
	}
	
	public JsonMap(boolean isOrdered) {
		this.jsonObject = new JSONObject(isOrdered);
	}
	
	public JsonMap(int initialCapacity, boolean isOrdered) {
		this.jsonObject = new JSONObject(initialCapacity, isOrdered);
	}

	@Override
	public String[] getKeys() {
		// Sized from size() and filled in keySet order; an empty map yields an empty array.
		String[] names = new String[this.size()];
		int index = 0;
		Iterator<String> keys = this.keySet().iterator();
	    while (keys.hasNext()) {
	    	names[index] = keys.next();
	    	index++;
	    }
	    
	    return names;
	}

	@Override
	public String getString(String key) {
		return jsonObject.getString(key);
	}

	@Override
	public String getString(String key, String defaultValue) {
		String value = jsonObject.getString(key);
		
		// Only a missing key or a stored null selects the default; an empty string is returned as
		// is.
		return value == null ? defaultValue : value;
	}

	@Override
	public boolean getBoolean(String key) {
		// A missing key gives false, the same result as a stored false; the int, long and double
		// forms give 0.
		return jsonObject.getBooleanValue(key);
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		Object value = get(key);
		// For a missing key get returns null, the cast gives null, and defaultValue is returned;
		// the int, long and double forms follow this path.
		Boolean b = TypeUtils.castToBoolean(value);
		
		return b == null ? defaultValue : b.booleanValue();
	}

	@Override
	public int getInt(String key) {
		return jsonObject.getIntValue(key);
	}

	@Override
	public int getInt(String key, int defaultValue) {
		Object value = get(key);
		Integer i = TypeUtils.castToInt(value);
		
		return i == null ? defaultValue : i.intValue();
	}

	@Override
	public long getLong(String key) {
		return jsonObject.getLongValue(key);
	}

	@Override
	public long getLong(String key, long defaultValue) {
		Object value = get(key);
		Long l = TypeUtils.castToLong(value);
		
		return l == null ? defaultValue : l.longValue();
	}

	@Override
	public double getDouble(String key) {
		return jsonObject.getDoubleValue(key);
	}

	@Override
	public double getDouble(String key, double defaultValue) {
		Object value = get(key);
		Double d = TypeUtils.castToDouble(value);
		
		return d == null ? defaultValue : d.doubleValue();
	}

	@Override
	public JList getJList(String key) {
		Object value = jsonObject.get(key);
		
		if (value == null) {
			return null;
		}
		
		// Example: a parsed JSONArray is a List but not a JsonList, so it is wrapped and put back;
		// the next call takes the JsonList branch and returns that same object.
		if (value instanceof List && !(value instanceof JsonList)) {
			JsonList jsonList = new JsonList(jsonObject.getJSONArray(key));
			jsonObject.put(key, jsonList);
			
			return jsonList;
		} else {
			// Any other value goes to getJList(key, null), which returns null when getJSONArray
			// yields null.
			return value instanceof JsonList ? (JsonList)value : getJList(key, null);
		}
	}

	@Override
	public JList getJList(String key, JList defaultValue) {
		JSONArray value = jsonObject.getJSONArray(key);
		
		return value == null ? defaultValue : new JsonList(value);
	}

	@Override
	public JMap getJMap(String key) {
		Object value = jsonObject.get(key);
		
		if (value == null) {
			return null;
		}
		
		// Mirrors getJList: a plain nested map is wrapped once and written back.
		if (value instanceof Map && !(value instanceof JsonMap)) {
			JsonMap jsonMap = new JsonMap(jsonObject.getJSONObject(key));
			jsonObject.put(key, jsonMap);
			
			return jsonMap;
		} else {
			return value instanceof JsonMap ? (JsonMap)value : getJMap(key, null);
		}
	}

	@Override
	public JMap getJMap(String key, JMap defaultValue) {
		JSONObject value = jsonObject.getJSONObject(key);
		
		// Nothing is stored back, so each call returns a new wrapper.
		return value == null ? defaultValue : new JsonMap(value);
	}

	@Override
	public JMap[] subJMap(String[] groups) {
		// Each group is a comma-separated key list giving one sub-map. Example: groups {"a,b",
		// "c"} on {a:1, c:3} give [{a:1}, {c:3}], with absent b skipped. Keys are not trimmed.
		JMap[] subMaps = new JMap[groups.length];
		
		for (int i = 0; i < groups.length; i++) {
			subMaps[i] = new JsonMap();
			for (String key : groups[i].split(",")) {
				if (jsonObject.containsKey(key)) {
					// The same value object is put, so nested values are shared with this map.
					subMaps[i].put(key, jsonObject.get(key));
				}
			}
		}
		
		return subMaps;
	}

	@Override
	public String toJSONString() {
		return jsonObject.toJSONString();
	}

	@Override
	public String toRefString() {
		return this.toString();
	}
	
	@Override
	public String toString() {
		return jsonObject.toString();
	}

	@Override
	public int size() {
		return jsonObject.size();
	}

	@Override
	public boolean isEmpty() {
		return jsonObject.isEmpty();
	}

	@Override
	public boolean containsKey(Object key) {
		return jsonObject.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return jsonObject.containsValue(value);
	}

	@Override
	public Object get(Object key) {
		return jsonObject.get(key);
	}

	@Override
	public Object put(String key, Object value) {
		// Values are stored as given; a plain Map or List is wrapped only when later read through
		// getJMap or getJList.
		return jsonObject.put(key, value);
	}

	@Override
	public Object remove(Object key) {
		return jsonObject.remove(key);
	}

	@Override
	public void putAll(Map<? extends String, ? extends Object> m) {
		jsonObject.putAll(m);
	}

	@Override
	public void clear() {
		jsonObject.clear();
	}

	@Override
	public Set<String> keySet() {
		return jsonObject.keySet();
	}

	@Override
	public Collection<Object> values() {
		return jsonObject.values();
	}

	@Override
	public Set<Entry<String, Object>> entrySet() {
		return jsonObject.entrySet();
	}
}
