/*
 * Counts down for a set time and stores the milliseconds left at each tick. When time runs out, it
 * reports a result with code 200 to the given callback, unless setIsBack(false) was called before
 * then.
 */
package com.elrevan.thirdsdk.utils;

import android.os.CountDownTimer;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;

public class AntiCountTimeUtils extends CountDownTimer {

   ElreVanCallBack callBack;
   boolean isBack = true;
   long lastTime;

    public AntiCountTimeUtils(long millisInFuture,  long countDownInterval,ElreVanCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.callBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the latest tick is kept, and the value stays 0 until the first tick arrives.
        lastTime = millisUntilFinished;
    }

    @Override
    public void onFinish() {
        if (isBack){
            ElreVanResult result = new ElreVanResult();
            result.code = 200;
            callBack.onFinshed(result);
        }

    }

    public void setIsBack(boolean isBack){
        this.isBack = isBack;
    }

    public long getLastTime(){
        return lastTime;
    }
}
