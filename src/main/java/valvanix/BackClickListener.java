/*
 * Routes a click to the logger's onKeyBack, passing the activity given at construction, so an
 * on-screen button can act as the back key.
 */
package valvanix;

import android.app.Activity;
import android.view.View;

import com.og.base.log.ValvaNix;

public class BackClickListener implements View.OnClickListener {
    final ValvaNix logger;
    private final Activity activity;

    public BackClickListener(ValvaNix logger, Activity activity) {
        super();
        this.logger = logger;
        this.activity = activity;
    }

    public void onClick(View v) {
        logger.onKeyBack(activity);

    }

}
