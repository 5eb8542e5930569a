/*
 * Builds a form whose only content is an ad banner, docked at the bottom of a BorderLayout
 * container under the "Wechat Features" title. Its Back command does not return to an earlier
 * screen: it builds and shows a new HomePage with the same midlet.
 */
package unnamed;

import com.downjuu.ads.AdBanner;
import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;

/**
 * The screen of HomePage's "Wechat Features" button: its title, an ad banner, and Back to a new
 * main menu.
 */
public class fake extends Form implements ActionListener {

    LockScreen midlet;
    Command back;
    private AdBanner adbanner;

    public fake(LockScreen midlet) {
        this.midlet = midlet;

        setTitle("Wechat Features");

        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        // The ad is requested while the form is being built, before it is ever shown.
        adbanner.requestAd();

        Container GenCont = new Container(new BorderLayout());
        GenCont.addComponent(BorderLayout.SOUTH, adbanner);

        back = new Command("Back");

        addComponent(GenCont);
        addCommand(back);
        addCommandListener(this);
    }

    public void actionPerformed(ActionEvent ae) {

        if (ae.getCommand().equals(back)) {
            HomePage home = new HomePage(midlet);
            home.show();
        }
    }
}
