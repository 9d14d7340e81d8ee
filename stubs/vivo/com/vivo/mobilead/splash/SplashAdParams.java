/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.splash;

import com.vivo.mobilead.unified.base.AdParams;

/** Its Builder gives the common AdParams. */
public class SplashAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String posid) {
            super(posid);
        }

        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }
    }
}
