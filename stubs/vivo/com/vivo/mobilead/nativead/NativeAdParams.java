/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.nativead;

import com.vivo.mobilead.unified.base.AdParams;

/** Its Builder gives the common AdParams. */
public class NativeAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String posid) {
            super(posid);
        }
    }
}
