/*
 * Reads one JSON value from a JsonReader into an object of the given class with Gson, through the
 * JsonObjectParser hook jsonParse.
 */
package com.lannero.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;

public class GsonParser<T extends Serializable> extends JsonObjectParser<T> {

	Gson gson = new Gson();
	Type type;

	/**
	 * The Class is kept as a Type but carries no type arguments, so generic targets such as lists
	 * need the TypeToken form in GsonArrayParser.
	 */
	public GsonParser(Class<T> type) {
		this.type = type;
	}

	@Override
	public T jsonParse(JsonReader reader) throws MalformedJsonException,
			JSONException, IOException, ParseException, InternalException {
		return gson.fromJson(reader, type);
	}

}
