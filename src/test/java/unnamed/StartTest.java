/*
 * Starts the MIDlet on a thread of its own, so the loading canvas can be caught while the start is
 * still running, polling every 10 ms for up to five seconds. It then paints that Bootstrap canvas
 * into an image on the display's serial thread and samples its pixels. Finally it checks that the
 * menu follows no sooner than 800 ms later, and that a pause and resume keep the same menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test
    public void startShowsTheLoadingScreenForASecondThenTheMainMenu() throws Exception {
        Thread host = new Thread(Host::start);
        host.start();
        Displayable shown = null;
        for (int i = 0; i < 500 && !(shown instanceof Bootstrap); i++) {
            Thread.sleep(10);
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet instanceof LockScreen) {
                shown = Display.getDisplay(midlet).getCurrent();
            }
        }
        long loadingShown = System.currentTimeMillis();
        assertTrue(shown instanceof Bootstrap);
        // Both values must already be set by the time the loading canvas is shown.
        assertTrue(VservManager.startMainApp);
        assertEquals(1, ResourceRegistry.getInstance().getResources().getDefaultSelectionMode());

        // The frame is filled black, then the white load.jpg scaled to the whole screen, then
        // the black title at the top.
        int width = shown.getWidth();
        int height = shown.getHeight();
        // Painted on the host's event thread, so not while the host paints the same screen.
        Bootstrap canvas = (Bootstrap) shown;
        Image frame = Image.createImage(width, height);
        CountDownLatch painted = new CountDownLatch(1);
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
            canvas.paint(frame.getGraphics());
            painted.countDown();
        });
        assertTrue(painted.await(5, TimeUnit.SECONDS));
        int[] corner = new int[1];
        // The bottom-right pixel must be white from the scaled image; the alpha byte is masked
        // off.
        frame.getRGB(corner, 0, 1, width - 1, height - 1, 1, 1);
        assertEquals(0xffffff, corner[0] & 0xffffff);
        int[] titleRow = new int[width * 10];
        // Ten rows from y 2 across the whole width; any pure black pixel there counts as the drawn
        // title.
        frame.getRGB(titleRow, 0, width, 0, 2, width, 10);
        boolean titleDrawn = false;
        for (int i = 0; i < titleRow.length; i++) {
            titleDrawn |= (titleRow[i] & 0xffffff) == 0;
        }
        assertTrue(titleDrawn);

        host.join();
        // join returns only once the start has finished with the menu shown, so this measures how
        // long the loading canvas stayed up.
        assertTrue(System.currentTimeMillis() - loadingShown >= 800);
        assertTrue(Host.screen() instanceof HomePage);

        // A pause and resume keep the menu shown: the start does not run again.
        Object menu = Host.screen();
        MIDletAccess access = MIDletBridge.getMIDletAccess(Host.midlet);
        access.pauseApp();
        access.startApp();
        assertSame(menu, Host.screen());
    }
}
