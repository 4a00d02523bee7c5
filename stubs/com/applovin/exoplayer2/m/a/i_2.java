package com.applovin.exoplayer2.m.a;

/**
 * Stand-in for a component of AppLovin's player (not served): a runs its pending step.
 */
public class i_2 {
    public final Runnable step;

    public i_2(Runnable step) {
        this.step = step;
    }

    public static void a(i_2 player) {
        player.step.run();
    }
}
