/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.StandinAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;

/** Asks at once; its view shows once served: ready, shown once attached, click, closed. */
public class VivoBannerAd extends StandinAd {
    private final IAdListener listener;

    public VivoBannerAd(Activity activity, AdParams params, IAdListener listener) {
        super(activity, params, 0xFFBF360C);
        this.listener = listener;
        view().setVisibility(View.GONE);
        request();
    }

    public View getAdView() {
        return view();
    }

    public void destroy() {
        remove();
    }

    @Override
    protected void served() {
        view().setVisibility(View.VISIBLE);
        listener.onAdReady();
        if (view().isAttachedToWindow()) {
            listener.onAdShow();
            return;
        }
        view().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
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
