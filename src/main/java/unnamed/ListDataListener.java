/*
 * Receives a change type and index; ModelListener then re-checks the list's selection.
 */
package unnamed;

/**
 * Told when the elements of a ListModel change.
 */
public interface ListDataListener {

    void dataChanged(int type, int index);
}
