/*
 * Declares the Retrofit endpoints for login, user details, adding and editing a car, and the
 * policy address, each returning a Call whose body is a JSONObject.
 */
package com.android.chetimes.housekeeper.utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {
    /**
     * 登录 GET 请求
     */
    @GET("users/login")
    Call<JSONObject> doLogin(@Query("mobile") String mobile, @Query("validationCode") String code);

    /**
     * 请求接口 users/detail 获取用户信息 GET 请求
     */
    @GET("users/detail")
    Call<JSONObject> getUserInfo();

    /**
     * 新增用户车辆
     */
    @POST("autos")
    Call<JSONObject> addAuto(@Body JSONObject body);

    /**
     * 修改用户车辆
     */
    @PUT("autos")
    Call<JSONObject> editAuto(@Body JSONObject body);

    /**
     * 获取保单地址
     */
    @GET("users/{quoteRecordId}/address")
    Call<JSONObject> getPolicyAddress(@Path("quoteRecordId") String quoteRecordId);

}
