package com.elroren.music.retro;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.elroren.common.ads.AdManager;
import com.elroren.common.ads.admob.AppOpenManager;
import com.elroren.common.ads.adx.AdxAppOpenManager;
import com.elroren.common.data.AppPreferences;
import com.flurry.android.d_2;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;

import java.lang.reflect.Field;

/**
 * Robolectric starts App from the manifest before each test, in one class loader for all tests:
 * this undoes what a start leaves in static singletons, so the next start begins clean.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    @After
    public void resetProcess() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(AppOpenManager.getInstance());
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(AdxAppOpenManager.getInstance());
        for (Class<?> type : new Class<?>[]{AdManager.class, AppPreferences.class, AppOpenManager.class,
                AdxAppOpenManager.class, d_2.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(AppOpenManager.class, "isShowingAd", false);
        setStatic(AdxAppOpenManager.class, "isShowingAd", false);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
