/*
 * Stand-in for the ad service's banner: a blank component that shows no ad.
 */
package com.downjuu.ads;

import com.sun.lwuit.Component;

import javax.microedition.midlet.MIDlet;

public class AdBanner extends Component {

    private final MIDlet midlet;

    public AdBanner(MIDlet midlet) {
        this.midlet = midlet;
    }

    /** Asks for an ad: this stand-in has none, so the banner stays blank. */
    public void requestAd() {
    }
}
