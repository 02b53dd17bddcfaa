/*
 * Wraps each backend call on ApiService in a static method that reports the result through a
 * two-method Get callback instead of returning the observable. Every method follows the same path:
 * call the shared API_SERVICE, apply ThreadFromUtils.defaultSchedulers(), then subscribe an
 * anonymous Observer. A transport failure is logged under the "Net" tag with a Chinese label,
 * shown as a short toast only when it is an HttpException, and passed to Errors. A response whose
 * code is non-zero is shown as a long toast and passed to Errors as a new Throwable built from the
 * label and the server message. A response with code 0 goes to Success as the whole BaseBean.
 */
package com.ixmetia.net_utils;

import android.util.Log;
import android.widget.Toast;

import com.ixmetia.Bean.GuangGaoBean;
import com.ixmetia.application.Application;
import com.ixmetia.base.JsonBean;
import com.ixmetia.model.ABModel;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.CodeModel;
import com.ixmetia.model.DetailsModel;
import com.ixmetia.model.JGModel;
import com.ixmetia.model.LieBiaoModel;
import com.ixmetia.model.MyOrderModel;
import com.ixmetia.model.Person;
import com.ixmetia.model.ShouYeModel;

import java.util.Map;

import retrofit2.HttpException;

import rx.Observer;

public class DataUtils {

    /**
     * Created once when DataUtils is first loaded, so Application.getContext() must already return
     * a usable context by then, because the factory reads its cache directory and
     * SharedPreferences while building the client.
     */
    public static final ApiService API_SERVICE = NetServiceFactory.getInstance().createService(ApiService.class, Application.getContext());

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @param type     类型
     */
    public static void login(String username, String password, String type, final Get<BaseBean<Person>> callback) {
        // Each call issues one request and returns immediately; the outcome arrives later through
        // callback, and the method returns nothing the caller could use to cancel it.
        API_SERVICE.login(username, password, type)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<Person>>() {
                    // Left empty because the result is fully handled in onNext; completion carries
                    // no data here.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may be null, in which case string concatenation logs the
                        // text "null" followed by the label.
                        Log.e("Net", e.getMessage() + "登录");
                        e.printStackTrace();
                        // Only HTTP status failures are toasted here; timeouts, connection errors
                        // or JSON conversion failures reach the callback without any toast.
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Called after any toast, so the caller receives the original Throwable,
                        // not a wrapped one.
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<Person> bean) {
                        // Code 0 is the only success value; any other code is treated as a
                        // server-side rejection even though the HTTP exchange succeeded.
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            // The message is the label followed directly by the server text with
                            // no separator, e.g. server message "X" gives "登录X".
                            callback.Errors(new Throwable("登录" + bean.message));
                        } else {
                            // The whole BaseBean is passed on, so the caller reads code, message
                            // and the typed payload itself.
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 密码登录
     *
     * @param phone    用户名
     * @param password 密码
     */
    public static void passwordlogin(String phone, String password, final Get<BaseBean<Person>> callback) {
        // Same handling as login, but only phone and password are sent and no type argument is
        // forwarded.
        API_SERVICE.passwordlogin(phone, password)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<Person>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "密码登录");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<Person> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("密码登录" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 极光登录
     */
    public static void JGlogin(JsonBean jsonBean, final Get<BaseBean<JGModel>> callback) {
        // Sends the JsonBean as the request argument and expects a JGModel payload rather than a
        // Person.
        API_SERVICE.jglogin(jsonBean)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<JGModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "极光登录");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<JGModel> bean) {
                        // Same rule as the other methods: any non-zero code becomes an error
                        // labelled with this method's label.
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("极光登录" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 忘记密码
     *
     * @param phone    手机
     * @param code     验证码
     * @param password 密码
     */
    public static void findPassword(String phone, String code, String password, final Get<BaseBean<Person>> callback) {
        // Sends phone, verification code and new password in that order, matching the parameter
        // order of this method.
        API_SERVICE.findPassword(phone, code, password)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<Person>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "忘记密码");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<Person> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("忘记密码" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 验证码
     *
     * @param phone    手机
     * @param sendtype 操作类型
     */
    public static void getcode(String phone, int sendtype, final Get<BaseBean<CodeModel>> callback) {
        // sendtype is forwarded unchanged; this method does not check which values the server
        // accepts.
        API_SERVICE.getcode(phone, sendtype)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<CodeModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "验证码");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<CodeModel> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("验证码" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 验证码
     *
     * @param phone    手机
     * @param sendtype 操作类型
     */
    public static void getcode2(Map<String, Object> map, String phone, int sendtype, final Get<BaseBean<CodeModel>> callback) {
        // The map is forwarded as-is alongside phone and sendtype; a null or empty map is passed
        // straight to ApiService.
        API_SERVICE.getcode2(map, phone, sendtype)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<CodeModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same 验证码 label as getcode, so log lines and error messages from
                        // the two methods read identically.
                        Log.e("Net", e.getMessage() + "验证码");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<CodeModel> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("验证码" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 注册
     *
     * @param phone 手机
     * @param psw   密码
     * @param code  验证码
     */
    public static void register(String phone, String psw, String code, final Get<BaseBean<Person>> callback) {
        // Sends phone, password and code; a failure from the server arrives as Errors with the 注册
        // prefix.
        API_SERVICE.register(phone, psw, code)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<Person>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "注册");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<Person> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("注册" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }


    /**
     * 修改密码
     *
     * @param psw  原密码
     * @param psw2 新密码
     */
    public static void updatePwd(String psw, String psw2, final Get<BaseBean<Person>> callback) {
        // No user identifier is passed; the shared OkHttpClient's persistent cookie jar attaches
        // any cookies it has stored for the host.
        API_SERVICE.updatePwd(psw, psw2)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<Person>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "修改密码");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<Person> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("修改密码" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 首页列表
     */
    public static void getshouye(final Get<BaseBean<ShouYeModel>> callback) {
        // Takes no request arguments; the caller supplies only the callback.
        API_SERVICE.getshouye()
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<ShouYeModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "首页列表");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<ShouYeModel> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("首页列表" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 列表
     */
    public static void getliebiao(int type, final Get<BaseBean<LieBiaoModel>> callback) {
        // The first two arguments are fixed at 1 and 100, so callers choose only type and cannot
        // ask for other values of those arguments.
        API_SERVICE.getliebiao(1, 100, type)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<LieBiaoModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "列表");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<LieBiaoModel> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("列表" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }


    /**
     * 列表首页banner
     */
    public static void getbannerliebiao(int type, final Get<BaseBean<LieBiaoModel>> callback) {
        // Uses the same fixed 1 and 100 arguments as getliebiao but calls a separate endpoint
        // method.
        API_SERVICE.getbannerliebiao(1, 100, type)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<LieBiaoModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares the 列表 label with getliebiao, so errors from the two calls carry
                        // the same prefix.
                        Log.e("Net", e.getMessage() + "列表");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<LieBiaoModel> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("列表" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 浏览记录
     */
    public static void getmyorder(String type, final Get<BaseBean<MyOrderModel>> callback) {
        // Here type is a String rather than an int, and it is forwarded unchanged.
        API_SERVICE.getmyorder(type)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<MyOrderModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "浏览记录");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<MyOrderModel> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("浏览记录" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    //点击记录
    public static void getclick(int type,String id,String authorization,JsonBean jsonBean, final Get<BaseBean> callback){
        // Only id and jsonBean are sent to ApiService.getclick; the other parameters do not reach
        // the request.
        API_SERVICE.getclick(id,jsonBean)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "点击记录");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("点击记录" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }
    //详情
    public static void details(int type,String id,final Get<BaseBean<DetailsModel>> callback){
        // ApiService.detail takes id first and type second, the reverse of this method's parameter
        // order, so edits must keep the two swapped.
        API_SERVICE.detail(id,type)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<DetailsModel>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "详情");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }
                    @Override
                    public void onNext(BaseBean<DetailsModel> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("详情" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });


    }

    /**
     * 根据市场渠道号和app版本号得到ui类型
     */
    public static void indexui(String marketChannel, String appVersion, final Get<BaseBean<ABModel>> callback) {
        // Forwards marketChannel and appVersion unchanged and expects an ABModel describing the
        // result.
        API_SERVICE.indexui(marketChannel, appVersion)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<ABModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "根据市场渠道号和app版本号得到ui类型");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<ABModel> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("详情" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 投诉反馈
     *
     * @param content 投诉内容
     */
    public static void feedbackadd(String content, JsonBean jsonBean, final Get<BaseBean> callback) {
        // content and the JsonBean are forwarded together; the result is a raw BaseBean, as in
        // getclick.
        API_SERVICE.feedbackadd(content, jsonBean)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "投诉反馈 ");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            // The label ends with a space, so the error message becomes "投诉反馈 "
                            // followed by the server message.
                            callback.Errors(new Throwable("投诉反馈 " + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * 浮屏广告
     */
    public static void ggfloat(Map<String, Object> maps, final Get<BaseBean<GuangGaoBean>> callback) {
        // The map is the whole request input; its keys and values are passed to ApiService without
        // any checks.
        API_SERVICE.ggfloat(maps)
                .compose(ThreadFromUtils.defaultSchedulers())
                .subscribe(new Observer<BaseBean<GuangGaoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "浮屏广告");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<GuangGaoBean> bean) {
                        if (bean.code != 0) {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            callback.Errors(new Throwable("浮屏广告" + bean.message));
                        } else {
                            callback.Success(bean);
                        }
                    }
                });
    }

    /**
     * Callback for every DataUtils request; Success fires only when the response code is 0, while
     * Errors covers both transport failures and non-zero codes.
     */
    public interface Get<T> {
        /**
         * Receives the full response wrapper, not just its payload.
         */
        void Success(T t);

        /**
         * Receives either the original transport Throwable or a new Throwable whose message is the
         * method label plus the server message.
         */
        void Errors(Throwable e);
    }
}
