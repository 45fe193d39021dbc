/*
 * Message what codes that handlers compare against to tell replies apart.
 */
package com.lannero.utils;

public class HandlerValue {
	public final static int SUCCESS = 1;
	public final static int ERROR = -1;
	public final static int REGISTER_SUCCESS=2;
}
