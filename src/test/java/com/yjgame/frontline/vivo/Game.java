package com.yjgame.frontline.vivo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.service.base;
import com.welvolin.tools.VivoFs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Test helper: the app launched as its users launch it, with the game's server stand-in running. */
public class Game {
    private static final Map<Field, Object> initial = new HashMap<>();

    static {
        try {
            for (Class<?> c : new Class<?>[] {appdata.class, base.class, VivoFs.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        initial.put(f, copy(f.get(null)));
                    }
                }
            }
            Class.forName("GameServer").getMethod("main", String[].class).invoke(null, (Object) new String[] {"8787"});
        } catch (Exception e) {
            System.out.println("server stand-in not started here (already running?): " + e.getCause());
        }
    }

    private static Object copy(Object v) throws Exception {
        if (v instanceof int[]) return ((int[]) v).clone();
        if (v instanceof Object[]) {
            Object[] a = ((Object[]) v).clone();
            for (int i = 0; i < a.length; i++) a[i] = copy(a[i]);
            return a;
        }
        if (v instanceof JSONObject) return new JSONObject(v.toString());
        if (v instanceof HashMap) return new HashMap<>((Map<?, ?>) v);
        if (v instanceof ArrayList) return new ArrayList<>((List<?>) v);
        return v;
    }

    /** The ad layer's static state as a new process has it; what the store keeps stays. */
    public static void restart() throws Exception {
        for (Map.Entry<Field, Object> e : initial.entrySet()) e.getKey().set(null, copy(e.getValue()));
    }

    /** Launches MainActivity and waits for the channel config it asks the server for. */
    public static MainActivity launch() throws Exception {
        restart();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> appdata.SupportFsMode_Src == 2);
        idle(0);
        return activity;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("waited 10 s", condition.getAsBoolean());
    }

    /** Asks for an ad as the game does: a serial id with its showid and bgid, then LoadFs. */
    public static int ask(Activity activity, int showidx, int bgid) throws Exception {
        int id = appdata.getSerialID();
        base.GetSerialObj(id).put("showid", 7).put("bgid", bgid);
        VivoFs.LoadFs(showidx, bgid, id, id, activity, false);
        return id;
    }

    /** The event codes reported for this id, in order. */
    public static List<Integer> events(int id) {
        List<Integer> codes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fsbug")) {
            if (item.msg.contains("event id=" + id + " ")) codes.add(Integer.valueOf(item.msg.substring(item.msg.lastIndexOf('=') + 1)));
        }
        return codes;
    }

    /** The placeholder ad on screen that shows this position id, or null. */
    public static ViewGroup ad(Activity activity, String posid) {
        return find(activity.getWindow().getDecorView(), "AD " + posid);
    }

    private static ViewGroup find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (ViewGroup) view.getParent();
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the close control of a placeholder ad. */
    public static void close(ViewGroup ad) {
        ad.getChildAt(1).performClick();
        idle(0);
    }
}
