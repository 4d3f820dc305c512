/*
 * Single layout resource identifier, logger_log, stored as a non-final static int.
 */
package com.example.valvanix;

public final class R$layout {
	public static int logger_log = 0x7f030000;
}
