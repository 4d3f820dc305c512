/*
 * Style resource identifiers AppBaseTheme and log_font, stored as non-final static ints.
 */
package com.example.valvanix;

public final class R$style {
	public static int AppBaseTheme = 0x7f050000;
	public static int log_font = 0x7f050001;
}
