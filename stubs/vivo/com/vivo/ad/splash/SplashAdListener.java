/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADPresent();

    void onNoAD(AdError error);

    void onADDismissed();

    void onADClicked();
}
