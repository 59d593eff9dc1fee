/*
 * Pretty-prints a JSON object or array string with four-space indentation using org.json,
 * returning the input unchanged when it is neither or fails to parse.
 */
package com.yd.jzgcxx.xlog.formatter;

import org.json.JSONArray;
import org.json.JSONObject;

public class XJsonFormatter extends XBaseFormatter {
    private final static int JSON_INDENT = 4;

    @Override
    public String format(String data) {
        if (data==null||data.trim().length()==0){
            return "";
        }

        try {
            // Leading whitespace is ignored, so the first non-blank character picks the parser.
            if (data.trim().startsWith("{")){
                JSONObject jsonObject = new JSONObject(data);

                return jsonObject.toString(JSON_INDENT);
            }

            if (data.trim().startsWith("[")){
                JSONArray jsonArray = new JSONArray(data);

                return jsonArray.toString(JSON_INDENT);
            }

            return data;
        }catch (Exception e){
            return data;
        }
    }
}
