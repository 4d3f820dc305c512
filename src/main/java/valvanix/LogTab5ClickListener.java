/*
 * Handles log tab 5, the "other" tab, with the same toggle as the rest. The first tap selects it:
 * the other buttons get their names back, this button gets the clear text and the flags for tabs 0
 * to 4 are disarmed. A second tap empties tab 5's buffer. The log is then shown through
 * Html.fromHtml, and this tab's erase flag is inverted.
 */
package valvanix;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.og.base.log.ValvaNix;

public class LogTab5ClickListener implements View.OnClickListener {

    final ValvaNix logger;
    private final Button sdkBtn;
    private final Button configBtn;
    private final Button propsBtn;
    private final Button shopBtn;
    private final Button logicBtn;
    private final Button clearLogBtn;
    private final TextView logText;

    /**
     * clearLogBtn fills the last button slot, which the other tabs use for the "other" button.
     */
    public LogTab5ClickListener(ValvaNix logger, Button sdkBtn, Button configBtn, Button changerBtn,
        Button shopBtn, Button logicBtn, Button clearLogBtn, TextView logText) {
        super();
        this.logger = logger;
        this.sdkBtn = sdkBtn;
        this.configBtn = configBtn;
        this.propsBtn = changerBtn;
        this.shopBtn = shopBtn;
        this.logicBtn = logicBtn;
        this.clearLogBtn = clearLogBtn;
        this.logText = logText;
    }

    public void onClick(View v) {
        // Must be set first, because every index below reads mCurrBtn.
        ValvaNix.mCurrBtn = 5;
        if (ValvaNix.mErase[ValvaNix.mCurrBtn]) {
            ValvaNix.mLog[ValvaNix.mCurrBtn].setLength(0);
        } else {
            sdkBtn.setText("sdk");
            configBtn.setText("配置");
            propsBtn.setText("道具");
            shopBtn.setText("商城&礼包");
            logicBtn.setText("逻辑");
            clearLogBtn.setText("清除log");

            ValvaNix.mErase[0] = false;
            ValvaNix.mErase[1] = false;
            ValvaNix.mErase[2] = false;
            ValvaNix.mErase[3] = false;
            ValvaNix.mErase[4] = false;
        }
        logText.setText(Html.fromHtml(ValvaNix.mLog[ValvaNix.mCurrBtn].toString()));
        ValvaNix.mErase[ValvaNix.mCurrBtn] = !ValvaNix.mErase[ValvaNix.mCurrBtn];

    }

}
