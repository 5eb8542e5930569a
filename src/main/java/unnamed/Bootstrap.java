/*
 * Joins the MIDlet to the app's screens, so initialize must run before any LoadingScreen is built,
 * since a screen takes its size from getInstance(). show makes a screen current on this one
 * Canvas. Each key or pointer event goes to that screen and is followed by a repaint. paint has
 * the screen draw into its own buffer, which is then copied to the canvas. Pointer drags also
 * record a speed that getDragSpeed hands out.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The toolkit's link to the device: keeps the MIDlet and is the one full-screen Canvas on which
 * LoadingScreens are shown. It hands the canvas's keys and pointer events to the screen shown,
 * which then draws again, and measures the speed of pointer drags.
 */
public final class Bootstrap extends Canvas {

    /**
     * Set by initialize; null until then.
     */
    private static Bootstrap instance;

    private final MIDlet midlet;
    private LoadingScreen shown;

    /** Last drag position and time, and the speeds measured from them. */
    private int dragX;
    private int dragY;
    private long dragTime;
    private float speedX;
    private float speedY;

    private Bootstrap(MIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    /** Sets the toolkit up for the MIDlet, the forms' Display included. */
    public static void initialize(MIDlet midlet) {
        instance = new Bootstrap(midlet);
        // LWUIT's Display is set up as well, for the Form-based screens such as Exit.
        com.sun.lwuit.Display.init(midlet);
    }

    public static Bootstrap getInstance() {
        return instance;
    }

    /**
     * Pixels per millisecond of the last pointer drag, positive when the pointer moved up (or
     * left for the horizontal speed).
     */
    public float getDragSpeed(boolean vertical) {
        return vertical ? speedY : speedX;
    }

    void show(LoadingScreen screen) {
        shown = screen;
        Display.getDisplay(midlet).setCurrent(this);
    }

    void repaint(LoadingScreen screen) {
        // Only the screen on show is redrawn; repaint requests from any other screen are dropped.
        if (screen == shown) {
            repaint();
        }
    }

    protected void paint(Graphics graphics) {
        LoadingScreen screen = shown;
        if (screen != null && screen.isVisible()) {
            // The screen paints itself into its own image through its kept Graphics, and the whole
            // image is then copied to the canvas at the top-left.
            screen.paint(screen.getGraphics());
            graphics.drawImage(screen.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void keyPressed(int key) {
        if (shown != null) {
            shown.keyPressed(key);
            repaint();
        }
    }

    protected void pointerPressed(int x, int y) {
        dragX = x;
        dragY = y;
        dragTime = System.currentTimeMillis();
        // Zeroed on each press, so a tap with no drag reads a speed of 0.
        speedX = 0;
        speedY = 0;
        if (shown != null) {
            shown.pointerPressed(x, y);
            repaint();
        }
    }

    protected void pointerDragged(int x, int y) {
        long now = System.currentTimeMillis();
        // At least 1 ms, so two events in the same millisecond do not divide by zero.
        float time = Math.max(1, now - dragTime);
        // Previous minus current, so moving up or left is positive: going from y 200 to y 150 in
        // 10 ms gives speedY = 5.
        speedX = (dragX - x) / time;
        speedY = (dragY - y) / time;
        dragX = x;
        dragY = y;
        dragTime = now;
        if (shown != null) {
            shown.pointerDragged(x, y);
            repaint();
        }
    }

    protected void pointerReleased(int x, int y) {
        if (shown != null) {
            shown.pointerReleased(x, y);
            repaint();
        }
    }

    protected void hideNotify() {
        if (shown != null) {
            // Leaving the display makes the shown screen detach its content.
            shown.hidden();
        }
    }
}
