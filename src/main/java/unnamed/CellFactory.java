package unnamed;

/**
 * Supplies the widgets that draw a ListBox's cells.
 */
public interface CellFactory {

    /** The widget that draws the value at index, in its selected or unselected state. */
    Widget getCellRenderer(Object value, int index, boolean selected);

    /** A widget drawn over the selected cell, or null for none. */
    Widget getFocusComponent();
}
