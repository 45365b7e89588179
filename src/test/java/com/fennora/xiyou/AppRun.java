package com.fennora.xiyou;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.stubserver.StubBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Runs the app the way a user does under Robolectric: points it at the stand-in backend, grants the
 * permissions a user would, feeds a GPS fix (from the settings start.lat / start.lng), waits for
 * network answers, and follows the activities one screen starts.
 */
public final class AppRun {
    public static StubBackend backend;

    private AppRun() {
    }

    /**
     * Starts the stand-in backend once per JVM and points the app at it. Call it first in each test:
     * it also drops the preferences that MemoryBean keeps from an earlier test's application.
     */
    public static StubBackend backend() {
        try {
            java.lang.reflect.Field prefs = MemoryBean.class.getDeclaredField("sBean");
            prefs.setAccessible(true);
            if (prefs.get(null) != null && prefs.get(null) != RuntimeEnvironment.getApplication()
                    .getSharedPreferences("XiYou", Context.MODE_PRIVATE)) {
                prefs.set(null, null);
            }
            // ButterKnife's click debouncer re-enables clicks by a post that an earlier test may have
            // left unrun; without this, every bound click of later tests would be ignored.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (backend == null) {
            backend = StubBackend.start();
        }
        BaseUrl.baseLink = backend.baseUrl();
        BaseUrl.xyregist = BaseUrl.baseLink + "xyregist";
        BaseUrl.Img = BaseUrl.baseLink + "imageupload";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return backend;
    }

    /** Posts a form to the backend with the app's own client (its session cookie included). */
    public static JSONObject post(String endpoint, String... keysAndValues) {
        String[] keys = new String[keysAndValues.length / 2];
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = keysAndValues[2 * i];
            values[i] = keysAndValues[2 * i + 1];
        }
        try {
            String body = OkHttpUtil.OkPost(BaseUrl.baseLink + endpoint, Arrays.asList(keys), Arrays.asList(values))
                    .execute().body().string();
            return new JSONObject(body);
        } catch (Exception e) {
            throw new IllegalStateException(endpoint, e);
        }
    }

    /**
     * A user made through the backend's endpoints (code, register, login, first profile) and saved as
     * LoginActivity saves a login. Returns the user's openid.
     */
    public static String signUp(String phone, String password, String nickname) {
        backend();
        post("telcode", "usertel", phone);
        String code = backend.textedCode(phone);
        post("xyregist", "usertel", phone, "password", password, "code", code);
        JSONObject data = post("xylogin", "usertel", phone, "password", password).optJSONObject("data");
        String openid = data.optString("xyopenid");
        post("firstinfo", "xyopenid", openid, "avater", "", "nickname", nickname, "sex", "1", "birthday", "1995-05-05");
        MemoryBean.getBean().edit().putString("openid", openid).putString("token", data.optString("rytoken")).apply();
        return openid;
    }

    /** A GPS fix at the configured place. */
    public static void feedFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(System.getProperty("start.lat", "39.9087")));
        fix.setLongitude(Double.parseDouble(System.getProperty("start.lng", "116.3975")));
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
    }

    /** Lets the main looper and the network run until the condition holds (or the time is up). */
    public static boolean until(long millis, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + millis;
        long nextFix = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return true;
                }
            } catch (Exception ignored) {
                // not yet
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (System.currentTimeMillis() > nextFix) {
                feedFix();
                nextFix = System.currentTimeMillis() + 1000;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * until, with the device clock running along: AMap's location client waits on delayed
     * messages, and the location manager drops fixes whose elapsed time has not moved.
     */
    public static boolean untilLocated(long millis, Callable<Boolean> condition) {
        return until(millis, () -> {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(30));
            return condition.call();
        });
    }

    /** Runs the main looper and the network for a while. */
    public static void settle(long millis) {
        until(millis, () -> false);
    }

    /** The activity that `from` has started last, created, started and resumed, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() == null) {
            // an implicit intent, such as the chat Uri the IM stand-in starts
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (T) Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity as its opener does. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
