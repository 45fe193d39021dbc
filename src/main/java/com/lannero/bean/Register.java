/*
 * Holds a single status string read through getStatus. Nothing in the class sets it.
 */
package com.lannero.bean;

public class Register {

	private String status;

	public String getStatus() {
		return status;
	}
}
