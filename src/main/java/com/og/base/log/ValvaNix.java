/*
 * Keeps six in-memory log channels and an overlay that shows them over an Activity. writeLog1 to
 * writeLog6 append to channels 0 to 5 through writeLog, which does nothing until initLogger has
 * set the debug flag. initLogger also allocates the static buffers once, inflates the logger_log
 * layout into the given ViewGroup, and wires the tab, search, close and drag listeners. onKeyBack
 * and onKeyUp collapse the overlay back to its floating icon. Buffers, timestamps and the debug
 * flag are static and shared by every instance, while the search box reference belongs to the
 * instance that ran initLogger.
 */
package com.og.base.log;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import valvanix.BackClickListener;
import valvanix.LogFloatTouchListener;
import valvanix.LogTab0ClickListener;
import valvanix.LogTab1ClickListener;
import valvanix.LogTab2ClickListener;
import valvanix.LogTab3ClickListener;
import valvanix.LogTab4ClickListener;
import valvanix.LogTab5ClickListener;
import valvanix.ResourceIdResolver;
import valvanix.SearchClickListener;
import valvanix.SearchEditorListener;

public class ValvaNix
{
  /**
   * Matches the size 6 used for every per-channel array in initLogger. TIME_A to TIME_F name
   * channel indexes 0 to 5, the same indexes that writeLog1 to writeLog6 pass.
   */
  public static final int BTNCOUNT = 6;
  private static final int DRAG = 1;
  private static final int NONE = 0;
  public static final int TIME_A = 0;
  public static final int TIME_B = 1;
  public static final int TIME_C = 2;
  public static final int TIME_D = 3;
  public static final int TIME_E = 4;
  public static final int TIME_F = 5;
  public static int mCurrBtn = 0;
  /**
   * Null until the first initLogger call, which allocates six entries.
   */
  public static boolean[] mErase;
  /**
   * Set only by initLogger, which allocates the arrays in the same call, so writeLog never indexes
   * null arrays once this is true.
   */
  private static boolean mDebug = false;
  private static ValvaNix mLogger;
  /**
   * One StringBuffer per channel. Entries only grow, and nothing in this class clears them.
   */
  public static StringBuffer[] mLog;
  /**
   * Time of the last write to each channel, in epoch milliseconds, used for the elapsed figure.
   */
  private static long[] mTimeStamp;
  public int mMode = 0;
  /**
   * Assigned in initLogger. onKeyBack and onKeyUp hide it, so they must run on the instance whose
   * initLogger inflated the views.
   */
  public EditText mTxtSearch;
  public int x = 0;
  public int y = 0;

  /**
   * Creates the shared instance on the first call and returns the same one afterwards.
   */
  public static ValvaNix getInstance()
  {
    if (mLogger == null)
      mLogger = new ValvaNix();
    return mLogger;
  }

  /**
   * Appends the text, optionally the elapsed time since the channel's previous write, then CRLF.
   * Example: stamp 1000, now 1250, writeLog(0, "load ", true) adds "load 250ms\r\n" and stores
   * 1250. The stamp also updates on untimed writes, so the next figure counts from any previous
   * write. On a channel's first timed write the stamp is still 0, and the figure is the whole
   * epoch millisecond count.
   */
  private static void writeLog(int paramInt, String paramString, boolean paramBoolean)
  {
    // With debug off nothing is recorded, and the arrays may still be null.
    if (!mDebug)
      return;
    mLog[paramInt].append(paramString);
    if (paramBoolean)
      mLog[paramInt].append(System.currentTimeMillis() - mTimeStamp[paramInt] + "ms");
    mLog[paramInt].append("\r\n");
    mTimeStamp[paramInt] = System.currentTimeMillis();
  }

  public static void writeLog1(String paramString, boolean paramBoolean)
  {
    writeLog(0, paramString, paramBoolean);
  }

  public static void writeLog2(String paramString, boolean paramBoolean)
  {
    writeLog(1, paramString, paramBoolean);
  }

  public static void writeLog3(String paramString, boolean paramBoolean)
  {
    writeLog(2, paramString, paramBoolean);
  }

  public static void writeLog4(String paramString, boolean paramBoolean)
  {
    writeLog(3, paramString, paramBoolean);
  }

  public static void writeLog5(String paramString, boolean paramBoolean)
  {
    writeLog(4, paramString, paramBoolean);
  }

  public static void writeLog6(String paramString, boolean paramBoolean)
  {
    writeLog(5, paramString, paramBoolean);
  }

  /**
   * paramBoolean turns recording on or off on every call. The arrays are allocated only on the
   * first call and keep their content across calls.
   */
  public void initLogger(Activity paramActivity, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    mDebug = paramBoolean;
    if (mTimeStamp == null)
      mTimeStamp = new long[6];
    if (mErase == null)
      mErase = new boolean[6];
    if (mLog == null)
    {
      mLog = new StringBuffer[6];
      for (int j = 0; j < 6; j++)
        mLog[j] = new StringBuffer();
    }
    mCurrBtn = 0;
    // The logger layout is already attached to this group
    int i = 0;
    while (i < paramViewGroup.getChildCount())
    {
      // Returning here still leaves mDebug and mCurrBtn updated, but the listeners stay as first
      // wired and this instance's mTxtSearch is not assigned again.
      if (ResourceIdResolver.getInstance(paramActivity).getId("log_layout") == paramViewGroup.getChildAt(i).getId())
        return;
      i += 1;
    }
    // ResourceIdResolver reports a missing resource as -1. Without the layout, icon or text view,
    // the overlay is not built, but recording still follows the flag.
    if (ResourceIdResolver.getInstance(paramActivity).getLayoutId("logger_log") == -1)
      return;
    if (ResourceIdResolver.getInstance(paramActivity).getId("log_imageview") == -1)
      return;
    if (ResourceIdResolver.getInstance(paramActivity).getId("log_textview") == -1)
      return;
    // Inflating with the group as root attaches the layout to it. The lookups below go through the
    // Activity, so the group must be in that Activity's view hierarchy.
    LayoutInflater.from(paramActivity).inflate(ResourceIdResolver.getInstance(paramActivity).getLayoutId("logger_log"), paramViewGroup);
    Button localButton1 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log1"));
    Button localButton2 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log2"));
    Button localButton3 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log3"));
    Button localButton4 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log4"));
    Button localButton5 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log5"));
    Button localButton6 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log6"));
    Button localButton7 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_search"));
    Button localButton8 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_close"));
    TextView localTextView = (TextView)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_textview"));
    ImageView localImageView = (ImageView)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_imageview"));
    this.mTxtSearch = ((EditText)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("valvanix_editbox")));
    // The touch listener on the icon receives all eight buttons and the text view, the same set
    // that onKeyBack hides.
    localImageView.setOnTouchListener(new LogFloatTouchListener(this, localImageView, paramActivity, localButton1, localButton2, localButton3, localButton4, localButton5, localButton6, localButton7, localButton8, localTextView));
    localButton1.setOnClickListener(new LogTab0ClickListener(this, localButton1, localButton2, localButton3, localButton4, localButton5, localButton6, localTextView));
    localButton2.setOnClickListener(new LogTab1ClickListener(this, localButton2, localButton1, localButton3, localButton4, localButton5, localButton6, localTextView));
    localButton3.setOnClickListener(new LogTab2ClickListener(this, localButton2, localButton1, localButton3, localButton4, localButton5, localButton6, localTextView));
    localButton4.setOnClickListener(new LogTab3ClickListener(this, localButton2, localButton1, localButton3, localButton4, localButton5, localButton6, localTextView));
    localButton5.setOnClickListener(new LogTab4ClickListener(this, localButton2, localButton1, localButton3, localButton4, localButton5, localButton6, localTextView));
    localButton6.setOnClickListener(new LogTab5ClickListener(this, localButton2, localButton1, localButton3, localButton4, localButton5, localButton6, localTextView));
    // Both the search button and the editor action on mTxtSearch are routed through this instance.
    localButton7.setOnClickListener(new SearchClickListener(this, localTextView, paramActivity));
    localButton8.setOnClickListener(new BackClickListener(this, paramActivity));
    this.mTxtSearch.setOnEditorActionListener(new SearchEditorListener(this));
  }

  /**
   * Collapses the overlay: hides all eight buttons, the search box and the text view, shows the
   * icon, and shrinks the scroll view to 0 by 0. Returns true only when the text view was visible
   * before, so true means an open panel was just closed. False means it was already closed or a
   * required resource is missing. The visibility values are View.GONE (8) and View.VISIBLE (0).
   */
  public boolean onKeyBack(Activity paramActivity)
  {
    if (ResourceIdResolver.getInstance(paramActivity).getLayoutId("logger_log") == -1)
      return false;
    if (ResourceIdResolver.getInstance(paramActivity).getId("log_imageview") == -1)
      return false;
    if (ResourceIdResolver.getInstance(paramActivity).getId("log_textview") == -1)
      return false;
    Button localButton1 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log1"));
    Button localButton2 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log2"));
    Button localButton3 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log3"));
    Button localButton4 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log4"));
    Button localButton5 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log5"));
    Button localButton6 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log6"));
    Button localButton7 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_search"));
    Button localButton8 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_close"));
    localButton1.setVisibility(8);
    localButton2.setVisibility(8);
    localButton3.setVisibility(8);
    localButton4.setVisibility(8);
    localButton5.setVisibility(8);
    localButton6.setVisibility(8);
    localButton7.setVisibility(8);
    this.mTxtSearch.setVisibility(8);
    localButton8.setVisibility(8);
    TextView localTextView = (TextView)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_textview"));
    boolean bool = localTextView.getVisibility() == 0;
    localTextView.setVisibility(8);
    ((ImageView)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_imageview"))).setVisibility(0);
    ScrollView localScrollView = (ScrollView)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_scrollview"));
    // The cast requires the scroll view's parent to be a RelativeLayout, else it throws
    // ClassCastException. Width and height 0 hide the scroll view while it stays in the hierarchy.
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localScrollView.getLayoutParams();
    localLayoutParams.width = 0;
    localLayoutParams.height = 0;
    localScrollView.setLayoutParams(localLayoutParams);
    return bool;
  }

  /**
   * Same collapse and return value as onKeyBack, except that it logs a debug line first and never
   * looks up or hides the close button.
   */
  public boolean onKeyUp(Activity paramActivity)
  {
    Log.d("", "________ ________ ______");
    if (ResourceIdResolver.getInstance(paramActivity).getLayoutId("logger_log") == -1)
      return false;
    if (ResourceIdResolver.getInstance(paramActivity).getId("log_imageview") == -1)
      return false;
    if (ResourceIdResolver.getInstance(paramActivity).getId("log_textview") == -1)
      return false;
    Button localButton1 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log1"));
    Button localButton2 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log2"));
    Button localButton3 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log3"));
    Button localButton4 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log4"));
    Button localButton5 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log5"));
    Button localButton6 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_log6"));
    Button localButton7 = (Button)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_btn_search"));
    localButton1.setVisibility(8);
    localButton2.setVisibility(8);
    localButton3.setVisibility(8);
    localButton4.setVisibility(8);
    localButton5.setVisibility(8);
    localButton6.setVisibility(8);
    localButton7.setVisibility(8);
    this.mTxtSearch.setVisibility(8);
    TextView localTextView = (TextView)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_textview"));
    boolean bool = localTextView.getVisibility() == 0;
    localTextView.setVisibility(8);
    ((ImageView)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_imageview"))).setVisibility(0);
    ScrollView localScrollView = (ScrollView)paramActivity.findViewById(ResourceIdResolver.getInstance(paramActivity).getId("log_scrollview"));
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localScrollView.getLayoutParams();
    localLayoutParams.width = 0;
    localLayoutParams.height = 0;
    localScrollView.setLayoutParams(localLayoutParams);
    return bool;
  }
}
