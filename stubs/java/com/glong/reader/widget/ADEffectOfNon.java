// Stand-in for the page-turning reader library (com.glong.reader): turn effect "no animation, ad reader", shown as an
// instant page switch.
package com.glong.reader.widget;

import android.content.Context;

public class ADEffectOfNon extends Effect {
    public ADEffectOfNon(Context context) {
        super(context);
    }
}
