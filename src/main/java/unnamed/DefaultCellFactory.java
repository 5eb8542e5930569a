/*
 * Builds a fresh ImageLayer for every cell it is asked for; the selected cell gets the focus,
 * which ImageLayer paints as a highlighted background.
 */
package unnamed;

/**
 * Draws each cell as a text label of its value; the selected cell's label has the focus, which
 * highlights its background. There is no focus component.
 */
public class DefaultCellFactory implements CellFactory {

    public Widget getCellRenderer(Object value, int index, boolean selected) {
        ImageLayer cell = new ImageLayer(String.valueOf(value));
        cell.setFocus(selected);
        return cell;
    }

    public Widget getFocusComponent() {
        return null;
    }
}
