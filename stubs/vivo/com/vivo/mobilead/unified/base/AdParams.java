/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.unified.base;

public class AdParams {
    public final String posid;

    private AdParams(String posid) {
        this.posid = posid;
    }

    public static class Builder {
        private final String posid;

        public Builder(String posid) {
            this.posid = posid;
        }

        public AdParams build() {
            return new AdParams(posid);
        }
    }
}
