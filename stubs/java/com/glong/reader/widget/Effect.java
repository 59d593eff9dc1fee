// Stand-in for the page-turning reader library (com.glong.reader): base of the page-turn effects.
// Pages switch at once; no effect animates.
package com.glong.reader.widget;

import android.content.Context;

public class Effect {
    public Effect(Context context) {
    }
}
