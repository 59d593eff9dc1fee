/*
 * Renders stack frames as tab-indented tree lines, one per frame, joined by newlines with no
 * trailing newline.
 */
package com.yd.jzgcxx.xlog.formatter;

/**
 * Log format for stackTrace
 */
public class XStackTraceFormatter implements XFormatter<StackTraceElement[]> {
    @Override
    public String format(StackTraceElement[] data) {
        StringBuilder stringBuilder = new StringBuilder(256);

        // Null or empty arrays give null, not an empty string.
        if (data == null || data.length == 0) {
            return null;
        }

        // A lone frame gets its own single-branch mark.
        if (data.length == 1) {
            return "\t─ " + data[0].toString();
        }

        for (int i = 0, len = data.length; i < len; i++) {
            // Every frame but the last gets a middle branch and newline, so three frames give ├,
            // ├, └.
            if (i != len - 1){
                //├
                stringBuilder.append("\t├ ");
                stringBuilder.append(data[i].toString());
                stringBuilder.append("\n");
            }else {
                //└
                stringBuilder.append("\t└ ");
                stringBuilder.append(data[i].toString());
            }
        }
        return stringBuilder.toString();
    }
}
