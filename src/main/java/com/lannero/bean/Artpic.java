/*
 * Holds four strings: a picture value, a URL, an artist name and an artist tag. Each has a getter
 * and setter, and there is an empty constructor and a four-argument one; toString prints all four.
 */
package com.lannero.bean;

public class Artpic {

	private String artpic;
	private String arturl;
	private String artistName; 
	public String getArtistName() {
		return artistName;
	}
	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}
	public String getArtistTag() {
		return artistTag;
	}
	public void setArtistTag(String artistTag) {
		this.artistTag = artistTag;
	}
	/**
	 * Declared after the accessors that use it; field order has no effect on behaviour here.
	 */
	private String artistTag;
	public String getArturl() {
		return arturl;
	}
	public void setArturl(String arturl) {
		this.arturl = arturl;
	}
	public String getArtpic() {
		return artpic;
	}
	public void setArtpic(String artpic) {
		this.artpic = artpic;
	}
	public Artpic() {
		super();
	}
	/**
	 * Argument order is artpic, arturl, artistName, artistTag, which differs from the field
	 * declaration order. Callers must follow this signature.
	 */
	public Artpic(String artpic, String arturl, String artistName,
			String artistTag) {
		super();
		this.artpic = artpic;
		this.arturl = arturl;
		this.artistName = artistName;
		this.artistTag = artistTag;
	}
	@Override
	public String toString() {
		return "Artpic [artpic=" + artpic + ", arturl=" + arturl
				+ ", artistName=" + artistName + ", artistTag=" + artistTag
				+ "]";
	}
	
	
	
	
}
