/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.unified.base.AdParams;

/** Its Builder gives the common AdParams. */
public class InterstitialAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String posid) {
            super(posid);
        }
    }
}
