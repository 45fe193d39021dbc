/*
 * Plain holder for six string fields, each with a getter and a setter. Nothing validates or copies
 * the values, so any field may be null, and toString prints each field by name.
 */
package com.lannero.bean;

public class Art_List {
	
	private String arter;
	private String artname;
	private String artadress;
	private String artstyle;
	private String artshare;
	private String arturl;
	public String getArter() {
		return arter;
	}
	public void setArter(String arter) {
		this.arter = arter;
	}
	public String getArtname() {
		return artname;
	}
	public void setArtname(String artname) {
		this.artname = artname;
	}
	public String getArtadress() {
		return artadress;
	}
	public void setArtadress(String artadress) {
		this.artadress = artadress;
	}
	public String getArtstyle() {
		return artstyle;
	}
	public void setArtstyle(String artstyle) {
		this.artstyle = artstyle;
	}
	public String getArtshare() {
		return artshare;
	}
	public void setArtshare(String artshare) {
		this.artshare = artshare;
	}
	public String getArturl() {
		return arturl;
	}
	public void setArturl(String arturl) {
		this.arturl = arturl;
	}
	@Override
	public String toString() {
		return "Art_List [arter=" + arter + ", artname=" + artname
				+ ", artadress=" + artadress + ", artstyle=" + artstyle
				+ ", artshare=" + artshare + ", arturl=" + arturl + "]";
	}
	/**
	 * Arguments map to fields in the same order: arter, artname, artadress, artstyle, artshare,
	 * arturl. All six are strings, so two swapped arguments still compile.
	 */
	public Art_List(String arter, String artname, String artadress,
			String artstyle, String artshare, String arturl) {
		super();
		this.arter = arter;
		this.artname = artname;
		this.artadress = artadress;
		this.artstyle = artstyle;
		this.artshare = artshare;
		this.arturl = arturl;
	}
	
	/**
	 * Leaves all six fields null until the setters are called.
	 */
	public Art_List() {
		super();
	}
	

	




	
	
}
