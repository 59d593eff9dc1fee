// Stand-in for the page-turning reader library (com.glong.reader): one character of a laid-out line.
package com.glong.reader.textconvert;

public class ShowChar {
    public char charData;

    public ShowChar(char charData) {
        this.charData = charData;
    }
}
