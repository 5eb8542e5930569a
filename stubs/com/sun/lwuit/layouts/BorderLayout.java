/*
 * Stand-in for LWUIT's BorderLayout: children in the order NORTH, CENTER, SOUTH, whatever order
 * they were added in.
 */
package com.sun.lwuit.layouts;

import java.util.Vector;

public class BorderLayout extends Layout {

    public static final String NORTH = "North";
    public static final String CENTER = "Center";
    public static final String SOUTH = "South";

    private static final String[] ORDER = {NORTH, CENTER, SOUTH};

    public Vector arrange(Vector components, Vector constraints) {
        Vector ordered = new Vector();
        for (int i = 0; i < ORDER.length; i++) {
            // There is no EAST or WEST here, unlike LWUIT, so children added with those
            // constraints are not shown.
            int index = constraints.indexOf(ORDER[i]);
            if (index >= 0) {
                ordered.addElement(components.elementAt(index));
            }
        }
        return ordered;
    }
}
