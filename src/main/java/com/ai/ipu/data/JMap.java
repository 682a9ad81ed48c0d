/*
 * Describes a map from String keys to Object values, read through typed getters. Each getter comes
 * in a plain form and a form taking a default value. It also splits its entries into several
 * sub-maps and renders itself as JSON or reference text.
 */
package com.ai.ipu.data;

import java.util.Map;

/**
 * Values are untyped Objects, so each typed getter must convert the stored value to its type.
 */
public interface JMap extends Map<String, Object> {
	
	/**
	 * 获取所有键
	 */
	String[] getKeys();
	
	/**
	 * 获取字符串
	 */
	String getString(String key);
	
	/**
	 * 获取字符串，不存在时返回默认值
	 */
	String getString(String key, String defaultValue);
	
	/**
	 * 获取boolean类型
	 */
	boolean getBoolean(String key);
	
	/**
	 * 获取boolean类型，不存在时返回默认值
	 */
	boolean getBoolean(String key, boolean defaultValue);
	
	/**
	 * 获取int类型
	 */
	int getInt(String key);
	
	/**
	 * 获取int类型，不存在时返回默认值
	 */
	int getInt(String key, int defaultValue);
	
	/**
	 * 获取long类型
	 */
	long getLong(String key);
	
	/**
	 * 获取long类型，不存在时返回默认值
	 */
	long getLong(String key, long defaultValue);
	
	/**
	 * 获取double类型
	 */
	double getDouble(String key);
	
	/**
	 * 获取double类型，不存在时返回默认值
	 */
	double getDouble(String key, double defaultValue);
	
	/**
	 * 获取JList
	 */
	JList getJList(String key);
	
	/**
	 * 获取JList，不存在时返回默认值
	 */
	JList getJList(String key, JList defaultValue);
	
	/**
	 * 获取JMap
	 */
	JMap getJMap(String key);
	
	/**
	 * 获取JMap，不存在时返回默认值
	 */
	JMap getJMap(String key, JMap defaultValue);
	
	/**
	 * 将JMap分割为多个JMap
	 */
	JMap[] subJMap(String[] keys);
	
	/**
	 * 转为JSON串
	 */
	String toJSONString();
	
	/**
	 * 转为引用串
	 */
	String toRefString();
}
