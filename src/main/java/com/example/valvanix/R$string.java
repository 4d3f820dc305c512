/*
 * Single string resource identifier, app_name, stored as a non-final static int.
 */
package com.example.valvanix;

public final class R$string {
	public static int app_name = 0x7f040000;
}
