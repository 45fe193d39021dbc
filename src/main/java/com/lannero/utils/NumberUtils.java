/*
 * Named int constants for the numbers 1 to 30, each equal to the number its name spells out.
 */
package com.lannero.utils;

public class NumberUtils {
	/**
	 * Each one is a compile-time constant, so code that uses it gets the literal value inlined and
	 * may use it as a switch case label. There is no ZERO and nothing above THIRTY.
	 */
	public final static int ONE = 1;
	public final static int TWO = 2;
	public final static int THREE = 3;
	public final static int FOUR = 4;
	public final static int FIVE = 5;
	public final static int SIX = 6;
	public final static int SEVEN = 7;
	public final static int EIGHT = 8;
	public final static int NINE = 9;
	public final static int TEN = 10;
	public final static int ELEVEN = 11;
	public final static int TWELVE = 12;
	public final static int THIRTEEN = 13;
	public final static int FOURTEEN = 14;
	public final static int FIFTEEN = 15;
	public final static int SIXTEEN = 16;
	public final static int SEVENTEEN = 17;
	public final static int EIGHTEEN = 18;
	public final static int NINETEEN = 19;
	public final static int TWENTY = 20;
	public final static int TWENTYONE= 21;
	public final static int TWENTYTWO = 22;
	public final static int TWENTYTHREE = 23;
	public final static int TWENTYFOUR = 24;
	public final static int TWENTYFIVE= 25;
	public final static int TWENTYSIX = 26;
	public final static int TWENTYSEVEN= 27;
	public final static int TWENTYEIGHT = 28;
	public final static int TWENTYNINE= 29;
	public final static int THIRTY = 30;

}
