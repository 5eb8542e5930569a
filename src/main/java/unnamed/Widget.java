/*
 * Holds a widget's geometry, scroll offsets and flags, and default versions of the hooks a
 * LoadingScreen calls on its content: shown and left, keys, pointer and animation ticks. The
 * screen sets the package field screen when it takes the widget as content, and repaint and the
 * absolute positions go through that field. Dragging scrolls the content by the pointer's
 * movement, clamped to getScrollDimension, which by default is the preferred size. Subclasses draw
 * in paint and override the hooks they need.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the app's own lightweight widgets, drawn by a LoadingScreen on the Canvas of Bootstrap.
 * It holds position, size, scroll, focus and drag state, and the hooks that the screen calls on
 * its content: shown and left, keys, pointer and animation ticks.
 */
public abstract class Widget {

    /** Width of the scroll bar that getSideGap keeps clear. */
    static final int SCROLL_BAR_WIDTH = 4;

    /** Milliseconds of a scroll animation. */
    private static final int SCROLL_ANIMATION_SPEED = 200;

    private int x;
    private int y;
    private int width;
    private int height;
    private int scrollX;
    private int scrollY;
    private String uiid;
    /**
     * True between restoreSelection and detachModel, that is, while the widget is content of a
     * shown screen.
     */
    private boolean initialized;
    private boolean focus;
    private boolean focusWanted;
    /**
     * Set by each pointer move and cleared by finishDrag on release.
     */
    private boolean dragActivated;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean smoothScrolling = true;
    private final Insets insets = new Insets();

    /** Last pointer position, from which a drag scrolls. */
    private int pointerX;
    private int pointerY;

    /** The screen that shows this widget as its content, or null. */
    LoadingScreen screen;

    /** The widget's own image and its Graphics, made once; see getGraphics. */
    Image buffer;
    Graphics graphics;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Screen x of this widget's content origin: its position less its own scroll. */
    public int getAbsoluteX() {
        // A screen has no screen of its own, so for content this adds the screen's x less its
        // scroll to the content's x less its scroll. Content at x 0 scrolled by 30 on an
        // unscrolled screen at 0 gives -30.
        return (screen == null ? 0 : screen.getAbsoluteX()) + x - scrollX;
    }

    /** Screen y of this widget's content origin: its position less its own scroll. */
    public int getAbsoluteY() {
        return (screen == null ? 0 : screen.getAbsoluteY()) + y - scrollY;
    }

    public int getScrollX() {
        return scrollX;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    /** The size of the whole content, of which the widget shows its width and height. */
    public Size getScrollDimension() {
        return getPreferredSize();
    }

    /** Scrolls just far enough that the rectangle, in content coordinates, is in view. */
    public void scrollRectToVisible(Bounds rect, Widget widget) {
        Size size = rect.getSize();
        // A rect above the view scrolls up to its top, and one below scrolls down until its bottom
        // meets the view's bottom: with height 100, scrollY 0 and a rect at y 150, 20 high,
        // scrollY becomes 70.
        if (rect.getY() < scrollY) {
            scrollY = rect.getY();
        } else if (rect.getY() + size.getHeight() > scrollY + height) {
            scrollY = rect.getY() + size.getHeight() - height;
        }
        // The same rule horizontally: the near edge wins when the rect starts before the view,
        // otherwise the far edge.
        if (rect.getX() < scrollX) {
            scrollX = rect.getX();
        } else if (rect.getX() + size.getWidth() > scrollX + width) {
            scrollX = rect.getX() + size.getWidth() - width;
        }
        repaint();
    }

    public Insets getInsets() {
        return insets;
    }

    /** The toolkit lays out left to right. */
    public boolean isRTL() {
        return false;
    }

    public boolean needsScrollBar() {
        return false;
    }

    /** The width kept clear for the scroll bar, when there is one. */
    public int getSideGap() {
        // 0 unless a subclass reports a scroll bar.
        return needsScrollBar() ? SCROLL_BAR_WIDTH : 0;
    }

    public void setUIID(String uiid) {
        this.uiid = uiid;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Asks the screen that shows this widget to draw again. */
    public void repaint() {
        if (screen != null) {
            screen.repaint();
        }
    }

    public LoadingScreen getScreen() {
        return screen;
    }

    public boolean hasFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        // Only the flag changes; nothing is repainted here.
        this.focus = focus;
    }

    public boolean isFocusWanted() {
        return focusWanted;
    }

    public void setFocusWanted(boolean focusWanted) {
        this.focusWanted = focusWanted;
    }

    public boolean isFocusable() {
        // A hidden or disabled widget takes no focus.
        return enabled && visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Bootstrap draws a screen only while it is visible.
        this.visible = visible;
    }

    public boolean isSmoothScrolling() {
        return smoothScrolling;
    }

    public int getScrollAnimationSpeed() {
        return SCROLL_ANIMATION_SPEED;
    }

    public boolean isDragActivated() {
        return dragActivated;
    }

    public void setDragActivated(boolean dragActivated) {
        this.dragActivated = dragActivated;
    }

    /** A press keeps nothing pending in this toolkit, so there is nothing to cancel. */
    public void cancelPress() {
    }

    /**
     * A Graphics of the widget's own image, made once and kept, so that a colour set on it stays
     * (lcdui gives a new Graphics on every call).
     */
    public Graphics getGraphics() {
        if (graphics == null) {
            // Sized from width and height at the first call and never remade, so later size
            // changes do not resize it. Each side is at least 1, because lcdui rejects an image
            // with a zero side.
            buffer = Image.createImage(Math.max(1, width), Math.max(1, height));
            graphics = buffer.getGraphics();
        }
        return graphics;
    }

    public Size getPreferredSize() {
        return computePreferredSize();
    }

    protected Size computePreferredSize() {
        // The default is the current size, so with these defaults a drag leaves the scroll at 0.
        return new Size(width, height);
    }

    /** Draws the widget at its position in the graphics' coordinates. */
    public abstract void paint(Graphics graphics);

    public void paintBackground(Graphics graphics) {
    }

    public boolean isBorderPainted() {
        return false;
    }

    public void paintBorder(Graphics graphics) {
        // drawRect covers width + 1 by height + 1 pixels, hence the - 1.
        graphics.drawRect(x, y, width - 1, height - 1);
    }

    protected String paramString() {
        return "uiid = " + uiid + ", x = " + x + ", y = " + y + ", width = " + width
               + ", height = " + height;
    }

    //--------------------------------------------
    // Hooks called by the screen
    //--------------------------------------------

    /** The widget is shown: it is initialized from now on. */
    void restoreSelection() {
        // Called by LoadingScreen.show before onShow.
        initialized = true;
    }

    /** The widget has left the screen. */
    void detachModel() {
        // Called when the screen replaces its content or leaves the device.
        initialized = false;
    }

    /** After layout or focus: the widget may scroll its selection into view. */
    protected void ensureSelectionVisible() {
    }

    protected void updateRenderers(boolean invalidateComponents) {
    }

    void onShow() {
    }

    /** A key was pressed; handleKeyAction follows with the same key. */
    public void handleKeyPress(int key) {
    }

    public void handleKeyAction(int key) {
    }

    public void onPointerPressed(int x, int y) {
        // Only records the press position, from which the first drag step is measured.
        pointerX = x;
        pointerY = y;
    }

    /** The pointer was dragged: the content scrolls by the distance moved, within its size. */
    public void onPointerMove(int x, int y) {
        setDragActivated(true);
        Size content = getScrollDimension();
        // min comes before max, which keeps the scroll at 0 when the content is smaller than the
        // widget. With scrollY 0, the pointer going from 200 to 150, content 500 high and a widget
        // 300 high, scrollY becomes min(50, 200) = 50.
        scrollX = Math.max(0, Math.min(scrollX + pointerX - x, content.getWidth() - width));
        scrollY = Math.max(0, Math.min(scrollY + pointerY - y, content.getHeight() - height));
        // The next move is measured from here.
        pointerX = x;
        pointerY = y;
        repaint();
    }

    /** The pointer was released: a drag ends. */
    public void onPointerReleased(int x, int y) {
        // Release ends the drag with no fling, so the scroll stays where it is.
        finishDrag();
    }

    void finishDrag() {
        dragActivated = false;
    }

    /** An animation tick; returns true while the widget needs more. */
    public boolean updateScroll() {
        // By default there is no animation, so a plain registered widget is dropped on the first
        // tick.
        return false;
    }

    /** The widget acted; subclasses tell their listeners. */
    protected void fireAction() {
    }
}
