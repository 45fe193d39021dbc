/*
 * Holds two strings, a message and a friend's name, and implements Java Serializable. The fixed
 * serialVersionUID of 1 means Java serialization does not reject a stream because the class
 * changed in ways that would alter a computed ID.
 */
package com.lannero.bean;

import java.io.Serializable;

public class Smsg implements Serializable{


	private String findMsg;
	private String friendsName;
	private static final long serialVersionUID = 1L;  

	/**
	 * The accessors keep the field names' lowercase first letter after get and set, so callers
	 * must use these exact names.
	 */
	public String getfriendsName() {
		return friendsName;
	}
	public void setfriendsName(String friendsName) {
		this.friendsName = friendsName;
	}
	public String getfindMsg() {
		return findMsg;
	}
	public void setfindMsg(String findMsg) {
		this.findMsg = findMsg;
	}
}
