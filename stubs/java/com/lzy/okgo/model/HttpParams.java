/* Part of the OkGo replacement (see com.lzy.okgo.OkGo): a request's form parameters, in order. */
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only text values, in order; OkGo's HttpParams also holds file parameters.
 */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean isReplace) {
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public Map<String, List<String>> getUrlParams() {
        return urlParamsMap;
    }
}
