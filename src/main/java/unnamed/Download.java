/*
 * Shows one scrolling, read-only text screen with an ad banner under it and two commands, Back and
 * Exit. The constructor builds the layout, registers the form as its own command listener and
 * shows itself. actionPerformed then sends Back to a newly built HomePage and Exit to an Exit
 * form. Both receive the same LockScreen, so every screen works with one MIDlet.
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

public class Download extends Form implements ActionListener {

    /**
     * The shared MIDlet. The banner and every screen opened from here receive it.
     */
    LockScreen midlet;
    Command back, support;
    private AdBanner adbanner;
    Button policy, feedback;
    String info;
    private TextArea txtdevp;
    private final Command exit;

    public Download(LockScreen midlet) {
        this.midlet = midlet;

        setTitle("Save photos you've received ");
        setScrollableY(true);
        setScrollableX(false);
        // Fade transition of 400 ms, used when this form comes on screen.
        setTransitionInAnimator(CommonTransitions.createFade(400));

        txtdevp = new TextArea();
        info = "The images and videos that you're sent in WhatsApp chats remain stored on your device in the WhatsApp,media,WhatsApp Images folder. In Android, you can view these images in the Gallery, and can share them on Facebook, apply them as contact photos, and more. In iOS, WhatsApp images are stored in the Photos app";
        txtdevp.setEditable(false);
        txtdevp.setText(info);
        txtdevp.setSmoothScrolling(false);


        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        // The ad is requested while the form is still being built, before the banner is placed in
        // the layout.
        adbanner.requestAd();




        Container GenCont = new Container(new BorderLayout());
        Container contText = new Container(new BoxLayout(BoxLayout.X_AXIS));

        contText.addComponent(txtdevp);

        //Getting Components into components
        GenCont.addComponent(BorderLayout.CENTER, contText);
        // The nested BorderLayout keeps the banner in SOUTH, under the text, whatever the text's
        // length.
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
     * Two separate if checks, not else-if. Back does not return to an earlier HomePage: it builds
     * a new one on each press.
     */
    public void actionPerformed(ActionEvent ae) {

        // Back Command

        if (ae.getCommand().equals(back)) {
            HomePage home = new HomePage(midlet);
            home.show();
        }
        if (ae.getCommand().equals(exit)) {
            new Exit(midlet).show();

        }
    }
}
