/*
 * Stand-in for LWUIT's Component (LWUIT is served by no registry here). It keeps the values the
 * app sets; Form.show() turns each component into the lcdui item that shows it.
 */
package com.sun.lwuit;

import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Spacer;

public class Component {

    public static final int LEFT = 1;

    private final Style style = new Style();
    private int preferredH;

    public void setPreferredH(int preferredH) {
        this.preferredH = preferredH;
    }

    public Style getStyle() {
        return style;
    }

    /** A component of no kind of its own (the ad banner) shows as a blank of its preferred height. */
    Item toItem() {
        return new Spacer(1, preferredH);
    }

    /** Appends the lcdui items of this component to the form, in order. */
    void appendTo(javax.microedition.lcdui.Form form) {
        form.append(toItem());
    }
}
