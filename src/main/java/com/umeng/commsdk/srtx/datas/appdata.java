package com.umeng.commsdk.srtx.datas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import com.umeng.commsdk.srtx.nativeagent;
import com.umeng.commsdk.srtx.utils.Uandroid;
import com.umeng.commsdk.srtx.utils.Udate;
import com.umeng.commsdk.srtx.utils.Ustr;
import com.umeng.commsdk.srtx.utils.Uview;
import com.umeng.commsdk.srtx.utils.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class appdata
{
    public static final String[] ProviceList = new String[] { "不确定", "安徽", "澳门", "北京", "重庆", "福建", "广东", "甘肃", "广西", "贵州", "海南", "河北", "黑龙江", "河南", "湖北", "湖南", "吉林", "江苏", "江西", "辽宁", "内蒙古", "宁夏", "青海", "四川", "山东", "上海", "山西", "陕西", "天津", "台湾", "香港", "新疆", "西藏", "云南", "浙江" };
    public static final int FsFreePackageShowid = 999;
    public static final int DefShowid = 999999;
    public static final int SecondShowid = 99999999;
    public static int logtype = 8;
    public static boolean mustshow = false;
    public static Activity mainActivity = null;
    public static Handler mainHandler = null;
    public static ClassLoader mainClassloader = null;
    public static Application application = null;
    public static String Proviceinfo = "";
    public static String Cpid = "";
    public static String Gameid = "";
    public static String Gamename = "";
    public static String Packagename = "";
    public static String Userserial = "";
    public static boolean Issingle = false;
    public static int Versioncode = 0;
    public static int SerialID = 0;
    public static int sdkversionid = 1;
    public static int Userid = 0;
    public static boolean NeedSave = false;
    public static JSONObject appInfo = new JSONObject();
    public static JSONObject appBaseInfo = new JSONObject();
    
    public static int UserFsFreetype = -1;
    public static int UserFsBilltype = 0;
    public static int UserAmusetype = 0;
    public static int UserConsumetype = 0;
    public static int FsSuccTimes = 0;
    public static int FsCloseTimes = 0;
    public static HashMap<String, String> FsFreetypeUpgradeRateMap = new HashMap<String, String>(); 
    
    private static HashMap<Integer, int[]> ViewParaMap = new HashMap<Integer, int[]>(); 
    private static HashMap<Integer, Integer> ViewWidthMap = new HashMap<Integer, Integer>();
    public static int CurMainActivityGroupserialid = -1;
    
    public static String Channelid = "";
    public static String PayChannelid = "";
    public static String BusChannelid = "";
    public static String GameCode = "";
    public static String GameShortname = "";
    public static String GameDesc = "";

    public static String[]  Fskey = new String[]{"","","",""};

    //运营配置信息
    public static JSONObject AppPosObj = new JSONObject();
    //运营数据
    public static int CheckfinishDateno = 0;
    public static String CtrlProviceList = "";
    public static int SupportPayMode = 1;
    public static int SupportFsMode = 1;
    public static int SupportFsMode_Src = 1;

    public static boolean HaveAuthored = true;

    public static String RepeatedThirdFsList = "";
    public static int VersionCtrlType = 2;      //应用版本控制 0服务端版本较高 1同版本号 2服务端版本较低
    //过程控制
    public static boolean IsInCheckdate = false;
    public static boolean IsInCtrlProvice = false;
    public static int FsGrade = 0;
    public static int StrongCheckType = 0;
    public static boolean  LoadServerFlag = false;
    public static int LoginNums = 0;
    private static boolean IsFirstLogin = false;
    private static boolean IsFirstLoginOfToday = false;
    public static int TotalGameSeconds = -1;
    public static int TotalFsSuccNums = -1;
    public static long LoginTimeMillis = System.currentTimeMillis();
    
    //profile配置
    public static JSONObject FsStatusOfToday = new JSONObject();
    public static int BannerTurnmodeTopBgid = -1;
    public static float BannerTurnmodeTopYScale = (float)6.4;
    public static int InnerInterval = 55;
    public static int FsScoreOfNoShow = 48;
    public static boolean IsConnected = true;
    public static boolean SdkInitedSucc = false;
    public static int Mid_Succ_Showtype = -1;
    public static long InnerPreShowTime = 0;

    public static int HaveFinishedLevelNum = 0;
    
    private static String[] ChanneConfArr = null;
    public static String OldGdtChannel = "uc";
    public static String UsedGdtSdk = "oppo|uc|qqgame";
    public static String UsedOpenSdk = "m4399|vivo|open";
    public static String[] NouseTFsChannel = new String[] { "huawei", "vivo|oppo", "mi|uc|m4399" };
    public static boolean NeedRealtimeServer = false;
    public static int[] FsShowtypeShowtimes = new int[] { 0, 0, 0, 0, 0 };
    public static int[] FsFstypeShowtimes = new int[] { 0, 0, 0, 0, 0, 0, 0 , 0, 0, 0 ,0};
    public static List<String>[] FsShowidxOrder = new List[] { new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>() };
    public static final int InnerIntervalOfStand = 60;
    private static void Initsdkversionid()
    {
        String ver = Uandroid.getDBValue(appdata.mainActivity, "sdkverid");
        sdkversionid = (ver != null && ver.length() > 0 && !ver.equals("0")) ? Integer.valueOf(ver) : 1;
    }
    public static void setsdkversionid(int id, boolean needsave)
    {
        sdkversionid = id;
        
        if (needsave)
            Uandroid.setDBValue(mainActivity, "sdkverid", String.valueOf(sdkversionid));
    }
    public static int getSerialID() { return (++SerialID); }
    public static int RecordData(String data)
    {
        if (!NeedSave)
            return -1;
        
        if (Userid == 0)
        {
            Userid =  Ustr.StrToInt(Uandroid.getDBValue(appdata.mainActivity, "userid"), 0); 
            if (Userid == 0)
            {
                int ver = Uandroid.getApkVersion(appdata.getmainActivity());
                
                String value = nativeagent.saveuevent("0", Gameid + "_" + Channelid + "_" + ver);
                int idx = value.indexOf("_new");
                if (idx != -1)
                    Userid = Integer.valueOf(value.substring(0, idx));
                if (Userid > 0)
                    Uandroid.setDBValue(appdata.getmainActivity(), "userid", String.valueOf(Userid));
                else
                    return 0;
            }
        }
        nativeagent.saveuevent(String.valueOf(Userid), data); 
        return 0;
    }
    public static int RecordFsData(int showidx, int showtype, int fstypeidx) 
    { 
        return RecordData("adv_" + showidx + "_" +  showtype + "_" +  fstypeidx);
    }

    public static void UpdateCheckCtrl()
    {
        if (!LoadServerFlag)
        {
            LoadServerFlag = true;
            UpdateConfigOfProvice();
            boolean needtfs = UserCanUseTFS();
            if (SupportFsMode_Src <= 0)
                ParseAppPosInfoOfNoUseAllFs();
            else if (SupportFsMode_Src == 1)
                ParseAppPosInfoOfNoUseTFsFstype("0,1,2,3,4", "");
            else if (SupportFsMode_Src == 2 || SupportFsMode_Src == 3)
            {
                if (needtfs)
                {
                    SupportFsMode = 5;
                    ParseAppPosInfoOfNoUseCFsFstype("0,1,2,3,4", "");
                }
                else
                {
                    SupportFsMode = 1; 
                    ParseAppPosInfoOfNoUseTFsFstype("0,1,2,3,4", "");
                }
            }
            else
            {
                ParseAppPosInfoOfNoUseCFsFstype("0,1,2,3,4", "");
                if (SupportFsMode_Src == 4)
                {
                    if (!needtfs)
                    {
                        SupportFsMode = 0;
                        ParseAppPosInfoOfNoUseAllFs();
                    }
                    else
                    {
                        for(int i = 2; i < Fskey.length; i++)
                            ChangeFsidxToNoSupport(i);
                    }
                }
            }
            InitCanUseShowidx();  
            sdkconf.UpdateFsSupportConf();      
        }
    }
    
    public static int GetProviceCtrlFlag(int uprovice, String provicelist) 
    {
        if (Ustr.IsEmpty(provicelist) || provicelist.equals("0"))
            return -1;
        else if (provicelist.indexOf("-1") >= 0)
            return 99;
        else if (uprovice == 0)
            return 0;
        String[] parr = provicelist.split("\\,");
        for(int i = 0; i < parr.length; i++)
            if (uprovice == Integer.valueOf(parr[i]))
                return uprovice;
        return -1;
    }
    
    private static boolean UserCanUseTFS()
    {
        int channelflag = -1;
        String[] parr = ChanneConfArr;
        if (parr != null && parr.length > 2)
        {      
            channelflag = Ustr.StrToInt(parr[2], 99);
            if (channelflag <= 9)
            {
                if (channelflag < 0)
                    return false; 
            }
            else
                channelflag = -1;
        }
        if (SupportFsMode_Src > 4)
            return true;
        if (SupportFsMode_Src < 2)
            return false;
        if (SupportFsMode_Src == 4)
        {
            if (getchannelid().indexOf("baidu") >= 0)
                return IsCtrlGrade(1);
            else
                return IsCtrlGrade(0);
        }
        if (channelflag >= 0)
            return IsCtrlGrade(channelflag);
        if (NouseTFsChannel.length > 0 && !Ustr.IsEmpty(NouseTFsChannel[0]) && NouseTFsChannel[0].indexOf(getchannelid()) >= 0)  //绝对不行的渠道
            return false;
        else if (NouseTFsChannel.length > 1 && !Ustr.IsEmpty(NouseTFsChannel[1]) && NouseTFsChannel[1].indexOf(getchannelid()) >= 0)
            return IsCtrlGrade(3);
        else if (NouseTFsChannel.length > 2 && !Ustr.IsEmpty(NouseTFsChannel[2]) && NouseTFsChannel[2].indexOf(getchannelid()) >= 0)
            return IsCtrlGrade(2);
        else if (NouseTFsChannel.length > 3 && !Ustr.IsEmpty(NouseTFsChannel[3]) && NouseTFsChannel[3].indexOf(getchannelid()) >= 0)
            return IsCtrlGrade(1);
        else
            return IsCtrlGrade(0);
    }
    public static void ParseAppPosInfoOfNoUseAllFs()
    {
        AppPosObj=null;
        AppPosObj = new JSONObject();
        for(int i = 0; i < Fskey.length; i++)
            SetFsidxPosinfo(i, "0,1,2,3,4", "");
        SetAllPosInfo();
    }
    
    public static void ParseAppPosInfoOfUseAllFs()
    {
        AppPosObj=null;
        AppPosObj = new JSONObject();
        for(int i = 0; i < Fskey.length; i++)
            SetFsidxPosinfo(i, "", "");
        SetAllPosInfo();
    }
    
    private static void ParseAppPosInfoOfNoUseTFsFstype(String noshowidxflag, String noshowfstypeflag)
    {
        AppPosObj=null;
        AppPosObj = new JSONObject();
        for(int i = 0; i < Fskey.length; i++)
        {
            if (i == 0)
                SetFsidxPosinfo(i, "", noshowfstypeflag);
            else
                SetFsidxPosinfo(i, noshowidxflag, noshowfstypeflag);
        }
        SetAllPosInfo();
    }
    private static void ParseAppPosInfoOfNoUseCFsFstype(String noshowidxflag, String noshowfstypeflag)
    {
        AppPosObj=null;
        AppPosObj = new JSONObject();
        for(int i = 0; i < Fskey.length; i++)
        {
            if (i == 0)
                SetFsidxPosinfo(i, noshowidxflag, noshowfstypeflag);
            else
                SetFsidxPosinfo(i, "", noshowfstypeflag);
        }
        SetAllPosInfo();
    }
    
    private static void SetFsidxPosinfo(int fsidx, String noshowidxflag, String noshowfstypeflag)
    {
        noshowidxflag = Ustr.IsEmpty(noshowidxflag) ? "" : noshowidxflag;
        noshowfstypeflag = Ustr.IsEmpty(noshowfstypeflag) ? "" : noshowfstypeflag;
        try
        {
            String pkey = Fskey[fsidx];
            String[] parr = pkey.split("\\#");
            String appid = (parr == null || parr.length <= 0 || parr[0].trim().length() <= 0 || parr[0].trim().equals("0") || parr[0].trim().equals("-1")) ? "" : parr[0].trim();
            AppPosObj.put("appid" + fsidx, appid);
            String posval = "";
            if (parr.length < 2)
            {
                AppPosObj.put("pos" + fsidx, posval);
                return;
            } 
            for(int fstype = 1; fstype < parr.length; fstype++)
            {
                if (Ustr.IsEmpty(parr[fstype]) || parr[fstype].trim().equals("0") || parr[fstype].trim().equals("-1"))
                    continue;
                String[] posidarr = parr[fstype].split("\\,");
                for(int fstypeidx = 0; fstypeidx < posidarr.length; fstypeidx++)
                {
                    if (Ustr.IsEmpty(posidarr[fstypeidx]) || posidarr[fstypeidx].trim().equals("0") || posidarr[fstypeidx].trim().equals("-1"))
                        continue;
                    
                    String npos = fsidx + "" + (fstype- 1) + fstypeidx;
                    if (noshowidxflag.indexOf(String.valueOf(fstype - 1)) == -1 && noshowfstypeflag.indexOf(npos) == -1)
                    {
                        AppPosObj.put(npos, posidarr[fstypeidx]);
                        posval += (posval.length() <= 0 ? "" :"#") + npos;
                    }
                    else 
                        AppPosObj.put(npos, "");
                }
            }
            AppPosObj.put("pos" + fsidx, posval);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private static void SetAllPosInfo()
    {
        try
        {
            String npos = "";
            for(int i = 0; i < Fskey.length; i++)
            {
                String posval = (String)Ustr.GetJsonValue(AppPosObj, "pos" + i, "", 1);
                if (!Ustr.IsEmpty(posval))
                    npos += (npos.length() <= 0 ? "" : "#") + posval; 
            }
            AppPosObj.put("allpos", npos);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    public static void ChangeFsidxToNoSupport(int fsidx)
    {
        try
        {
            AppPosObj.put("pos" + fsidx, "");
            SetAllPosInfo();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    public static void ChangeShowidxToNoSupport(int showidx)
    {
        if (showidx < 0)
            return;
        try
        {
            int fsidx = GetFsIdx(showidx);
            String npos = "" + fsidx + GetFsType(showidx) + GetFstypeIdx(showidx);
            String posval = (String)Ustr.GetJsonValue(AppPosObj, "pos" + fsidx, "", 1);
            if (!Ustr.IsEmpty(posval))
            {
                if (posval.indexOf(npos) >= 0)
                {
                    String[] sarr = posval.split("\\#");
                    posval = "";
                    for(int i = 0; i < sarr.length; i++)
                    {
                        if (!sarr[i].equals(npos))
                            posval += (posval.length() > 0 ? "#" : "") + sarr[i];
                    }
                    AppPosObj.put("pos" + fsidx, posval);
                    SetAllPosInfo();
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    public static String GetAppid(int fsidx)
    {
        return (String)Ustr.GetJsonValue(AppPosObj, "appid" + fsidx, "" , 1);
    }
    public static String GetPosid(int showidx)
    {
        String posindex = Ustr.LeftFillStr(showidx, 3);
        return (String)Ustr.GetJsonValue(AppPosObj, posindex, "" , 1);
    }
    public static String GetAllSupportShowidx()
    {
        return (String)Ustr.GetJsonValue(AppPosObj, "allpos", "" , 1);
    }
    public static boolean IsCanUseShowidx(String showidx)
    {
        int nshow = Ustr.StrToInt(showidx, -1);
        if (nshow >= 0 && IsSupportFsidx(GetFsIdx(nshow)))
            return !Ustr.IsEmpty(GetPosid(nshow));
        return false;
    }
    
    public static String GetAppbaseStr(String key, String defval)
    {
        return (String)Ustr.GetJsonValue(appBaseInfo, key, defval , 1);
    }
    public static void Interface_UpdataFsidxPosInfo(int fsidx, String fsInfo)
    {
        if (Ustr.IsEmpty(fsInfo))
            fsInfo = ""; 
        if (fsidx >= 0 && fsidx < Fskey.length)
            Fskey[fsidx] = fsInfo;
    }
    
    public static boolean IsNewer()
    {
        String posstate = Uandroid.getDBValue(appdata.getmainActivity(), "posstate");
        if (Ustr.IsEmpty(posstate) || posstate.length() < 5)
            return true;
        return false;
    }
    
    public static boolean IsOfficial()
    {
        return !Gameid.equals("9902");
    }

    public static void SetAppdata(Activity activity, String gameid, String gamecode, int datano, int interval)
    {
        SetContext(activity);
        
        Gameid = gameid;
        GameCode = gamecode;
        InitDefaultViewPara();
    
        Interface_SetDefUserFsState();
        if (String.valueOf(datano).length() == 8)
            CheckfinishDateno = datano;
        SetLoginInfo();
        
        if (!IsOfficial())
            setDebugMode(true);
        else if (!mustshow)
            setDebugMode(false);
        Gamename = Uandroid.getAppName(mainActivity);
        Packagename = Uandroid.getPackageName(mainActivity); 
        Issingle = true;
        Versioncode = Uandroid.getApkVersion(mainActivity);
        Userserial = Uandroid.GetDeviceSerial(mainActivity.getApplication());
        sdkconf.UpdateFsSupportConf();
        Initsdkversionid();
        Uandroid.ForceConnectedWifi();
    }
    
    private static void InitCanUseShowidx()
    {
        FsShowidxOrder[0] = SetFsShowidxOrder(0, 0);
        FsShowidxOrder[1] = SetFsShowidxOrder(1, 0);
        FsShowidxOrder[2] = SetFsShowidxOrder(2, 0);
        FsShowidxOrder[3] = SetFsShowidxOrder(3, 0);
        FsShowidxOrder[4] = SetFsShowidxOrder(3, 1);
        FsShowidxOrder[5] = SetFsShowidxOrder(3, 2);
    }
    
    private static  List<String> SetFsShowidxOrder(int showtype, int turnbanneridx)
    {
        int checkidx = GetBannerMode(showtype, turnbanneridx);
        String idstr =GetShowidxListOfShowtype(showtype, checkidx);
        List<String> showlist =new ArrayList<String>();
        if (Ustr.IsEmpty(idstr))
            return showlist;
        String[] idarr = idstr.split("\\#");
        for(int i = 0; i < idarr.length; i++)
        {
            String posid = (String)Ustr.GetJsonValue(AppPosObj, idarr[i], "" , 1);
            if (Ustr.IsEmpty(posid) || Ustr.IsEmpty(idarr[i]))
                continue;
            if (showtype == 3 && turnbanneridx == 1 && GetTurnFsGrade() <= 0)
                continue;
            showlist.add(idarr[i].trim());
        }
        return showlist;
    }
    private static String GetShowidxListOfShowtype(int showtype, int turnbanneridx)
    { 
        if (showtype == 0 )
           return "000#100#200#001#101#201";
        else if (showtype == 1)
        {
            if ("vivo".equals(Channelid) && !IsInCheckdate)
                return "000#040#140#240#010#110#210#042#142#242#011#111#211";
            else
                return "040#140#240#010#110#210#042#142#242#011#111#211";
         }
         else if (showtype == 2)
            return "020#120#220#021#121#221";
         else if (showtype == 3)
         {
             String list = "041#141#241#043#143#243#030#130#230#031#131#231";
             if (turnbanneridx == 1)
                list = "041#141#241#044#144#244#030#130#230#031#131#231";
             else if (turnbanneridx == 2 && "vivo".equals(Channelid))
                list = "045#146#246";
             return list;
         }
         return "";
      }

    public static void SaveFsSuccNum(int showtype) 
    { 
        TotalFsSuccNums += showtype ==  4? 1 :( showtype == 3? 100 : (showtype == 2 ? 10000 :(showtype == 1 ? 1000000 : 0)));
        Uandroid.setDBValue(getmainActivity(), "fssuccnum", String.valueOf(TotalFsSuccNums));
     }

    public static void SetUserFsState(int bill, int  amuse,  int free, int consume) 
    { 
         boolean changetype = false;
        if (bill >= 0 && UserFsBilltype < bill)
        {
            changetype = true;
             UserFsBilltype = bill;
        }
        if (amuse >= 0)
            UserAmusetype = amuse; 
        if (free >= 0 && UserFsFreetype < free)
        {
            changetype = true;
             UserFsFreetype = free;
        }
        if (consume >= 0)
            UserConsumetype = consume; 
        if (changetype)
         {
            Uandroid.setDBValue(getmainActivity(), "btype", String.valueOf(UserFsBilltype));
            Uandroid.setDBValue(getmainActivity(), "ftype", String.valueOf(UserFsFreetype));
         }
     }
    public static void SaveTotalGameSeconds(int seconds) 
    { 
        if (LoginNums <= 0)
            SetLoginInfo();
        if (TotalGameSeconds > 9999999)
            return;
        TotalGameSeconds += seconds; 
        Uandroid.setDBValue(getmainActivity(), "gamess", String.valueOf(TotalGameSeconds));
        int mygrade = 0;
        if (IsCtrlGrade(2) || IsCtrlGrade(3))
            mygrade = 4;
        else if (IsCtrlGrade(1))
            mygrade = 3;
        else if (IsCtrlGrade(0))
            mygrade = 2;
        else
            mygrade = 1;
        SetUserFsState(-1, -1, mygrade, -1);
     }
    private static void SetLoginInfo() 
    { 
        if (LoginNums <= 0 && mainActivity != null )
        {
            int cursecid = Udate.GetcurDateidxOfYear();
            LoginNums = Ustr.StrToInt(Uandroid.getDBValue(getmainActivity(), "ldaynum"), 0);
            int ldayid = Ustr.StrToInt(Uandroid.getDBValue(getmainActivity(), "ldayno"), -1);
            TotalGameSeconds = Ustr.StrToInt(Uandroid.getDBValue(getmainActivity(), "gamess"), 0);
            TotalFsSuccNums = Ustr.StrToInt(Uandroid.getDBValue(getmainActivity(), "fssuccnum"), 0); 
            HaveFinishedLevelNum = Ustr.StrToInt(Uandroid.getDBValue(getmainActivity(), "flevelnum"), 0); 
            
            if (ldayid < 0 || cursecid != ldayid) //新的一天重新登录 
            {
                if (ldayid < 0)
                {
                    IsFirstLogin = true;
                    IsFirstLoginOfToday = true;
                    LoginNums = 1;
                }
                else 
                {
                    IsFirstLoginOfToday = true;
                    LoginNums += 1;
                }
                Uandroid.setDBValue(getmainActivity(), "ldayno", String.valueOf(cursecid));
                Uandroid.setDBValue(getmainActivity(), "ldaynum", String.valueOf(LoginNums));
            }
            String pro = Uandroid.getDBValue(getmainActivity(), "fsstatus");
            if (IsFirstLoginOfToday)
            {
                pro = "";
                Uandroid.setDBValue(getmainActivity(), "fsstatus", "");
            }
            FsStatusOfToday = new JSONObject();
            if (!Ustr.IsEmpty(pro))
            {
                try
                {
                    FsStatusOfToday = null;
                    FsStatusOfToday = new JSONObject(pro);
                }
                catch (JSONException e)
                {
                    FsStatusOfToday = new JSONObject();
                    e.printStackTrace();
                }
            }

            FsScoreOfNoShow = 48 - LoginNums * 2;
         }
    }
    
    public static int GetTimeSecondsOfLogined() 
    { 
        return (int)Udate.GetBetweenTimeOfSS(LoginTimeMillis); 
    }

    public static void SaveFsStatusOfToday(String key, int add) 
    {
        if (LoginNums <= 0)
            SetLoginInfo();
        try
        {
            FsStatusOfToday.put(key, (int)Ustr.GetJsonValue(FsStatusOfToday, key, 0, 0) + add); 
            Uandroid.setDBValue(getmainActivity(), "fsstatus", FsStatusOfToday.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    public static void SaveHaveFinishedLevelnum()
    {
        HaveFinishedLevelNum += 1; 
        Uandroid.setDBValue(getmainActivity(), "flevelnum", String.valueOf(HaveFinishedLevelNum));
    }
    public static int GetFsStatusOfToday(String key) 
    { 
        if (LoginNums <= 0)
            SetLoginInfo(); 
        return (int)Ustr.GetJsonValue(FsStatusOfToday, key, 0, 0) ; 
    }
    
    public static int GetAddedScore(int showtype)
    {
        int noshowscore = 5;
        int showednum = GetFsStatusOfToday("showtype_"+showtype);
        if (showednum < (showtype == 1 && (GetPosNumOfShowtype(1, 0) <= 1 || GetPosNumOfNativeForInner() <= 0) ? 5 : 10))
        {
            if (showtype == 1)
                noshowscore = 5;             
            else if (showtype == 2)
                noshowscore = 8;
            else
                noshowscore = 5;
        }
        else
        {
            if (showtype == 1)
                noshowscore = 1;             
            else if (showtype == 2)
                noshowscore = 4;
            else
                noshowscore = 2; 
        }
        return noshowscore;
    }
    
    public static int GetDiffScoreOfNoShow()
    {
        return FsScoreOfNoShow - GetFsTotalScore(); 
    }
    public static int GetFsTotalScore()
    {
        if (LoginNums <= 0)
            SetLoginInfo(); 
        return (int)Ustr.GetJsonValue(FsStatusOfToday, "showtype_1", 0, 0) +(int)Ustr.GetJsonValue(FsStatusOfToday, "showtype_2", 0, 0) +(int)Ustr.GetJsonValue(FsStatusOfToday, "showtype_3", 0, 0); 
    }
    
    public static void Interface_SetDefUserFsState() {}
    public static boolean IsFirstLogin() { return IsFirstLogin; }
    public static boolean IsFirstLoginOfToday() { return IsFirstLoginOfToday; }
    public static void LoadUserFsState()
     {
        if (UserFsFreetype < 0)
        {
            UserFsBilltype = Ustr.StrToInt(Uandroid.getDBValue(getmainActivity(), "btype"), 0); 
            int nfree = (Udate.BetweenTimeOfDD(CheckfinishDateno) >= 0 ? 1 : 0);
            UserFsFreetype = Ustr.StrToInt(Uandroid.getDBValue(getmainActivity(), "ftype"), nfree);
         }
     }
    
    public static void SetApplication(Application app)
    {
        application = app;
        mainClassloader = application.getClassLoader();
    }
    
    public static void ShowLog(int type , String msg, boolean bforcedraw)
    {
        if (type <= (mustshow ? 0 : 3) && !bforcedraw)
            return;
        if (type == 1) 
            msg = ": " + msg;
        else if (type == 2) 
            msg = "_提醒: " + msg; 
        else if (type == 3) 
            msg = "_须查: " + msg; 
        else if (type == 4) 
            msg = "_错误: " + msg; 
        else if (type == 5) 
            msg = "_项目：" + msg; 
        else if (type == 7) 
            msg = "_新增: " + msg; 
        else
            msg = ": " + msg; 
        Log.d("fsbug", "fsbug" + msg);
    }
    public static void ShowLayerpara(String name, RelativeLayout.LayoutParams value)
    {
        if (value == null)
            return;
        ShowLog(1, name + " width=" + value.width + " height=" + value.height + " left="+ value.leftMargin + " top=" + value.topMargin, false);
    }
    public static void ShowRect(String name, Rect value)
    {
        if (value == null)
            return;
        ShowLog(1, name + " width=" + value.width() + " r=" + value.left + " height=" + value.height() + " top=" + value.top, false);
    }
    public static void logerr(String value )
    {
        ShowLog(4, " err=" + value, false);
    }
    
    public static void setDebugMode(boolean mode)
    {
        logtype = mode ? 8 : 0;
        mustshow= mode; 
    }
    
    public static void setmainhandler()
    {
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Application getApplication()
    {
        return application;
    }

    public static Activity getmainActivity()
    {
        return mainActivity;
    }

    public static ClassLoader getClassloader()
    {
        if (null == application)
        {
            ShowLog(8, "getClassloader  is null", false);
        }
        return application.getClassLoader();
    }

    public static ClassLoader getmainClassloader()
    {
        return mainClassloader;
    }

    public static String getchannelid()
    {
        return Channelid;
    }
    
    public static float GetInnerScale(int showidx, int checkidx)
    {
        if (checkidx < 0 && !IsCtrlGrade(2)&& !IsCtrlGrade(3)&& getchannelid().indexOf("m4399")>=0 && GetFsIdx(showidx) == 0 && GetFsType(showidx) == 4)
                return (float)0.6;  
        return (float)0.7;
    }
    
    public static float GetBannerScale(int showidx, boolean iswidth)
    {
                int showtype = GetFsType(showidx); 
                float newcale = (float)1.0;
                if (showtype == 4)
                {
                    newcale = GetFsXYScale(true, showidx); 
                    if (newcale > 1 && newcale < 3)
                    {
                        if (iswidth) 
                            newcale = (float)0.6;
                        else
                            newcale = (float)0.37;
                    }
                    else
                        newcale = 1; 
                }
                return newcale;
    }
    public static float GetFsXYScale(boolean isWidth, int showidx)
    {
         int showtype = GetFsType(showidx); 
         int fstypeidx = GetFstypeIdx(showidx);
         int templetetype = GetFsIdx(showidx);
             
         float newcale = (float)1.0;
         if (showtype == 1)
         {
             newcale =(float)(isWidth ?  1.78 : 0.56);
         }
         else if (showtype == 3)
         {
             newcale = (float)6.35;
         }
         else if (showtype == 4)
         {
             if (fstypeidx == 0 || fstypeidx == 3)
                 newcale = (float)(getchannelid().indexOf("oppo") != -1 && ( templetetype == 0 || templetetype == 3 ) ? 2.0 : 1.78);
             else if (fstypeidx == 2 || fstypeidx == 5)
                 newcale = (float)(getchannelid().indexOf("oppo") != -1 && ( templetetype == 0 || templetetype == 3 ) ? 2.0 : 1.78);
             else if (fstypeidx == 1)
                 newcale = (float)6.35;
             else if (fstypeidx == 4)
                 newcale = (float)1.0;
             else
                 newcale = (float)0.0;
             
             if (getchannelid().indexOf("m4399")>=0)
             {
                 IsCtrlGrade(1);
                 newcale = (float)1.78;
             }
         }
         else
             newcale = (float)Uview.getScreenWidth(appdata.getmainActivity()) / Uview.getScreenHeight(appdata.getmainActivity());
         return newcale; 
    }
    
    public static void SetContext(Activity activity)
    {
        if (activity == null)
            return;
        mainActivity = activity;
        application = mainActivity.getApplication();
        mainClassloader = application.getClassLoader();
    }
    
    public static void  GetChannelConf(final Context context)
    {
        if (ChanneConfArr != null)
            return;
        ChanneConfArr = null;
        String tagstr = Uandroid.getDBValue(context, "ccconf");
        if (!Ustr.IsEmpty(tagstr) && tagstr.length() > 2 && tagstr.indexOf("1111") < 0)
        {
            if (!NeedRealtimeServer) 
            {
                ChanneConfArr = tagstr.split("\\|");
                UpdateFsModeOfConf();
                return;
            }
        } 
        else if (!NeedRealtimeServer && !Ustr.IsEmpty(NouseTFsChannel[0]) && NouseTFsChannel[0].indexOf(getchannelid()) >= 0)
            return;
        setmainhandler();
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()// 新的线程，多线程
            {
                String ccconf = Uandroid.QueryServ("channel", GameCode, getchannelid());   //渠道控制配置
                if (Ustr.IsEmpty(ccconf) || ccconf.length() < 4) 
                {
                    Uandroid.setDBValue(context, "ccconf", "1111");
                    return ;
                }
                Uandroid.setDBValue(context, "ccconf", ccconf);
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()// the config is applied on the main thread, which reads it
                    {
                        ChanneConfArr = ccconf.split("\\|");
                        UpdateFsModeOfConf();
                    }
                });
            }
        });
        thread.start();
    }
    private static int GetCtrlType()
    {
        if(SupportFsMode > 2)
            return 0;
        if (NouseTFsChannel.length > 0 && !Ustr.IsEmpty(NouseTFsChannel[0]) && NouseTFsChannel[0].indexOf(getchannelid()) >= 0)
            return 3;
        else if (NouseTFsChannel.length > 1 && !Ustr.IsEmpty(NouseTFsChannel[1]) && NouseTFsChannel[1].indexOf(getchannelid()) >= 0)
            return 2;
        else if (NouseTFsChannel.length > 2 && !Ustr.IsEmpty(NouseTFsChannel[2]) && NouseTFsChannel[2].indexOf(getchannelid()) >= 0)
            return 1;
        else
            return 0;
    }
    
    public static void UpdateTurnBannerOrder() {}
    public static boolean IsCtrlGrade(int grade)
    {
        if (IsInCheckdate)
            return false;
        if (grade < 0)
            return false;
        else if (grade == 0)
        {
            if (IsInCtrlProvice || !Ustr.GetInRandom(90) )
                return false;
        }
        else if (grade == 1)
        {
            if (IsInCtrlProvice)
            {
                if (HaveFinishedLevelNum <= 2)
                    return false;
            }
            else
            {
                if (HaveFinishedLevelNum <= 1 && LoginNums <= 1)
                    return false;
            }
        }
        else if (grade == 2)
        {
            if (IsInCtrlProvice)
            {
                if (HaveFinishedLevelNum <= 4)
                    return false;
            }
            else
            {
                if (HaveFinishedLevelNum <= 3 || LoginNums <= 1)
                    return false;
            }
        }
        else 
        {
            if (HaveFinishedLevelNum <= 5 || LoginNums <= 2)
                return false;
        }
        return true;
    }
    
    public static boolean IsMidShow(int showidx) 
    { 
        return showidx >= 100000 ; 
    }
    public static boolean IsLinkedFs(int showidx) 
    { 
        return showidx >= 100000 ; 
    }
    
    public static int GetTurnFsGrade()
    {
        if (IsInCheckdate)
                return 0;
        if (TotalGameSeconds < 210)
            return 0;
        else if (TotalGameSeconds < 299)
            return 1;   
        else if (TotalGameSeconds < 120 * 4 - 1)
                return 2;   
        else 
                return 3;   
     }
    private static void UpdateConfigOfProvice ()  { IsInCtrlProvice = GetProviceCtrlFlag(utils.GetProviceid(Proviceinfo), CtrlProviceList) > 0; } 

    public static void UpdateConfigOfserver()
    {
        VersionCtrlType = GetVersionCtrlType();
        IsInCheckdate = (VersionCtrlType == 1 ? Udate.BetweenTimeOfDD(CheckfinishDateno = GetServerCheckDatano()) : Udate.BetweenTimeOfDD(CheckfinishDateno)) < 0;
        if (ChanneConfArr != null && ChanneConfArr.length > 2 && Ustr.StrToInt(ChanneConfArr[2], 9999) == -2)
            IsInCheckdate = true;
        if (IsInCheckdate)
            UserFsFreetype = 0;
        NeedSave = Integer.valueOf(GetAppbaseStr("sd", "0")) > 0;

        SupportFsMode = Integer.valueOf(GetAppbaseStr("ad", String.valueOf(SupportFsMode)));

        CtrlProviceList = GetAppbaseStr("fp", CtrlProviceList);
    }
    
    private static void UpdateFsModeOfConf()
    {
        if (ChanneConfArr == null || ChanneConfArr.length <= 2)
            return;
        int channelflag = Ustr.StrToInt(ChanneConfArr[2], 9999);
        if (SupportFsMode_Src <= 0)
            return;
        if(channelflag == -1)
        {
            if (SupportFsMode_Src < 4)
                SupportFsMode_Src = SupportFsMode = 1;
        }
        else if(channelflag == -2)
        {
            IsInCheckdate = true; 
        }
        else if(channelflag == -3)
        {
            if (SupportFsMode_Src < 4)
                SupportFsMode_Src = SupportFsMode = 0;
            else
                IsInCheckdate = true; 
        }
        else if(channelflag == 10)
        {
            if (SupportFsMode_Src == 1)  //配置了后自动升级
                SupportFsMode_Src = SupportFsMode = 2;
        }
    }
    
    private static int GetVersionCtrlType()
    {
        int apkver = Versioncode;
        int spsver = Ustr.StrToInt(GetAppbaseStr("fv", "0"), 0);
        return (spsver == 0 ? 1 : (spsver < apkver ? 2 : (spsver == apkver ? 1 :0)));
    }
    
    private static int GetServerCheckDatano()
    {
        String nowstr = "0";
        try
        {
            nowstr = GetAppbaseStr("bd", "0");
            if (Ustr.IsEmpty(nowstr) || nowstr.length() !=8)
                return CheckfinishDateno;
            return Ustr.StrToInt(nowstr, CheckfinishDateno);
            }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return CheckfinishDateno;
    }
    
    public static boolean IsSupportFsidx(int fsidx)
    {
        String str = (String)Ustr.GetJsonValue(AppPosObj, "pos" + fsidx, "" , 1);
        return !Ustr.IsEmpty(str);
    }
    public static boolean IsSupportCFs()
    {
        return IsSupportFsidx(0);
    }
    public static boolean IsSupportTFs()
    {
        for(int i = 1; i < Fskey.length; i++)
        {
            if(IsSupportFsidx(i))
                return true;
        }
        return false;
    }
    public static int GetFsSupportType()
    {
        return IsSupportFs() ? (IsSupportCFs() ? ( IsSupportTFs() ? 2 : 1) : 3) : 0;
    }
    public static boolean IsSupportFs()
    {
        return IsSupportCFs() || IsSupportTFs();
    }
    public static boolean CfsIsRepeatedFs()
    {
        return RepeatedThirdFsList.length() > 0 && !RepeatedThirdFsList.equals("0");
    }
    public static boolean CFsIsRepeatedFsidx(int value)
    {
        return  RepeatedThirdFsList.indexOf(String.valueOf(value)) != -1; 
    }
    
    public static void CheckUserFsFreetype()
    {
        if ( UserFsFreetype < 0)
        {
            if (IsInCheckdate)
                SetUserFsState(-1, -1, 0, -1);
            else
                SetUserFsState(-1, -1, 1, -1);
        }
    }
    public static int GetPosLineIdx(int showtype, int turnbanner)
    { 
        return showtype + (showtype > 2 ? GetBannerMode(showtype, turnbanner) : 0);
    }
    public static int GetPosNumOfNativeForInner()
    {
        if (FsShowidxOrder != null && FsShowidxOrder.length >= 2 && FsShowidxOrder[1] != null && FsShowidxOrder[1].size() > 0)
        {
            int nposnum = 0;
            for(int i = 0; i < FsShowidxOrder[1].size(); i++)
                if (GetFsType(Ustr.StrToInt(FsShowidxOrder[1].get(i), -1)) == 4)
                    nposnum++;
            return nposnum;
        }
        return 0;
    }
    public static int GetPosNumOfShowtype(int showtype, int turnbanner)
    {
        int checkidx = GetPosLineIdx(showtype, turnbanner);
        if (FsShowidxOrder != null && FsShowidxOrder.length >=  checkidx + 1 && FsShowidxOrder[checkidx] != null && FsShowidxOrder[checkidx].size() > 0)
            return FsShowidxOrder[checkidx].size();
        return 0;
    }
    
    public static boolean CanUseMidFs()  
    {  
        return !IsInCheckdate && !(!IsInCheckdate && IsInCtrlProvice && TotalGameSeconds < 180);
    }
    
    public static boolean CanNearToTipInfo(int showidx)
    {
        if (!IsInCheckdate && !IsInCtrlProvice)
            GetFsIdx(showidx);
        return false;
    }
    
    public static boolean CanUseClosbtnOfBanner(int showidx)
    {
        int showtype = GetFsType(showidx);
        int fstypeidx = GetFstypeIdx(showidx);
        if (IsInCheckdate || IsInCtrlProvice || showtype < 3)
            return false;
        // 渠道配置: 起始展示次数, 横幅间隔, 原生间隔
        int[] conf = new int[] { -1, 0, 0 };
        String[] carr = null;
        int confidx = SupportFsMode < 2 ? 0 : 1;
        if (ChanneConfArr != null && ChanneConfArr.length > confidx && !Ustr.IsEmpty(ChanneConfArr[confidx]))
            carr = ChanneConfArr[confidx].split("\\,");
        if (carr != null)
        {
            if (carr.length > 0)
                conf[0] = Ustr.StrToInt(carr[0], SupportFsMode < 2 ? 10 : 0);
            if (carr.length > 1)
                conf[1] = Ustr.StrToInt(carr[1], SupportFsMode < 2 ? 10 : 6);
            if (carr.length > 2)
                conf[2] = Ustr.StrToInt(carr[2], SupportFsMode < 2 ? 4 : 3);
        }
        if (SupportFsMode > 1)
        {
            if (conf[0] < 0 || conf[1] == 0 || conf[2] == 0)
            {
                conf[0] = 0;
                conf[1] = 6;
                conf[2] = 3;
            }
        }
        else
        {
            int ctrltype = GetCtrlType();
            if (ctrltype == 3)
                return false;
            if (ctrltype == 2)
            {
                if (conf[0] >= 0 && conf[0] <= 19 && conf[1] != 0 && conf[2] != 0)
                {
                    if (IsCtrlGrade(3) || IsCtrlGrade(2))
                        conf[0] = Math.max(conf[0] - 8, 0);
                    else if (IsCtrlGrade(1))
                        conf[0] = Math.max(conf[0] - 4, 0);
                    conf[1] = Math.max(conf[1], 3);
                    conf[2] = Math.max(conf[2], 3);
                }
                else
                {
                    conf[0] = 100;
                    conf[1] = 6;
                    conf[2] = 4;
                }
            }
            else if (conf[0] < 0 || conf[1] == 0 || conf[2] == 0)
            {
                conf[0] = 0;
                conf[1] = 6;
                conf[2] = 4;
            }
        }
        if (FsShowtypeShowtimes[3] < conf[0])
            return false;
        int timesidx = showtype == 3 ? 3 : fstypeidx + showtype;
        boolean canuse = FsFstypeShowtimes[timesidx] % (showtype == 3 ? conf[1] : conf[2]) == 1;
        if (!canuse && conf[0] > 0)
            return (FsShowtypeShowtimes[3] - conf[0]) % conf[0] == 1;
        return canuse;
    }
    
    public static int GetFsSuccNum(int showtype)
    {
        if (TotalFsSuccNums < 0)
            TotalFsSuccNums= Ustr.StrToInt(Uandroid.getDBValue(getmainActivity(), "fssuccnum"), 0);
        return Ustr.GetNum(TotalFsSuccNums, (5 - showtype) * 2, 2);
    }
    
    public static boolean IsFsOfNoReward(int showidx, String repeatfsidx, int memode, boolean IsInAward, int showtype)
    {
        return showidx < 100000 &&(Ustr.IsEmpty(repeatfsidx) || repeatfsidx.indexOf("-1") >= 0) && GetBannerMode(showtype, memode) <= 0 && !IsInAward;
    }

    public static int GetBannerMode(int showtype, int banmode)
    { 
        if (showtype == 3 && banmode >= 0 && banmode <= 2)
            return banmode;
        return  0;
     }
    
    public static boolean FsNeedHideForBus(int showtype, int banmode)
    {
        if (showtype != 3 && banmode > 0 && banmode < 3)
            banmode = 0;
        if (banmode <= 0)
            return false;
        return ChanneConfArr != null && ChanneConfArr.length > 3 && ChanneConfArr[3].length() > 0 && ChanneConfArr[3].indexOf(String.valueOf(banmode)) >= 0;
    }
    
    public static int GetUserFreetypeOfRandom(int freetype)
    {
        if(UserFsFreetype != 3) 
            return freetype;
        else if(Ustr.GetInRandom(30))    //只是随机，控制
           return 4;
        else
           return 3;
    }
    
    public static void Interface_AddBannerPara(int id, int[] value)
    {
        if (value != null && value.length >= 5)
        {
            if (id < 10)
                ShowLog(4, " tip: id have exist you modify", false);
            ViewParaMap.put(id, value); 
        }
    }
    public static int[] GetBannerPara(int id)
    {
        if (!ViewParaMap.containsKey(id))
            return null;
        return ViewParaMap.get(id);
    }
    public static int GetFsIdx(int showidx)
    {
        if (showidx < 0)
            return -1;
        return Ustr.GetNum(showidx, 4, 2);
    }
    public static int GetFsType(int showidx) 
    { 
        if (showidx < 0)
            return -1;
        return Ustr.GetNum(showidx, 2, 1);
    } 
    public static int GetFstypeIdx(int showidx)
    {
        if (showidx < 0)
            return -1;
        return Ustr.GetNum(showidx, 1, 1);
    }
    // 横屏时取屏幕高度，否则取屏幕宽度
    public static int GetStandBannerWidth()  { return getmainActivity().getRequestedOrientation() == 0 ? Uview.getScreenHeight(getmainActivity()) : Uview.getScreenWidth(getmainActivity()); } 
    private static void InitDefaultViewPara() 
    { 
        int swidth = Uview.getScreenWidth(getmainActivity());
        int sheight = Uview.getScreenHeight(getmainActivity());
        int smin = GetStandBannerWidth();
        
        ViewParaMap.put(1, new int []{ 0, 2, 0, sheight, smin }) ; 
        ViewParaMap.put(2, new int []{ 1, 2, swidth/2, sheight, smin }) ; 
        ViewParaMap.put(3, new int []{ 2, 2, swidth, sheight, smin }) ; 
        ViewParaMap.put(4, new int []{ 0, 1, 0, sheight/2, smin }) ; 
        ViewParaMap.put(5, new int []{ 1, 1, swidth/2, sheight/2, smin }) ; 
        ViewParaMap.put(6, new int []{ 2, 1, swidth, sheight/2, smin }) ; 
        ViewParaMap.put(7, new int []{ 0, 0, 0, 0, smin }) ; 
        ViewParaMap.put(8, new int []{ 1, 0, swidth/2, 0, smin }) ; 
        ViewParaMap.put(9, new int []{ 2, 0, swidth, 0, smin }) ; 
    }
    
    public static void ModifyBannerSize(int id, float Widhtscale) 
    {
        if (!ViewParaMap.containsKey(id))
            return;
        int[] nvaluearr = ViewParaMap.get(id);
        if (!ViewWidthMap.containsKey(id))
            ViewWidthMap.put(id, nvaluearr[4]);
        nvaluearr[4] = (int)Math.floor(ViewWidthMap.get(id) * Widhtscale);
        ViewParaMap.put(id, nvaluearr);
    }

    public static boolean IsOldGdtChannel()
    {
        return (!Ustr.IsEmpty(OldGdtChannel) && OldGdtChannel.indexOf(getchannelid()) != -1); 
    }

    public static boolean IsUsedGdtSdk(int showid)
    {
        int gdtcode = GetFsIdx(showid);
        return (gdtcode == 0 &&  UsedGdtSdk.indexOf(getchannelid()) >= 0) || gdtcode == 1;
    }
    
    public static boolean IsUsedOpenSdk(int showid) 
    {
        int tfscode = GetFsIdx(showid);
        return  (tfscode == 0 && UsedOpenSdk.indexOf(getchannelid()) >= 0) || tfscode == 2; 
    }
    
    public static boolean IsneedUpdateSdk() 
    {
        int serversdkver = Ustr.StrToInt(GetAppbaseStr("sv", "0"), 1);
        int updateflag = Ustr.StrToInt(GetAppbaseStr("uf", "0"), 0);

        return serversdkver > sdkversionid && updateflag > 0;
    }
}
