/*
 * Exercises the app's toolkit classes directly, without the emulator. It covers resource-file
 * parsing from test resources, the edges of Bounds, the linear and friction scroll animations
 * timed with real sleeps, and the selection events of ListModel.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** Rules of the app's own toolkit; none of them needs the host. */
public class ToolkitRulesTest {

    @Test
    public void resourceFileKeepsEntriesInFileOrderWithTrimmedPairs() throws IOException {
        ResourceFile file = ResourceFile.open("/res/two.res");
        assertArrayEquals(new String[] {"first", "second"}, file.getNames());
        Hashtable first = file.getEntry("first");
        assertEquals("1", first.get("selectionMode"));
        // The value a=b is kept whole, so only the first '=' splits a pair.
        assertEquals("a=b", first.get("key"));
        assertEquals(1, file.getEntry("second").size());
        // An unknown entry name gives null rather than an exception.
        assertNull(file.getEntry("third"));
    }

    @Test
    public void resourceFileRefusesAMissingFileAndAPairOutsideAnEntry() {
        for (String path : new String[] {"/res/missing.res", "/res/bad.res"}) {
            try {
                ResourceFile.open(path);
                fail(path);
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void boundsLeaveTheirRightAndBottomEdgesOutside() {
        // x 10, y 20, width 30, height 40: x runs from 10 to 39 and y from 20 to 59, so 40 and 60
        // fall outside.
        Bounds b = new Bounds(10, 20, 30, 40);
        assertTrue(b.contains(10, 20));
        assertTrue(b.contains(39, 59));
        assertFalse(b.contains(40, 30));
        assertFalse(b.contains(20, 60));
        // A 5-by-5 box at 39,59 overlaps by one pixel; a box at x 40 starts just outside; and a
        // box at 0,0 that is 10 wide ends at x 9, before 10.
        assertTrue(b.intersects(39, 59, 5, 5));
        assertFalse(b.intersects(40, 20, 5, 5));
        assertFalse(b.intersects(0, 0, 10, 100));
        assertTrue(b.intersects(0, 0, 100, 100));
    }

    @Test
    public void scrollAnimationsEndAtTheirTargetOrAtRest() throws InterruptedException {
        ScrollAnimation linear = ScrollAnimation.createLinearMotion(0, 20, 50);
        linear.start();
        assertFalse(linear.isFinished());
        assertTrue(linear.getValue() < 20);
        Thread.sleep(80);
        assertTrue(linear.isFinished());
        assertEquals(20, linear.getValue());

        // Fast enough to travel far more than its maximum: it stops there.
        ScrollAnimation capped = ScrollAnimation.createFrictionMotion(5, 30, -10, 0.0004F);
        capped.start();
        Thread.sleep(30);
        assertEquals(-25, capped.getValue());
        assertTrue(capped.isFinished());

        // 0.1 px/ms slowed by 0.001 px/ms^2 comes to rest after 100 ms and 5 pixels.
        ScrollAnimation slowed = ScrollAnimation.createFrictionMotion(0, 1000, 0.1F, 0.001F);
        slowed.start();
        assertFalse(slowed.isFinished());
        Thread.sleep(130);
        assertTrue(slowed.isFinished());
        // v squared over 2a is 0.01 / 0.002 = 5 pixels, reached at 0.1 / 0.001 = 100 ms, so after
        // 130 ms the animation is finished.
        assertEquals(5, slowed.getValue());
    }

    @Test
    public void listModelTellsEverySelectionToItsListenersUntilRemoved() {
        Vector items = new Vector();
        items.addElement("a");
        items.addElement("b");
        ListModel model = new ListModel(items);
        final Vector told = new Vector();
        ListEventListener listener = (oldIndex, newIndex) -> told.addElement(oldIndex + ">" + newIndex);
        model.addEventListener(listener);
        model.setSelectedIndex(1);
        // Setting the same index again still notifies, as 1>1; the listener removed before the
        // third set never hears 1>0.
        model.setSelectedIndex(1);
        model.removeEventListener(listener);
        model.setSelectedIndex(0);
        assertEquals("[0>1, 1>1]", told.toString());
        assertEquals(0, model.getSelectedIndex());
    }
}
