/*
 * Holds one string, artFull, with a getter, a setter, an empty constructor and a one-argument
 * constructor; toString labels it artSchool.
 */
package com.lannero.bean;

public class ArtSchool {
	
	private String artFull;
	

	public String getArtFull() {
		return artFull;
	}

	public void setArtFull(String artFull) {
		this.artFull = artFull;
	}

	@Override
	public String toString() {
		return "artSchool [artFull=" + artFull + "]";
	}


	public ArtSchool(String artFull) {
		super();
		this.artFull = artFull;
	}
	
	public ArtSchool() {
		super();
	}

	
	
	
	
}
