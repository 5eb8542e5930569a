/*
 * Stand-in for LWUIT's CommonTransitions: a fade is kept as its duration; lcdui shows screens
 * without transitions.
 */
package com.sun.lwuit.animations;

public class CommonTransitions {

    private final int duration;

    private CommonTransitions(int duration) {
        this.duration = duration;
    }

    public static CommonTransitions createFade(int duration) {
        return new CommonTransitions(duration);
    }
}
