/*
 * Stand-in for LWUIT's Button: pressing it tells its ActionListeners. MicroEmulator's Form gives
 * the focus to no StringItem or ImageItem, so a button shows as a focusable one-element
 * ChoiceGroup of its text and icon; FIRE on it, or its item command, presses it.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public class Button extends Label {

    private static final javax.microedition.lcdui.Command SELECT =
            new javax.microedition.lcdui.Command("Select", javax.microedition.lcdui.Command.ITEM, 1);

    private final Vector listeners = new Vector();

    public Button() {
    }

    public Button(String text) {
        super(text);
    }

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    Item toItem() {
        return new Pressable(this);
    }

    /** Each listener gets an ActionEvent from this button. */
    void press() {
        ActionEvent event = new ActionEvent(this);
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(event);
        }
    }

    /** The lcdui item of a button; its Form presses the button when FIRE changes its state. */
    static final class Pressable extends ChoiceGroup implements ItemCommandListener {

        final Button button;

        Pressable(Button button) {
            super(null, Choice.EXCLUSIVE);
            this.button = button;
            append(button.text == null ? "" : button.text,
                   button.icon == null ? null : button.icon.image);
            setDefaultCommand(SELECT);
            setItemCommandListener(this);
        }

        public void commandAction(javax.microedition.lcdui.Command command, Item item) {
            button.press();
        }
    }
}
