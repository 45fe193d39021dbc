/*
 * Maps a plain-text registration reply to a Status: the whole body is read as one string, and only
 * the exact text "ok" yields a Status whose code is "0"; any other body gives null.
 */
package com.lannero.parser;

import com.lannero.bean.Status;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;
import com.sea_monster.core.network.StatusCallback;
import com.sea_monster.core.network.parser.IEntityParser;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public class RegisterParser implements IEntityParser<Status> {
	private String success = "0";
	@Override
	public Status parse(HttpEntity httpEntity) throws IOException,
			ParseException, InternalException {
		String json = EntityUtils.toString(httpEntity);
		Status status = null;
		// The match is exact and case-sensitive, so "OK", or "ok" followed by whitespace or a
		// newline, returns null.
		if (json.equals("ok")){
			status = new Status();
			status.setCode(success);
		}
		return status;
	}

	@Override
	public Status parse(HttpEntity httpEntity, StatusCallback<?> callback)
			throws IOException, ParseException, InternalException {
		return null;
	}

	@Override
	public Status parseGzip(HttpEntity httpEntity) throws IOException,
			ParseException, InternalException {
		// Same steps as parse: the body is read whole with EntityUtils and compared to "ok".
		String json = EntityUtils.toString(httpEntity);
		Status status = null;
		if (json.equals("ok")){
			status = new Status();
			status.setCode(success);
		}
		return status;
	}

	@Override
	public Status parseGzip(HttpEntity httpEntity, StatusCallback<?> callback)
			throws IOException, ParseException, InternalException {
		return null;
	}

}
