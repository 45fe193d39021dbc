/*
 * Holds a status and a code string, both read-only. The class never assigns them.
 */
package com.lannero.bean;

public class RegisterSendcode {

	private String status;
	private String code;

	public String getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}
}
