/*
 * Drives MainActivity's home, category and my pages against the local server. Lists load
 * asynchronously and are awaited with waitFor. The names helper reads rows by building each
 * adapter view, and clicks are checked through the WebViewActivity intent they start. logIn
 * registers a fresh phone through getcode and then register, and stores the token in
 * BenSharedPreferences before a screen is built. Tests that skip logIn still load product lists.
 * One test stops the server mid-run and restarts it in a finally block, so later tests find it
 * running.
 */
package com.ixmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixmetia.activity.DengLuActivity;
import com.ixmetia.activity.MainActivity;
import com.ixmetia.activity.WebViewActivity;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.MyOrderModel;
import com.ixmetia.model.Person;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.sharepre.BenSharedPreferences;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class MainScreenTest extends AppTest {

    /** Registers the phone with the stand-in and stores its token as login does. */
    static String logIn(String phone) {
        // The token is set from the callback's thread and read on the test thread.
        AtomicReference<String> token = new AtomicReference<>();
        // register starts only inside getcode's success, because the code it needs exists only
        // after that call. Errors are swallowed, so a failure shows up as waitFor timing out after
        // 10 seconds.
        DataUtils.getcode(phone, 0, new Quiet<>(bean -> DataUtils.register(phone, server.lastCode(phone, 0), "pw1234",
                new Quiet<BaseBean<Person>>(b -> token.set(b.data.getToken())))));
        waitFor(() -> token.get() != null);
        // The token is stored under "token", the key the launcher test relies on to move on to
        // MainActivity.
        BenSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).putValue("token", token.get());
        return token.get();
    }

    /** A callback that runs the action on success and ignores errors. */
    static class Quiet<T> implements DataUtils.Get<T> {
        private final Consumer<T> action;

        Quiet(Consumer<T> action) {
            this.action = action;
        }

        @Override
        public void Success(T bean) {
            // Runs on whichever thread delivers the answer.
            action.accept(bean);
        }

        @Override
        public void Errors(Throwable e) {
        }
    }

    /** Product names in the rows the list shows. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // A null adapter yields an empty list. Passing null as convertView builds a fresh row on
        // each call, so the names reflect the adapter's current data.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_item_centerlist_name)).getText().toString());
        }
        return names;
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Intent opened(MainActivity main) {
        // Peeking first leaves the intent in place while waiting. getNextStartedActivity then
        // consumes it, so the next opened call sees the following launch.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherWithTokenShowsHomeWithHotProductsAndRecommendSlots() {
        logIn("13900000501");
        DengLuActivity login = Robolectric.buildActivity(DengLuActivity.class).setup().get();
        // With a stored token, the launcher starts MainActivity at once. That same intent is used
        // to build the main screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView home = main.findViewById(R.id.lv_shouye_fragment_list);
        waitFor(() -> home.getAdapter() != null);
        // The home list and the four recommend slots show the hot products in the same order.
        assertEquals(List.of("闪电借", "安心贷", "身份证借", "大额宝"), names(home));
        assertEquals(List.of("闪电借", "安心贷", "身份证借", "大额宝"), List.of(text(main, R.id.tv_home_tuijian1_name),
                text(main, R.id.tv_home_tuijian2_name), text(main, R.id.tv_home_tuijian3_name), text(main, R.id.tv_home_tuijian4_name)));
        // Glide (through MyGlideModule) brings the slot's icon from the stand-in
        waitFor(() -> ((ImageView) main.findViewById(R.id.iv_home_tuijian1)).getDrawable() != null);
    }

    @Test
    public void homeRowOpensProductPageAndRecordsTheApply() {
        String token = logIn("13900000502");
        MainActivity main = main();
        ListView home = main.findViewById(R.id.lv_shouye_fragment_list);
        waitFor(() -> home.getAdapter() != null);

        // Position 1 is the second hot product, product 2, so its page is h5/2.html.
        home.performItemClick(null, 1, 1);
        Intent intent = opened(main);
        assertEquals(server.start() + "h5/2.html", intent.getStringExtra("url"));
        assertEquals("安心贷", intent.getStringExtra("title"));

        // the click is recorded on the io thread: ask the stand-in's apply list until it holds it
        AtomicReference<List<MyOrderModel.DataListBean>> applied = new AtomicReference<>(List.of());
        AtomicBoolean asking = new AtomicBoolean();
        // The asking flag keeps only one getmyorder request in flight, and a new one is sent after
        // each answer until the single apply shows up. If a request fails, asking stays true, no
        // further request is sent, and the wait times out.
        waitFor(() -> {
            if (!asking.getAndSet(true)) {
                DataUtils.getmyorder(token, new Quiet<BaseBean<MyOrderModel>>(b -> {
                    applied.set(b.data.getDataList());
                    asking.set(false);
                }));
            }
            return applied.get().size() == 1;
        });
        assertEquals(2, applied.get().get(0).getProductId());
    }

    @Test
    public void recommendSlotOpensTheProductFromItsDetails() {
        logIn("13900000503");
        MainActivity main = main();
        // Waiting for slot 3's name ensures the recommend data has loaded before the click.
        waitFor(() -> "身份证借".equals(text(main, R.id.tv_home_tuijian3_name)));

        // Slot 3 holds product 4, so its details give the h5/4.html page.
        main.findViewById(R.id.ll_home_tuijian3).performClick();
        Intent intent = opened(main);
        assertEquals(server.start() + "h5/4.html", intent.getStringExtra("url"));
        assertEquals("身份证借", intent.getStringExtra("title"));
    }

    @Test
    public void tileTwoShowsCategoryTwoAndTileFiveOpensTheFloatAd() {
        MainActivity main = main();
        ListView category = main.findViewById(R.id.lv_centerfragment_list);
        // Without logIn, the category page still starts with its default category.
        waitFor(() -> names(category).equals(List.of("闪电借", "新手贷")));

        // Tile 2 both moves the pager to page 1 and loads category 2.
        main.findViewById(R.id.ll_shouye_fragment_type2).performClick();
        waitFor(() -> names(category).equals(List.of("闪电借", "身份证借")));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.fl_replace)).getCurrentItem());

        shadowOf(Looper.getMainLooper()).idle();
        // Tile 5 opens the float ad, product 3.
        main.findViewById(R.id.ll_shouye_fragment_type5).performClick();
        Intent ad = opened(main);
        assertEquals(server.start() + "h5/3.html", ad.getStringExtra("url"));
        assertEquals("天天红包", ad.getStringExtra("title"));
    }

    @Test
    public void radioButtonsSwitchCategory() {
        MainActivity main = main();
        ListView category = main.findViewById(R.id.lv_centerfragment_list);
        waitFor(() -> category.getAdapter() != null);

        ((RadioButton) main.findViewById(R.id.rb_center_fragment_3)).setChecked(true);
        waitFor(() -> names(category).equals(List.of("身份证借")));
        ((RadioButton) main.findViewById(R.id.rb_center_fragment_2)).setChecked(true);
        waitFor(() -> names(category).equals(List.of("闪电借", "身份证借")));
        ((RadioButton) main.findViewById(R.id.rb_center_fragment_1)).setChecked(true);
        waitFor(() -> names(category).equals(List.of("闪电借", "新手贷")));
    }

    @Test
    public void otherUiTypeShowsTheFixedProduct() {
        // Version "9.9.9" selects ui type 1. The home page then shows a single fixed product and
        // hides slot 2.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.ixmetia").versionName = "9.9.9";
        MainActivity main = main();
        ListView home = main.findViewById(R.id.lv_shouye_fragment_list);
        waitFor(() -> home.getAdapter() != null);

        assertEquals(List.of("马上金融"), names(home));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_home_tuijian2).getVisibility());
        main.findViewById(R.id.ll_home_tuijian1).performClick();
        assertEquals("马上金融", opened(main).getStringExtra("title"));
    }

    @Test
    public void tabsSwitchPagesAndMyShowsStoredPhone() {
        // The phone is stored before the activity is built, and the "id" extra of 2 opens the
        // pager on the my page.
        BenSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).putValue("phone", "139*****504");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 2)).setup().get();
        ViewPager pager = main.findViewById(R.id.fl_replace);
        // Tab selection is checked by text color: the chosen tab uses tab_on and the others
        // tab_off.
        int on = main.getResources().getColor(R.color.tab_on);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(on, ((TextView) main.findViewById(R.id.tv_my)).getCurrentTextColor());
        assertEquals("139*****504", text(main, R.id.tv_my_fragment_name));

        main.findViewById(R.id.lin_category).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(on, ((TextView) main.findViewById(R.id.tv_category)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.tab_off), ((TextView) main.findViewById(R.id.tv_my)).getCurrentTextColor());
        main.findViewById(R.id.lin_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(on, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void pullToRefreshReloadsHomeAndCategory() throws Exception {
        MainActivity main = main();
        ListView home = main.findViewById(R.id.lv_shouye_fragment_list);
        ListView category = main.findViewById(R.id.lv_centerfragment_list);
        waitFor(() -> home.getAdapter() != null && category.getAdapter() != null);

        // Refreshing each swipe layout must install a new adapter on its list. That is why the
        // adapter is compared by identity.
        for (int id : new int[] {R.id.swf_shouye_fragment, R.id.sef_liebiao_fragment}) {
            SwipeRefreshLayout swf = main.findViewById(id);
            ListView list = id == R.id.swf_shouye_fragment ? home : category;
            Object before = list.getAdapter();
            refresh(swf);
            assertNotSame(before, list.getAdapter());
        }

        // with the backend out of reach the UI switch request fails, and the spinner still stops
        server.stop();
        try {
            refresh(main.findViewById(R.id.swf_shouye_fragment));
            refresh(main.findViewById(R.id.sef_liebiao_fragment));
        } finally {
            server.start();
        }
    }

    private static void refresh(SwipeRefreshLayout swf) throws Exception {
        // Marks the layout as refreshing, as a swipe would. The private listener is then called
        // directly, and the wait ends once the screen clears the spinner.
        swf.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swf)).onRefresh();
        waitFor(() -> !swf.isRefreshing());
    }

    @Test
    public void adBannerAndMyListOpenTheirProducts() {
        MainActivity main = main();
        Banner banner = main.findViewById(R.id.banner_home_top);
        // The banner holds the three ads. Idling 100 ms lets it lay out its pages, and the first
        // page is reached as child 0 of the ViewPager2's inner RecyclerView.
        waitFor(() -> banner.getRealCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent ad = opened(main);
        assertEquals(server.start() + "h5/1.html", ad.getStringExtra("url"));
        assertEquals("最新产品", ad.getStringExtra("title"));

        ListView my = main.findViewById(R.id.lv_wode_fragment_list);
        // The my list shows four rows, and position 3 opens the last one.
        waitFor(() -> names(my).size() == 4);
        my.performItemClick(null, 3, 3);
        assertEquals("大额宝", opened(main).getStringExtra("title"));
    }
}
