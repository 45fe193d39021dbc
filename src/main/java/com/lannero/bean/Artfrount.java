/*
 * Holds an artist name and a phone_url string, set either through the two-argument constructor or
 * through the setters; toString prints both.
 */
package com.lannero.bean;

public class Artfrount {
	private String artistName;
	private String phone_url;
	public String getArtistName() {
		return artistName;
	}
	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}
	public String getPhone_url() {
		return phone_url;
	}
	public void setPhone_url(String phone_url) {
		this.phone_url = phone_url;
	}
	@Override
	public String toString() {
		return "Artfrount [artistName=" + artistName + ", phone_url="
				+ phone_url + "]";
	}
	/**
	 * The first argument is the name and the second is phone_url; both are strings, so swapping
	 * them still compiles.
	 */
	public Artfrount(String artistName, String phone_url) {
		super();
		this.artistName = artistName;
		this.phone_url = phone_url;
	}
	public Artfrount() {
		super();
	}
	
	
	
}
