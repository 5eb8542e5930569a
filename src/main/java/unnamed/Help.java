/*
 * Shows an about text, three link buttons and an ad banner. Each button's listener calls one of
 * three methods. Each method hands its URL field to the MIDlet's platformRequest and then calls
 * destroyApp(false); any exception shows an error dialog. The Back and Exit commands behave as on
 * the other text screens: a new HomePage or an Exit form.
 */
package unnamed;

import com.downjuu.ads.AdBanner;
import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;

import java.io.IOException;

public class Help extends Form implements ActionListener {

    LockScreen midlet;
    Command back, support;
    private AdBanner adbanner;
    Button policy, feedback;
    /**
     * Addresses handed to platformRequest by SupportAccessWeb, FBAccessWeb and TwitWebAccess.
     */
    String SupportUrl = "http://support.example";
    String FBUrl = "https://www.facebook.com/pages/ExampleSoftware";
    String twitterUrl = "https://twitter.com/example_dev";
    String info;
    private TextArea txtdevp;
    private Button supportweb, fbweb, twitterweb;
    private final Command exit;

    public Help(LockScreen midlet) {
        this.midlet = midlet;

        // Unlike the other text screens, scrolling is turned off for the whole form.
        setScrollable(false);
        setTitle("Help/ About Us");

        txtdevp = new TextArea();
        info = "WhatsApp Features\nVersion 1.0\nExample Software\n\n WhatsApp Messenger has been updated with many new features.Download this app to see them\n\n Stay Updated! \n";
        txtdevp.setText(info);
        // Half of the form's height as read during construction, before the form has been shown.
        txtdevp.setPreferredH(getHeight() / 2);
        txtdevp.setEditable(false);

        supportweb = new Button("Support WebSite");

        fbweb = new Button();
        twitterweb = new Button();
        // Both icons load in one try block. If the first load throws, the second is skipped, and
        // both image buttons are left with no icon and no label.
        try {
            fbweb.setIcon(Image.createImage("/res/fb.png"));
            twitterweb.setIcon(Image.createImage("/res/twitter.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Blue background with transparency 150 on a 0–255 scale, so the support button is drawn
        // partly see-through.
        supportweb.getStyle().setBgColor(0x6666ff);
        supportweb.getStyle().setBgTransparency(150);
        supportweb.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {

                SupportAccessWeb();
            }
        });

        fbweb.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {

                FBAccessWeb();
            }
        });


        twitterweb.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {

                TwitWebAccess();
            }
        });


        Container GenCont = new Container(new BorderLayout());
        Container supportCont = new Container(new BoxLayout(BoxLayout.X_AXIS));

        supportCont.addComponent(fbweb);
        supportCont.addComponent(twitterweb);
        supportCont.addComponent(supportweb);

        Container contText = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contText.addComponent(txtdevp);
        //The Banner Starts Here
        adbanner = new AdBanner(midlet);
        adbanner.requestAd();
        // One eighth of the form's height at construction time.
        adbanner.setPreferredH(getHeight() / 8);


        //Getting Components into components

        GenCont.addComponent(BorderLayout.NORTH, supportCont);
        GenCont.addComponent(BorderLayout.CENTER, contText);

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
     * platformRequest returns true when the MIDlet must exit before the platform can handle the
     * request. That result is not acted on, and destroyApp(false) runs either way;
     * LockScreen.destroyApp has an empty body. If platformRequest throws, for example because the
     * URL cannot be handled, a message is printed and a dialog with Ok and Cancel is shown. The
     * choice in that dialog is ignored.
     */
    public void SupportAccessWeb() {
        try {
            if (midlet.platformRequest(SupportUrl)) {
            }
            midlet.destroyApp(false);
        } catch (Exception e) {
            System.out.println("Cannot Connect");
            Dialog.show("Web Error", "Web Error", "Ok", "Cancel");
        }
    }

    /**
     * Same steps as SupportAccessWeb, with FBUrl.
     */
    public void FBAccessWeb() {
        try {
            if (midlet.platformRequest(FBUrl)) {
            }
            midlet.destroyApp(false);
        } catch (Exception e) {
            System.out.println("Cannot Connect");
            Dialog.show("Web Error", "Web Error", "Ok", "Cancel");
        }
    }

    /**
     * Same steps as SupportAccessWeb, with twitterUrl.
     */
    public void TwitWebAccess() {
        try {
            if (midlet.platformRequest(twitterUrl)) {
            }
            midlet.destroyApp(false);
        } catch (Exception e) {
            System.out.println("Cannot Connect");
            Dialog.show("Web Error", "Web Error", "Ok", "Cancel");
        }
    }

    /**
     * Back builds a new HomePage; Exit opens an Exit form.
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
