/*
 * Reads an image from the app's resources once and makes scaled copies of it by nearest-neighbour
 * sampling of its ARGB pixels.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads an image from the app's resources and scales it.
 */
public final class ImageLoader {

    private final Image image;

    private ImageLoader(Image image) {
        this.image = image;
    }

    /** @throws IOException when the image is missing or cannot be read */
    public static ImageLoader load(String path) throws IOException {
        return new ImageLoader(Image.createImage(path));
    }

    /** The image scaled to width x height, each pixel taken from the nearest source pixel. */
    public Image resize(int width, int height) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Start of the source row for target row y; the division comes before the multiply so
            // that the row index is whole. A 100x50 source scaled to 50x25 with y = 10 gives row
            // 20, offset 2000.
            int row = y * sourceHeight / height * sourceWidth;
            for (int x = 0; x < width; x++) {
                // With the same sizes, x = 10 reads column 10 * 100 / 50 = 20, so source[2020].
                scaled[y * width + x] = source[row + x * sourceWidth / width];
            }
        }
        // true keeps the alpha of the source pixels.
        return Image.createRGBImage(scaled, width, height, true);
    }
}
