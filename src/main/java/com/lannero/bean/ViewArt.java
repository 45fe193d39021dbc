/*
 * Holds name, city, pic and phoneUrl strings, read through getters. The name getter is getname,
 * with a lower-case n.
 */
package com.lannero.bean;

public class ViewArt {

	private String name;
	private String city;
	private String pic;
	private String phoneUrl;

	public String getname() {
		return name;
	}

	public String getCity() {
		return city;
	}

	public String getPic() {
		return pic;
	}

	public String getPhoneUrl() {
		return phoneUrl;
	}
}
