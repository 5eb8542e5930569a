/*
 * Reads widget settings from a registered entry's string values, and sizes a ListBox from its cell
 * renderers.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The widget settings of a registered resource entry.
 */
public final class Resources {

    private final Hashtable entry;

    Resources(Hashtable entry) {
        this.entry = entry;
    }

    /** The entry's "selectionMode". */
    public int getDefaultSelectionMode() {
        // Integer.parseInt throws NumberFormatException when the key is missing or its value is
        // not a whole number.
        return Integer.parseInt((String) entry.get("selectionMode"));
    }

    /** The widest cell of the list, and the heights of all its cells each with the item gap. */
    public Size getListPreferredSize(ListBox list) {
        ListModel model = list.getModel();
        int width = 0;
        int height = 0;
        for (int i = 0; i < model.getSize(); i++) {
            Size cell = list.getCellFactory().getCellRenderer(model.getItemAt(i), i, false)
                            .getPreferredSize();
            width = Math.max(width, cell.getWidth());
            // The gap follows every cell, the last one too: three cells 12 high with a gap of 2
            // give a height of 42, and widths 40, 60 and 50 give a width of 60.
            height += cell.getHeight() + list.getItemGap();
        }
        return new Size(width, height);
    }
}
