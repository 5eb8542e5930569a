/*
 * Stand-in for LWUIT's Style: the colours are kept as values; lcdui items draw their own.
 */
package com.sun.lwuit;

public class Style {

    private int bgColor;
    private int bgTransparency;

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgTransparency(int bgTransparency) {
        this.bgTransparency = bgTransparency;
    }
}
