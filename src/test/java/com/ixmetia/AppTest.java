package com.ixmetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the app's tests: the stand-in backend runs in-process on a free port, and both
 * factories' base-URL settings point at it before any call is made.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    @Before
    public void startBackend() {
        synchronized (AppTest.class) {
            if (server == null) {
                server = new StandInServer(0);
                String url = server.start();
                System.setProperty("ixmetia.backend.url", url);
                System.setProperty("ixmetia.api.url", url);
            }
        }
    }

    /**
     * Glide starts anew with this test's application: the last one may hold loads whose answers this
     * test's fresh main looper will never deliver.
     */
    @Before
    public void restartGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Glide.get(RuntimeEnvironment.getApplication());
    }

    /** Screens left open by a test must not receive the next test's events. */
    @After
    public void dropEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds: answers come from RxJava's io thread. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
