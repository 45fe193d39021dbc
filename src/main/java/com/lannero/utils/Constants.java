/*
 * Holds the server endpoint addresses, each made by joining one of two base addresses with a path,
 * plus a build flag.
 */
package com.lannero.utils;

public class Constants {
	public static final String BaseUrl = "http://android.appsite.example";
	public static final String BaseUrls = "http://circle.appsite.example";

	/**
	 * Joining constant strings yields compile-time constants that callers inline, so changing a
	 * base address means recompiling the code that uses it.
	 */
	public static final String HOMEDATA_URL = BaseUrl + "/artshow";
	public static final String REGISTER_URL = BaseUrls + "/getReg";
	public static final String REGISTER_CODE = BaseUrl + "/send_phone_ceshi";// 注册发送验证码
	public static final String REGISTER_USERNAME = BaseUrls+ "/check_nickname";// 注册验证用户名

	private Constants() {}

    /**
     * 开发者模式，在应用发布后，一定记得修改为false
     */
    public static class Config {

        public final static boolean DEVELOPER_MODE = false;

    }
}
