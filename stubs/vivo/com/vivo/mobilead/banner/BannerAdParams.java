/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.banner;

import com.vivo.mobilead.unified.base.AdParams;

/** Its Builder gives the common AdParams. */
public class BannerAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String posid) {
            super(posid);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }
    }
}
