package com.yjgame.frontline.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.service.base;
import com.umeng.commsdk.srtx.utils.Uandroid;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The launch, the SDK start and logging. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchSetsUpTheAdLayerAndShowsTheSplash() throws Exception {
        // launch() resets the static state, builds MainActivity and polls for up to 10 s until
        // SupportFsMode_Src reaches 2, then idles the main looper so the posted callbacks run.
        MainActivity activity = Game.launch();
        assertTrue(appdata.SdkInitedSucc);
        assertEquals("105500001", VivoAdManager.getInstance().getAppid());
        assertEquals("000#010#011#020#030#040", appdata.GetAllSupportShowidx());
        assertEquals("frontline", appdata.GameCode);
        // events(1) keeps the "fsbug" lines that contain "event id=1 " and parses the number after
        // the last '=' in each, so this expects codes 0 then 2 in that order.
        assertEquals(Arrays.asList(0, 2), Game.events(1));
        assertNotNull(Game.ad(activity, "sp0001"));
        assertEquals("10,6,4|0,6,3|10|2", Uandroid.getDBValue(activity, "ccconf"));
        assertEquals(2, appdata.SupportFsMode);
        System.out.println("launched: splash events " + Game.events(1) + (Game.ad(activity, "sp0001") != null ? " with the splash on screen" : "") + ", positions " + appdata.GetAllSupportShowidx() + ", channel config " + Uandroid.getDBValue(activity, "ccconf"));
    }

    @Test
    public void aCheckDateStillToComeKeepsTheLaunchInItsCheckPeriod() throws Exception {
        // restart() is called instead of launch() so that appBaseInfo can be changed before the
        // activity is built; launch() would build the activity at once.
        Game.restart();
        appdata.appBaseInfo.put("bd", "20991231");
        Robolectric.buildActivity(MainActivity.class).setup();
        Game.waitFor(() -> appdata.SupportFsMode_Src == 2);
        assertTrue(appdata.IsInCheckdate);
        // While the launch is in its check period, slot 1 of FsShowidxOrder must not list "000".
        assertFalse(appdata.FsShowidxOrder[1].contains("000"));
    }

    @Test
    public void sdkStartsOnceSlotZeroHasPositions() throws Exception {
        Game.restart();
        // VivoAdManager is not among the classes restart() restores, so its appid is cleared here;
        // otherwise an appid set by an earlier test would already be present.
        VivoAdManager.getInstance().init(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        appdata.SetAppdata(activity, "1207", "frontline", 0, appdata.InnerInterval);
        assertFalse(appdata.SdkInitedSucc);
        assertNull(VivoAdManager.getInstance().getAppid());
        // The appid comes from the part of the slot-0 entry before '#': "777#sp1" gives "777" once
        // UpdateCheckCtrl runs.
        appdata.Interface_UpdataFsidxPosInfo(0, "777#sp1");
        appdata.UpdateCheckCtrl();
        assertTrue(appdata.SdkInitedSucc);
        assertEquals("777", VivoAdManager.getInstance().getAppid());
    }

    @Test
    public void debugModeDecidesWhatIsLogged() throws Exception {
        Game.restart();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        appdata.SetAppdata(activity, "9902", "frontline", 0, appdata.InnerInterval);
        assertTrue(appdata.mustshow);
        appdata.ShowLog(1, "shown in debug", false);
        appdata.setDebugMode(false);
        appdata.ShowLog(3, "hidden", false);
        appdata.ShowLog(3, "forced", true);
        appdata.ShowLog(4, "error", false);
        // Level 1 is kept while debug mode is on. After setDebugMode(false), level 3 is dropped
        // unless forced, and level 4 is still logged. Every line is logged under the tag "fsbug"
        // with a per-level prefix in its message.
        assertEquals(Arrays.asList("fsbug: shown in debug", "fsbug_须查: forced", "fsbug_错误: error"), Arrays.asList(ShadowLog.getLogsForTag("fsbug").stream().map(l -> l.msg).toArray()));
    }
}
