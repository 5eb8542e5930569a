/*
 * Shows one scrolling, read-only text about backing up conversations, with an ad banner under it.
 * The constructor registers this form for its Back and Exit commands and shows itself. Back opens
 * a fresh HomePage, and Exit opens an Exit form, both with the shared LockScreen.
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

public class Number extends Form implements ActionListener {

    /**
     * The one MIDlet shared by every screen, passed on to the banner and to the next form.
     */
    LockScreen midlet;
    Command back, support;
    private AdBanner adbanner;
    Button policy, feedback;
    String info;
    private TextArea txtdevp;
    private final Command exit;

    public Number(LockScreen midlet) {
        this.midlet = midlet;

        setTitle("Make back-ups of your WhatsApp conversations");
        setScrollableY(true);
        setScrollableX(false);
        // 400 ms fade when the form comes on screen.
        setTransitionInAnimator(CommonTransitions.createFade(400));

        txtdevp = new TextArea();
        info = "If your WhatsApp conversations are important to you, it's a good idea to make backups of them so that you don't lose them if there's a problem with the app. To do this, go to the Settings menu, choose 'Chat preferences', then click on the Chat history backup option.";
        txtdevp.setText(info);
        txtdevp.setEditable(false);
        txtdevp.setSmoothScrolling(false);


        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        // The banner asks for its ad before it is placed in the layout.
        adbanner.requestAd();




        Container GenCont = new Container(new BorderLayout());
        Container contText = new Container(new BoxLayout(BoxLayout.X_AXIS));

        contText.addComponent(txtdevp);

        //Getting Components into components
        GenCont.addComponent(BorderLayout.CENTER, contText);
        // The nested BorderLayout keeps the banner in SOUTH, under the text in CENTER.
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
     * Two independent checks, not else-if. Back does not reuse an older HomePage: each press
     * builds a new one.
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
