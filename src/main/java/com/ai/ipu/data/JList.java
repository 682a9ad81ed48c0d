/*
 * Extends a List of Object with index lookups that return nested JMap or JList elements, and two
 * string renderings.
 */
package com.ai.ipu.data;

import java.util.List;

/**
 * List类型扩展接口
 *
 */
public interface JList extends List<Object> {
	
	@Override
	Object get(int index);
	
	/**
	 * 根据下标获取JMap
	 */
	JMap getJMap(int index);
	
	/**
	 * 根据下标获取JList
	 */
	JList getJList(int index);
	
	/**
	 * 转为JSON串
	 */
	String toJSONString();
	
	/**
	 * 转为引用串
	 */
	String toRefString();
}
