/* Stand-in for the vivo ad SDK (stubs/, not the real SDK): only what VivoFs calls. */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.graphics.Bitmap;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.StandinAd;
import com.vivo.mobilead.unified.base.AdParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * loadAd() gives a list of one response, or no ad. Responses take the material modes and app
 * statuses in turn across loads; their icon and images are solid PNG files written to the cache
 * folder, and every other one carries a logo bitmap instead of a tag.
 */
public class VivoNativeAd extends StandinAd {
    private static final int[] MODES = {-1, 1, 2, 3, 4};
    private static final int[] COLORS = {0xFF37474F, 0xFF1565C0, 0xFF2E7D32, 0xFFF9A825};
    private static int served = 0;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, AdParams params, NativeAdListener listener) {
        super(activity, params, 0xFF37474F);
        this.listener = listener;
    }

    public void loadAd() {
        request();
    }

    @Override
    protected void served() {
        int n = served++;
        int mode = MODES[n % MODES.length];
        List<String> imgUrls = new ArrayList<>();
        for (int i = 1; i <= (mode == 1 ? 3 : 1); i++) {
            imgUrls.add(imageUrl("image" + i, COLORS[i]));
        }
        Bitmap logo = null;
        if (n % 2 == 0) {
            logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
            logo.eraseColor(0xFF212121);
        }
        listener.onADLoaded(Collections.singletonList(new NativeResponse(mode, n % 3, "AD " + posid,
                "Native ad " + (n + 1) + " of position " + posid, imageUrl("icon", COLORS[0]), imgUrls, logo,
                "AD", listener)));
    }

    @Override
    protected void failed(int code, String msg) {
        listener.onNoAD(new AdError(code, msg));
    }

    private String imageUrl(String name, int color) {
        File file = new File(activity.getCacheDir(), "vivo_standin_" + name + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                log("image not written: " + e);
            }
        }
        return file.toURI().toString();
    }
}
