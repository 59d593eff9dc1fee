/*
 * Replaces each backslash-u escape followed by four hex digits with the matching character, and
 * copies every other character unchanged.
 */
package com.yd.jzgcxx.http;

/**
 * 编码工具
 */
public class CodeUtil {

    /**
     * Turns backslash-u-XXXX escapes into their characters; null gives "".
     */
    public static String decodeUnicode(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            sb.append(c);
            // A backslash whose four digits are not hex is kept as is, and scanning resumes at the
            // next character.
            i++;
        }
        return sb.toString();
    }
}
