/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onClick(NativeResponse response);

    void onNoAD(AdError error);
}
