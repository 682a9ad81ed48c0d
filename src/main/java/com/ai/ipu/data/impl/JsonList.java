/*
 * Wraps a fastjson JSONArray as a JList and passes each List method straight to it. getJMap and
 * getJList turn a plain Map or List element into a JsonMap or JsonList and store that wrapper back
 * at the same index. Later reads then return the same object, and edits made through it appear in
 * toJSONString. Other reads, such as get, iterator or subList, return elements as they are stored.
 */
package com.ai.ipu.data.impl;

import com.ai.ipu.data.JList;
import com.ai.ipu.data.JMap;
import com.alibaba.fastjson.JSONArray;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 封装JSONArray的List实现
 *
 */
public class JsonList implements JList {
	
	/**
	 * Every operation goes to this array; the reference never changes, only its contents.
	 */
	private final JSONArray jsonArray;
	
	public JsonList(JSONArray jsonArray) {
		this.jsonArray = new JSONArray(jsonArray);
	}

	@Override
	public Object get(int index) {
		return jsonArray.get(index);
	}

	@Override
	public JMap getJMap(int index) {
		Object value = jsonArray.get(index);
		
		if (value == null) {
			return null;
		}
		
		// A null element gives null. A Map that is not yet a JsonMap is wrapped via getJSONObject
		// and put back in place, which is why the test's two getJMap(0) calls return the same
		// instance. Any other element is cast, so a non-map element throws ClassCastException.
		if (value instanceof Map && !(value instanceof JsonMap)) {
			JsonMap jsonMap = new JsonMap(jsonArray.getJSONObject(index));
			jsonArray.set(index, jsonMap);
			
			return jsonMap;
		} else {
			return (JsonMap)value;
		}
	}

	@Override
	public JList getJList(int index) {
		Object value = jsonArray.get(index);
		
		if (value == null) {
			return null;
		}
		
		// This uses the same caching as getJMap. Only List elements are wrapped, so a string
		// holding JSON text is not parsed here and fails the cast.
		if (value instanceof List && !(value instanceof JsonList)) {
			JsonList jsonList = new JsonList(jsonArray.getJSONArray(index));
			jsonArray.set(index, jsonList);
			
			return jsonList;
		} else {
			return (JsonList)value;
		}
	}

	@Override
	public String toJSONString() {
		return jsonArray.toJSONString();
	}

	@Override
	public String toRefString() {
		// Gives the same text as toJSONString; the test checks that both produce [1,"x"].
		return this.toString();
	}
	
	@Override
	public String toString() {
		return jsonArray.toString();
	}

	@Override
	public int size() {
		return jsonArray.size();
	}

	@Override
	public boolean isEmpty() {
		return jsonArray.isEmpty();
	}

	@Override
	public boolean contains(Object o) {
		return jsonArray.contains(o);
	}

	@Override
	public Iterator<Object> iterator() {
		// Yields raw elements: a Map or List seen here is unwrapped unless getJMap or getJList
		// already ran on its index.
		return jsonArray.iterator();
	}

	@Override
	public Object[] toArray() {
		return jsonArray.toArray();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return jsonArray.toArray(a);
	}

	@Override
	public boolean add(Object e) {
		return jsonArray.add(e);
	}

	@Override
	public boolean remove(Object o) {
		return jsonArray.remove(o);
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return jsonArray.containsAll(c);
	}

	@Override
	public boolean addAll(Collection<? extends Object> c) {
		return jsonArray.addAll(c);
	}

	@Override
	public boolean addAll(int index, Collection<? extends Object> c) {
		return jsonArray.addAll(index, c);
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		return jsonArray.removeAll(c);
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		return jsonArray.retainAll(c);
	}

	@Override
	public void clear() {
		jsonArray.clear();
	}

	@Override
	public Object set(int index, Object element) {
		return jsonArray.set(index, element);
	}

	@Override
	public void add(int index, Object element) {
		jsonArray.add(index, element);
	}

	@Override
	public Object remove(int index) {
		return jsonArray.remove(index);
	}

	@Override
	public int indexOf(Object o) {
		return jsonArray.indexOf(o);
	}

	@Override
	public int lastIndexOf(Object o) {
		return jsonArray.lastIndexOf(o);
	}

	@Override
	public ListIterator<Object> listIterator() {
		return jsonArray.listIterator();
	}

	@Override
	public ListIterator<Object> listIterator(int index) {
		return jsonArray.listIterator(index);
	}

	@Override
	public List<Object> subList(int fromIndex, int toIndex) {
		return jsonArray.subList(fromIndex, toIndex);
	}
}
