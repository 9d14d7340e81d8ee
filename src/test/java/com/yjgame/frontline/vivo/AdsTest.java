package com.yjgame.frontline.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.service.base;
import com.umeng.commsdk.srtx.utils.Uandroid;
import com.vivo.mobilead.StandinAd;
import com.welvolin.tools.VivoFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each ad type asked for through VivoFs.LoadFs, its events read back. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Game.launch();
    }

    @Test
    public void splashReportsShownStoresResumeOnClickAndDismisses() throws Exception {
        ViewGroup splash = Game.ad(activity, "sp0001");
        splash.performClick();
        assertEquals(1, base.GetSerialObj(1).getInt("resume"));
        assertEquals(0, base.GetSerialObj(1).getInt("resumeshowidx"));
        Game.close(splash);
        assertEquals(Arrays.asList(0, 2, 3), Game.events(1));
        assertNull(Game.ad(activity, "sp0001"));
        assertTrue(Uandroid.getDBValue(activity, "posstate").contains("\"000\":3"));

        int id = Game.ask(activity, 0, 5);
        Game.idle(0);
        VivoFs.DestoryCFs(0, id);
        assertNull(Game.ad(activity, "sp0001"));
        assertEquals(Arrays.asList(0, 2), Game.events(id));
    }

    @Test
    public void interstitialReportsLoadShowClickClose() throws Exception {
        int id = Game.ask(activity, 10, 5);
        Game.idle(0);
        ViewGroup ad = Game.ad(activity, "in0001");
        ad.performClick();
        Game.close(ad);
        assertEquals(Arrays.asList(0, 2, 4, 3), Game.events(id));
        assertNull(Game.ad(activity, "in0001"));
    }

    @Test
    public void interstitialVideoReportsCompletionThenClose() throws Exception {
        int id = Game.ask(activity, 11, 5);
        Game.idle(0);
        assertEquals(Arrays.asList(0, 2), Game.events(id));
        Game.idle(StandinAd.PLAY_MILLIS);
        Game.close(Game.ad(activity, "iv0001"));
        assertEquals(Arrays.asList(0, 2, 4, 3), Game.events(id));
    }

    @Test
    public void videoReportsCloseBeforeAndAfterCompletionAndFailure() throws Exception {
        int none = Game.ask(activity, 120, 5);
        Game.idle(0);
        assertEquals(Collections.singletonList(1), Game.events(none));

        int early = Game.ask(activity, 20, 5);
        Game.idle(0);
        Game.close(Game.ad(activity, "vd0001"));
        assertEquals(Arrays.asList(0, 2, 3), Game.events(early));

        int whole = Game.ask(activity, 20, 5);
        Game.idle(0);
        Game.idle(StandinAd.PLAY_MILLIS);
        Game.close(Game.ad(activity, "vd0001"));
        assertEquals(Arrays.asList(0, 2, 4), Game.events(whole));
    }

    @Test
    public void cachedVideoShowsAtOnceAndItsCloseReachesTheAskingId() throws Exception {
        Game.idle(3000);
        int cacheid = 2;
        assertEquals(cacheid, base.GetSerialObj(cacheid).getInt("realid"));
        assertEquals(31000, base.CacheInterval);
        int id = Game.ask(activity, 20, 5);
        assertEquals(Arrays.asList(0, 2), Game.events(id));
        assertEquals(id, base.GetSerialObj(cacheid).getInt("realid"));
        View container = (View) base.GetSerialObj(id).get("fathervg");
        assertNotNull(container.getParent());
        Game.close(Game.ad(activity, "vd0001"));
        assertEquals(Arrays.asList(0, 2, 3), Game.events(id));
        assertTrue(Game.events(cacheid).isEmpty());
        assertNull(container.getParent());

        int fresh = Game.ask(activity, 20, 5);
        assertTrue(Game.events(fresh).isEmpty());
    }

    @Test
    public void cacheRetriesSoonerAfterAFailure() throws Exception {
        base.BeginCacheVideo(31000, 0);
        appdata.FsShowidxOrder[2].set(0, "120");
        Game.idle(0);
        assertEquals(10000, base.CacheInterval);
    }

    @Test
    public void bannerIsPlacedByItsBgidAndDestroyed() throws Exception {
        int id = Game.ask(activity, 30, 9);
        Game.idle(0);
        ViewGroup ad = Game.ad(activity, "bn0001");
        assertEquals(base.GetSerialObj(id).get("fathervg"), ad.getParent());
        int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(appdata.GetBannerPara(9)[4], ad.getLayoutParams().width);
        ad.performClick();
        Game.close(ad);
        assertEquals(Arrays.asList(2, 4, 3), Game.events(id));
        assertEquals(1, appdata.FsShowtypeShowtimes[3]);

        int other = appdata.getSerialID();
        VivoFs.LoadFs(30, 0, other, other, activity, false);
        Game.idle(0);
        ad = Game.ad(activity, "bn0001");
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        VivoFs.DestoryCFs(30, other);
        assertNull(Game.ad(activity, "bn0001"));
    }

    @Test
    public void nativeShowsEveryModeWithItsButtonAndReportsTaps() throws Exception {
        List<Integer> imageCounts = new ArrayList<>();
        HashSet<String> words = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            int id = Game.ask(activity, 40, 2);
            Game.idle(0);
            ViewGroup container = (ViewGroup) base.GetSerialObj(id).get("fathervg");
            ViewGroup adView = (ViewGroup) container.getChildAt(0);
            List<View> views = new ArrayList<>();
            collect(adView.getChildAt(0), views);
            int images = 0;
            for (View v : views) {
                if (v instanceof ImageView && !(v instanceof Button)) images++;
                if (v instanceof Button) {
                    String word = ((Button) v).getText().toString();
                    words.add(word);
                    int res = word.equals("Install") ? R.drawable.bg_install_btn : word.equals("Open") ? R.drawable.bg_open_btn : R.drawable.bg_detail_btn;
                    assertEquals(res, shadowOf(v.getBackground()).getCreatedFromResId());
                }
            }
            imageCounts.add(images);
            adView.performClick();
            assertEquals(Arrays.asList(0, 2, 4), Game.events(id));
        }
        Collections.sort(imageCounts);
        assertEquals(Arrays.asList(0, 1, 1, 1, 3), imageCounts);
        assertEquals(new HashSet<>(Arrays.asList("Install", "Open", "Detail")), words);

        int none = Game.ask(activity, 140, 2);
        Game.idle(0);
        assertEquals(Collections.singletonList(1), Game.events(none));
    }

    @Test
    public void nativeImagesLoadOffTheMainThread() throws Exception {
        ViewGroup container;
        do {
            int id = Game.ask(activity, 40, 2);
            Game.idle(0);
            container = (ViewGroup) base.GetSerialObj(id).get("fathervg");
        } while (!(((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildAt(0) instanceof ImageView));
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildAt(0);
        Game.waitFor(() -> image.getDrawable() != null);
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
