// Stand-in for the Cocos2d-x JS bridge: the JS side is absent, so each script line is printed ("JS> ...") and the latest are kept for a reader.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final int KEEP = 200;

    private static final List<String> evaluated = new ArrayList<>();

    public static synchronized int evalString(String script) {
        System.out.println("JS> " + script);
        evaluated.add(script);
        if (evaluated.size() > KEEP) {
            evaluated.remove(0);
        }
        // Always 1; the engine gives 0 when evaluation fails.
        return 1;
    }

    /** The scripts evaluated so far (the latest 200), oldest first. */
    public static synchronized List<String> getEvaluated() {
        return new ArrayList<>(evaluated);
    }
}
