/*
 * Stand-in for LWUIT's Label: shows as an lcdui StringItem, or as an ImageItem when it has an
 * icon and no text. The alignment is kept as a value.
 */
package com.sun.lwuit;

import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class Label extends Component {

    String text;
    Image icon;
    private int alignment = LEFT;

    public Label() {
    }

    Label(String text) {
        this.text = text;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    Item toItem() {
        // When text is set, the icon is dropped, unlike LWUIT, whose Label draws both.
        if (text == null && icon != null) {
            return new ImageItem(null, icon.image, Item.LAYOUT_DEFAULT, null);
        }
        return new StringItem(null, text);
    }
}
