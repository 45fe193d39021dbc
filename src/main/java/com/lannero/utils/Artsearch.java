/*
 * Builds a new list on every call: the 26 capital letters, A at index 0 through Z at index 25.
 */
package com.lannero.utils;

import java.util.ArrayList;

public class Artsearch {

	/**
	 * 艺术家首字母索引 A-Z
	 */
	public static ArrayList<String> getArtsearch() {
		ArrayList<String> list = new ArrayList<String>();
		for (char c = 'A'; c <= 'Z'; c++) {
			list.add(String.valueOf(c));
		}
		return list;
	}
}
