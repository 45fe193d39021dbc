/*
 * Derives the gallery city index from City's province list by dropping its first entry.
 */
package com.lannero.adpter;

import com.lannero.utils.City;

import java.util.ArrayList;

public class Citys {

	/**
	 * 画廊城市索引: the provinces of City without its "选择省份" prompt.
	 */
	public static ArrayList<String> getCity() {
		ArrayList<String> list = City.getCity();
		list.remove(0);
		return list;
	}
}
