/*
 * Stand-in for LWUIT's Command: a named command that a Form shows as an lcdui Command.
 */
package com.sun.lwuit;

public class Command {

    final String name;

    public Command(String name) {
        this.name = name;
    }
}
