/*
 * Acts as the MIDlet. startApp first runs a start-up ad flow through VservManager. Once
 * VservManager.startMainApp is true, it calls startMainApp once, while loadingScreen is still
 * null. startMainApp loads resources, shows a loading screen and runs the start-up task. The
 * static isStartInstanceRunning flag stops the ad flow from starting twice, and pauseApp forwards
 * to pauseMainApp only after the main app is allowed to start.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class LockScreen extends MIDlet  {

    private LoadingScreen loadingScreen;
     static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isStartInstanceRunning;

    public void startMainApp () {
        // Bootstrap is initialized with this MIDlet before any resource is opened.
        Bootstrap.initialize(this);

        try {
            // Only the first named entry of screen.res is registered. An IOException is swallowed
            // and start-up goes on.
            ResourceFile resourceFile = ResourceFile.open("/res/screen.res");
            ResourceRegistry.getInstance().register(resourceFile.getEntry(resourceFile.getNames()[0]));
        } catch (IOException e) {
        }

        loadingScreen = new LoadingScreen("Loading ...");
        loadingScreen.setVisible(false);

        int height = loadingScreen.getHeight();
        int width = loadingScreen.getWidth();
        loadingScreen.getGraphics().setColor(0x000000);



        // The background image is scaled to the loading screen's width and height. Any failure is
        // printed, and setBackground is then skipped.
        try {
           ImageLayer gradientIm = new ImageLayer();
           gradientIm.setWidth(width);
          gradientIm.setHeight(height);
            gradientIm.getGraphics().setColor(0xffffff);
            gradientIm.setImage(ImageLoader.load("/res/load.jpg").resize(width, height));

            loadingScreen.setBackground(gradientIm);
         } catch (Exception ex) {
               System.err.println("Error message" + ex.getMessage());
         }



        loadingScreen.setContent(Timer.delay(1000));
        loadingScreen.show();


        StartupTask startupTask = new StartupTask(this);
        // run() is a direct call, so the task runs on the calling thread and finishes before
        // startMainApp returns.
        startupTask.run();

    }

    public void pauseMainApp () {

    }
    public void destroyApp( boolean unconditional ) {

    }

    /**
     * The call is ignored until VservManager.startMainApp is true.
     */
    public void pauseApp() {
    	 if(!VservManager.startMainApp)
             return;
    	pauseMainApp();
    }
    public void constructorMainApp() {

    }




    protected void startApp() {
        
               if(VservManager.startMainApp)
            	{
            		// On a resume the main app runs already: it is not started again.
            		if (loadingScreen == null)
            			startMainApp();
            		return;
            	}
        		// Stops a second start ad flow when startApp is called again before
        		// VservManager.startMainApp becomes true.
        		if (isStartInstanceRunning)
        			return;
        		
        		isStartInstanceRunning = true;
        		
        		// A string table for the start flow: staticAd_start.txt is the template, and
        		// supportedScreens lists width-x-height sizes separated by '|'.
        		configHashTable = new Hashtable();
        		configHashTable.put("staticAdOnlyOnFailure", "false");
        		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        		configHashTable.put("zoneId", "YOUR_ZONE_ID");
        		configHashTable.put("viewMandatory", "true");
        		configHashTable.put("staticAdPosition", "0");
        		configHashTable.put("staticAdResource",
        				"Your_Resource_Name.Extention");
        		configHashTable.put("supportedScreens",
        				"352x288|300x250|216x162|168x126|120x90");
        		configHashTable.put("showAds", "true");
        		VservManager vserv = new VservManager(this, configHashTable);
        		vserv.showAtStart();

    }
}
