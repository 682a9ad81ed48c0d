/*
 * Checks JsonMap and JsonList through the JMap and JList interfaces. It covers typed getters with
 * and without defaults, nested views whose edits reach the top-level JSON, key listing and
 * serialization, and splitting a map into groups of keys.
 */
package com.ai.ipu.data.impl;

import static org.junit.Assert.*;

import com.ai.ipu.data.JList;
import com.ai.ipu.data.JMap;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonMapTest {
	
	@Test
	public void readsTypedValuesWithAndWithoutDefaults() {
		// The typed getters convert values stored as strings ("true", "12", "1.5"). A missing key
		// gives the supplied default, or null, false or 0 when there is none.
		JMap map = new JsonMap("{\"s\":\"a\",\"b\":\"true\",\"i\":\"12\",\"l\":12345678901,\"d\":\"1.5\"}");
		assertEquals("a", map.getString("s"));
		assertEquals("12", map.getString("i", "x"));
		assertEquals("x", map.getString("none", "x"));
		assertNull(map.getString("none"));
		assertTrue(map.getBoolean("b"));
		assertTrue(map.getBoolean("b", false));
		assertTrue(map.getBoolean("none", true));
		assertFalse(map.getBoolean("none"));
		assertEquals(12, map.getInt("i"));
		assertEquals(12, map.getInt("i", 7));
		assertEquals(7, map.getInt("none", 7));
		assertEquals(0, map.getInt("none"));
		assertEquals(12345678901L, map.getLong("l"));
		assertEquals(12L, map.getLong("i", 7L));
		assertEquals(7L, map.getLong("none", 7L));
		assertEquals(1.5, map.getDouble("d"), 0);
		assertEquals(1.5, map.getDouble("d", 7), 0);
		assertEquals(7, map.getDouble("none", 7), 0);
	}
	
	@Test
	public void changesThroughNestedViewsShowInTheTopMap() {
		JMap map = new JsonMap("{\"m\":{\"l\":[{\"x\":1},[2],null]}}");
		JList list = map.getJMap("m").getJList("l");
		list.getJMap(0).put("x", 2);
		list.getJList(1).add(3);
		// A second lookup returns the same JsonList, which shows wrappers are stored in place
		// rather than rebuilt.
		assertSame(list, map.getJMap("m").getJList("l"));
		assertSame(list.getJMap(0), list.getJMap(0));
		assertNull(list.getJList(2));
		map.getJMap("m", null).getJList("l", null).add("y");
		JMap defaultMap = new JsonMap();
		JList defaultList = new JsonList(new JSONArray());
		assertSame(defaultMap, map.getJMap("none", defaultMap));
		assertSame(defaultList, map.getJList("none", defaultList));
		assertNull(map.getJMap("none"));
		// The expected text shows every edit, made through list, its nested wrappers and the
		// add("y") path, landing in the top map.
		assertEquals("{\"m\":{\"l\":[{\"x\":2},[2,3],null,\"y\"]}}", map.toJSONString());
		
		// The same holds when the map is built from plain HashMap and ArrayList instances rather
		// than parsed text.
		List<Object> plainList = new ArrayList<Object>();
		plainList.add(new HashMap<String, Object>());
		plainList.add(new ArrayList<Object>());
		Map<String, Object> plainInner = new HashMap<String, Object>();
		plainInner.put("l", plainList);
		Map<String, Object> plain = new HashMap<String, Object>();
		plain.put("m", plainInner);
		plain.put("s", "[1]");
		JMap plainMap = new JsonMap(plain);
		JList wrapped = plainMap.getJMap("m").getJList("l");
		wrapped.getJMap(0).put("x", 1);
		wrapped.getJList(1).add(2);
		assertSame(wrapped, plainMap.getJMap("m").getJList("l"));
		// getJList parses a string that holds JSON text, yet getString still returns the raw text.
		assertEquals(1, plainMap.getJList("s").get(0));
		assertEquals("[1]", plainMap.getString("s"));
		assertEquals("{\"l\":[{\"x\":1},[2]]}", plainMap.getJMap("m").toJSONString());
	}
	
	@Test
	public void givesKeysAndJsonStrings() {
		JMap map = new JsonMap("{\"a\":1,\"b\":[1,\"x\"]}");
		assertArrayEquals(new String[] {"a", "b"}, map.getKeys());
		JList list = map.getJList("b");
		assertEquals("[1,\"x\"]", list.toJSONString());
		assertEquals("[1,\"x\"]", list.toRefString());
		assertEquals("{\"a\":1,\"b\":[1,\"x\"]}", map.toJSONString());
		assertEquals("{\"a\":1,\"b\":[1,\"x\"]}", map.toRefString());
	}
	
	@Test
	public void splitsIntoGroupsOfKeys() {
		JMap map = new JsonMap("{\"name\":\"Li\",\"age\":30,\"city\":\"Xi'an\"}");
		String before = map.toJSONString();
		// Each string names a comma-separated group of keys. A group with no matching key, like
		// zip, gives an empty map, and the source map is left unchanged.
		JMap[] parts = map.subJMap(new String[] {"name,age", "city", "zip"});
		assertEquals(3, parts.length);
		assertEquals(2, parts[0].size());
		assertEquals("Li", parts[0].getString("name"));
		assertEquals(30, parts[0].getInt("age"));
		assertEquals("{\"city\":\"Xi'an\"}", parts[1].toJSONString());
		assertTrue(parts[2].isEmpty());
		assertEquals(before, map.toJSONString());
	}
}
