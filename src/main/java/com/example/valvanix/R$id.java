/*
 * View resource identifiers: six numbered log buttons, search and close buttons, a layout, image
 * view, edit box, scroll view and text view. All are non-final static int fields.
 */
package com.example.valvanix;

public final class R$id {
	public static int log_btn_log1 = 0x7f060002;
	public static int log_btn_log2 = 0x7f060003;
	public static int log_btn_log3 = 0x7f060004;
	public static int log_btn_log4 = 0x7f060005;
	public static int log_btn_log5 = 0x7f060006;
	public static int log_btn_log6 = 0x7f060007;
	public static int log_btn_search = 0x7f060009;
	public static int log_btn_close = 0x7f06000a;
	public static int log_layout = 0x7f060000;
	public static int log_imageview = 0x7f060001;
	public static int valvanix_editbox = 0x7f060008;
	public static int log_scrollview = 0x7f06000b;
	public static int log_textview = 0x7f06000c;
}
