package com.welrivia.watereffect;

import android.content.Context;

/**
 * Helper made on each caption edit; making it is all that the editor asks of it.
 */
public class Utils {

    public Utils(Context context) {
    }
}
