/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.StandinAd;
import com.vivo.mobilead.unified.base.AdParams;

/** Covers the activity once served: present, click, dismissed on close; close() removes it silently. */
public class VivoSplashAd extends StandinAd {
    private final SplashAdListener listener;

    public VivoSplashAd(Activity activity, SplashAdListener listener, AdParams params) {
        super(activity, params, 0xFF1A237E);
        this.listener = listener;
    }

    public void loadAd() {
        request();
    }

    public void close() {
        remove();
    }

    @Override
    protected void served() {
        cover(activity);
        listener.onADPresent();
    }

    @Override
    protected void failed(int code, String msg) {
        listener.onNoAD(new AdError(code, msg));
    }

    @Override
    protected void clicked() {
        listener.onADClicked();
    }

    @Override
    protected void closed() {
        remove();
        listener.onADDismissed();
    }
}
