/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.network;

/**
 * Handed to the parser's status overloads when a request was obtained with one; the app calls no member of it.
 */
public interface StatusCallback<T> {
}
