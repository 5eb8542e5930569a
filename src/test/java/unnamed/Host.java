/*
 * Starts the LockScreen MIDlet headless in MicroEmulator with in-memory record stores, and keeps
 * it in a static field that all tests share. Every query first calls settle, which queues a marker
 * with callSerially and waits for it, so that earlier commands and keys are handled before the
 * shown screen is read. A screen's command listener and commands are read by reflection, with
 * access checks turned off.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator, in this JVM without a window, and works its screens as a user
 * does: soft-key commands, keys and pointer events go through the emulator's own entry points.
 */
final class Host {

    /**
     * Key codes passed to keyPressed for the up, down and fire keys.
     */
    static final int UP = -1;
    static final int DOWN = -2;
    static final int FIRE = -5;

    static LockScreen midlet;

    /** Starts the MIDlet unless it runs; returns once its start is done. */
    static LockScreen start() {
        // A null midlet means nothing has started yet. A different current MIDlet means the last
        // one was ended, for example by an Exit test, so a new one is launched.
        if (midlet == null || !running()) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                                        "unnamed.LockScreen"});
            midlet = (LockScreen) MIDletBridge.getCurrentMIDlet();
        }
        settle();
        return midlet;
    }

    static boolean running() {
        return MIDletBridge.getCurrentMIDlet() == midlet;
    }

    static Display display() {
        return Display.getDisplay(midlet);
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Waits until the events queued so far have been handled; an ended MIDlet has none. */
    static void settle() {
        if (!running()) {
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        display().callSerially(done::countDown);
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static Displayable current() {
        settle();
        return display().getCurrent();
    }

    /** The app's form whose lcdui form is shown: the shown form's command listener. */
    static Object screen() {
        // The lcdui form's command listener is the app's own form object, so this returns a
        // HomePage, a Help or another app class rather than the lcdui Displayable.
        return call(current(), "getCommandListener");
    }

    /** Chooses the shown screen's command of that label, as its soft key does. */
    static void command(String label) {
        Displayable shown = current();
        Vector commands = (Vector) call(shown, "getCommands");
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            if (command.getLabel().equals(label)) {
                // Only the first command with the label is chosen; if none has it, the test fails
                // and names the shown title.
                access().commandAction(command, shown);
                settle();
                return;
            }
        }
        throw new AssertionError("No command " + label + " on " + shown.getTitle());
    }

    /**
     * Moves the focus down from the shown form's first button to the index-th one and presses
     * FIRE on it.
     */
    static void press(int index) {
        // The focus must start on the first button, as it does on a newly shown form; index 0
        // presses that button without moving.
        for (int i = 0; i < index; i++) {
            key(DOWN);
        }
        key(FIRE);
    }

    static void key(int code) {
        access().keyPressed(code);
        settle();
    }

    static Item item(int index) {
        return ((Form) current()).get(index);
    }

    private static Object call(Object target, String name) {
        try {
            // The method is looked up on Displayable itself, so the same declared method serves
            // Form, Alert and the other subclasses.
            Method method = Displayable.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
