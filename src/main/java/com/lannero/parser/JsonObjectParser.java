/*
 * Turns an HTTP response body into a T. Both parse paths open the entity's stream, the gzip one
 * through GZIPInputStream, then wrap it as UTF-8 in a JsonReader for the subclass's jsonParse. The
 * StatusCallback overloads ignore the callback and delegate.
 */
package com.lannero.parser;

import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;
import com.sea_monster.core.network.StatusCallback;
import com.sea_monster.core.network.parser.IEntityParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.json.JSONException;

/**
 * Reads a JSON body with a gson JsonReader and leaves the mapping to jsonParse.
 */
public abstract class JsonObjectParser<T> implements IEntityParser<T> {

	/**
	 * read closes the reader after this returns or throws, so implementations need not close it.
	 */
	public abstract T jsonParse(JsonReader reader)
			throws MalformedJsonException, JSONException, IOException,
			ParseException, InternalException;

	@Override
	public T parse(HttpEntity httpEntity) throws IOException, ParseException,
			InternalException {
		return read(httpEntity.getContent());
	}

	@Override
	public T parse(HttpEntity httpEntity, StatusCallback<?> callback)
			throws IOException, ParseException, InternalException {
		return parse(httpEntity);
	}

	@Override
	public T parseGzip(HttpEntity httpEntity) throws IOException,
			ParseException, InternalException {
		// The GZIPInputStream constructor reads the gzip header at once. A body that is not gzip
		// therefore fails with an IOException before jsonParse runs.
		return read(new GZIPInputStream(httpEntity.getContent()));
	}

	@Override
	public T parseGzip(HttpEntity httpEntity, StatusCallback<?> callback)
			throws IOException, ParseException, InternalException {
		return parseGzip(httpEntity);
	}

	private T read(InputStream in) throws IOException, ParseException,
			InternalException {
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		try {
			return jsonParse(reader);
		} catch (MalformedJsonException e) {
			throw new ParseException(e);
		} catch (JSONException e) {
			throw new ParseException(e);
		} catch (JsonParseException e) {
			throw new ParseException(e);
		} finally {
			// Closing the JsonReader also closes the InputStreamReader and the entity stream under
			// it, on success and on failure alike.
			reader.close();
		}
	}
}
