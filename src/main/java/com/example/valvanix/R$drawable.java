/*
 * Drawable resource identifiers ic_launcher and logger_top_icon, stored as non-final static ints.
 */
package com.example.valvanix;

public final class R$drawable {
	public static int ic_launcher = 0x7f020000;
	public static int logger_top_icon = 0x7f020001;
}
