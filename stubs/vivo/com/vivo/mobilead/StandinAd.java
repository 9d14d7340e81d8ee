/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VOpenLog;

/**
 * The placeholder ad every ad type here builds on. A request is answered later on the main looper:
 * it fails when VivoAdManager has no appid or the position id is empty, else it is served. The ad
 * is a solid colour with the word AD, the position id and a close control: a tap on the ad is a
 * click, a tap on close is a close.
 */
public abstract class StandinAd {
    public static final int ERROR_NO_APPID = 402110;
    public static final int ERROR_NO_POSID = 402111;
    /** How long a placeholder video plays, in ms. */
    public static final long PLAY_MILLIS = 5000;
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Activity activity;
    protected final String posid;
    private final int color;
    private View view;

    protected StandinAd(Activity activity, AdParams params, int color) {
        this.activity = activity;
        this.posid = params.posid;
        this.color = color;
    }

    protected abstract void served();

    protected abstract void failed(int code, String msg);

    protected void clicked() {
    }

    protected void closed() {
    }

    protected void request() {
        MAIN.post(() -> {
            String appid = VivoAdManager.getInstance().getAppid();
            if (appid == null || appid.trim().isEmpty()) {
                log("failed: no appid");
                failed(ERROR_NO_APPID, "vivo ad sdk not initialised: no appid");
            } else if (posid == null || posid.trim().isEmpty()) {
                log("failed: empty position id");
                failed(ERROR_NO_POSID, "empty position id");
            } else {
                log("served " + posid);
                served();
            }
        });
    }

    protected View view() {
        if (view == null) {
            FrameLayout frame = new FrameLayout(activity);
            frame.setBackgroundColor(color);
            frame.setMinimumHeight(120);
            TextView label = new TextView(activity);
            label.setText("AD " + posid);
            label.setTextColor(Color.WHITE);
            label.setTextSize(18);
            frame.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView close = new TextView(activity);
            close.setText(" X ");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.BLACK);
            close.setTextSize(18);
            frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            frame.setOnClickListener(v -> clicked());
            close.setOnClickListener(v -> closed());
            view = frame;
        }
        return view;
    }

    /** Lays the placeholder over the activity's whole content. */
    protected void cover(Activity over) {
        remove();
        over.addContentView(view(), new ViewGroup.LayoutParams(-1, -1));
    }

    /** Takes the placeholder off the screen. */
    protected void remove() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected void log(String msg) {
        if (VOpenLog.isEnableLog()) {
            Log.d("vivo-standin", getClass().getSimpleName() + " " + msg);
        }
    }
}
