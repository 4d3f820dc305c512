/*
 * Handles the search button in the log panel. It counts literal occurrences of the search box text
 * in the selected tab's log, then redraws the log with every match wrapped in red font markup. The
 * count, or a not-found message, is shown in a short toast. A blank or whitespace-only query only
 * takes focus away from the search box.
 */
package valvanix;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.og.base.log.ValvaNix;

import java.util.regex.Pattern;

public class SearchClickListener implements View.OnClickListener {
    final ValvaNix logger;
    private final TextView resultText;
    private final Activity activity;

    public SearchClickListener(ValvaNix logger, TextView logText, Activity activity) {
        super();
        this.logger = logger;
        this.resultText = logText;
        this.activity = activity;
    }

    public void onClick(View v) {

        String searchTxt = logger.mTxtSearch.getText().toString();
        String curLogText = "";

        // Only the trimmed length decides whether a search runs. The query itself keeps any
        // surrounding spaces.
        int len = searchTxt.trim().length();
        if (len > 0) {
            curLogText = ValvaNix.mLog[ValvaNix.mCurrBtn].toString();
            String tips = "";
            if (curLogText.indexOf(searchTxt) != -1) {
                int pos = 0;
                int count = 1;

                pos = curLogText.indexOf(searchTxt);

                // The count starts at 1 for the first hit, and each later search starts len
                // characters past the previous hit, so hits never overlap. For the log "aaaa" and
                // the query "aa" the hits are at 0 and 2, giving a count of 2.
                for (int i = 0; i < curLogText.length(); i++) {
                    pos = curLogText.indexOf(searchTxt, pos + len);
                    if (pos == -1)
                        break;
                    count++;
                }

                String replace = "<font color='#ff0000'>" + toHtml(searchTxt) + "</font>";
                // literal replacement, matching the indexOf search above
                String[] parts = curLogText.split(Pattern.quote(searchTxt), -1);
                // Each piece is HTML-encoded, and newlines become break tags. Characters such as <
                // in the log therefore show as text, and line breaks survive Html.fromHtml.
                StringBuilder html = new StringBuilder(toHtml(parts[0]));
                for (int k = 1; k < parts.length; k++) {
                    html.append(replace).append(toHtml(parts[k]));
                }
                resultText.setText(Html.fromHtml(html.toString()));

                tips = "      找到(" + count + ")个      ";
                Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();

            } else {
                tips = "      没有!      ";
                Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
            }
        } else {

            logger.mTxtSearch.clearFocus();
        }

    }

    private static String toHtml(String s) {
        return TextUtils.htmlEncode(s).replace("\n", "<br>");
    }

}
