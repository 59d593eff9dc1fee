// Stand-in for the page-turning reader library (com.glong.reader): turn effect "cover slide", shown as an
// instant page switch.
package com.glong.reader.widget;

import android.content.Context;

public class EffectOfCover extends Effect {
    public EffectOfCover(Context context) {
        super(context);
    }
}
