/*
 * Stand-in for OkGo 3.x's com.lzy.okgo.model.HttpParams (not served): the text fields and file
 * parts of a request. isReplace (default true) replaces the earlier values of the key instead of
 * adding one more; a null value is left out.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean isReplace) {
        if (key != null && value != null) {
            add(urlParamsMap, key, value, isReplace);
        }
    }

    public void put(String key, File file, boolean isReplace) {
        if (key != null && file != null) {
            add(fileParamsMap, key, file, isReplace);
        }
    }

    private static <V> void add(LinkedHashMap<String, List<V>> map, String key, V value, boolean isReplace) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        if (isReplace) {
            values.clear();
        }
        values.add(value);
    }
}
