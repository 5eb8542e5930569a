/*
 * Stand-in for LWUIT's TextArea: shows its text in an lcdui StringItem. Editable and smooth
 * scrolling are kept as values.
 */
package com.sun.lwuit;

import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class TextArea extends Component {

    private String text;
    private boolean editable = true;
    private boolean smoothScrolling = true;

    public void setText(String text) {
        this.text = text;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSmoothScrolling(boolean smoothScrolling) {
        this.smoothScrolling = smoothScrolling;
    }

    Item toItem() {
        // A StringItem can't be edited, so the text stays read-only even while editable is true,
        // unlike an editable LWUIT TextArea.
        return new StringItem(null, text);
    }
}
