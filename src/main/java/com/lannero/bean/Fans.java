/*
 * Holds four strings (fans_pic, nickname, userId and tag), each exposed read-only. The class
 * assigns none of them itself.
 */
package com.lannero.bean;

public class Fans {

	private String fans_pic;
	private String nickname;
	private String userId;
	private String tag;

	public String getFans_pic() {
		return fans_pic;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserId() {
		return userId;
	}

	public String getTag() {
		return tag;
	}
}
