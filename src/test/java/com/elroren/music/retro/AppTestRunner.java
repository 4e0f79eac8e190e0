package com.elroren.music.retro;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.core.AppHelper;
import app.core.AppSettings;

/**
 * Android creates a manifest receiver only when a broadcast comes, after Application.onCreate;
 * Robolectric creates every one before it, so NotificationAlarmReceiver would read
 * AppHelper.settings before App has set it. The first start in a sandbox gets a placeholder that
 * App.onCreate then replaces.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Field settings = sandbox.bootstrappedClass(AppHelper.class).getField("settings");
        if (settings.get(null) == null) {
            settings.set(null, sandbox.bootstrappedClass(AppSettings.class).getConstructor().newInstance());
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
