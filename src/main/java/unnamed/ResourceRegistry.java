/*
 * One shared instance holds one entry table, which starts empty. register replaces it, and
 * getResources wraps whichever table is held at that call without copying it.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Holds the resource entry registered at start; the widgets read their settings from it.
 */
public final class ResourceRegistry {

    private static final ResourceRegistry instance = new ResourceRegistry();

    private Hashtable entry = new Hashtable();

    public static ResourceRegistry getInstance() {
        return instance;
    }

    public void register(Hashtable entry) {
        this.entry = entry;
    }

    public Resources getResources() {
        return new Resources(entry);
    }
}
