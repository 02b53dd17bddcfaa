/*
 * Wraps each ApiService call in a static method that subscribes for the caller and reports back
 * through the Get callback, so screens never handle Observables. Every wrapper takes the same
 * path: the shared API_SERVICE proxy builds the request, ThreadFromUtils.defaultSchedulers() sets
 * its threads, and one anonymous Observer turns the outcome into Success or Errors. A transport
 * failure is logged, shown as a toast when it is an HTTP status error, and passed on unchanged. A
 * parsed reply whose code is not 0 is toasted with the server's message and turned into a new
 * Throwable, so only code 0 reaches Success.
 */
package com.ixmetia.net_utils1;

import android.util.Log;
import android.widget.Toast;

import com.ixmetia.Bean.HomeBean;
import com.ixmetia.application.Application;
import com.ixmetia.model.ABModel;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.CodeModel;
import com.ixmetia.model.DetailsModel;
import com.ixmetia.model.ImageCodeModel;
import com.ixmetia.model.JGModel;
import com.ixmetia.model.LieBiaoModel;
import com.ixmetia.model.MyOrderModel;
import com.ixmetia.model.Person;
import com.ixmetia.model.ShouYeModel;
import com.ixmetia.net_utils.ThreadFromUtils;

import java.util.List;

import retrofit2.HttpException;

import rx.Observer;

/**
 * Holds no instance state; its one field shares a single proxy, and through it the factory's one
 * OkHttpClient, whose persistent cookie jar stores cookies from any reply and sends them with
 * later calls.
 */
public class DataUtils {


    /**
     * Created during class initialization, so Application.getContext() must already return a
     * usable context the first time anything here is touched; the factory takes its cache
     * directory and cookie preferences from that context.
     */
    public static final ApiService API_SERVICE = NetServiceFactory.getInstance().createService(ApiService.class, Application.getContext());

    /**
     * Sends phone, code and regFrom as query parameters; on success the whole envelope, whose data
     * is a list of HomeBean, goes to the callback.
     */
    public static void login(String phone, String code, String regFrom, final Get<BaseBean<List<HomeBean>>> get) {
        // compose applies the scheduler transformer before subscribe, so the request and the
        // Observer callbacks run on whatever threads defaultSchedulers assigns.
        API_SERVICE.login(phone,code, regFrom).compose(ThreadFromUtils.<BaseBean<List<HomeBean>>>defaultSchedulers())
                .subscribe(new Observer<BaseBean<List<HomeBean>>>() {
                    // Left empty because onNext already handled the single reply the call
                    // produces.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null, in which case string concatenation makes the
                        // log read "null" followed by the label.
                        Log.e("Net", e.getMessage() + "登录");
                        e.printStackTrace();
                        // Only HttpException, which Retrofit raises for a non-2xx status, gets a
                        // toast, for example "HTTP 500" and the reason phrase; timeouts, lost
                        // connections and parse errors reach the callback without one.
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after any toast and passes the original exception, so the caller
                        // can still test its type.
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<List<HomeBean>> result) {
                        // Code 0 is the only success value; any other code goes down the error
                        // path even when data is present. For example, code 1 with message "x"
                        // shows a long toast "x" and calls Errors with a Throwable whose message
                        // is the label immediately followed by "x".
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("登录" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * Posts the caller's req string unchanged as the form field req; handling matches login, with
     * its own label in the log and error text.
     */
    public static void passwordlogin(String req, final Get<BaseBean<Person>> get) {
        API_SERVICE.passwordlogin(req).compose(ThreadFromUtils.<BaseBean<Person>>defaultSchedulers())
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
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<Person> result) {
                        if (result.code != 0) {

                            // The server's message is shown as a long toast, while transport
                            // errors use a short one.
                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("密码登录" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }


    /**
     * Same handling as passwordlogin against the JGLogin endpoint, with the reply data typed as
     * JGModel.
     */
    public static void JGlogin(String req, final Get<BaseBean<JGModel>> get) {
        API_SERVICE.jglogin(req).compose(ThreadFromUtils.<BaseBean<JGModel>>defaultSchedulers())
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
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<JGModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("极光登录" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }


    /**
     * Posts req to the image-code endpoint; a successful envelope carries an ImageCodeModel.
     */
    public static void getimagecode(String req, final Get<BaseBean<ImageCodeModel>> get) {
        API_SERVICE.getimagecode(req).compose(ThreadFromUtils.<BaseBean<ImageCodeModel>>defaultSchedulers())
                .subscribe(new Observer<BaseBean<ImageCodeModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "图形验证码");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<ImageCodeModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("图形验证码" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * phone and type go as query parameters of a POST and are passed through as given.
     */
    public static void getcode(String phone,int type, final Get<BaseBean<CodeModel>> get) {
        API_SERVICE.getcode(phone,type).compose(ThreadFromUtils.<BaseBean<CodeModel>>defaultSchedulers())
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
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<CodeModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("验证码" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * Takes no arguments; the request carries only what the shared client adds, such as stored
     * cookies.
     */
    public static void getshouye( final Get<BaseBean<ShouYeModel>> get) {
        API_SERVICE.getshouye().compose(ThreadFromUtils.<BaseBean<ShouYeModel>>defaultSchedulers())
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
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<ShouYeModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("首页列表" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * Always asks for page 1 with a page size of 100, the literals below being currentPage and
     * pageSize in that order, so callers cannot request any other page.
     */
    public static void getliebiao( final Get<BaseBean<LieBiaoModel>> get) {
        API_SERVICE.getliebiao(1,100).compose(ThreadFromUtils.<BaseBean<LieBiaoModel>>defaultSchedulers())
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
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<LieBiaoModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("列表" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * Posts req to the root-level AB endpoint and delivers an ABModel envelope.
     */
    public static void getab(String req, final Get<BaseBean<ABModel>> get) {
        API_SERVICE.getab(req).compose(ThreadFromUtils.<BaseBean<ABModel>>defaultSchedulers())
                .subscribe(new Observer<BaseBean<ABModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Net", e.getMessage() + "AB面");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<ABModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("AB面" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * The token is sent as given in the Access-Token header.
     */
    public static void getmyorder(String token, final Get<BaseBean<MyOrderModel>> get) {
        API_SERVICE.getmyorder(token).compose(ThreadFromUtils.<BaseBean<MyOrderModel>>defaultSchedulers())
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
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<MyOrderModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("浏览记录" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * Takes productId before token, the reverse of ApiService.getclick, and the call below
     * reorders them; because the types differ, a mix-up would not compile.
     */
    public static void getclick(int productId,String token, final Get<BaseBean> get) {
        API_SERVICE.getclick(token,productId).compose(ThreadFromUtils.<BaseBean>defaultSchedulers())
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
                        get.Errors(e);
                    }

                    // For this raw BaseBean only code and message are read here; whatever data it
                    // carries is passed on untyped.
                    @Override
                    public void onNext(BaseBean result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("点击记录" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * Uses the same argument order as getclick and reorders it for ApiService.detail, which also
     * takes the token first.
     */
    public static void details(int productId, String token, final Get<BaseBean<DetailsModel>> get) {
        API_SERVICE.detail(token,productId).compose(ThreadFromUtils.<BaseBean<DetailsModel>>defaultSchedulers())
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
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<DetailsModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("详情" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }

    /**
     * channelCode and version go as query parameters of a GET on a relative path, and the reply is
     * typed as ABModel, as in getab.
     */
    public static void indexui(String channelCode,String version, final Get<BaseBean<ABModel>> get) {
        API_SERVICE.indexui(channelCode,version).compose(ThreadFromUtils.<BaseBean<ABModel>>defaultSchedulers())
                .subscribe(new Observer<BaseBean<ABModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The label here matches the one in details, so log lines and error
                        // messages from these two calls read alike.
                        Log.e("Net", e.getMessage() + "详情");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Toast.makeText(Application.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        get.Errors(e);
                    }

                    @Override
                    public void onNext(BaseBean<ABModel> result) {
                        if (result.code != 0) {

                            Toast.makeText(Application.getContext(), result.message, Toast.LENGTH_LONG).show();
                            get.Errors(new Throwable("详情" + result.message));
                        } else {
                            get.Success(result);
                        }
                    }


                });
    }



    /**
     * Callback contract shared by every wrapper: each reply or failure reaches one of these two
     * methods.
     */
    public interface Get<T> {
        /**
         * Receives the whole envelope rather than just its data, and only when code is 0.
         */
        void Success(T t);

        /**
         * Receives either the transport exception itself, possibly an HttpException, or a plain
         * Throwable built from the label and the server message, so the two can be told apart with
         * instanceof.
         */
        void Errors(Throwable e);
    }
}
