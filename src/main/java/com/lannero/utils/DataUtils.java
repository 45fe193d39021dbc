/*
 * Formats a Date as yyyyMMdd_HHmmss text in the default time zone, with hours on a 24-hour clock.
 */
package com.lannero.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtils {

	/**
	 * 时间转换
	 *
	 * @param date
	 * @return
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

		return sdf.format(date);
	}
}
