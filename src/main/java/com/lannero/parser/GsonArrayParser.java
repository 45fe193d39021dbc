/*
 * Turns a JSON array read from a JsonReader into an ArrayList of T with Gson, using a TypeToken
 * that the caller passes to the constructor; the base JsonObjectParser decides when jsonParse
 * runs.
 */
package com.lannero.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class GsonArrayParser<T extends Serializable> extends JsonObjectParser<ArrayList<T>> {

	Gson gson = new Gson();
	TypeToken<ArrayList<T>> type;

	public GsonArrayParser(TypeToken<ArrayList<T>> type) {
		this.type = type;
	}

	@Override
	public ArrayList<T> jsonParse(JsonReader reader)
			throws MalformedJsonException, JSONException, IOException,
			ParseException, InternalException {
		// Gson is given type.getType(), the full parameterized list type, so each element is built
		// as T rather than as a generic map.
		return gson.fromJson(reader, type.getType());
	}

}
