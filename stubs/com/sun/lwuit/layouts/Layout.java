/*
 * Stand-in for LWUIT's Layout: gives the order in which a container's children are shown; the
 * base order is the order they were added in.
 */
package com.sun.lwuit.layouts;

import java.util.Vector;

public abstract class Layout {

    public Vector arrange(Vector components, Vector constraints) {
        return components;
    }
}
