/*
 * Loads and shows ads of five kinds through the ad SDK. LoadFs picks splash, interstitial, video,
 * banner or native from the type appdata gives for a show index. Each listener reports progress
 * through ibooster.DoEndEventCallback, usually records the same code with
 * basedata.SaveShowidxState, and uses the codes the same way throughout: 0 when ready, 1 on any
 * failure, 2 when shown, 3 when closed and 4 on a click or completed video. Static state is shared
 * by all calls: a single splash slot, banners keyed by serial id, video ads keyed by group serial
 * id, and CacheList of preloaded videos. loadVideoCache fills that cache and loadVideo hands its
 * entries out, linking two serial objects so that the cached ad's listener reports to the slot
 * that asked for it.
 */
package com.welvolin.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.datas.basedata;
import com.umeng.commsdk.srtx.service.base;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.yjgame.frontline.vivo.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoFs {
    /**
     * Only one splash is kept at a time; loadSplash closes the previous one before it replaces
     * this field.
     */
    private static VivoSplashAd vivoSplashAd = null;
    /**
     * Holds the most recently created image interstitial; its listener shows its own instance
     * rather than reading this field.
     */
    private static VivoInterstitialAd mVivoInterstitialAd = null;
    private static UnifiedVivoInterstitialAd mVivoInterstitialvideo = null;
    /**
     * Banners keyed by serialid, not groupserialid, so DestoryCFs can find one with the serialid
     * it is given.
     */
    private static HashMap<Integer, VivoBannerAd> bannermap = new HashMap<>();
    /**
     * Video ads keyed by groupserialid from creation until a callback or a cache removal drops
     * them; loadVideo's onAdLoad shows the ad only while its key is still here.
     */
    private static HashMap<Integer, VivoVideoAd> tmpvideomap = new HashMap<>();
    /**
     * Preloaded videos, oldest first: AddVideoObj appends at the end and eviction and hand-out
     * both take index 0, so each entry's time never decreases along the list.
     */
    private static List<JSONObject> CacheList = new ArrayList<JSONObject>();
    /**
     * Initialises the SDK manager with the app id; IsDebug only turns on the SDK's own logging and
     * changes nothing else.
     */
    public static void initSdk(Application application, String appid,boolean IsDebug) {
        VivoAdManager.getInstance().init(application, appid);
        if (IsDebug) {
            VOpenLog.setEnableLog(true);
        }
    }
    /**
     * Only splash (type 0) and banner (type 3) have teardown here; any other type returns without
     * doing anything. A splash is closed whatever serialid is given, because only one is kept.
     */
    public static void DestoryCFs(int showidx, int serialid)
    {
        int fstype = appdata.GetFsType(showidx);
        if (fstype == 0)
        {
            closeSplash();
        }else if(fstype == 3)
        {
            closeBanner(serialid);
        }
    }
    /**
     * Dispatches on the type for showidx: 0 splash, 1 interstitial, 2 video, 3 banner, 4 native;
     * any other value loads nothing and sends no callback.
     */
    public static void LoadFs(int showidx, int bgtype, int groupserialid, int serialid, Activity activity,boolean iscache) {
        int fstype = appdata.GetFsType(showidx);
        int fstypeidx = appdata.GetFstypeIdx(showidx);
        ViewGroup fathervg =  ibooster.GetFatherVg(groupserialid,serialid);
        if (fstype == 0) {
            loadSplash(showidx,groupserialid,serialid, activity,fathervg);
        } else if (fstype == 1) {
            // For interstitials the type index chooses the format: 0 gives the image interstitial,
            // and any other value gives the unified video interstitial.
            if(fstypeidx==0)
            {
                loadInter(showidx,groupserialid,serialid, activity,fathervg);
            }else{
                loadInterVideo(showidx,groupserialid,serialid, activity,fathervg);
            }
        } else if (fstype == 2) {
            // iscache matters only for videos; when it is true, the ad is preloaded into CacheList
            // instead of being shown.
            if(iscache)
            {
                loadVideoCache(showidx,groupserialid,serialid, activity,fathervg);
            }else {
                loadVideo(showidx, groupserialid, serialid, activity, fathervg);
            }
        } else if (fstype == 3) {
            loadBanner(showidx,groupserialid,serialid, activity,fathervg);
        } else if (fstype == 4) {
            loadNative(showidx,groupserialid,serialid, activity,fathervg);
        }
    }

    /**
     * Creating the banner starts its request; the view is placed at once and the SDK shows the ad
     * in it, refreshing it every 30 seconds.
     */
    private static void loadBanner(final int showidx,final int groupserialid,final int serialid, final Activity activity,final ViewGroup fathervg) {
        VivoBannerAd mVivoBannerAd = new VivoBannerAd(activity,getBannerBuilder(appdata.GetPosid(showidx)).build(), new IAdListener() {
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // A failure logs the SDK message, then reports and stores code 1.
                appdata.ShowLog(8,"vivo banner err="+vivoAdError.getErrorMsg(),false);
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
            }

            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
                ibooster.DoEndEventCallback(groupserialid,serialid,2);
                basedata.SaveShowidxState(showidx,2);
            }

            @Override
            public void onAdClick() {
                ibooster.DoEndEventCallback(groupserialid,serialid,4);
                basedata.SaveShowidxState(showidx,4);
            }

            @Override
            public void onAdClosed() {
                ibooster.DoEndEventCallback(groupserialid,serialid,3);
                basedata.SaveShowidxState(showidx,3);
            }
        });
        // Stored before the view check, so a banner with no view can still be destroyed later
        // through DestoryCFs.
        bannermap.put(serialid,mVivoBannerAd);
        View adView = mVivoBannerAd.getAdView();
        // When getAdView returns null, nothing is added to the parent, and only the listener
        // callbacks report what happens.
        if (adView != null) {
            RelativeLayout.LayoutParams vgpara = ibooster.GetFatherVgParas(groupserialid,serialid);
            fathervg.addView(adView,vgpara);
        }
    }
    /**
     * Loads one native ad and builds its view in code; the layout depends on the material mode of
     * the first response.
     */
    private static void loadNative(final int showidx,final int groupserialid,final int serialid, final Activity activity,final ViewGroup fathervg){
        NativeAdParams.Builder builder = new NativeAdParams.Builder(appdata.GetPosid(showidx));
        VivoNativeAd mVivoNativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                // A null or empty list counts as a failure, so code 1 is sent and code 0 never is.
                if ((list==null)||(list.size() < 1))
                {
                    ibooster.DoEndEventCallback(groupserialid,serialid,1);
                    basedata.SaveShowidxState(showidx,1);
                    return;
                }
                // Ready (0) is sent before the mode is examined, so an unknown mode below sends 1
                // after this 0.
                ibooster.DoEndEventCallback(groupserialid,serialid,0);
                NativeResponse mNativeResponse = list.get(0);
                RelativeLayout.LayoutParams vgpara = ibooster.GetFatherVgParas(groupserialid,serialid);

                appdata.ShowLog(8, " vivo native receivied type="+mNativeResponse.getMaterialMode(),false);
                // Each branch only picks a layout builder, and every builder ends in
                // showNativeView, which sends 2. Modes 3 and 4 share the small icon layout; mode 2
                // ignores the parent's params and sets its own.
                if (mNativeResponse.getMaterialMode() == -1) {
                    appdata.ShowLog(8,"vivo loadNative MODE_UNKNOW",false);
                    showNoneImageAd(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse, vgpara);
                } else if (mNativeResponse.getMaterialMode() == 1) {
                    appdata.ShowLog(8,"vivo loadNative MODE_GROUP",false);
                    showMultiImageAd(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse, vgpara);
                } else if (mNativeResponse.getMaterialMode() == 2) {
                    appdata.ShowLog(8,"vivo loadNative MODE_LARGE",false);
                    showLargeImageAd(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse);
                } else if (mNativeResponse.getMaterialMode() == 3) {
                    appdata.ShowLog(8,"vivo loadNative MODE_SMALL",false);
                    showTinyImageAd(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse, vgpara);
                } else if (mNativeResponse.getMaterialMode() == 4) {
                    appdata.ShowLog(8,"vivo loadNative MODE_VIDEO",false);
                    showTinyImageAd(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse, vgpara);
                } else {
                    appdata.ShowLog(8,"vivo loadNative MODE_ERROR",false);
                    ibooster.DoEndEventCallback(groupserialid,serialid,1);
                    basedata.SaveShowidxState(showidx,1);
                }
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                ibooster.DoEndEventCallback(groupserialid,serialid,4);
                basedata.SaveShowidxState(showidx,4);
            }

            @Override
            public void onNoAD(AdError adError) {
                appdata.ShowLog(8,"vivo  native error="+adError.getErrorMsg()+" code="+adError.getErrorCode(),false);
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
            }
        });
        mVivoNativeAd.loadAd();
    }
    /**
     * Closing first keeps a single live splash; the new one is created with its listener and
     * params, and loadAd starts the request.
     */
    private static void loadSplash(final int showidx,final int groupserialid,final int serialid, final Activity activity,final ViewGroup fathervg) {
        closeSplash();
        vivoSplashAd = new VivoSplashAd(activity, new SplashAdListener() {
            @Override
            public void onADPresent() {
                // The splash sends ready and shown back to back when it appears, and neither code
                // is stored with SaveShowidxState.
                ibooster.DoEndEventCallback(groupserialid,serialid,0);
                ibooster.DoEndEventCallback(groupserialid,serialid,2);
            }

            @Override
            public void onNoAD(AdError error) {
                basedata.SaveShowidxState(showidx,1);
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
            }

            @Override
            public void onADDismissed() {
                ibooster.DoEndEventCallback(groupserialid,serialid,3);
                basedata.SaveShowidxState(showidx,3);
            }

            @Override
            public void onADClicked() {
                // A click only marks the group's serial object with resume 1 and the show index;
                // nothing is reported. If the JSON put fails, only the stack trace is printed.
                try
                {
                    base.GetSerialObj(groupserialid).put("resume", 1);
                    base.GetSerialObj(groupserialid).put("resumeshowidx", showidx);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, GetSplashBuilder(activity,appdata.GetPosid(showidx)).build());
        vivoSplashAd.loadAd();
    }
    ///////////////////////video////////////////////////////////////////////
    private static void loadVideo(final int showidx,final int groupserialid,final int serialid, final Activity activity,final ViewGroup fathervg) {
        // videoidx is only used to test that the cache is not empty.
        int videoidx = CacheList.size() - 1;
        boolean loadfromcache = false;
        if (videoidx > -1) {
            try {
                int difftime = GetDifftime(0);
                // Drops entries from the head while the oldest is at least VideoInterval*10 ms
                // old. Because the list is ordered by time, the loop can stop at the first fresh
                // entry.
                while (difftime >= (base.VideoInterval * 10)) {
                    closeVideo(CacheList.remove(0).optInt("id"));
                    difftime = GetDifftime(0);
                }
                if (CacheList.size() > 0 && CacheList.get(0) != null && CacheList.get(0).has("id")) {
                    JSONObject curobj = CacheList.get(0);
                    int id = curobj.getInt("id");
                    // Links the two serial objects both ways through realid, and copies this
                    // slot's showid and serialid onto the cached ad's object. The cached listener
                    // reads those keys to report to this slot.
                    base.GetSerialObj(groupserialid).put("realid", id);
                    base.GetSerialObj(id).put("realid", groupserialid);
                    base.GetSerialObj(id).put("showid", base.GetSerialObj(groupserialid).getInt("showid"));
                    base.GetSerialObj(id).put("serialid", serialid);
                    loadfromcache = true;
                    // Ready and shown are reported here, before showAd, because the cached ad's
                    // listener ignores onVideoStart.
                    ibooster.DoEndEventCallback(groupserialid,serialid,0);
                    ibooster.DoEndEventCallback(groupserialid,serialid,2);
                    VivoVideoAd vivoVideoAd = (VivoVideoAd) curobj.get("obj");
                    vivoVideoAd.showAd(activity);
                    // Taking the entry also removes it from tmpvideomap and CacheList, so it can
                    // be served only once.
                    RemoveVideoObj(id);
                }
            } catch (Exception ignored) {
            }
        }
        // Any exception in the cache path is swallowed. If it happens before loadfromcache is set,
        // a fresh ad is requested as a fallback.
        if (loadfromcache) return;
        VideoAdParams.Builder builder = new VideoAdParams.Builder(appdata.GetPosid(showidx));
        VivoVideoAd tmVivoVideoAd = new VivoVideoAd(activity, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                ibooster.DoEndEventCallback(groupserialid,serialid,0);
                // The ad is shown only if no earlier failure or close callback has removed it from
                // the map; otherwise ready is followed at once by a failure code.
                if (tmpvideomap.containsKey(groupserialid))
                {
                    // Records the load time under key 20, the same key AddVideoObj gives as
                    // showidx.
                    base.VedeioLoadtimeMap.put(20,System.currentTimeMillis());
                    tmpvideomap.get(groupserialid).showAd(activity);
                }else{
                    ibooster.DoEndEventCallback(groupserialid,serialid,1);
                    basedata.SaveShowidxState(showidx,1);
                }
            }

            @Override
            public void onAdFailed(String s) {
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
                // Every terminal callback drops the map entry, so a late onAdLoad for this group
                // takes the failure branch.
                closeVideo(groupserialid);
            }

            @Override
            public void onVideoStart() {
                ibooster.DoEndEventCallback(groupserialid,serialid,2);
                basedata.SaveShowidxState(showidx,2);
            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoClose(int i) {
                ibooster.DoEndEventCallback(groupserialid,serialid,3);
                basedata.SaveShowidxState(showidx,3);
                closeVideo(groupserialid);
            }

            // A close after the video completes reports and stores 4, while a close before
            // completion reports 3.
            @Override
            public void onVideoCloseAfterComplete() {
                ibooster.DoEndEventCallback(groupserialid,serialid,4);
                basedata.SaveShowidxState(showidx,4);
                closeVideo(groupserialid);
            }

            @Override
            public void onVideoError(String s) {
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
                closeVideo(groupserialid);
            }

            @Override
            public void onFrequency() {
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
                closeVideo(groupserialid);
            }

            @Override
            public void onNetError(String s) {
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
                closeVideo(groupserialid);
            }

            @Override
            public void onRequestLimit() {
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
                closeVideo(groupserialid);
            }
        });
        // Stored before loadAd so that onAdLoad can find the ad in the map.
        tmpvideomap.put(groupserialid,tmVivoVideoAd);
        tmVivoVideoAd.loadAd();
    }

    /**
     * Preloads one video into CacheList without showing it; the callbacks report only after
     * loadVideo has claimed the entry and linked it to a requesting slot.
     */
    private static void loadVideoCache(final int showidx,final int groupserialid,final int serialid, final Activity activity,final ViewGroup fathervg) {
        // Stale entries are pruned only when the cache holds more than four; if more than four
        // remain, the request is skipped. A new load therefore starts only when at most four
        // entries are held.
        if (CacheList.size() > 4) {
            int difftime = GetDifftime(0);
            while (difftime >= (base.VideoInterval * 10)) {
                closeVideo(CacheList.remove(0).optInt("id"));
                difftime = GetDifftime(0);
            }
        }
        if (CacheList.size() > 4) {
            return;
        }
        VideoAdParams.Builder builder = new VideoAdParams.Builder(appdata.GetPosid(showidx));
        VivoVideoAd tmVivoVideoAd = new VivoVideoAd(activity, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                // A loaded ad joins the cache only if it is still in tmpvideomap; AddVideoObj
                // skips it otherwise.
                AddVideoObj(groupserialid);
                base.VedeioLoadtimeMap.put(20,System.currentTimeMillis());
                // After a success the cache interval is raised to 31 * 1000 when it is below 3100;
                // after a failure it is cut to 10 * 1000 when it is above 10 * 1000.
                if (base.CacheInterval < 3100) base.BeginCacheVideo(31 * 1000, 31 * 1000);
            }

            @Override
            public void onAdFailed(String s) {
                try {
                    // Inside these callbacks, serialid is the value stored on the cached ad's
                    // serial object, which shadows the load argument. realid is the group that
                    // requested it. Reporting happens only when the stored serialid is above -1.
                    int realid = base.GetSerialObj(groupserialid).getInt("realid");
                    int serialid = base.GetSerialObj(groupserialid).getInt("serialid");
                    if (serialid > -1) {
                        ibooster.DoEndEventCallback(realid, serialid, 1);
                        basedata.SaveShowidxState(showidx, 1);
                    }
                    // Removes the failed ad from both tmpvideomap and CacheList.
                    RemoveVideoObj(groupserialid);
                    if (base.CacheInterval > 10 * 1000) {
                        base.BeginCacheVideo(10 * 1000, 10 * 1000);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoCompletion() {
                try {
                    int realid = base.GetSerialObj(groupserialid).getInt("realid");
                    int serialid = base.GetSerialObj(groupserialid).getInt("serialid");
                    if (serialid > -1) {
                        // In the cached path a completed video sends 4, and the state is saved
                        // before the callback, the reverse of the order used elsewhere.
                        basedata.SaveShowidxState(showidx, 4);
                        ibooster.DoEndEventCallback(realid, serialid, 4);
                    }
                    RemoveVideoObj(groupserialid);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onVideoClose(int i) {

                try {
                    int realid = base.GetSerialObj(groupserialid).getInt("realid");
                    int serialid = base.GetSerialObj(groupserialid).getInt("serialid");
                    if (serialid > -1) {
                        ibooster.DoEndEventCallback(realid, serialid, 3);
                        basedata.SaveShowidxState(showidx, 3);
                    }
                    RemoveVideoObj(groupserialid);
                    // After a close the requester's full-screen view is also closed through
                    // base.CloseFsView with code 3.
                    base.CloseFsView(realid, 3, true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onVideoCloseAfterComplete() {

            }

            @Override
            public void onVideoError(String s) {
                try {
                    int realid = base.GetSerialObj(groupserialid).getInt("realid");
                    int serialid = base.GetSerialObj(groupserialid).getInt("serialid");
                    // Video, network and request-limit errors report 1 but save no state, unlike
                    // onAdFailed.
                    if (serialid > -1) {
                        ibooster.DoEndEventCallback(realid, serialid, 1);
                    }
                    RemoveVideoObj(groupserialid);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFrequency() {

            }

            @Override
            public void onNetError(String s) {
                try {
                    int realid = base.GetSerialObj(groupserialid).getInt("realid");
                    int serialid = base.GetSerialObj(groupserialid).getInt("serialid");
                    if (serialid > -1) {
                        ibooster.DoEndEventCallback(realid, serialid, 1);
                    }
                    RemoveVideoObj(groupserialid);
                } catch (Exception e) {

                }
            }

            @Override
            public void onRequestLimit() {
                try {
                    int realid = base.GetSerialObj(groupserialid).getInt("realid");
                    int serialid = base.GetSerialObj(groupserialid).getInt("serialid");
                    if (serialid > -1) {
                        ibooster.DoEndEventCallback(realid, serialid, 1);
                    }
                    RemoveVideoObj(groupserialid);
                } catch (Exception e) {

                }
            }
        });
        // Stored under the preload's own groupserialid; AddVideoObj later copies the reference
        // from here into the cache entry.
        tmpvideomap.put(groupserialid,tmVivoVideoAd);
        tmVivoVideoAd.loadAd();
    }

    /**
     * Wraps the loaded ad in a cache entry holding the object, its id, the load time in ms and
     * showidx 20, and appends it so the list stays ordered by time.
     */
    private static void AddVideoObj(int groupserialid) {

        try {
            if (tmpvideomap.containsKey(groupserialid))
            {
                JSONObject obj = new JSONObject();
                obj.put("obj", tmpvideomap.get(groupserialid));
                obj.put("id", groupserialid);
                obj.put("time", System.currentTimeMillis());
                obj.put("showidx", 20);
                CacheList.add(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks from the end and stops at the first match, so one call removes only the newest entry
     * with this id. Removing while going backwards leaves the lower indices valid. The id's ad is
     * dropped from tmpvideomap too.
     */
    private static void RemoveVideoObj(int groupserialid) {
        // Dropping from the map first means the ad is released even if the list scan below throws.
        closeVideo(groupserialid);
        try {
            for (int i = CacheList.size() - 1; i > -1; i--) {
                // An entry without an id throws here, the empty catch ends the scan, and nothing
                // is removed from the list.
                if (CacheList.get(i).getInt("id") == groupserialid) {
                    CacheList.remove(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Gives the age in ms of the entry at idx, or 120000 if there is no such entry or it has no
     * time; the subtraction is cast to int.
     */
    private static int GetDifftime(int idx) {
        int resint = 120000;
        if (CacheList.size() > idx && CacheList.get(idx) != null && CacheList.get(idx).has("time")) {
            try {
                resint = (int) (System.currentTimeMillis() - CacheList.get(idx).getLong("time"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resint;
    }

    /**
     * Only removes the map's reference; no SDK call is made on the ad object itself.
     */
    private static void closeVideo(int serialid) {
        if (tmpvideomap.containsKey(serialid))
        {
            tmpvideomap.remove(serialid);
        }
    }

    ////////////////////////interstitial////////////////////////////////////
    private static void loadInter(final int showidx,final int groupserialid,final int serialid, final Activity activity,final ViewGroup fathervg){
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(appdata.GetPosid(showidx));
        // The listener is created inside the constructor call, before the new ad exists, so a
        // final one-element array lets it reach that instance once the assignment fills it.
        final VivoInterstitialAd[] curInterstitialAd = new VivoInterstitialAd[1];
        mVivoInterstitialAd = curInterstitialAd[0] = new VivoInterstitialAd(activity, builder.build(), new IAdListener() {
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
            }

            @Override
            public void onAdReady() {
                ibooster.DoEndEventCallback(groupserialid,serialid,0);
                // The listener shows the instance it was made for, even when a later loadInter has
                // replaced the static field before this one became ready.
                curInterstitialAd[0].showAd();
            }

            @Override
            public void onAdShow() {
                // Shown is reported but not stored for interstitials, while click and close are
                // both reported and stored.
                ibooster.DoEndEventCallback(groupserialid,serialid,2);
            }

            @Override
            public void onAdClick() {
                ibooster.DoEndEventCallback(groupserialid,serialid,4);
                basedata.SaveShowidxState(showidx,4);
            }

            @Override
            public void onAdClosed() {
                ibooster.DoEndEventCallback(groupserialid,serialid,3);
                basedata.SaveShowidxState(showidx,3);
            }
        });
        mVivoInterstitialAd.load();
    }

    /**
     * Loads a video interstitial and shows it in onAdReady; a second listener on the media reports
     * playback errors as 1 and completion as 4.
     */
    private static void loadInterVideo(final int showidx,final int groupserialid,final int serialid, final Activity activity,final ViewGroup fathervg){
        AdParams.Builder imageBuilder = new AdParams.Builder(appdata.GetPosid(showidx));
        final UnifiedVivoInterstitialAd[] curInterstitialvideo = new UnifiedVivoInterstitialAd[1];
        mVivoInterstitialvideo = curInterstitialvideo[0] = new UnifiedVivoInterstitialAd(activity, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                ibooster.DoEndEventCallback(groupserialid,serialid,0);
                // Same pattern as loadInter: the instance shown is the one this listener was made
                // for, not whatever the static field holds when the callback runs.
                curInterstitialvideo[0].showVideoAd(activity);
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                appdata.ShowLog(8,"vivo innernew err="+vivoAdError.getMsg(),false);
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
            }

            @Override
            public void onAdClick() {
                ibooster.DoEndEventCallback(groupserialid,serialid,4);
                basedata.SaveShowidxState(showidx,4);
            }

            @Override
            public void onAdShow() {
                ibooster.DoEndEventCallback(groupserialid,serialid,2);
            }

            @Override
            public void onAdClose() {
                ibooster.DoEndEventCallback(groupserialid,serialid,3);
                basedata.SaveShowidxState(showidx,3);
            }
        }, imageBuilder.build());
        // The media listener is attached after construction and before loadVideoAd, so playback
        // events from this load reach it.
        mVivoInterstitialvideo.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                ibooster.DoEndEventCallback(groupserialid,serialid,1);
                basedata.SaveShowidxState(showidx,1);
            }

            @Override
            public void onVideoCompletion() {
                ibooster.DoEndEventCallback(groupserialid,serialid,4);
                basedata.SaveShowidxState(showidx,4);
            }
        });
        mVivoInterstitialvideo.loadVideoAd();
    }

/**
 * Text-only layout: a column with the title at 16 sp, the description at 12 sp and the action
 * button.
 */
private static void showNoneImageAd(final int showidx,final int groupserialid,final int serialid, final Activity activity, final ViewGroup fathervg, final NativeResponse mNativeResponse, RelativeLayout.LayoutParams vgpara){
        LinearLayout content = newColumn(activity);
        content.addView(newText(activity, mNativeResponse.getTitle(), 16));
        content.addView(newText(activity, mNativeResponse.getDesc(), 12));
        content.addView(newButton(activity, mNativeResponse));
        showNativeView(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse, content, vgpara);
    }
    /**
     * Horizontal row: a 48 dp icon, a text column with weight 1 and width 0 so it takes all the
     * remaining width, and the button at its natural width on the right.
     */
    private static void showTinyImageAd(final int showidx,final int groupserialid,final int serialid, final Activity activity, final ViewGroup fathervg, final NativeResponse mNativeResponse, RelativeLayout.LayoutParams vgpara){
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8));
        content.addView(newImage(activity, mNativeResponse.getIconUrl()), new LinearLayout.LayoutParams(dp2px(activity, 48), dp2px(activity, 48)));
        LinearLayout texts = newColumn(activity);
        texts.addView(newText(activity, mNativeResponse.getTitle(), 16));
        texts.addView(newText(activity, mNativeResponse.getDesc(), 12));
        content.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(newButton(activity, mNativeResponse));
        showNativeView(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse, content, vgpara);
    }

    private static void showLargeImageAd(final int showidx,final int groupserialid,final int serialid, final Activity activity, final ViewGroup fathervg, final NativeResponse mNativeResponse){
        LinearLayout content = newColumn(activity);
        List<String> imgs = mNativeResponse.getImgUrl();
        // With no image urls the image gets a null url, so it stays a grey 160 dp block that fills
        // the width.
        content.addView(newImage(activity, (imgs == null || imgs.isEmpty()) ? null : imgs.get(0)), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(activity, 160)));
        content.addView(newText(activity, mNativeResponse.getTitle(), 16));
        content.addView(newButton(activity, mNativeResponse));
        // This layout is given no params, so it takes its own: centred, 300 dp wide.
        RelativeLayout.LayoutParams vgpara = new RelativeLayout.LayoutParams(dp2px(activity, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        vgpara.addRule(RelativeLayout.CENTER_IN_PARENT);
        showNativeView(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse, content, vgpara);
    }

    /**
     * Puts up to three images side by side with equal weight and 2 dp margins on each side. With
     * two urls, each image gets half the row width minus its margins.
     */
    private static void showMultiImageAd(final int showidx,final int groupserialid,final int serialid, final Activity activity, final ViewGroup fathervg, final NativeResponse mNativeResponse, RelativeLayout.LayoutParams vgpara){
        LinearLayout content = newColumn(activity);
        content.addView(newText(activity, mNativeResponse.getTitle(), 16));
        LinearLayout images = new LinearLayout(activity);
        List<String> imgs = mNativeResponse.getImgUrl();
        for (int i = 0; imgs != null && i < imgs.size() && i < 3; i++) {
            LinearLayout.LayoutParams imgpara = new LinearLayout.LayoutParams(0, dp2px(activity, 70), 1);
            imgpara.setMargins(dp2px(activity, 2), 0, dp2px(activity, 2), 0);
            images.addView(newImage(activity, imgs.get(i)), imgpara);
        }
        content.addView(images);
        content.addView(newButton(activity, mNativeResponse));
        showNativeView(showidx,groupserialid,serialid,activity, fathervg, mNativeResponse, content, vgpara);
    }

    /**
     * Frames the content with the ad's logo or tag, registers it for taps, adds it to fathervg and
     * reports shown (2).
     */
    private static void showNativeView(final int showidx,final int groupserialid,final int serialid, final Activity activity, final ViewGroup fathervg, final NativeResponse mNativeResponse, View content, RelativeLayout.LayoutParams vgpara){
        FrameLayout adView = new FrameLayout(activity);
        // The content goes in first and the mark is added after it, so the mark is drawn on top at
        // the bottom-end corner.
        adView.setBackgroundColor(Color.WHITE);
        adView.addView(content);
        renderAdLogoAndTag(activity, adView, mNativeResponse);
        // The whole frame is registered, which is why newButton makes its button unclickable: taps
        // fall through to this view.
        mNativeResponse.registerView(adView);
        // With null params the frame is added with the parent's default layout params.
        if (vgpara != null) {
            fathervg.addView(adView, vgpara);
        } else {
            fathervg.addView(adView);
        }
        ibooster.DoEndEventCallback(groupserialid,serialid,2);
        basedata.SaveShowidxState(showidx,2);
    }
    ///////////////////tool////////////////

    private static void renderAdLogoAndTag(final Activity activity, View adView,final  NativeResponse mNativeResponse) {
        View mark;
        if (mNativeResponse.getAdLogo() != null) {
            ImageView logo = new ImageView(activity);
            logo.setImageBitmap(mNativeResponse.getAdLogo());
            mark = logo;
        } else {
            TextView tag = newText(activity, mNativeResponse.getAdTag(), 10);
            tag.setTextColor(Color.WHITE);
            tag.setBackgroundColor(Color.GRAY);
            mark = tag;
        }
        ((FrameLayout) adView).addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * A vertical column padded 8 dp on the left and right and 4 dp on top and bottom, shared by
     * all the native layouts.
     */
    private static LinearLayout newColumn(Activity activity) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp2px(activity, 8), dp2px(activity, 4), dp2px(activity, 8), dp2px(activity, 4));
        return column;
    }

    /**
     * The size goes through setTextSize(float), which reads it as scaled pixels (sp).
     */
    private static TextView newText(Activity activity, String text, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    /** The action button shows the ad's status; a tap on it is a tap on the whole ad view. */
    private static Button newButton(Activity activity, NativeResponse mNativeResponse) {
        Button btn = new Button(activity);
        btn.setTextColor(Color.WHITE);
        // Made unclickable before its label and background are set; the ad view registered in
        // showNativeView handles the tap.
        btn.setClickable(false);
        setButton(mNativeResponse, btn);
        return btn;
    }

    /** Grey until the image at url has loaded off the main thread; one that fails stays grey. */
    private static ImageView newImage(final Activity activity, final String url) {
        final ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundColor(Color.LTGRAY);
        // Each image gets its own thread because network access is not allowed on the main thread.
        // The bitmap is posted back with runOnUiThread because views may only be changed there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null url, as showLargeImageAd passes when there are no images, throws here and
                // is only logged by the catch.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    appdata.ShowLog(8, "vivo native image failed url=" + url, false);
                }
            }
        }).start();
        return view;
    }

    /**
     * App status 0 gets the install style, 1 gets the open style, and every other value falls back
     * to the detail style.
     */
    private static void setButton(NativeResponse mNativeResponse, Button btn_adInstall) {
        int status = mNativeResponse.getAPPStatus();
        switch (status) {
            case 0:
                btn_adInstall.setBackgroundResource(R.drawable.bg_install_btn);
                btn_adInstall.setText("Install");
                break;
            case 1:
                btn_adInstall.setBackgroundResource(R.drawable.bg_open_btn);
                btn_adInstall.setText("Open");
                break;
            default:
                btn_adInstall.setBackgroundResource(R.drawable.bg_detail_btn);
                btn_adInstall.setText("Detail");
                break;
        }
    }
    private static BannerAdParams.Builder getBannerBuilder(String posid) {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(posid);
        // The banner reloads itself every 30 seconds until closeBanner destroys it.
        builder.setRefreshIntervalSeconds(30);
        return builder;
    }

    /**
     * Destroys the banner and removes its key; a null stored value is removed without a destroy
     * call, and an unknown serialid does nothing.
     */
    private static void closeBanner(int serialid) {
        if (bannermap.containsKey(serialid))
        {
            VivoBannerAd vivoBannerAd = bannermap.get(serialid);
            if (vivoBannerAd!=null)
            {
                vivoBannerAd.destroy();
            }
            bannermap.remove(serialid);
        }
    }

    private static void closeSplash() {
        if (vivoSplashAd != null) {
            vivoSplashAd.close();
            // Clearing the field makes a second close a no-op.
            vivoSplashAd = null;
        }
    }
    private static SplashAdParams.Builder GetSplashBuilder(Activity activity, String posid) {
        SplashAdParams.Builder builder = new SplashAdParams.Builder(posid);
        //设置拉取超时时间
        builder.setFetchTimeout(5000);
        //设置应用的名称、介绍
        builder.setAppTitle(appdata.GameShortname);
        builder.setAppDesc(appdata.GameDesc);
        // Orientation 2 is sent only when the activity requests exactly
        // SCREEN_ORIENTATION_LANDSCAPE; sensor or reverse landscape and every other value send 1.
        int orientid = 1;
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) orientid = 2;
        builder.setSplashOrientation(orientid);
        return builder;
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero. At density 2.75, 8
     * dp gives 22 px and 48 dp gives 132 px.
     */
    private static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

}
