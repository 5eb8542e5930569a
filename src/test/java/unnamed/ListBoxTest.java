/*
 * Builds a 20-item ListBox on a LoadingScreen inside the running MIDlet, and checks keys, pointer
 * taps, drags, flings and painting against it. Before the list is built, Bootstrap is initialized
 * and the first entry of screen.res is registered. actions counts the list's action events, and
 * selected reads the model's selection. rowY places the pointer on a row on the assumption that
 * each row is one default-font height plus the list's item gap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The README's example list of 20 items, worked through the canvas of Bootstrap. */
public class ListBoxTest {

    private ListBox list;
    private int actions;
    private int cellHeight;

    @Before
    public void showList() throws IOException {
        LockScreen midlet = Host.start();
        Bootstrap.initialize(midlet);
        ResourceFile file = ResourceFile.open("/res/screen.res");
        ResourceRegistry.getInstance().register(file.getEntry(file.getNames()[0]));

        Vector items = new Vector();
        for (int i = 1; i <= 20; i++) {
            items.addElement("Item " + i);
        }
        list = new ListBox(items);
        list.listeners.addActionListener(event -> actions++);
        LoadingScreen screen = new LoadingScreen("Pick one");
        screen.getGraphics().setColor(0xffffff);
        screen.setContent(list);
        screen.show();
        Host.settle();
        cellHeight = Font.getDefaultFont().getHeight();
    }

    private int selected() {
        return list.getModel().getSelectedIndex();
    }

    private int rowY(int index) {
        // For example, with a 16-pixel cell and a gap of 2, row 4 sits at the list's top plus 4 *
        // 18 + 8, that is 80 pixels.
        return list.getAbsoluteY() + index * (cellHeight + list.getItemGap()) + cellHeight / 2;
    }

    /** Drags the pointer by dy in steps of half a cell, waiting pause ms before each. */
    private int drag(int y, int dy, int pause) throws InterruptedException {
        // Half-cell steps with a sleep before each give the list a steady speed. With a 16-pixel
        // cell, a dy of 2.5 cells is five 8-pixel steps, 40 pixels in all.
        int step = dy > 0 ? cellHeight / 2 : -cellHeight / 2;
        for (int moved = 0; Math.abs(moved) < Math.abs(dy); moved += step) {
            Thread.sleep(pause);
            y += step;
            Host.access().pointerDragged(10, y);
            Host.settle();
        }
        return y;
    }

    private void awaitSettled() throws InterruptedException {
        // Polls up to 300 times, 10 ms apart (about three seconds), for the motion to stop.
        for (int i = 0; i < 300 && list.isDragActivated(); i++) {
            Thread.sleep(10);
        }
        assertFalse(list.isDragActivated());
    }

    @Test
    public void keysMoveAndWrapTheSelectionAndNumberAndFireKeysAct() {
        Host.key(Host.DOWN);
        assertEquals(1, selected());
        Host.key(Host.UP);
        Host.key(Host.UP);
        // From 0, Up wraps to the last index, 19, and Down from 19 wraps back to 0; moving the
        // selection fires no action.
        assertEquals(19, selected());
        Host.key(Host.DOWN);
        assertEquals(0, selected());
        assertEquals(0, actions);

        // The key '3' selects the third item, index 2, and fires an action; FIRE then fires on
        // that selection without moving it.
        Host.key('3');
        assertEquals(2, selected());
        assertEquals(1, actions);
        Host.key(Host.FIRE);
        assertEquals(2, selected());
        assertEquals(2, actions);
    }

    @Test
    public void pointerPressSelectsAndItsReleaseFires() {
        Host.access().pointerPressed(10, rowY(4));
        Host.settle();
        assertEquals(4, selected());
        assertEquals(0, actions);
        Host.access().pointerReleased(10, rowY(4));
        Host.settle();
        assertEquals(1, actions);
    }

    @Test
    public void singleFingerDragMovesByWholeCellsAndWrapsAround() throws Exception {
        list.setSelectionMode(10);
        Host.access().pointerPressed(10, rowY(2));
        // A downward drag moves the selection back by whole cells: four cells back from 2 wraps
        // past 0 to 18.
        int y = drag(rowY(2), cellHeight * 5 / 2, 20);
        // A slow last move, so that the release flings no further.
        Thread.sleep(300);
        Host.access().pointerDragged(10, y + 1);
        Host.access().pointerReleased(10, y + 1);
        awaitSettled();
        assertEquals(18, selected());
    }

    @Test
    public void aFlingRunsOnAfterTheReleaseAndSettlesOnACell() throws Exception {
        list.setSelectionMode(10);
        Host.access().pointerPressed(10, rowY(8));
        // The release follows the last move with no pause, so the list keeps its speed and is
        // still dragging after the release is handled; the fling fires no action.
        int y = drag(rowY(8), -2 * cellHeight, 20);
        Host.access().pointerReleased(10, y);
        Host.settle();
        assertTrue(list.isDragActivated());
        awaitSettled();
        assertTrue(selected() > 2);
        assertEquals(0, actions);
    }

    @Test
    public void aRepaintOfTheScrollBarDuringAKeyStepDrawsNoCell() {
        Host.key(Host.DOWN);
        // The clip covers only the scroll-bar strip at the list's right edge, so no cell lies
        // inside it; the test passes if paint throws nothing.
        Image frame = Image.createImage(list.getWidth(), list.getY() + list.getHeight());
        Graphics graphics = frame.getGraphics();
        graphics.setClip(list.getWidth() - Widget.SCROLL_BAR_WIDTH, list.getY(),
                         Widget.SCROLL_BAR_WIDTH, list.getHeight());
        list.paint(graphics);
    }

    @Test
    public void onlyTheSelectedCellIsPaintedWithTheFocus() {
        final Vector unselected = new Vector();
        // Wraps the default factory to collect every cell rendered as not selected, so their focus
        // can be checked after a single paint.
        list.setCellFactory(new DefaultCellFactory() {

            public Widget getCellRenderer(Object value, int index, boolean selected) {
                Widget cell = super.getCellRenderer(value, index, selected);
                if (!selected) {
                    unselected.addElement(cell);
                }
                return cell;
            }
        });
        list.paint(Image.createImage(list.getWidth(), list.getHeight()).getGraphics());
        assertFalse(unselected.isEmpty());
        for (int i = 0; i < unselected.size(); i++) {
            assertFalse(((Widget) unselected.elementAt(i)).hasFocus());
        }
    }
}
