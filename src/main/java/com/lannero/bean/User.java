/*
 * Holds a user's session and profile strings (status, token, userId, id, cookie, portrait,
 * username, userTag). All of them are read-only through getters.
 */
package com.lannero.bean;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized User objects readable after compatible
	 * field changes. A computed one would change with the class and fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String token;
	private String userId;
	private String id;
	private String cookie;
	private String portrait;
	private String username;
	private String userTag;

	public String getStatus() {
		return status;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getId() {
		return id;
	}

	public String getCookie() {
		return cookie;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getUsername() {
		return username;
	}

	public String getUserTag() {
		return userTag;
	}
}
