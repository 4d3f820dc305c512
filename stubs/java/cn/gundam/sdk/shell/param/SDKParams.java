// Stand-in for the UC game SDK's parameter bag: holds the values passed to init, login, pay and role calls.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public SDKParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public SDKParams putAll(Map<String, String> map) {
        values.putAll(map);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
