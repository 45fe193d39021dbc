/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.exception;

/**
 * The body of an answer could not be read into the expected object.
 */
public class ParseException extends BaseException {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}

	public ParseException(Throwable cause) {
		super(cause);
	}

	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
