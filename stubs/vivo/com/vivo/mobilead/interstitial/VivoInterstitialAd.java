/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.StandinAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;

/** load(): ready or failed; showAd(): covers the activity, shown; then click, closed. */
public class VivoInterstitialAd extends StandinAd {
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, AdParams params, IAdListener listener) {
        super(activity, params, 0xFF4A148C);
        this.listener = listener;
    }

    public void load() {
        request();
    }

    public void showAd() {
        cover(activity);
        listener.onAdShow();
    }

    @Override
    protected void served() {
        listener.onAdReady();
    }

    @Override
    protected void failed(int code, String msg) {
        listener.onAdFailed(new VivoAdError(code, msg));
    }

    @Override
    protected void clicked() {
        listener.onAdClick();
    }

    @Override
    protected void closed() {
        remove();
        listener.onAdClosed();
    }
}
