package com.ixmetia.net_utils;

import com.ixmetia.Bean.GuangGaoBean;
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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * API
 */

public interface ApiService {

    // 首页
    @GET("cash/index/v2")
    Observable<BaseBean<ShouYeModel>> getshouye();

    // 获取广告
    @GET("cash/ad/float")
    Observable<BaseBean<GuangGaoBean>> ggfloat(@HeaderMap Map<String, Object> map);

    // 首页列表
    @GET("cash/product/list")
    Observable<BaseBean<LieBiaoModel>> getliebiao(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("cateId") int cateId);

    // 头部banner广告列表
    @GET("cash/product/list")
    Observable<BaseBean<LieBiaoModel>> getbannerliebiao(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("productFlag") int productFlag);


    // 产品详情
    @GET("cash/product/detail")
    Observable<BaseBean<DetailsModel>> detail(@Header("Access-Token") String Token, @Query("productId") int productId);

    // 手机验证码
    @POST("cash/user/sendMessage")
    Observable<BaseBean<CodeModel>> getcode(@Query("phone") String phone, @Query("type") int type);

    // 手机验证码
    @POST("cash/user/sendMessage/v2")
    Observable<BaseBean<CodeModel>> getcode2(@HeaderMap Map<String, Object> map, @Query("phone") String phone, @Query("type") int type);

    // 验证码登录
    @POST("cash/user/smsLogin")
    Observable<BaseBean<Person>> login(@Query("phone") String phone, @Query("code") String code, @Query("regFrom") String regeFrom);

    // 密码登录
    @FormUrlEncoded
    @POST("cash/user/login")
    Observable<BaseBean<Person>> passwordlogin(@Query("phone") String phone, @Field("password") String password);

    // 注册
    @FormUrlEncoded
    @POST("cash/user/register")
    Observable<BaseBean<Person>> register(@Query("phone") String phone, @Query("code") String code, @Field("password") String password);

    // 找回密码
    @FormUrlEncoded
    @POST("cash/user/findPassword")
    Observable<BaseBean<Person>> findPassword(@Query("phone") String phone, @Query("code") String code, @Field("password") String password);

    // 意见反馈
    @POST("cash/feedback/add")
    Observable<BaseBean> feedbackadd(@Header("Access-Token") String Token, @Body JsonBean bean);

    // 修改密码
    @FormUrlEncoded
    @POST("cash/user/updatePwd")
    Observable<BaseBean<Person>> updatePwd(@Header("Access-Token") String access_token, @Field("password") String password);

    // 申请点击代码
    @POST("cash/product/toApplyLog/v2")
    Observable<BaseBean> getclick(@Header("Access-Token") String Token, @Body JsonBean bean);

    // 我的申请订单
    @GET("cash/user/applyList")
    Observable<BaseBean<MyOrderModel>> getmyorder(@Header("Access-Token") String Token);

    // 一键登陆
    @POST("cash/user/oneKey/login")
    Observable<BaseBean<JGModel>> jglogin(@Body JsonBean bean);


    // 请求UI接口(获取广告ui)
    @GET("cash/index/ui")
    Observable<BaseBean<ABModel>> indexui(@Query("channelCode") String channelCode, @Query("version") String version);

}
