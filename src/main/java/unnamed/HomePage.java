/*
 * Builds the main menu: six buttons stacked above an ad banner, plus Exit and Help commands. Each
 * button opens a newly built text form with the shared LockScreen. Unlike those forms, this
 * constructor does not show itself, so callers must call show(). Exit starts the end-of-app ad
 * flow through VservManager at most once per run, guarded by a static flag. Help opens a new Help
 * form.
 */
package unnamed;

import com.downjuu.ads.AdBanner;
import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class HomePage extends Form implements ActionListener {

    LockScreen midlet;
    Command exit, help;
    Image Homepageimage, lyricsImage, videoImage, aboutImage, bioImage, pressed, rollImage;
    Button general, multi, singledial, face, other, seen; //for buttons
    private AdBanner adbanner;
    String SupportUrl = "http://store.ovi.com/publisher/ExampleSoftware/";
    /**
     * Static, so these belong to the class and not to one instance. Every HomePage that Back
     * creates sees the same flag. Lastseen and Restore each keep their own separate copies.
     */
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning;

    public HomePage(LockScreen midlet) {
        this.midlet = midlet;
        setTitle("WhatsApp Features ");
        // BorderLayout lets the button stack take CENTER and the banner SOUTH.
        setLayout(new BorderLayout());

        //Form Commands
        exit = new Command("Exit");

        help = new Command("Help");

        //The Main Menu

        general = new Button("Change the WhatsApp chat wallpaper");
        general.setAlignment(Component.LEFT);
        // Each press builds a new screen; no form is cached or reused.
        general.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                new Restore(midlet).show();
            }
        });


        multi = new Button("Save photos you've received ");
        multi.setAlignment(Component.LEFT);
        multi.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                new Download(midlet).show();
            }
        });



        face = new Button("Make back-ups of your WhatsApp conversations");
        face.setAlignment(Component.LEFT);
        face.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                new Number(midlet).show();
            }
        });


        singledial = new Button("Create shortcuts to WhatsApp conversations");
        singledial.setAlignment(Component.LEFT);
        singledial.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                new Friends(midlet).show();
            }
        });

        seen = new Button("Send much more than just text");
        seen.setAlignment(Component.LEFT);
        seen.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                new Lastseen(midlet).show();
            }
        });


        other = new Button("Wechat Features");
        other.setAlignment(Component.LEFT);
        other.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                new fake(midlet).show();
            }
        });


        // The stacking order differs from creation order: general, face, singledial, multi, other,
        // seen.
        Container MainButtons = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        MainButtons.addComponent(general);
        MainButtons.addComponent(face);
        MainButtons.addComponent(singledial);
        MainButtons.addComponent(multi);
        MainButtons.addComponent(other);
        MainButtons.addComponent(seen);
        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        adbanner.requestAd();
        // The banner height is one eighth of the form's height at construction time.
        adbanner.setPreferredH(getHeight() / 8);

        //getting all Components to specific areas of the form phone
        addComponent(BorderLayout.CENTER, MainButtons);
        addComponent(BorderLayout.SOUTH, adbanner);

        //Form Commands
        addCommandListener(this);
        addCommand(exit);
        addCommand(help);

    }




    /**
     * Only the form commands come here. The menu buttons have their own anonymous listeners.
     */
    public void actionPerformed(ActionEvent ae) {

        //Exit Function
        if (ae.getCommand().equals(exit)) {
            // vservMidlet is assigned before the guard, so a repeated press updates it even when
            // it then returns early.
            vservMidlet = midlet;
			// Nothing here clears the flag. After the first Exit, later Exit presses on any
			// HomePage return at once.
			if (isEndInstanceRunning)
				return;
			isEndInstanceRunning = true;
			// A fresh table for each run, with string keys and values. supportedScreens lists
			// width-x-height sizes separated by '|'. staticAd_end.txt selects the end template,
			// while LockScreen passes staticAd_start.txt.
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
			// showAtEnd is left to carry out the exit flow; this method does not close the app
			// itself.
			vserv.showAtEnd();
        } else if (ae.getCommand().equals(help)) {
            new Help(midlet).show();
        }

    }
}
