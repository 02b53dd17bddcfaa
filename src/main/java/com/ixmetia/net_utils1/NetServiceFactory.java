package com.ixmetia.net_utils1;

import android.content.Context;
import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ================================================
 * 用于创建网络请求 service 的工厂类
 * ================================================
 */
public class NetServiceFactory {

    /**
     * Seconds. The value is applied separately to connect, write and read, so one call can take
     * longer than 10 s in total.
     */
    private static final long DEFAULT_TIMEOUT = 10;
    /**
     * One Gson instance is shared by every service this factory creates, and date fields are read
     * and written with this pattern.
     */
    private final Gson mGsonDateFormat = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private OkHttpClient mOkHttpClient;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance() call, and JVM class
     * initialization makes that thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final NetServiceFactory INSTANCE = new NetServiceFactory();
    }

    public static NetServiceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 根据传入的 class 对象，返回一个 Service 的动态代理对象
     *
     * @param clazz Service 接口的 class 对象
     * @param context Context，用于传递进 OKHttp 的 CookieJar
     * @param <S> Service 的类型
     */
    public <S> S createService(final Class<S> clazz, final Context context) {
        // Each call builds a new Retrofit on the factory's one OkHttpClient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ixmetia.api.url", "https://api.service.example/"))
                .client(getOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }


    /**
     * 配置 OKHttp 的 log 打印（只打印请求行和响应状态，不打印头和正文）
     */
    private HttpLoggingInterceptor getLog(){
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("Net_JavaShop", message);
            }
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return logInterceptor;
    }

    /**
     * 根据传入的 Context 配置 OKHttp（持久化 Cookie、日志、超时和缓存）
     */
    private synchronized OkHttpClient getOkHttpClient(Context context){
        // Built once: a second OkHttp disk cache on the same directory would corrupt it.
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }
        // SetCookieCache holds cookies in memory and SharedPrefsCookiePersistor stores them, so a
        // session survives app restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(context));

        OkHttpClient.Builder builder =new OkHttpClient.Builder();
        builder.cookieJar(cookieJar);
        // This is an application interceptor, so it logs once per call, including calls served
        // from the cache or redirected.
        builder.addInterceptor(getLog());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // A directory of its own: net_utils' factory keeps its cache in OkHttpCache.
        File cacheDirectory = new File(context.getCacheDir(), "OkHttpCache1");
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) on disk under the app cache dir. OkHttp
        // evicts older entries beyond that size.
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
        builder.cache(cache);
        mOkHttpClient = builder.build();
        return mOkHttpClient;
    }

}
