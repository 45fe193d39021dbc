/*
 * Holds one userPic string, exposed read-only through getUserPic.
 */
package com.lannero.bean;

public class Zan {

	private String userPic;

	public String getUserPic() {
		return userPic;
	}
}
