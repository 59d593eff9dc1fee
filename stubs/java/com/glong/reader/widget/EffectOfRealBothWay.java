// Stand-in for the page-turning reader library (com.glong.reader): turn effect "page curl", shown as an
// instant page switch.
package com.glong.reader.widget;

import android.content.Context;

public class EffectOfRealBothWay extends Effect {
    public EffectOfRealBothWay(Context context) {
        super(context);
    }
}
