// Stand-in for the page-turning reader library (com.glong.reader): turn effect "no animation", shown as an
// instant page switch.
package com.glong.reader.widget;

import android.content.Context;

public class EffectOfNon extends Effect {
    public EffectOfNon(Context context) {
        super(context);
    }
}
