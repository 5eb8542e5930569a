/*
 * Draws an optional image and an optional line of text at the widget's position, with the text on
 * top. Its preferred size is the image's size, or else the text's size in the default font. With
 * the focus, paintBackground first fills its bounds with a fixed highlight colour.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A label: a line of text, or an image, drawn at the widget's position. The text is drawn in the
 * colour set on the layer's own Graphics (black until one is set). With the focus its background
 * is highlighted.
 */
public class ImageLayer extends Widget {

    private static final int FOCUS_COLOR = 0x6666ff;

    private final String text;
    private Image image;

    public ImageLayer() {
        this(null);
    }

    public ImageLayer(String text) {
        this.text = text;
    }

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    /** The size of the image, or else of the text in the default font. */
    public Size getContentSize() {
        if (image != null) {
            return new Size(image.getWidth(), image.getHeight());
        }
        Font font = Font.getDefaultFont();
        // With no text the width is 0, but the height is still one line of the default font.
        return new Size(text == null ? 0 : font.stringWidth(text), font.getHeight());
    }

    protected Size computePreferredSize() {
        return getContentSize();
    }

    public void paintBackground(Graphics graphics) {
        // Without the focus nothing is filled, and the screen's own fill shows through.
        if (hasFocus()) {
            graphics.setColor(FOCUS_COLOR);
            graphics.fillRect(getX(), getY(), getWidth(), getHeight());
        }
    }

    public void paint(Graphics graphics) {
        if (image != null) {
            graphics.drawImage(image, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
        if (text != null) {
            // The colour comes from the layer's kept Graphics, which exists only once getGraphics
            // has been called; until then the text is drawn in black (0).
            graphics.setColor(this.graphics == null ? 0 : this.graphics.getColor());
            graphics.setFont(Font.getDefaultFont());
            graphics.drawString(text, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
