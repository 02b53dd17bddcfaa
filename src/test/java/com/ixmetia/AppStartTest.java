/*
 * Robolectric tests of start-up pieces: push registration, the receiver for opened notifications,
 * the captcha dialog fed by a server image, RSA signing, order status names, time and stream
 * helpers, and Glide's cache options. Tests that reach the network wait until the dialog or reply
 * shows up on the main thread.
 */
package com.ixmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.google.gson.JsonObject;
import com.ixmetia.activity.DengLuActivity;
import com.ixmetia.activity.MainActivity;
import com.ixmetia.base.Urlbean;
import com.ixmetia.dialog.PictureDialog;
import com.ixmetia.event.UpOrderEvent;
import com.ixmetia.image_utils.MyGlideModule;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.ImageCodeModel;
import com.ixmetia.net_utils1.DataUtils;
import com.ixmetia.utils.DisplayUtils;
import com.ixmetia.utils.SignatureUtil;
import com.ixmetia.utils.TimeTool;
import com.ixmetia.versionupdate.StreamUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

public class AppStartTest extends AppTest {

    /**
     * Builds the broadcast the push library sends when a notification is opened, limited to this
     * app's package, with the extras as a raw JSON string.
     */
    private static Intent opened(Application app, String extras) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    @Test
    public void applicationStartRegistersWithPush() {
        // A non-empty registration id shows the application registered with push while starting.
        assertFalse(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void openedNotificationOpensMainOnlyForTypeZero() {
        Application app = RuntimeEnvironment.getApplication();
        // Type "0" opens MainActivity with extra id 1 and FLAG_ACTIVITY_NEW_TASK, which a start
        // from the application context needs.
        app.sendBroadcast(opened(app, "{\"Type\":\"0\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("id", 0));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Extras that are not JSON start no activity and do not throw out of the receiver.
        app.sendBroadcast(opened(app, "not json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void captchaDialogShowsTheServersImageAndReturnsCodeAndKey() {
        Activity activity = Robolectric.buildActivity(DengLuActivity.class).setup().get();
        PictureDialog dialog = new PictureDialog(activity);
        List<String> input = new ArrayList<>();
        dialog.setOnDialogDismiss((code, key) -> {
            input.add(code);
            input.add(key);
        });
        // A one-element array lets the anonymous callback hand the key back to the test.
        String[] key = new String[1];
        // Errors does nothing, so a failed captcha fetch shows only as the dialog never appearing.
        DataUtils.getimagecode(Urlbean.bean(new JsonObject(), activity), new DataUtils.Get<BaseBean<ImageCodeModel>>() {
            @Override
            public void Success(BaseBean<ImageCodeModel> bean) {
                key[0] = bean.data.getKey();
                dialog.setData(bean.data.getImgCode(), key[0]);
                dialog.show();
            }

            @Override
            public void Errors(Throwable e) {
            }
        });
        waitFor(dialog::isShowing);
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_code)).getDrawable());
        // The dialog window is three quarters of the screen width, computed in integers: 1080 px
        // gives 810.
        assertEquals(DisplayUtils.getScreenWidth(activity) * 3 / 4, dialog.getWindow().getAttributes().width);

        EditText field = dialog.findViewById(R.id.edt_code);
        // Whitespace-only input is refused: the dialog stays open and the listener gets nothing.
        field.setText("  ");
        dialog.findViewById(R.id.tv_submit).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(input.isEmpty());

        // The captcha text server recorded for this key.
        String code = server.lastImageCode(key[0]);
        field.setText(code);
        dialog.findViewById(R.id.tv_submit).performClick();
        // The listener receives the code first and the key second, and the dialog closes.
        assertEquals(List.of(code, key[0]), input);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signatureVerifiesOnlyTheSignedText() throws Exception {
        String text = "phone=13800000801&timestamp=1&device=Android";
        // Signs with the class's built-in private key and checks with its public key; changing
        // timestamp 1 to 2 in the text makes verification fail.
        String signature = SignatureUtil.sign(text.getBytes("UTF-8"), SignatureUtil.miyao);
        assertTrue(SignatureUtil.verify(text, SignatureUtil.gongyao, signature));
        assertFalse(SignatureUtil.verify(text.replace("=1&", "=2&"), SignatureUtil.gongyao, signature));

        // genPair gives Base64 keys under pk and sk; the public key decodes as an X.509 spec to a
        // 2048-bit RSA modulus.
        Map<String, String> pair = SignatureUtil.genPair();
        assertTrue(SignatureUtil.verify(text, pair.get("pk"), SignatureUtil.sign(text.getBytes("UTF-8"), pair.get("sk"))));
        X509EncodedKeySpec pk = new X509EncodedKeySpec(Base64.getDecoder().decode(pair.get("pk")));
        assertEquals(2048, ((RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(pk)).getModulus().bitLength());
    }

    @Test
    public void orderStatusNamesKnownFlagsOnly() {
        // Flag 3 has a status name; 8 falls to the error text.
        assertEquals("已发货", new UpOrderEvent(0, 3).getStatusString());
        assertEquals("状态错误", new UpOrderEvent(0, 8).getStatusString());
    }

    @Test
    public void timeFormattersAndStreamReader() throws Exception {
        // 59000 ms gives "59"; 90000 ms is 1 min 30 s, so "01:30"; 3723000 ms is 1 h 2 min 3 s, so
        // "01:02:03".
        assertEquals("59", TimeTool.seconds2Min(59_000));
        assertEquals("01:30", TimeTool.formatLiveTime(90_000));
        assertEquals("01:02:03", TimeTool.formatLiveTime(3_723_000));
        assertEquals("version=1.0", StreamUtils.readFromStream(new ByteArrayInputStream("version=1.0".getBytes())));

        // the same day a year ago is an old date, not today
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        long then = lastYear.getTimeInMillis();
        // An old date comes back in the same MM/dd/yy form that formatDate makes.
        assertEquals(TimeTool.formatDate(then, "MM/dd/yy"), TimeTool.getConversationTime(then));
    }

    @Test
    public void glideStartsWithTheModulesCacheSizes() {
        int pool = Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool().getMaxSize();
        // The bitmap pool's limit is one eighth of the max heap: a 256 MB heap gives 32 MB.
        assertEquals(Runtime.getRuntime().maxMemory() / 8, pool);

        // with external storage unmounted there is no external cache dir
        Context unmounted = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        // Passing means applyOptions does not throw when getExternalCacheDir returns null.
        new MyGlideModule().applyOptions(unmounted, new GlideBuilder(unmounted));
    }
}
