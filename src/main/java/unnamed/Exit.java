/*
 * A LWUIT Form that asks whether to leave. Its text sits in the centre and an ad banner sits at
 * the bottom, and the banner asks for its ad while the form is built. The form listens to its own
 * two commands: Back shows a newly built HomePage, and Exit shuts the MIDlet down.
 */
package unnamed;

import com.downjuu.ads.AdBanner;
import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;

/**
 * Asks before leaving: Exit ends the MIDlet, Back returns to a new main menu. Download, Friends,
 * Number and Help open it from their Exit command.
 */
public class Exit extends Form implements ActionListener {

    LockScreen midlet;
    Command back;
    private TextArea txtdevp;
    private AdBanner adbanner;
    private final Command exit;

    public Exit(LockScreen midlet) {
        this.midlet = midlet;

        setTitle("Exit");
        txtdevp = new TextArea();
        txtdevp.setText("Do you want to exit?");
        txtdevp.setEditable(false);

        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        adbanner.requestAd();

        Container GenCont = new Container(new BorderLayout());
        Container contText = new Container(new BoxLayout(BoxLayout.X_AXIS));

        contText.addComponent(txtdevp);

        //Getting Components into components
        GenCont.addComponent(BorderLayout.CENTER, contText);
        GenCont.addComponent(BorderLayout.SOUTH, adbanner);

        //getting components into forms
        back = new Command("Back");
        exit = new Command("Exit");

        addComponent(GenCont);
        addCommand(back);
        addCommand(exit);
        addCommandListener(this);
    }

    public void actionPerformed(ActionEvent ae) {

        // Each Back builds a new HomePage for the same MIDlet instead of returning to an earlier
        // one.
        if (ae.getCommand().equals(back)) {
            HomePage home = new HomePage(midlet);
            home.show();
        }
        if (ae.getCommand().equals(exit)) {
            // MIDP does not call destroyApp after notifyDestroyed, so the MIDlet's own cleanup
            // runs first; only then is the platform told it may end the MIDlet.
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        }
    }
}
