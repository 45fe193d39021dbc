/*
 * Holds one pic string, readable through getPic and never assigned by the class itself.
 */
package com.lannero.bean;

public class Addd {

	private String pic;

	public String getPic() {
		return pic;
	}
}
