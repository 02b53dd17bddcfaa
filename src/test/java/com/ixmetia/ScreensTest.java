/*
 * Robolectric tests that build each secondary screen with start, drive it with click, and check
 * the text it shows, the Intent it fires and its toasts. The server, waitFor and a signed-in
 * account come from AppTest and MainScreenTest. Where a screen depends on a server reply, the test
 * polls with waitFor until that reply shows (an adapter is set, the screen is finishing, an Intent
 * was started) and only then asserts.
 */
package com.ixmetia;

import static com.ixmetia.MainScreenTest.logIn;
import static com.ixmetia.MainScreenTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmetia.activity.FeecBackActivity;
import com.ixmetia.activity.GongGongActivity;
import com.ixmetia.activity.LieBiaoActivity;
import com.ixmetia.activity.MainActivity;
import com.ixmetia.activity.MyOrderActivity;
import com.ixmetia.activity.SettingActivity;
import com.ixmetia.activity.WebViewActivity;
import com.ixmetia.activity.YiSiZengCeActivity;
import com.ixmetia.base.JsonBean;
import com.ixmetia.model.BaseBean;
import com.ixmetia.net_utils.DataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScreensTest extends AppTest {

    /**
     * Extras are read as name, value pairs, so start(X, "url", u, "title", t) puts two string
     * extras. An odd count throws ArrayIndexOutOfBoundsException: with three, i reaches 2 and
     * reads extras[3]. setup() takes the Activity through create, start and resume before it is
     * returned.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view, then lets the main looper run so the next ButterKnife click is taken. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webPageShowsTitleLoadsUrlGoesBackAndRefreshes() {
        String url = server.start() + "h5/1.html";
        WebViewActivity page = start(WebViewActivity.class, "url", url, "title", "闪电借");
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("闪电借", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The test calls the page's WebChromeClient directly. Progress 40 must leave the bar
        // visible and 100 must hide it.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, page.findViewById(R.id.pb_web).getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.pb_web).getVisibility());

        click(page, R.id.img_refresh);
        assertEquals(1, shadow.getReloadInvocations());

        // The order matters: with history the back button must call goBack and keep the page open.
        // Only after canGoBack is set to false may the same button finish the page.
        shadow.setCanGoBack(true);
        click(page, R.id.img_back);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.setCanGoBack(false);
        click(page, R.id.img_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void myOrdersListTheAppliedProductAndARowOpensIt() {
        // The test records an application for product 5 under this account and waits for its
        // callback. This way the order list already holds that product when MyOrderActivity loads
        // it.
        String token = logIn("13900000601");
        JsonBean apply = new JsonBean();
        apply.setProductId(5);
        AtomicBoolean recorded = new AtomicBoolean();
        DataUtils.getclick(5, token, token, apply, new MainScreenTest.Quiet<BaseBean>(b -> recorded.set(true)));
        waitFor(recorded::get);
        // The web page opened by a row is read from main's shadow, so main is built before the
        // orders screen.
        MainActivity main = start(MainActivity.class);

        MyOrderActivity orders = start(MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.lv_myorder_activity_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("新手贷"), names(list));

        // Clicking row 0 must open the web page, with the url built from product id 5 and the
        // row's name as title.
        list.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.start() + "h5/5.html", opened.getStringExtra("url"));
        assertEquals("新手贷", opened.getStringExtra("title"));
    }

    @Test
    public void listScreenShowsCategoryOne() {
        LieBiaoActivity screen = start(LieBiaoActivity.class);
        ListView list = screen.findViewById(R.id.lv_myorder_activity_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("闪电借", "新手贷"), names(list));
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextIsRefused() {
        logIn("13900000602");
        FeecBackActivity feedback = start(FeecBackActivity.class);

        // With the content empty, submit must show a toast and keep the screen open. After text is
        // entered, the screen finishes only once the reply arrives, so the success toast is
        // checked after waitFor.
        click(feedback, R.id.tv_feedback_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("页面打不开");
        click(feedback, R.id.tv_feedback_submit);
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commonAndPrivacyPagesCloseOnBack() {
        GongGongActivity common = start(GongGongActivity.class, "title", "消息中心");
        assertEquals("消息中心", ((TextView) common.findViewById(R.id.tv_gonggong_activity_title)).getText().toString());
        click(common, R.id.iv_gonggong_activity_back);
        assertTrue(common.isFinishing());

        YiSiZengCeActivity privacy = start(YiSiZengCeActivity.class);
        click(privacy, R.id.img_back);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void myRowsStartTheirScreens() {
        MainActivity main = start(MainActivity.class);
        // The arrays are parallel: index i of rows gives the expected screen, title and url. A
        // null means the Intent must carry no such extra. For example, row 3 must open
        // WebViewActivity titled 联系客服 at the support url. getNextStartedActivity consumes each
        // Intent, so every pass sees only its own click.
        int[] rows = {R.id.rl_wode_fragment_wddd, R.id.rl_wode_fragment_wdsc, R.id.rl_wode_fragment_xxzx,
                R.id.rl_wode_fragment_zhaq, R.id.rl_wode_fragment_bzzx, R.id.rl_wode_fragment_szzx, R.id.rl_wode_fragment_tsfk};
        Class<?>[] screens = {MyOrderActivity.class, GongGongActivity.class, GongGongActivity.class,
                WebViewActivity.class, WebViewActivity.class, SettingActivity.class, FeecBackActivity.class};
        String[] titles = {null, "我的收藏", "消息中心", "联系客服", "帮助中心", null, null};
        String[] urls = {null, null, null, "http://support.service.example/?app=3",
                "https://www.service.example/html/question.html?app=3", null, null};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
            assertEquals(urls[i], intent.getStringExtra("url"));
        }
    }

    @Test
    public void onlineServiceOpensQqOnlyWhenInstalled() {
        // Without QQ installed, the row must only show a toast and start nothing. Once
        // com.tencent.mobileqq is registered with the shadow package manager, the same click must
        // fire ACTION_VIEW with an mqqwpa: URI.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rl_wode_fragment_zxkf);
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        click(main, R.id.rl_wode_fragment_zxkf);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mqqwpa", intent.getData().getScheme());
    }
}
