/*
 * Builds DengLuActivity through resume and drains the main looper. It then draws the decor view
 * into an ARGB bitmap, writes that as a PNG and prints the hints and visible texts found in the
 * view tree.
 */
package com.ixmetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmetia.activity.DengLuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (not a test; surefire leaves it out): launches the launcher Activity under
 * Robolectric against the stand-in backend, writes target/screen.png and prints the texts shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend: " + System.getProperty("ixmetia.backend.url"));
        Activity activity = Robolectric.buildActivity(DengLuActivity.class).setup().get();
        // Idling runs any work posted during setup, so the drawing shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels. A decor view that was never laid
        // out has zero size, and createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
    }

    /**
     * EditText is tested first because it is also a TextView; its hint is printed even when it is
     * hidden or empty. Other TextViews print only when shown and non-empty, and only ViewGroups
     * are walked into.
     */
    private static void printTexts(View view) {
        if (view instanceof EditText) {
            System.out.println("[field] " + ((EditText) view).getHint());
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("[text] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
