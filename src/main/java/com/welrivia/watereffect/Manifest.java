package com.welrivia.watereffect;

/**
 * Holds the app-specific C2D_MESSAGE permission name under the com.welrivia.watereffect prefix.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.welrivia.watereffect.permission.C2D_MESSAGE";
    }
}
