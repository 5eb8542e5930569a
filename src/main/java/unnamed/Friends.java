/*
 * Shows one scrolling, read-only text screen with an ad banner below it. Back opens a new HomePage
 * and Exit opens an Exit form. The constructor wires the form as its own command listener and puts
 * it on screen, and every screen it opens gets the same LockScreen.
 */
package unnamed;

import com.downjuu.ads.AdBanner;
import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;

public class Friends extends Form implements ActionListener {

    /**
     * The MIDlet shared by all screens. It is passed on to the banner and to the next form.
     */
    LockScreen midlet;
    Command back, support;
    private AdBanner adbanner;
    Button policy, feedback;
    String info;
    private TextArea txtdevp;
    private final Command exit;

    public Friends(LockScreen midlet) {
        this.midlet = midlet;

        setScrollableY(true);
        setScrollableX(false);
        // No transition animator is set here, unlike Download and Number, so this form appears
        // without their 400 ms fade.
        setTitle("Create shortcuts to WhatsApp conversations");

        txtdevp = new TextArea();
        info = "If you're a WhatsApp addict, then you probably get fed up with launching the app every time you want to speak to someone. In the Android version of the app you can create shortcuts to conversations that appear on your home screen so that you don't even need to open the application to pick up on conversations - just tap the icon with the name of the contact.";
        txtdevp.setText(info);
        txtdevp.setEditable(false);
        txtdevp.setSmoothScrolling(false);


        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        // The ad request starts before the banner joins the layout.
        adbanner.requestAd();


        Container GenCont = new Container(new BorderLayout());
        Container contText = new Container(new BoxLayout(BoxLayout.X_AXIS));

        contText.addComponent(txtdevp);

        //Getting Components into components
        GenCont.addComponent(BorderLayout.CENTER, contText);
        // The text goes in CENTER and the banner in SOUTH, so the banner stays below the text.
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
     * The two commands are checked independently. Each Back press creates a fresh HomePage rather
     * than reusing an existing one.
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
