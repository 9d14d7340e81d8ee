/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.SystemClock;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.StandinAd;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * loadAd(): loaded or failed; showAd(): covers the activity and starts, completion once
 * PLAY_MILLIS have passed; close gives onVideoCloseAfterComplete after completion, else
 * onVideoClose with the position played in ms.
 */
public class VivoVideoAd extends StandinAd {
    private final VideoAdListener listener;
    private long startedAt = -1;
    private boolean completed = false;

    public VivoVideoAd(Activity activity, AdParams params, VideoAdListener listener) {
        super(activity, params, 0xFF004D40);
        this.listener = listener;
    }

    public void loadAd() {
        request();
    }

    public void showAd(Activity over) {
        cover(over);
        startedAt = SystemClock.uptimeMillis();
        completed = false;
        listener.onVideoStart();
        MAIN.postDelayed(() -> {
            if (startedAt >= 0) {
                completed = true;
                listener.onVideoCompletion();
            }
        }, PLAY_MILLIS);
    }

    @Override
    protected void served() {
        listener.onAdLoad();
    }

    @Override
    protected void failed(int code, String msg) {
        listener.onAdFailed(msg + " (" + code + ")");
    }

    @Override
    protected void closed() {
        long position = SystemClock.uptimeMillis() - startedAt;
        startedAt = -1;
        remove();
        if (completed) {
            listener.onVideoCloseAfterComplete();
        } else {
            listener.onVideoClose((int) position);
        }
    }
}
