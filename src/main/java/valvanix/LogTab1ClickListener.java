/*
 * Handles log tab 1 in the same two-tap way as the other tabs. The first tap selects tab 1, gives
 * the other tab buttons back their names, shows the clear text on this tab's button and disarms
 * the erase flags of tabs 0 and 2 to 5. A tap while armed empties tab 1's buffer. The log text
 * view always ends up showing tab 1's log as plain text.
 */
package valvanix;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.og.base.log.ValvaNix;

public class LogTab1ClickListener implements View.OnClickListener {

    final ValvaNix logger;
    private final Button clearLogBtn;
    private final Button configBtn;
    private final Button propsBtn;
    private final Button shopBtn;
    private final Button logicBtn;
    private final Button otherBtn;

    private final TextView logText;

    /**
     * The clearLogBtn argument is this tab's own button, which takes the clear label while the tab
     * is armed.
     */
    public LogTab1ClickListener(ValvaNix logger, Button clearLogBtn, Button configBtn,
        Button changerBtn, Button shopBtn, Button logicBtn, Button otherBtn, TextView logText) {
        super();
        this.logger = logger;
        this.clearLogBtn = clearLogBtn;
        this.configBtn = configBtn;
        this.propsBtn = changerBtn;
        this.shopBtn = shopBtn;
        this.logicBtn = logicBtn;
        this.otherBtn = otherBtn;
        this.logText = logText;
    }

    public void onClick(View v) {
        ValvaNix.mCurrBtn = 1;
        if (ValvaNix.mErase[ValvaNix.mCurrBtn]) {
            ValvaNix.mLog[ValvaNix.mCurrBtn].setLength(0);
        } else {
            clearLogBtn.setText("清除log");

            configBtn.setText("配置");
            propsBtn.setText("道具");
            shopBtn.setText("商城&礼包");
            logicBtn.setText("逻辑");
            otherBtn.setText("其他");

            ValvaNix.mErase[0] = false;
            ValvaNix.mErase[4] = false;
            ValvaNix.mErase[2] = false;
            ValvaNix.mErase[3] = false;
            ValvaNix.mErase[5] = false;
        }
        logText.setText(ValvaNix.mLog[ValvaNix.mCurrBtn]);
        // Toggling here is what makes the next tap on this tab erase, unless another tab is tapped
        // first and resets the flag.
        ValvaNix.mErase[ValvaNix.mCurrBtn] = !ValvaNix.mErase[ValvaNix.mCurrBtn];
    }

}
