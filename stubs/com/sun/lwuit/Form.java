/*
 * Stand-in for LWUIT's Form: show() builds an lcdui Form from its components and commands and
 * makes it current on the MIDlet's Display. lcdui commands come back to the command listeners as
 * ActionEvents of the form's own Commands; FIRE on a button presses it. Scrolling and transition
 * settings are kept as values.
 */
package com.sun.lwuit;

import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public class Form extends Container implements CommandListener, ItemStateListener {

    private final javax.microedition.lcdui.Form screen = new javax.microedition.lcdui.Form("");
    /** The Form's Commands by the lcdui commands that show them. */
    private final Hashtable commands = new Hashtable();
    private final Vector commandListeners = new Vector();
    private boolean scrollable = true;
    private boolean scrollableX;
    private boolean scrollableY = true;
    private CommonTransitions transitionIn;
    /** True from setCurrent until the Display has shown the form. */
    private boolean pending;

    public Form() {
        super(new BoxLayout(BoxLayout.Y_AXIS));
        screen.setCommandListener(this);
        screen.setItemStateListener(this);
    }

    public void setTitle(String title) {
        screen.setTitle(title);
    }

    /** Height of the form's content area on this device. */
    public int getHeight() {
        return screen.getHeight();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScrollableX(boolean scrollableX) {
        this.scrollableX = scrollableX;
    }

    public void setScrollableY(boolean scrollableY) {
        this.scrollableY = scrollableY;
    }

    public void setTransitionInAnimator(CommonTransitions transitionIn) {
        this.transitionIn = transitionIn;
    }

    public void addCommand(Command command) {
        javax.microedition.lcdui.Command shown = new javax.microedition.lcdui.Command(
                command.name, javax.microedition.lcdui.Command.SCREEN, commands.size() + 1);
        commands.put(shown, command);
        screen.addCommand(shown);
    }

    public void addCommandListener(ActionListener listener) {
        commandListeners.addElement(listener);
    }

    /**
     * Builds the lcdui form's items on the first call and makes the form current. MicroEmulator
     * hides a form that is set current again while it is current or about to be, and the form
     * then focuses nothing; so a form that is, or is about to be, current is left as it is.
     */
    public void show() {
        // Items are built only while the lcdui form is empty, so components added after the first
        // show() never appear, unlike LWUIT, which lays out the form's current components whenever
        // it is shown.
        if (screen.size() == 0) {
            appendTo(screen);
        }
        if (!pending && !screen.isShown()) {
            pending = true;
            javax.microedition.lcdui.Display display = Display.lcduiDisplay();
            display.setCurrent(screen);
            display.callSerially(new Runnable() {

                public void run() {
                    pending = false;
                }
            });
        }
    }

    public void commandAction(javax.microedition.lcdui.Command shown, Displayable displayable) {
        ActionEvent event = new ActionEvent(commands.get(shown));
        for (int i = 0; i < commandListeners.size(); i++) {
            ((ActionListener) commandListeners.elementAt(i)).actionPerformed(event);
        }
    }

    /** FIRE on a button's item changes its state: the button is pressed. */
    public void itemStateChanged(Item item) {
        if (item instanceof Button.Pressable) {
            ((Button.Pressable) item).button.press();
        }
    }
}
