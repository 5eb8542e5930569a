/*
 * A Runnable that builds a new HomePage for the MIDlet and shows it when run.
 */
package unnamed;

/**
 * The last step of the start: shows the main menu.
 */
public class StartupTask implements Runnable {

    private final LockScreen midlet;

    public StartupTask(LockScreen midlet) {
        this.midlet = midlet;
    }

    public void run() {
        new HomePage(midlet).show();
    }
}
