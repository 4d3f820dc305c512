/*
 * Clears the search box's focus when the keyboard's Done action fires and reports the action as
 * handled. Any other action returns false, so the default handling still applies.
 */
package valvanix;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.og.base.log.ValvaNix;

public class SearchEditorListener implements TextView.OnEditorActionListener {
    final ValvaNix logger;

    public SearchEditorListener(ValvaNix logger) {
        super();
        this.logger = logger;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            logger.mTxtSearch.clearFocus();
            return true;
        }
        return false;
    }
}
