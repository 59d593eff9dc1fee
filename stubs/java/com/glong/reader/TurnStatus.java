// Stand-in for the page-turning reader library (com.glong.reader): outcome of a page or chapter turn.
package com.glong.reader;

public enum TurnStatus {
    /** The target page is shown now. */
    LOAD_SUCCESS,
    /** The target chapter is being downloaded; the view redraws when it arrives. */
    DOWNLOADING,
    NO_PREV_CHAPTER,
    NO_NEXT_CHAPTER
}
