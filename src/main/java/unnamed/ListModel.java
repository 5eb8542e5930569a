/*
 * Holds a ListBox's elements in a Vector, together with a selected index and two listener lists.
 * setSelectedIndex tells the event listeners in the order they were added.
 */
package unnamed;

import java.util.Vector;

/**
 * The elements of a ListBox and its selected index, which starts at 0. Setting the selection
 * tells every event listener, even when the index stays the same.
 */
public class ListModel {

    private final Vector items;
    private int selectedIndex;
    private final Vector dataListeners = new Vector();
    private final Vector eventListeners = new Vector();

    public ListModel() {
        this(new Vector());
    }

    public ListModel(Vector items) {
        // The Vector is kept, not copied, so changing it changes the model.
        this.items = items;
    }

    public int getSize() {
        return items.size();
    }

    public Object getItemAt(int index) {
        return items.elementAt(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * There is no range check: any index is stored and sent to listeners with the previous one,
     * even out of range or equal to the current index.
     */
    public void setSelectedIndex(int index) {
        int oldIndex = selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < eventListeners.size(); i++) {
            ((ListEventListener) eventListeners.elementAt(i)).selectionChanged(oldIndex, index);
        }
    }

    public void addDataListener(ListDataListener listener) {
        dataListeners.addElement(listener);
    }

    public void removeDataListener(ListDataListener listener) {
        // Removes only the first equal entry, so a listener added twice stays registered once.
        dataListeners.removeElement(listener);
    }

    public void addEventListener(ListEventListener listener) {
        eventListeners.addElement(listener);
    }

    public void removeEventListener(ListEventListener listener) {
        eventListeners.removeElement(listener);
    }
}
