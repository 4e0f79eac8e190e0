// Stand-in for Flurry Analytics: the option value the session builder's f() takes.
package com.flurry.android;

public enum g_2 {
    d
}
