/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/** One native ad; a tap on the view registered with it is reported to onClick. */
public class NativeResponse {
    private final int materialMode;
    private final int appStatus;
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final List<String> imgUrls;
    private final Bitmap adLogo;
    private final String adTag;
    private final NativeAdListener listener;

    public NativeResponse(int materialMode, int appStatus, String title, String desc, String iconUrl,
            List<String> imgUrls, Bitmap adLogo, String adTag, NativeAdListener listener) {
        this.materialMode = materialMode;
        this.appStatus = appStatus;
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrls = imgUrls;
        this.adLogo = adLogo;
        this.adTag = adTag;
        this.listener = listener;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrls;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdTag() {
        return adTag;
    }

    public void registerView(View view) {
        view.setOnClickListener(v -> listener.onClick(this));
    }
}
