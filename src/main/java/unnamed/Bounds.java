/*
 * A mutable rectangle. Bounds(x, y, Size) copies the given width and height into a Size of its own
 * rather than keeping the one passed.
 */
package unnamed;

/**
 * A rectangle: its top-left corner and its size.
 */
public final class Bounds {

    private int x;
    private int y;
    private final Size size;

    public Bounds() {
        this(0, 0, 0, 0);
    }

    public Bounds(int x, int y, Size size) {
        this(x, y, size.getWidth(), size.getHeight());
    }

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new Size(width, height);
    }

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

    /** The size itself, not a copy: changing it resizes these bounds. */
    public Size getSize() {
        return size;
    }

    /** True when the two rectangles share at least one pixel. */
    public boolean intersects(int x, int y, int width, int height) {
        // Edges that only touch do not intersect: (0, 0, 10, 10) and (10, 0, 5, 5) give false,
        // because 10 < 0 + 10 fails.
        return x < this.x + size.getWidth() && this.x < x + width
               && y < this.y + size.getHeight() && this.y < y + height;
    }

    /** True when the point lies inside; the right and bottom edges are outside. */
    public boolean contains(int x, int y) {
        // For bounds (0, 0, 10, 10), the point (9, 9) is inside and (10, 5) is not.
        return x >= this.x && x < this.x + size.getWidth()
               && y >= this.y && y < this.y + size.getHeight();
    }
}
