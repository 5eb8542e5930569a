/*
 * From the main menu, presses each of the six menu buttons in turn. It checks the screen class
 * each one opens, that the screen has a title, a long text as its first item (except fake, which
 * holds only its banner) and a Spacer as its last item, and that Back builds a new HomePage each
 * time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    @BeforeClass
    public static void start() {
        Host.start();
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndBackGivesAFreshMenu() {
        Class[] tips = {Restore.class, Number.class, Friends.class, Download.class, fake.class,
                Lastseen.class};
        Object menu = Host.screen();
        assertTrue(menu instanceof HomePage);
        for (int i = 0; i < tips.length; i++) {
            Host.press(i);
            assertEquals(tips[i], Host.screen().getClass());
            Form shown = (Form) Host.current();
            assertTrue(shown.getTitle().length() > 0);
            if (tips[i] != fake.class) {
                assertTrue(((StringItem) shown.get(0)).getText().length() > 100);
            }
            assertTrue(shown.get(shown.size() - 1) instanceof Spacer);

            Host.command("Back");
            assertTrue(Host.screen() instanceof HomePage);
            assertNotSame(menu, Host.screen());
            // Kept so that the next round's Back can be compared with the menu it came from.
            menu = Host.screen();
        }
    }
}
