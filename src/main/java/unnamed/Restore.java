/*
 * Shows a scrolling, read-only text about changing the chat wallpaper, with an ad banner below it.
 * Back opens a new HomePage. Exit runs the VservManager end flow rather than opening an Exit form,
 * as HomePage and Lastseen do. The flow is guarded by this class's own static flag, so it starts
 * at most once for all Restore screens.
 */
package unnamed;

import com.downjuu.ads.AdBanner;
import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class Restore extends Form implements ActionListener {

    LockScreen midlet;
    Command back, support;
    Button policy, feedback;
    private TextArea txtdevp;
    private AdBanner adbanner;
    private final Command exit;
    /**
     * Static and separate from HomePage's and Lastseen's fields. Each of the three classes allows
     * its own single end flow.
     */
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning;

    public Restore(LockScreen midlet) {
        this.midlet = midlet;

        setScrollableY(true);
        setScrollableX(false);
        // 400 ms fade when the form comes on screen.
        setTransitionInAnimator(CommonTransitions.createFade(400));

        setTitle("Change the WhatsApp chat wallpaper");
        txtdevp = new TextArea();

        txtdevp.setText("You don't always have to stare at the same, boring background in the chat screen. You can choose a background to appear in this window by going to the 'Wallpaper' option in the chat menu. You can either select a picture that's on your Android phone, or choose to use one of the delightful backgrounds in the WhatsApp Wallpaper app. This app is automatically downloaded when you choose the 'WhatsApp' option in the Wallpapers menu.");
        txtdevp.setEditable(false);
        txtdevp.setSmoothScrolling(false);


        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        // The ad request starts before the banner joins the layout.
        adbanner.requestAd();


        Label title = new Label();

        Container GenCont = new Container(new BorderLayout());
        Container contText = new Container(new BoxLayout(BoxLayout.X_AXIS));

        contText.addComponent(txtdevp);

        //Getting Components into components
        GenCont.addComponent(BorderLayout.CENTER, contText);
        // The text goes in CENTER and the banner in SOUTH, so the banner sits below the text.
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
     * Back and Exit are tested independently. Back always builds a new HomePage.
     */
    public void actionPerformed(ActionEvent ae) {

        // Back Command

        if (ae.getCommand().equals(back)) {
            HomePage home = new HomePage(midlet);
            home.show();
        }
        if (ae.getCommand().equals(exit)) {
             // Assigned before the guard, so a repeated press still updates it.
             vservMidlet = midlet;
			// Set on the first Exit and not cleared here, so any later Exit on any Restore returns
			// without effect.
			if (isEndInstanceRunning)
				return;
			isEndInstanceRunning = true;
			// A new table with the same entries as the other end flows. staticAd_end.txt is the
			// template, and supportedScreens lists width-x-height sizes separated by '|'.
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
