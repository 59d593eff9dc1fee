// Stand-in for the page-turning reader library (com.glong.reader): turn effect "cover slide, ad reader", shown as an
// instant page switch.
package com.glong.reader.widget;

import android.content.Context;

public class ADEffectOfCover extends Effect {
    public ADEffectOfCover(Context context) {
        super(context);
    }
}
