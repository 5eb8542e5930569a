/*
 * Stand-in for LWUIT's Dialog: shows an lcdui Alert over the current screen; either of its two
 * commands closes it and returns to that screen.
 */
package com.sun.lwuit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class Dialog {

    /**
     * In this stub, show returns at once and gives no result, unlike LWUIT, whose show blocks
     * until a command is chosen and returns true for OK.
     */
    public static void show(String title, String text, String okText, String cancelText) {
        final javax.microedition.lcdui.Display display = Display.lcduiDisplay();
        final Displayable under = display.getCurrent();
        Alert alert = new Alert(title, text, null, AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(new javax.microedition.lcdui.Command(okText, javax.microedition.lcdui.Command.OK, 1));
        alert.addCommand(new javax.microedition.lcdui.Command(cancelText, javax.microedition.lcdui.Command.CANCEL, 2));
        alert.setCommandListener(new CommandListener() {

            public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
                display.setCurrent(under);
            }
        });
        display.setCurrent(alert);
    }
}
