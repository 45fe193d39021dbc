/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.exception;

/**
 * The server answered with an HTTP status other than 200; getCode() is that status.
 */
public class InternalException extends BaseException {

	private static final long serialVersionUID = 1L;

	private final int code;

	public InternalException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
