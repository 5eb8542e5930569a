/*
 * Stand-in for LWUIT's ActionEvent: an action from its source, which is a Command when a form's
 * command was chosen.
 */
package com.sun.lwuit.events;

import com.sun.lwuit.Command;

public class ActionEvent {

    private final Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    /** The chosen Command, or null when the source is no Command. */
    public Command getCommand() {
        return source instanceof Command ? (Command) source : null;
    }
}
