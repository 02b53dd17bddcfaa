/*
 * Exercises every call of both DataUtils classes (net_utils and net_utils1) against the local
 * server and checks the data each one returns. Each call gets a Result callback, and run pumps the
 * main looper until that callback has an answer. The ok helper unwraps a BaseBean, and refused
 * returns the failure message. Within a test, calls are chained: a code read back with
 * server.lastCode or a token from a login feeds the next call, so their order matters. The server
 * is static and shared across tests, so each test uses its own phone number.
 */
package com.ixmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;

import com.google.gson.JsonObject;
import com.ixmetia.Bean.GuangGaoBean;
import com.ixmetia.Bean.HomeBean;
import com.ixmetia.base.JsonBean;
import com.ixmetia.base.Urlbean;
import com.ixmetia.model.ABModel;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.DetailsModel;
import com.ixmetia.model.ImageCodeModel;
import com.ixmetia.model.JGModel;
import com.ixmetia.model.LieBiaoModel;
import com.ixmetia.model.MyOrderModel;
import com.ixmetia.model.Person;
import com.ixmetia.model.ShouYeModel;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.utils.Base64Utils;
import com.ixmetia.utils.SignatureUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Every call of both DataUtils reaches Success with the stand-in's data; refused ones reach Errors. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BackendCallsTest extends AppTest {

    /** Takes the answer of one call, from either DataUtils. */
    static class Result implements DataUtils.Get, com.ixmetia.net_utils1.DataUtils.Get {
        /**
         * Set by Success. run stops waiting once this field or error is non-null.
         */
        Object value;
        Throwable error;

        @Override
        public void Success(Object t) {
            // The raw Get types accept any payload here; ok later casts it to BaseBean.
            value = t;
        }

        @Override
        public void Errors(Throwable e) {
            // Set by Errors; refused reads its message.
            error = e;
        }
    }

    // The call is started on the test thread, and waitFor then idles the main looper, failing
    // after 10 seconds. A Success carrying null does not end the wait, because only non-null
    // fields are checked.
    private static Result run(Consumer<Result> call) {
        Result r = new Result();
        call.accept(r);
        waitFor(() -> r.value != null || r.error != null);
        return r;
    }

    /** The data of a call that must succeed. */
    private static <T> T ok(Consumer<Result> call) {
        Result r = run(call);
        if (r.error != null) {
            throw new AssertionError("refused", r.error);
        }
        // The cast to T is unchecked, so a wrong expected type only fails with ClassCastException
        // where the caller assigns the result.
        return (T) ((BaseBean) r.value).data;
    }

    /** The failure message of a call that must be refused. */
    private static String refused(Consumer<Result> call) {
        Result r = run(call);
        assertNotNull("should be refused", r.error);
        return r.error.getMessage();
    }

    /** The v2 code headers, signed as the code screens sign them. */
    private static Map<String, Object> signed(String phone) throws Exception {
        long now = System.currentTimeMillis();
        // The signed text is built from the same now and device values that go into the headers.
        // For example, phone 13800000301 at now=1000 signs
        // "phone=13800000301&timestamp=1000&device=Android".
        String text = "phone=" + phone + "&timestamp=" + now + "&device=Android";
        Map<String, Object> headers = new HashMap<>();
        headers.put("timestamp", now);
        headers.put("device", "Android");
        headers.put("signature", SignatureUtil.sign(text.getBytes("UTF-8"), SignatureUtil.miyao));
        return headers;
    }

    // Keeps list order, so the assertions check ordering as well as membership.
    private static List<Integer> ids(List<ShouYeModel.HotProductListBean> list) {
        List<Integer> ids = new ArrayList<>();
        list.forEach(p -> ids.add(p.getProductId()));
        return ids;
    }

    // Builds a one-property JSON object and turns it, together with the application context, into
    // the string that the net_utils1 calls take.
    private static String form(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return Urlbean.bean(o, RuntimeEnvironment.getApplication());
    }

    @Test
    public void accountFromSignedCodeToNewPassword() throws Exception {
        String phone = "13800000301";
        Map<String, Object> headers = signed(phone);
        // Type 0 asks for a registration code. The second argument of lastCode must match the type
        // used here, just as type 1 is used below for findPassword and type 2 for SMS login.
        Result sent = run(r -> DataUtils.getcode2(headers, phone, 0, r));
        assertNull(sent.error);
        assertEquals("发送成功", ((BaseBean) sent.value).message);
        // register(phone, code, password), as RegisterActivity calls it
        Person person = ok(r -> DataUtils.register(phone, server.lastCode(phone, 0), "first1", r));
        assertEquals(phone, person.getPhone());
        Person login = ok(r -> DataUtils.passwordlogin(phone, "first1", r));
        String token = login.getToken();
        assertFalse(token.isEmpty());

        // The login that follows only succeeds if the new password was stored.
        ok(r -> DataUtils.updatePwd(token, "second2", r));
        ok(r -> DataUtils.passwordlogin(phone, "second2", r));

        ok(r -> DataUtils.getcode(phone, 1, r));
        ok(r -> DataUtils.findPassword(phone, server.lastCode(phone, 1), "third3", r));
        // the old form login takes the new password too
        JsonObject req = new JsonObject();
        req.addProperty("phone", phone);
        req.addProperty("password", "third3");
        String form = Urlbean.bean(req, RuntimeEnvironment.getApplication());
        Person old = ok(r -> com.ixmetia.net_utils1.DataUtils.passwordlogin(form, r));
        assertEquals(phone, old.getPhone());
    }

    @Test
    public void smsLoginThenTheUsersOwnRecords() {
        String phone = "13800000302";
        // The code is requested through net_utils1 but used by the net_utils login, so both
        // classes share the same code records on the server.
        ok(r -> com.ixmetia.net_utils1.DataUtils.getcode(phone, 2, r));
        Person person = ok(r -> DataUtils.login(phone, server.lastCode(phone, 2), "android", r));
        String token = person.getToken();

        JsonBean click = new JsonBean();
        click.setProductId(5);
        // Product 5 is clicked first and product 2 second, so the order list is expected to have
        // product 2 at index 0 and the earlier click at index 1.
        ok(r -> DataUtils.getclick(5, token, token, click, r));
        ok(r -> com.ixmetia.net_utils1.DataUtils.getclick(2, token, r));
        MyOrderModel orders = ok(r -> DataUtils.getmyorder(token, r));
        assertEquals("新手贷", orders.getDataList().get(1).getProductName());
        MyOrderModel same = ok(r -> com.ixmetia.net_utils1.DataUtils.getmyorder(token, r));
        assertEquals(2, same.getDataList().get(0).getProductId());

        JsonBean text = new JsonBean();
        text.setContent("额度太低");
        ok(r -> DataUtils.feedbackadd(token, text, r));
    }

    @Test
    public void productsHomeListsDetailsAndAds() {
        // getshouye takes only the callback, so a method reference fits Consumer<Result>.
        ShouYeModel home = ok(DataUtils::getshouye);
        assertEquals(List.of(1, 2, 4, 6), ids(home.getHotProductList()));
        assertEquals("身份证借", home.getRecommend().getThirdField().getTitle());
        assertEquals(3, home.getAdList().size());
        ShouYeModel oldHome = ok(com.ixmetia.net_utils1.DataUtils::getshouye);
        assertEquals("大额宝", oldHome.getRecommend().getFourthField().getTitle());

        // Category 3 and flag 3 give different sets (2,3,6 versus 1,3,6), so the two calls filter
        // by different fields. The unfiltered net_utils1 list holds all six products.
        LieBiaoModel cate3 = ok(r -> DataUtils.getliebiao(3, r));
        assertEquals(List.of(2, 3, 6), ids(cate3.getDataListX()));
        LieBiaoModel flag3 = ok(r -> DataUtils.getbannerliebiao(3, r));
        assertEquals(List.of(1, 3, 6), ids(flag3.getDataListX()));
        LieBiaoModel all = ok(com.ixmetia.net_utils1.DataUtils::getliebiao);
        assertEquals(6, all.getDataListX().size());

        DetailsModel details = ok(r -> DataUtils.details(4, "", r));
        assertEquals("身份证借", details.getProductName());
        DetailsModel oldDetails = ok(r -> com.ixmetia.net_utils1.DataUtils.details(2, "", r));
        assertTrue(oldDetails.getProductH5Url().endsWith("h5/2.html"));

        Map<String, Object> pkg = new HashMap<>();
        pkg.put("packageName", "com.ixmetia");
        GuangGaoBean ad = ok(r -> DataUtils.ggfloat(pkg, r));
        assertTrue(ad.getAdProductH5Url().endsWith("h5/3.html"));

        // The ui type follows the version passed in: "9.9.9" gives 1 and "1.0" gives 0.
        ABModel ui = ok(r -> DataUtils.indexui("xiaomi_bk", "9.9.9", r));
        assertEquals(1, ui.getUiType());
        ABModel oldUi = ok(r -> com.ixmetia.net_utils1.DataUtils.indexui("xiaomi_bk", "1.0", r));
        assertEquals(0, oldUi.getUiType());
    }

    @Test
    public void oldFormCallsAndOneKeyLogin() {
        // With empty arguments, this net_utils1 login answers with the category list, not a
        // Person.
        List<HomeBean> cates = ok(r -> com.ixmetia.net_utils1.DataUtils.login("", "", "", r));
        assertEquals("身份证贷", cates.get(4).getName());

        ImageCodeModel image = ok(r -> com.ixmetia.net_utils1.DataUtils.getimagecode(form("timestamp", "1"), r));
        // The Base64 image must decode into a real bitmap, and the server must still hold the code
        // under the returned key.
        byte[] png = Base64Utils.Base64ToChar(image.getImgCode());
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
        assertNotNull(server.lastImageCode(image.getKey()));

        // the req carries the installed version, which picks the ui rule
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.ixmetia").versionName = "9.9.9";
        // After the versionName is set to "9.9.9", getab gives uiType 1, matching indexui with
        // "9.9.9" above.
        ABModel ab = ok(r -> com.ixmetia.net_utils1.DataUtils.getab(form("channelCode", "xiaomi_bk"), r));
        assertEquals(1, ab.getUiType());

        // An empty JsonBean still yields a non-empty token.
        JGModel oneKey = ok(r -> DataUtils.JGlogin(new JsonBean(), r));
        assertFalse(oneKey.getToken().isEmpty());
        JGModel oldOneKey = ok(r -> com.ixmetia.net_utils1.DataUtils.JGlogin(form("loginToken", "x"), r));
        assertFalse(oldOneKey.getToken().isEmpty());
    }

    @Test
    public void refusedCallsReachErrorsWithTheServerMessageToasted() {
        // The Throwable message puts a call-specific prefix before the server's text, while the
        // toast shows only the server's text. ShadowToast returns the latest toast, so each toast
        // check must directly follow its own call.
        assertEquals("密码登录手机号或密码错误", refused(r -> DataUtils.passwordlogin("13800000305", "nope", r)));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        assertEquals("浏览记录请先登录", refused(r -> com.ixmetia.net_utils1.DataUtils.getmyorder("bad", r)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
