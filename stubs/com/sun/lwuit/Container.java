/*
 * Stand-in for LWUIT's Container: holds its children with their layout constraints and appends
 * them to an lcdui Form in the order its layout gives.
 */
package com.sun.lwuit;

import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

public class Container extends Component {

    private Layout layout;
    private final Vector components = new Vector();
    private final Vector constraints = new Vector();

    public Container(Layout layout) {
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component component) {
        addComponent("", component);
    }

    public void addComponent(Object constraint, Component component) {
        constraints.addElement(constraint);
        components.addElement(component);
    }

    void appendTo(javax.microedition.lcdui.Form form) {
        Vector ordered = layout.arrange(components, constraints);
        for (int i = 0; i < ordered.size(); i++) {
            ((Component) ordered.elementAt(i)).appendTo(form);
        }
    }
}
