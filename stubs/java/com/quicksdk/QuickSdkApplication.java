// Stand-in for the Quick SDK Application base class: a plain Application (attach and create do what Application does).
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
