package com.e.a.i;

/** Stand-in for OkGo 3's Progress (not served): how far a download is. */
public class c {

    /** The fraction done, 0 to 1. */
    public float f;

    public c(float fraction) {
        f = fraction;
    }
}
