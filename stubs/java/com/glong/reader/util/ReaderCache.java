// Stand-in for the page-turning reader library (com.glong.reader): in-memory chapter text cache.
package com.glong.reader.util;

import java.util.HashMap;
import java.util.Map;

public class ReaderCache {
    private final Map<String, String> mTexts = new HashMap<>();

    public synchronized String get(String key) {
        return mTexts.get(key);
    }

    public synchronized void put(String key, String text) {
        mTexts.put(key, text);
    }

    public synchronized void removeAll() {
        mTexts.clear();
    }
}
