package com.yd.jzgcxx.xlog.formatter;

/**
 * Boxes console log text: a top line, each line prefixed with a side border, a bottom line.
 */
public class XBorderFormatter extends XBaseFormatter {
    private final static String TOP_BORDER = "╔═══════════════════════════════════════════════════════════════════════════════════════";
    private final static String SIDE_BORDER = "║ ";
    private final static String BOTTOM_BORDER = "╚═══════════════════════════════════════════════════════════════════════════════════════";

    @Override
    public String format(String data) {
        // Null or empty input gives "", not an empty box.
        if (data == null || data.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(TOP_BORDER).append("\n");
        // split drops trailing empty strings, so a final newline adds no empty bordered line.
        // Blank lines inside the text stay.
        for (String line : data.split("\n")) {
            stringBuilder.append(SIDE_BORDER).append(line).append("\n");
        }
        return stringBuilder.append(BOTTOM_BORDER).toString();
    }
}
