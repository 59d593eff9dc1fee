/*
 * Wraps an HTML fragment in a page that scales images to full width and sets body margins and font
 * size.
 */
package com.yd.common.utils;

/**
 * Html地址拼接适配
 *
 */
public class HtmlUtils {

    public static String getNewContent(String htmltext) {
        // The fragment goes in unescaped; a null argument is concatenated as the text "null".
        return "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:10px;margin-left:10px;margin-top:15px;font-size:17px;word-wrap:break-word;}</style></header>" + htmltext + "</html>";
    }
}
