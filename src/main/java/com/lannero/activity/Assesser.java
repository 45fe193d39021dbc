/*
 * Plain data holder that Gson fills through reflection and that is read only through getters;
 * because it is Serializable, a list of them can travel between screens as an Intent extra.
 */
package com.lannero.activity;

import java.io.Serializable;

/**
 * One comment on an exhibition, as artshow_comment and ceshi_replay return it. The JSON field
 * names are the field names. type is "1" when the asking user has not liked it, "0" when he has.
 */
public class Assesser implements Serializable {

	/**
	 * Kept fixed so that serialized copies passed in Intent extras keep matching this class.
	 */
	private static final long serialVersionUID = 1L;

	private String pic;
	private String username;
	private String userId;
	private String create_time;
	private String content;
	private String commentId;
	/**
	 * The counts of replies and likes arrive as text, so parse them before doing any arithmetic.
	 */
	private String replaynum;
	private String zannum;
	private String type;
	private String userTag;

	public String getPic() {
		return pic;
	}

	public String getUsername() {
		return username;
	}

	public String getUserId() {
		return userId;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getContent() {
		return content;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getReplaynum() {
		return replaynum;
	}

	public String getZannum() {
		return zannum;
	}

	public String getType() {
		return type;
	}

	public String getUserTag() {
		return userTag;
	}

	@Override
	public String toString() {
		return "Assesser [pic=" + pic + ", username=" + username + ", userId="
				+ userId + ", create_time=" + create_time + ", content="
				+ content + ", commentId=" + commentId + ", replaynum="
				+ replaynum + ", zannum=" + zannum + ", type=" + type
				+ ", userTag=" + userTag + "]";
	}
}
