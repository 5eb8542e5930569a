/*
 * Drives the running MIDlet through Host to check where Exit leads. From Download, Friends, Number
 * and Help it opens the Exit form, whose Back gives the menu and whose own Exit ends the MIDlet.
 * From the menu, Restore and Lastseen, Exit ends the MIDlet at once.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ExitTest {

    @Before
    public void start() {
        Host.start();
    }

    @Test
    public void exitOnTheseScreensOpensTheExitFormWhoseBackGivesTheMenu() {
        // Menu buttons 3, 2 and 1 open Download, Friends and Number.
        for (int button = 3; button >= 0; button--) {
            // Button 0 would open Restore, so the last round opens Help through its command
            // instead.
            if (button == 0) {
                Host.command("Help");
            } else {
                Host.press(button);
            }
            Host.command("Exit");
            assertTrue(Host.screen() instanceof Exit);
            Host.command("Back");
            assertTrue(Host.screen() instanceof HomePage);
        }
    }

    @Test
    public void exitOnTheExitFormEndsTheMidlet() {
        Host.command("Help");
        Host.command("Exit");
        Host.command("Exit");
        assertFalse(Host.running());
    }

    @Test
    public void exitOnTheMenuRestoreAndLastseenEndsTheMidletThroughTheEndAd() {
        Host.command("Exit");
        assertFalse(Host.running());

        // Menu buttons 0 and 5 open Restore and Lastseen.
        for (int button = 0; button <= 5; button += 5) {
            // Each round starts the MIDlet anew, because the previous Exit ended it.
            Host.start();
            Host.press(button);
            Host.command("Exit");
            assertFalse(Host.running());
        }
    }
}
