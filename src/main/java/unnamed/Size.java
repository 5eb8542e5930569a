/*
 * A mutable width and height. Bounds hands out its own Size, so setting one resizes those bounds;
 * toString gives, for example, "240x320".
 */
package unnamed;

/**
 * A width and a height in pixels.
 */
public final class Size {

    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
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

    public String toString() {
        return width + "x" + height;
    }
}
