/*
 * Turns an int into its decimal string: 12 becomes "12" and -3 becomes "-3".
 */
package com.lannero.utils;

public class Replace {

	/**
	 * 地图标记上显示的编号
	 */
	public static String replace(int id) {
		return String.valueOf(id);
	}
}
