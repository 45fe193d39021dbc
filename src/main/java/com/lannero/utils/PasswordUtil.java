/*
 * Counts which of three kinds of character a password uses.
 */
package com.lannero.utils;

public class PasswordUtil {

	/**
	 * 密码至少包含字母、数字、符号中的两种
	 */
	public static boolean isContainLeast2(String password) {
		// Any char that is not an ASCII letter or digit counts as other, spaces and Chinese
		// characters included. "abc123" gives 2 kinds and passes, "abcdef" gives 1 and fails, and
		// "" gives 0. A null password throws NullPointerException at length().
		boolean letter = false, digit = false, other = false;
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				letter = true;
			} else if (c >= '0' && c <= '9') {
				digit = true;
			} else {
				other = true;
			}
		}
		int kinds = (letter ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
		return kinds >= 2;
	}
}
