// Stand-in for the page-turning reader library (com.glong.reader): turn effect "page curl, ad reader", shown as an
// instant page switch.
package com.glong.reader.widget;

import android.content.Context;

public class ADEffectOfRealBothWay extends Effect {
    public ADEffectOfRealBothWay(Context context) {
        super(context);
    }
}
