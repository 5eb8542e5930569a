/*
 * Content that draws nothing. LoadingScreen.show calls its onShow, which sleeps for the delay on
 * show()'s own thread, so the caller waits that long.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Content that draws nothing and holds its screen's show() for a delay.
 */
public final class Timer extends Widget {

    private final int delay;

    private Timer(int delay) {
        this.delay = delay;
    }

    /** A timer of the given milliseconds. */
    public static Timer delay(int milliseconds) {
        return new Timer(milliseconds);
    }

    void onShow() {
        try {
            // An interrupt ends the wait early.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
        }
    }

    public void paint(Graphics graphics) {
    }
}
