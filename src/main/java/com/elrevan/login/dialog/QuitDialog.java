/*
 * Shows a centered exit prompt that ignores touches outside it; both the close image and the quit
 * button only call cancel(), so a caller learns of either tap solely through an OnCancelListener
 * it attaches.
 */
package com.elrevan.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.utils.MyResource;

public class QuitDialog extends Dialog{

	public QuitDialog(Context context) {
		super(context, MyResource.getStyleID("ws_pay_showSelfDialog"));
		initViews();
	}

	void initViews() {
        // Setup runs in one try block, so a missing resource stops it partway and the exception is
        // only printed.
        try {
            int layoutId = MyResource.getLayoutId("ws_sdk_do_quit_dilog");

			int quitImageId = MyResource.getViewID("ws_sdk_quit_img");
            int closeButtonId = MyResource.getViewID("ws_sdk_bt_close");
            int quitButtonId = MyResource.getViewID("ws_sdk_bt_quit");

            getWindow().setGravity(Gravity.CENTER);
            setContentView(layoutId);
            setCanceledOnTouchOutside(false);

			ImageView closeView = (ImageView) findViewById(closeButtonId);
			ImageView quitImage = (ImageView) findViewById(quitImageId);

			closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});

			((TextView) findViewById(quitButtonId)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});

        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
