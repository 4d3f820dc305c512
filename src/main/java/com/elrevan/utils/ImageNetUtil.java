/*
 * Downloads an image over HTTP and, once the bytes arrive, shows a given dialog and puts the
 * decoded bitmap into a given ImageView. setIamge stores both targets in fields and starts an
 * OkHttp request. The response callback passes the bytes as a SUCCESS message to the Handler,
 * which decodes them and updates the UI.
 */
package com.elrevan.utils;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageNetUtil {
  private static final int SUCCESS = 1;
  private static final int FALL = 2;
  private ImageView mImageView;
  private Dialog mDialog;
  /**
   * Bound to the looper of the thread that constructs this object; only SUCCESS messages are acted
   * on.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == SUCCESS) {
        byte[] bytes = (byte[]) msg.obj;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        mDialog.show();
        mImageView.setImageBitmap(bitmap);
      }
    }
  };

  /**
   * The targets are held in fields, so a second call before the first download finishes sends the
   * first image to the newer view and dialog. Failed or non-2xx requests leave the dialog unshown.
   */
  public void setIamge(String url, ImageView imageView, Dialog dialog) {
    mImageView = imageView;
    mDialog = dialog;
    OkHttpClient okHttpClient = new OkHttpClient();
    Request request = new Request.Builder().url(url).build();
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(final Call call, IOException e) {
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
          response.close();
          return;
        }
        byte[] bytes = response.body().bytes();
        Message message = handler.obtainMessage();
        message.obj = bytes;
        message.what = SUCCESS;
        handler.sendMessage(message);
      }
    });

  }
}
