// Stand-in for the page-turning reader library (com.glong.reader): one laid-out line of a chapter.
package com.glong.reader.textconvert;

import java.util.ArrayList;
import java.util.List;

public class ShowLine {
    public List<ShowChar> charsData = new ArrayList<>();
    private final String mText;

    public ShowLine(String text) {
        mText = text;
        for (int i = 0; i < text.length(); i++) {
            charsData.add(new ShowChar(text.charAt(i)));
        }
    }

    @Override
    public String toString() {
        return mText;
    }
}
