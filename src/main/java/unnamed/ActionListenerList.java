/*
 * Keeps ActionListeners in a Vector and tells each one of an event, in the order added. A listener
 * added twice is told twice.
 */
package unnamed;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

/**
 * The action listeners of a widget, told in the order they were added.
 */
public final class ActionListenerList {

    private final Vector listeners = new Vector();

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    public void fireActionEvent(ActionEvent event) {
        // size() is read again on every pass, so a listener added while firing is told as well.
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(event);
        }
    }
}
