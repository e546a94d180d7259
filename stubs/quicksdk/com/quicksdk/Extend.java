// Stand-in for the game SDK aggregator's client (not to be had here).
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 1;
    }
}
