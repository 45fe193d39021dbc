/*
 * Declares LocationActivity as a plain class without fields, methods or explicit superclass.
 */
package com.lannero.activity;

public class LocationActivity {
}
