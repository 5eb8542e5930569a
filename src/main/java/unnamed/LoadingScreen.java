/*
 * A full-screen widget that draws a title line, an optional background layer and one content
 * widget, and passes the canvas's events to that content. Bootstrap paints it into its own buffer.
 * Painting, events and animation ticks are all synchronized on the screen, so a tick never runs
 * while the content paints or handles input. Animated widgets are kept in a Vector that one
 * background thread ticks every 20 ms until none needs more.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the app's own toolkit, the size of the device screen: a title, a background layer
 * and one content widget under the title. It draws into its own image, which the Canvas of
 * Bootstrap shows, and fills it first with the colour set on its Graphics. Keys and pointer
 * events go to the content; registered widgets are ticked until they need no more.
 */
public class LoadingScreen extends Widget {

    /** Milliseconds between two animation ticks. */
    private static final int TICK = 20;

    private static final int SCROLL_BAR_COLOR = 0x808080;

    private final ImageLayer title;
    private ImageLayer background;
    private Widget content;
    private final Vector animated = new Vector();
    private boolean animating;

    public LoadingScreen(String title) {
        // The size comes from Bootstrap's canvas, so Bootstrap.initialize must have run first.
        Bootstrap canvas = Bootstrap.getInstance();
        setWidth(canvas.getWidth());
        setHeight(canvas.getHeight());
        this.title = new ImageLayer(title);
        this.title.setWidth(getWidth());
        // The title spans the screen at (0, 0) and is one line of text high.
        this.title.setHeight(this.title.getContentSize().getHeight());
    }

    public void setBackground(ImageLayer background) {
        this.background = background;
        repaint();
    }

    /** Lays the content out under the title, over the rest of the screen. */
    public void setContent(Widget content) {
        if (this.content != null) {
            // The old content is detached and loses its screen, so its repaint calls no longer
            // reach this screen.
            this.content.detachModel();
            this.content.screen = null;
        }
        this.content = content;
        content.screen = this;
        content.setX(0);
        // On a 240x320 screen with a 16-pixel title, the content goes to (0, 16) and is 240x304.
        content.setY(title.getHeight());
        content.setWidth(getWidth());
        content.setHeight(getHeight() - title.getHeight());
        repaint();
    }

    /**
     * Makes the screen visible and current, and shows its content, which may hold this call for
     * its time (a Timer does).
     */
    public void show() {
        setVisible(true);
        Bootstrap.getInstance().show(this);
        Widget shown = content;
        if (shown != null) {
            shown.restoreSelection();
            // onShow runs on the caller's thread, so a Timer's sleep holds show() and the repaint
            // that follows it.
            shown.onShow();
            shown.ensureSelectionVisible();
        }
        repaint();
    }

    /** The screen moves the focus by scrolling its content. */
    public boolean isFocusScrolling() {
        return true;
    }

    public void repaint() {
        Bootstrap.getInstance().repaint(this);
    }

    /** Ticks the widget's updateScroll, and repaints, until it returns false. */
    public synchronized void registerAnimated(Widget widget) {
        // A widget is listed once, however often it is registered.
        if (!animated.contains(widget)) {
            animated.addElement(widget);
        }
        // Only one ticking thread runs at a time. tick takes the same lock, so a widget registered
        // just as the thread ends is either seen by its next tick or finds animating false and
        // starts a new thread.
        if (!animating) {
            animating = true;
            new Thread() {

                public void run() {
                    while (tick()) {
                        try {
                            Thread.sleep(TICK);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }.start();
        }
    }

    /** One animation step; false once no widget needs more. */
    private synchronized boolean tick() {
        // Walks backwards so that removing a finished widget does not skip the next one.
        for (int i = animated.size() - 1; i >= 0; i--) {
            if (!((Widget) animated.elementAt(i)).updateScroll()) {
                animated.removeElementAt(i);
            }
        }
        // Repaints on the last tick too, so the final scroll position is drawn.
        repaint();
        animating = !animated.isEmpty();
        return animating;
    }

    public synchronized void paint(Graphics graphics) {
        // The fill uses whatever colour the screen's Graphics holds. It is saved here and put back
        // at the end, because the scroll bar sets grey, which would otherwise become the next
        // fill.
        int color = graphics.getColor();
        graphics.setClip(0, 0, getWidth(), getHeight());
        graphics.fillRect(0, 0, getWidth(), getHeight());
        if (background != null) {
            background.paint(graphics);
        }
        title.paint(graphics);
        if (content != null) {
            graphics.clipRect(content.getX(), content.getY(), content.getWidth(), content.getHeight());
            // Content draws at its own position; shifting by minus its scroll shows the scrolled
            // part inside the clip set just before.
            graphics.translate(-content.getScrollX(), -content.getScrollY());
            content.paintBackground(graphics);
            content.paint(graphics);
            // Undoes the shift so that the scroll bar is placed in screen coordinates.
            graphics.translate(content.getScrollX(), content.getScrollY());
            if (content.needsScrollBar()) {
                int total = content.getScrollDimension().getHeight();
                graphics.setColor(SCROLL_BAR_COLOR);
                // The thumb's position and length scale with the share shown: content 200 high,
                // total 800 and scrollY 300 give a thumb at content.y + 75, 50 pixels long, at the
                // right edge.
                graphics.fillRect(content.getX() + content.getWidth() - SCROLL_BAR_WIDTH,
                                  content.getY() + content.getScrollY() * content.getHeight() / total,
                                  SCROLL_BAR_WIDTH,
                                  content.getHeight() * content.getHeight() / total);
            }
        }
        graphics.setColor(color);
    }

    //--------------------------------------------
    // Events from the canvas, handed to the content
    //--------------------------------------------

    synchronized void keyPressed(int key) {
        Widget target = content;
        if (target != null) {
            // Each key goes to both hooks, press first.
            target.handleKeyPress(key);
            target.handleKeyAction(key);
        }
    }

    synchronized void pointerPressed(int x, int y) {
        if (content != null) {
            content.onPointerPressed(x, y);
        }
    }

    synchronized void pointerDragged(int x, int y) {
        if (content != null) {
            content.onPointerMove(x, y);
        }
    }

    synchronized void pointerReleased(int x, int y) {
        if (content != null) {
            content.onPointerReleased(x, y);
        }
    }

    /** The screen has left the device: so has its content. */
    synchronized void hidden() {
        if (content != null) {
            content.detachModel();
        }
    }
}
