// Stand-in for the page-turning reader library (com.glong.reader): the view asks this to turn a page.
package com.glong.reader.widget;

import com.glong.reader.TurnStatus;

public interface PageChangedCallback {
    TurnStatus toPrevPage();

    TurnStatus toNextPage();
}
