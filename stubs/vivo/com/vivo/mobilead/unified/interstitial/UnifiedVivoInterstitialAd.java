/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.StandinAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * loadVideoAd(): ready or failed; showVideoAd(): covers the activity, shown and video start, then
 * completion once PLAY_MILLIS have passed; click, close.
 */
public class UnifiedVivoInterstitialAd extends StandinAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener = null;
    private boolean playing = false;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        super(activity, params, 0xFF880E4F);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        request();
    }

    public void showVideoAd(Activity over) {
        cover(over);
        playing = true;
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        // This stub reports completion from a fixed PLAY_MILLIS timer, not from real video
        // playback as the vivo SDK does, and it never calls onVideoPause, onVideoPlay or
        // onVideoError.
        MAIN.postDelayed(() -> {
            if (playing && mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
            playing = false;
        }, PLAY_MILLIS);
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
        playing = false;
        remove();
        listener.onAdClose();
    }
}
