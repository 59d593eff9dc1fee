/*
 * Wraps a log string between a start banner line and an end banner line, each followed by a
 * newline, and returns an empty string for null or empty input.
 */
package com.yd.jzgcxx.xlog.formatter;

public class XFileFormatter implements XFormatter<String>{
    private final static String TOP_HORIZONTAL_BORDER = "==========================================================================start==========================================================================";
    private final static String BOTTOM_HORIZONTAL_BORDER = "===========================================================================end===========================================================================";


    @Override
    public String format(String data) {

        if (data==null||data.isEmpty()){
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(TOP_HORIZONTAL_BORDER);
        stringBuilder.append("\n");
        stringBuilder.append(data);
        // Each part ends its own line, so "abc" gives start banner, newline, abc, newline, end
        // banner, newline.
        stringBuilder.append("\n");
        stringBuilder.append(BOTTOM_HORIZONTAL_BORDER);
        stringBuilder.append("\n");

        return stringBuilder.toString();
    }
}
