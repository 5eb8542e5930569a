/*
 * Stand-in for LWUIT's Display: keeps the MIDlet whose lcdui Display the forms are shown on.
 */
package com.sun.lwuit;

import javax.microedition.midlet.MIDlet;

public class Display {

    private static MIDlet midlet;

    public static void init(Object midlet) {
        // Only keeps the MIDlet here; LWUIT's init also starts its event thread.
        Display.midlet = (MIDlet) midlet;
    }

    static javax.microedition.lcdui.Display lcduiDisplay() {
        return javax.microedition.lcdui.Display.getDisplay(midlet);
    }
}
