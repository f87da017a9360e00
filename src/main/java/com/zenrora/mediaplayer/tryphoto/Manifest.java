package com.zenrora.mediaplayer.tryphoto;

/**
 * Holds a single permission name, C2D_MESSAGE, as a compile-time string constant.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.animatedphotos.photoinhole.gifmaker.animationapp.permission.C2D_MESSAGE";
    }
}
