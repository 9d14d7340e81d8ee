/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.unified.base;

/** The unified ads' error: the same code and message, read with getMsg. */
public class VivoAdError extends com.vivo.mobilead.model.VivoAdError {
    public VivoAdError(int code, String msg) {
        super(code, msg);
    }

    public String getMsg() {
        return getErrorMsg();
    }
}
