/*
 * Declares the HTTP endpoints as a Retrofit service interface; NetServiceFactory turns it into a
 * proxy whose methods each return an RxJava Observable of a BaseBean envelope around one model
 * type. Calling a method sends nothing: the request runs once the Observable is subscribed, which
 * DataUtils does for each endpoint. Paths with a leading slash post one form field named req and
 * resolve from the host root, replacing any base URL path. The others are relative to the base URL
 * and pass their arguments as query parameters, adding the Access-Token header where a token is
 * needed.
 */
package com.ixmetia.net_utils1;

import com.ixmetia.Bean.HomeBean;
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

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Only the annotations carry behavior. getcode and login are POSTs whose arguments still travel in
 * the query string rather than a body. getclick is typed with a raw BaseBean, so its data is not
 * bound to any model class.
 */
public interface ApiService {
    //用户登录
    @FormUrlEncoded
    @POST("/user/passwordLogin.html")
    Observable<BaseBean<Person>> passwordlogin(@Field("req") String req);

        //JG登录
    @FormUrlEncoded
    @POST("/user/JGLogin.html")
    Observable<BaseBean<JGModel>> jglogin(@Field("req") String req);

    //图形验证码
    @FormUrlEncoded
    @POST("/code/imgCode.html")
    Observable<BaseBean<ImageCodeModel>> getimagecode(@Field("req") String req);

    //验证码
    @POST("cash/user/sendMessage")
    Observable<BaseBean<CodeModel>> getcode(@Query("phone") String phone,@Query("type")int type);

    //产品列表
    @GET("cash/product/list")
    Observable<BaseBean<LieBiaoModel>> getliebiao(@Query("currentPage") int currentPage,@Query("pageSize") int pageSize);

    //首页列表
    @GET("cash/index")
    Observable<BaseBean<ShouYeModel>> getshouye();

    //浏览记录
    @GET("cash/user/applyList")
    Observable<BaseBean<MyOrderModel>> getmyorder(@Header("Access-Token")String token);

    //点击存记录
    @GET("cash/product/toApplyLog")
    Observable<BaseBean> getclick(@Header("Access-Token")String token,@Query("productId") int productId);

    //点击进详情页面
    @GET("cash/product/detail")
    Observable<BaseBean<DetailsModel>> detail(@Header("Access-Token")String token, @Query("productId") int productId);

    //AB页面
    @FormUrlEncoded
    @POST("/ab.html")
    Observable<BaseBean<ABModel>> getab(@Field("req") String req);

    //AB页面
    @GET("cash/index/ui")
    Observable<BaseBean<ABModel>> indexui(@Query("channelCode")String channelCode,@Query("version") String version);

    //登录
    @POST("wxsite/jiegenew/getcate")
    Observable<BaseBean<List<HomeBean>>> login(@Query("phone") String phone, @Query("code") String code, @Query("regFrom") String regFrom);
}
