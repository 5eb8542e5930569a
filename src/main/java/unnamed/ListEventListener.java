/*
 * Receives the old and new index, which may be equal.
 */
package unnamed;

/**
 * Told by a ListModel whenever its selection is set.
 */
public interface ListEventListener {

    void selectionChanged(int oldIndex, int newIndex);
}
