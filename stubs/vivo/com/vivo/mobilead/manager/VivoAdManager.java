/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private String appid = null;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }
}
