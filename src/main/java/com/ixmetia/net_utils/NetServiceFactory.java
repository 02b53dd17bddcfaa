/*
 * Builds Retrofit service proxies that all run on one lazily created OkHttpClient held by a
 * holder-class singleton. createService takes the base URL from the system property
 * ixmetia.backend.url, falling back to a default host, and uses Gson with a fixed date pattern and
 * the RxJava call adapter. getOkHttpClient builds the client on its first call with a persistent
 * cookie jar, a logging interceptor, 10-second timeouts and a 10 MiB disk cache in the app cache
 * directory. The Context given on that first call decides where cookies and the cache live; later
 * contexts are ignored.
 */
package com.ixmetia.net_utils;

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
 * 网络接口工厂
 */
public class NetServiceFactory {

    /**
     * Unit is seconds; the same value is applied separately to connect, write and read.
     */
    private static final long DEFAULT_TIMEOUT = 10;

    /**
     * Date fields are read and written with this pattern; a JSON date in another format makes
     * conversion fail.
     */
    private final Gson mGsonDateFormat = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Stays null until the first getOkHttpClient call and is never replaced afterwards.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * 获取单例
     */
    public static NetServiceFactory getInstance() {
        // The holder class is initialised on the first call here, so the instance is created
        // lazily and exactly once under JVM class initialisation rules.
        return NetServiceFactory.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final NetServiceFactory INSTANCE = new NetServiceFactory();
    }


    /**
     * 创建网络请求接口实例
     *
     * @param clazz 接口class
     * @param <S>   接口
     * @return 接口实例
     */
    public <S> S createService(Class<S> clazz, Context context) {
        // Each call builds its own Retrofit on the factory's one OkHttpClient, so services created
        // by separate calls share its connection pool, cookies and disk cache.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ixmetia.backend.url", "https://backend.example"))//设置主机地址
                .client(getOkHttpClient(context))//设置OkHttp
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))//设置JSON转换
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//设置适配器
                .build();
        // Returns a proxy whose interface methods perform the HTTP calls; building it does not
        // contact the server.
        return retrofit.create(clazz);
    }


    /**
     * Called only while the client is being built, so one interceptor exists per client.
     */
    private HttpLoggingInterceptor getLog() {
        //日志拦截器，只记录请求行和状态，不记录头部和请求体
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // Every log line is written at error level under this tag, whatever the
                        // request outcome.
                        Log.e("Net_JavaShop", message);
                    }
                });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return interceptor;
    }

    private synchronized OkHttpClient getOkHttpClient(Context context) {
        // Built once: a second OkHttp disk cache on the same directory would corrupt it.
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }
        // Cookies are kept in memory and persisted to SharedPreferences, so stored cookies survive
        // an app restart.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(cookieJar);
        builder.addInterceptor(getLog());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        File cacheFile = new File(context.getCacheDir(), "OkHttpCache");//设置缓存路径
        // 10 * 1024 * 1024 = 10485760 bytes is the cache's size limit.
        Cache cache = new Cache(cacheFile, 10 * 1024 * 1024);//设置缓存大小  10M
        builder.cache(cache);//设置缓存

        mOkHttpClient = builder.build();
        return mOkHttpClient;
    }

}
