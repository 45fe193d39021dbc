/*
 * Holds one code string and is the only bean here with a setter. It is Serializable with a fixed
 * serialVersionUID.
 */
package com.lannero.bean;

import java.io.Serializable;

public class Status implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
