/*
 * Same shape as RegisterSendcode: a status and a code string exposed only by getters.
 */
package com.lannero.bean;

public class ReviseBean {

	private String status;
	private String code;

	public String getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}
}
