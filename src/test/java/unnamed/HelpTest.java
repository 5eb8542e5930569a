/*
 * Opens the Help screen after swapping the emulator for a dynamic proxy. The proxy records every
 * platformRequest URL and, while refuse is set, rejects the request with a SecurityException
 * before it reaches the real emulator. The tests check that the three web buttons hand their URLs
 * to the host, and that a refused request brings up the Web Error alert, whose Ok leads back to
 * Help.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

public class HelpTest {

    private MicroEmulator emulator;
    private final Vector requests = new Vector();
    private boolean refuse;

    @Before
    public void openHelp() {
        Host.start();
        emulator = MIDletBridge.getMicroEmulator();
        // This final copy lets the proxy's handler forward every call, recorded or not, to the
        // real emulator.
        final MicroEmulator real = emulator;
        // The host's platform requests are seen here, and refused when the test says so.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {MicroEmulator.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("platformRequest")) {
                        requests.addElement(args[0]);
                        if (refuse) {
                            throw new SecurityException("refused");
                        }
                    }
                    // Calls other than platformRequest, and requests that are not refused, pass
                    // through unchanged, so the host keeps working.
                    return method.invoke(real, args);
                }));
        Host.command("Help");
    }

    @After
    public void restoreHost() {
        // The real emulator is put back before Back is chosen, so the next test's setup wraps the
        // real emulator and not this proxy.
        MIDletBridge.setMicroEmulator(emulator);
        Host.command("Back");
    }

    @Test
    public void eachWebButtonHandsItsUrlToTheHost() {
        assertTrue(Host.screen() instanceof Help);
        assertTrue(((ChoiceGroup) Host.item(0)).getImage(0) != null);
        assertTrue(((ChoiceGroup) Host.item(1)).getImage(0) != null);
        assertEquals("Support WebSite", ((ChoiceGroup) Host.item(2)).getString(0));

        // Each press moves the focus one button further down.
        Host.press(0);
        Host.press(1);
        Host.press(1);
        // Requests are recorded in press order, so index 0 holds the first button's URL.
        assertEquals("https://www.facebook.com/pages/ExampleSoftware", requests.elementAt(0));
        assertEquals("https://twitter.com/example_dev", requests.elementAt(1));
        assertEquals("http://support.example", requests.elementAt(2));
        assertTrue(Host.screen() instanceof Help);
    }

    @Test
    public void aRefusedRequestShowsTheWebErrorDialog() {
        refuse = true;
        Host.press(0);
        assertTrue(Host.current() instanceof Alert);
        assertEquals("Web Error", Host.current().getTitle());

        Host.command("Ok");
        assertTrue(Host.screen() instanceof Help);
    }
}
