package com.welrivia.watereffect;

import android.content.Context;

/**
 * Helper made on each caption edit; it keeps the context it is made with.
 */
public class Utils {
    Context context;

    public Utils(Context context) {
        this.context = context;
    }
}
