/*
 * Holds a single public static int counter that starts at zero.
 */
package com.valvilio.android.ads.runa;

public class SharedState {
    public static int counter = 0;
}
