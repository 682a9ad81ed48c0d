/*
 * Reads all of standard input as one UTF-8 JSON object, then prints each key with its string value
 * and then the whole JSON.
 */
package com.ai.ipu.data;

import com.ai.ipu.data.impl.JsonMap;

import java.util.Scanner;

/**
 * 示例：从标准输入读取JSON对象，打印各键值和JSON串
 *
 */
public class Example {
	
	public static void main(String[] args) {
		JMap map = new JsonMap(new Scanner(System.in, "UTF-8").useDelimiter("\\A").next());
		for (String key : map.getKeys()) {
			System.out.println(key + ": " + map.getString(key));
		}
		System.out.println(map.toJSONString());
	}
}
