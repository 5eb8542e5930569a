/*
 * Shows a scrolling, read-only text about sending media, with an ad banner under it and two
 * commands. Back opens a new HomePage. Exit does not open an Exit form as Download and Number do.
 * It runs the same VservManager end flow as HomePage, guarded by this class's own static flag.
 */
package unnamed;

import com.downjuu.ads.AdBanner;
import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class Lastseen extends Form implements ActionListener {

    LockScreen midlet;
    Command back, support;
    Button policy, feedback;
    private TextArea txtdevp;
    private AdBanner adbanner;
    private final Command exit;
    /**
     * Static fields separate from HomePage's. A first Exit here still goes ahead even if
     * HomePage's flag is already set.
     */
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning;

    public Lastseen(LockScreen midlet) {
        this.midlet = midlet;

        setScrollableY(true);
        setScrollableX(false);
        // 400 ms fade when the form comes on screen.
        setTransitionInAnimator(CommonTransitions.createFade(400));

        setTitle("Send much more than just text");
        txtdevp = new TextArea();

        // The text is set directly, with no info field. The trailing newline adds one empty line
        // below it.
        txtdevp.setText("Don't settle for just sending text messages through WhatsApp: you should also take advantage of the various other sharing options the app has. With WhatsApp, you can also send pictures, videos, voice messages, your location, and even contacts.\n");
        txtdevp.setEditable(false);
        txtdevp.setSmoothScrolling(false);


        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        // The ad is requested before the banner is added to the layout.
        adbanner.requestAd();



        Container GenCont = new Container(new BorderLayout());
        Container contText = new Container(new BoxLayout(BoxLayout.X_AXIS));

        contText.addComponent(txtdevp);

        //Getting Components into components
        GenCont.addComponent(BorderLayout.CENTER, contText);
        // The text is in CENTER and the banner in SOUTH, keeping the banner below the text.
        GenCont.addComponent(BorderLayout.SOUTH, adbanner);

        //getting components into forms
        back = new Command("Back");
        exit = new Command("Exit");

        addComponent(GenCont);
        addCommand(back);
        addCommand(exit);
        addCommandListener(this);

        show();

    }

    /**
     * Back and Exit are tested as separate ifs. Back always builds a new HomePage.
     */
    public void actionPerformed(ActionEvent ae) {

        // Back Command

        if (ae.getCommand().equals(back)) {
            HomePage home = new HomePage(midlet);
            home.show();
        }
        if (ae.getCommand().equals(exit)) {
             // Assigned before the guard, so even an early return leaves it pointing at this
             // MIDlet.
             vservMidlet = midlet;
			// Set on the first Exit and not cleared anywhere here, so later Exit presses on any
			// Lastseen return at once.
			if (isEndInstanceRunning)
				return;
			isEndInstanceRunning = true;
			// The same key/value set as HomePage's Exit, with the end template. supportedScreens
			// holds width-x-height sizes separated by '|'.
			configHashTable = new Hashtable();
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("showAds", "true");
			configHashTable.put("staticAdResource",
					"Your_Resource_Name.Extention");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdOnlyOnFailure", "false");
			VservManager vserv = new VservManager(vservMidlet, configHashTable);
			vserv.showAtEnd();

        }

    }
}
