/*
 * Stand-in for the ad SDK that shows the start and end ads. It shows no ad: the start ad goes
 * straight on to the main app, the end ad ends the MIDlet.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    /** Set once the start ad is done; LockScreen.startApp then runs the main app. */
    public static boolean startMainApp;

    private final MIDlet midlet;
    private final Hashtable config;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
        this.config = config;
    }

    public void showAtStart() {
        startMainApp = true;
        ((LockScreen) midlet).startApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
