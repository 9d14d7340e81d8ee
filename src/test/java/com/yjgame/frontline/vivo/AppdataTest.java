package com.yjgame.frontline.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.datas.basedata;
import com.umeng.commsdk.srtx.utils.Uandroid;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** appdata's positions, server and channel config, user and event records, rules and geometry. */
@RunWith(RobolectricTestRunner.class)
public class AppdataTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Game.launch();
    }

    private static void setChannelConf(String conf) throws Exception {
        Field f = appdata.class.getDeclaredField("ChanneConfArr");
        f.setAccessible(true);
        f.set(null, conf == null ? null : conf.split("\\|"));
    }

    @Test
    public void positionsFromTheSlotKey() throws Exception {
        assertEquals(0, appdata.GetPosNumOfShowtype(3, 1));
        appdata.SaveTotalGameSeconds(300);
        Game.launch();
        assertEquals(Arrays.asList("030"), appdata.FsShowidxOrder[4]);
        assertEquals("in0001", appdata.GetPosid(10));
        assertEquals("105500001", appdata.GetAppid(0));
        assertTrue(appdata.IsCanUseShowidx("030"));
        assertFalse(appdata.IsCanUseShowidx("130"));
        assertEquals(Arrays.asList("000", "040", "010", "011"), appdata.FsShowidxOrder[1]);
        assertEquals(1, appdata.GetPosNumOfShowtype(3, 0));
        appdata.ChangeShowidxToNoSupport(11);
        assertEquals("000#010#020#030#040", appdata.GetAllSupportShowidx());
        appdata.ChangeFsidxToNoSupport(0);
        assertEquals("", appdata.GetAllSupportShowidx());
        assertFalse(appdata.IsCanUseShowidx("030"));
    }

    @Test
    public void positionRulesAndShowidxDecoding() throws Exception {
        assertEquals(Arrays.asList(1, 3, 1), Arrays.asList(appdata.GetFsIdx(131), appdata.GetFsType(131), appdata.GetFstypeIdx(131)));
        assertEquals(-1, appdata.GetFsType(-1));
        appdata.Interface_UpdataFsidxPosInfo(0, "9#0#a,-1,c");
        appdata.LoadServerFlag = false;
        appdata.UpdateCheckCtrl();
        assertEquals("010#012", appdata.GetAllSupportShowidx());
        appdata.SupportFsMode_Src = 0;
        appdata.LoadServerFlag = false;
        appdata.UpdateCheckCtrl();
        assertEquals("", appdata.GetAllSupportShowidx());
        appdata.SupportFsMode_Src = 4;
        appdata.IsInCheckdate = true;
        appdata.LoadServerFlag = false;
        appdata.UpdateCheckCtrl();
        assertEquals(0, appdata.SupportFsMode);
        assertEquals(0, appdata.GetPosNumOfShowtype(1, 0));
    }

    @Test
    public void serverConfigSetsCheckDateSavingModeAndProvinces() throws Exception {
        appdata.appBaseInfo = new JSONObject("{\"bd\":\"20991231\",\"fv\":\"0\",\"sd\":\"1\",\"ad\":\"3\",\"fp\":\"6,7\",\"sv\":\"3\",\"uf\":\"1\"}");
        appdata.UserFsFreetype = -1;
        appdata.UpdateConfigOfserver();
        assertTrue(appdata.IsInCheckdate);
        assertEquals(0, appdata.UserFsFreetype);
        assertTrue(appdata.NeedSave);
        assertEquals(3, appdata.SupportFsMode);
        assertTrue(appdata.IsneedUpdateSdk());
        appdata.setsdkversionid(3, true);
        assertFalse(appdata.IsneedUpdateSdk());
        assertEquals("3", Uandroid.getDBValue(activity, "sdkverid"));
        appdata.Proviceinfo = "广东省深圳市";
        appdata.LoadServerFlag = false;
        appdata.UpdateCheckCtrl();
        assertTrue(appdata.IsInCtrlProvice);
    }

    @Test
    public void serverConfigRules() throws Exception {
        appdata.appBaseInfo = new JSONObject("{\"bd\":\"20991231\",\"fv\":\"" + (appdata.Versioncode + 1) + "\"}");
        appdata.UpdateConfigOfserver();
        assertFalse(appdata.IsInCheckdate);
        assertFalse(appdata.NeedSave);
        assertEquals(6, appdata.GetProviceCtrlFlag(6, "6,7"));
        assertEquals(-1, appdata.GetProviceCtrlFlag(1, "6,7"));
        assertEquals(99, appdata.GetProviceCtrlFlag(1, "-1"));
        assertEquals(0, appdata.GetProviceCtrlFlag(0, "6"));
        assertEquals(-1, appdata.GetProviceCtrlFlag(6, "0"));
    }

    @Test
    public void channelConfigFromTheServerOrNone() throws Exception {
        assertEquals("10,6,4|0,6,3|10|2", Uandroid.getDBValue(activity, "ccconf"));
        assertEquals(2, appdata.SupportFsMode);
        setChannelConf(null);
        Uandroid.setDBValue(activity, "ccconf", "");
        appdata.Channelid = "oppo";
        appdata.GetChannelConf(activity);
        Game.waitFor(() -> !Uandroid.getDBValue(activity, "ccconf").isEmpty());
        assertEquals("1111", Uandroid.getDBValue(activity, "ccconf"));
    }

    @Test
    public void storedChannelConfigUpdatesTheAdMode() throws Exception {
        setChannelConf(null);
        appdata.SupportFsMode_Src = 1;
        Uandroid.setDBValue(activity, "ccconf", "0|0|-3");
        appdata.GetChannelConf(activity);
        assertEquals(0, appdata.SupportFsMode_Src);
        setChannelConf(null);
        appdata.SupportFsMode_Src = 4;
        Uandroid.setDBValue(activity, "ccconf", "0|0|-2");
        appdata.GetChannelConf(activity);
        assertTrue(appdata.IsInCheckdate);
    }

    @Test
    public void userRecordIsKeptAcrossARestart() throws Exception {
        appdata.SaveTotalGameSeconds(100);
        appdata.SaveFsStatusOfToday("showtype_1", 2);
        appdata.SaveHaveFinishedLevelnum();
        appdata.SaveHaveFinishedLevelnum();
        appdata.SaveFsSuccNum(3);
        appdata.SaveFsSuccNum(3);
        appdata.SaveFsSuccNum(4);
        appdata.SetUserFsState(2, -1, 3, -1);
        Game.launch();
        appdata.LoadUserFsState();
        assertEquals(1, appdata.LoginNums);
        assertEquals(100, appdata.TotalGameSeconds);
        assertEquals(2, appdata.GetFsStatusOfToday("showtype_1"));
        assertEquals(2, appdata.HaveFinishedLevelNum);
        assertEquals(Arrays.asList(2, 1, 0), Arrays.asList(appdata.GetFsSuccNum(3), appdata.GetFsSuccNum(4), appdata.GetFsSuccNum(2)));
        assertEquals(Arrays.asList(2, 3), Arrays.asList(appdata.UserFsBilltype, appdata.UserFsFreetype));
        assertEquals(5, appdata.GetAddedScore(1));
        assertEquals(46 - 2, appdata.GetDiffScoreOfNoShow());
    }

    @Test
    public void userRecordRules() throws Exception {
        Uandroid.setDBValue(activity, "ldayno", "400");
        Uandroid.setDBValue(activity, "ldaynum", "3");
        Uandroid.setDBValue(activity, "fsstatus", "{\"showtype_2\":10}");
        Game.launch();
        assertEquals(4, appdata.LoginNums);
        assertTrue(appdata.IsFirstLoginOfToday());
        assertEquals(0, appdata.GetFsStatusOfToday("showtype_2"));
        appdata.SaveFsStatusOfToday("showtype_2", 10);
        assertEquals(4, appdata.GetAddedScore(2));
        appdata.UserFsFreetype = -1;
        appdata.IsInCheckdate = true;
        appdata.CheckUserFsFreetype();
        assertEquals(0, appdata.UserFsFreetype);
        appdata.SetUserFsState(-1, -1, 0, -1);
        appdata.UserFsFreetype = -1;
        appdata.LoadUserFsState();
        assertEquals(0, appdata.UserFsFreetype);
    }

    @Test
    public void eventRecordGivesANewUserItsIdFirst() throws Exception {
        assertEquals(-1, appdata.RecordData("before"));
        appdata.appBaseInfo = new JSONObject("{\"sd\":\"1\"}");
        appdata.UpdateConfigOfserver();
        assertEquals(0, appdata.RecordData("first"));
        assertTrue(appdata.Userid > 1000);
        assertEquals(String.valueOf(appdata.Userid), Uandroid.getDBValue(activity, "userid"));
        int userid = appdata.Userid;
        assertEquals(0, appdata.RecordFsData(30, 3, 0));
        assertEquals(userid, appdata.Userid);
    }

    @Test
    public void adRules() throws Exception {
        appdata.HaveFinishedLevelNum = 6;
        appdata.LoginNums = 3;
        assertTrue(appdata.IsCtrlGrade(3));
        appdata.LoginNums = 2;
        assertFalse(appdata.IsCtrlGrade(3));
        assertTrue(appdata.IsCtrlGrade(2));
        appdata.IsInCtrlProvice = true;
        appdata.HaveFinishedLevelNum = 2;
        assertFalse(appdata.IsCtrlGrade(1));
        assertFalse(appdata.IsCtrlGrade(0));
        appdata.TotalGameSeconds = 100;
        assertFalse(appdata.CanUseMidFs());
        int[] grades = new int[4];
        int[] seconds = {100, 250, 400, 500};
        for (int i = 0; i < 4; i++) {
            appdata.TotalGameSeconds = seconds[i];
            grades[i] = appdata.GetTurnFsGrade();
        }
        assertEquals("[0, 1, 2, 3]", Arrays.toString(grades));
        appdata.IsInCheckdate = true;
        assertEquals(0, appdata.GetTurnFsGrade());
        assertFalse(appdata.IsCtrlGrade(3));
        assertTrue(appdata.FsNeedHideForBus(3, 2));
        assertFalse(appdata.FsNeedHideForBus(1, 2));
        assertTrue(appdata.IsFsOfNoReward(30, "", 0, false, 3));
        assertFalse(appdata.IsFsOfNoReward(100030, "", 0, false, 3));
        assertEquals(2, appdata.GetUserFreetypeOfRandom(2));
        appdata.UserFsFreetype = 3;
        assertTrue(Arrays.asList(3, 4).contains(appdata.GetUserFreetypeOfRandom(2)));
    }

    @Test
    public void bannerCloseButtonFollowsTheShowCounts() {
        appdata.IsInCheckdate = false;
        appdata.IsInCtrlProvice = false;
        assertFalse(appdata.CanUseClosbtnOfBanner(10));
        basedata.SaveShowidxState(30, 2);
        assertTrue(appdata.CanUseClosbtnOfBanner(30));
        basedata.SaveShowidxState(30, 2);
        assertFalse(appdata.CanUseClosbtnOfBanner(30));
        assertFalse(appdata.IsNewer());
        appdata.IsInCtrlProvice = true;
        basedata.SaveShowidxState(40, 2);
        assertFalse(appdata.CanUseClosbtnOfBanner(40));
    }

    @Test
    public void adGeometry() {
        appdata.Interface_AddBannerPara(10, new int[] {1, 2, 0, 0, 300});
        appdata.ModifyBannerSize(10, 0.5f);
        appdata.ModifyBannerSize(10, 0.5f);
        assertEquals(150, appdata.GetBannerPara(10)[4]);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, appdata.GetStandBannerWidth());
        assertEquals(0.7f, appdata.GetInnerScale(40, -1), 0);
        assertEquals(0.6f, appdata.GetBannerScale(40, true), 0.001);
        assertEquals(0.37f, appdata.GetBannerScale(40, false), 0.001);
        assertEquals(1f, appdata.GetBannerScale(30, true), 0);
        assertEquals(0.56f, appdata.GetFsXYScale(false, 10), 0.001);
        assertEquals(6.35f, appdata.GetFsXYScale(true, 41), 0.001);
        appdata.Channelid = "m4399";
        appdata.IsInCheckdate = true;
        assertEquals(0.6f, appdata.GetInnerScale(40, -1), 0.001);
    }
}
