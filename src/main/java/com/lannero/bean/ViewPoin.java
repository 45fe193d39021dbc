/*
 * Holds eight strings (title, brief, author, from, time, laber, pic, phoneUrl), each with only a
 * getter. time stays an unparsed string.
 */
package com.lannero.bean;

public class ViewPoin {

	private String title;
	private String brief;
	private String author;
	private String from;
	private String time;
	private String laber;
	private String pic;
	private String phoneUrl;

	public String getTitle() {
		return title;
	}

	public String getBrief() {
		return brief;
	}

	public String getAuthor() {
		return author;
	}

	public String getFrom() {
		return from;
	}

	public String getTime() {
		return time;
	}

	public String getLaber() {
		return laber;
	}

	public String getPic() {
		return pic;
	}

	public String getPhoneUrl() {
		return phoneUrl;
	}
}
