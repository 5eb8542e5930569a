/*
 * A ListBox registers it on its model as both kinds of listener. Selection changes only repaint
 * the list, while data changes pass their type and index to validateSelection.
 */
package unnamed;

/**
 * Joins a ListBox to its model: a selection change repaints the list, a data change makes it
 * check its selection again.
 */
final class ModelListener implements ListDataListener, ListEventListener {

    private final ListBox list;

    ModelListener(ListBox list) {
        this.list = list;
    }

    public void selectionChanged(int oldIndex, int newIndex) {
        list.repaint();
    }

    public void dataChanged(int type, int index) {
        list.validateSelection(type, index);
    }
}
