/*
 * OTP login and logout calls on the platform API: request an OTP for a user, verify it to log in,
 * resend it, and log out.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.CheckUserRequestModel;
import com.lanbetix.glyddriver.api.model.CheckUserResponseModel;
import com.lanbetix.glyddriver.api.model.CreateOtpResponseModel;
import com.lanbetix.glyddriver.api.model.LogOutRequestModel;
import com.lanbetix.glyddriver.api.model.LogoutResponseModel;
import com.lanbetix.glyddriver.api.model.ResendOtpRequestModel;
import com.lanbetix.glyddriver.api.model.VerifyOtpRequestModel;
import com.lanbetix.glyddriver.api.model.VerifyOtpResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    @POST("api/v1/login/generate-otp/")
    Call<CheckUserResponseModel> generateOtp(@Body CheckUserRequestModel checkUserRequestModel);

    /**
     * The body carries phone_num, otp, user_type 'driver' and an optional imei, as set up by
     * VerifyOtpRequestModel.
     */
    @POST("api/v1/login/")
    Call<VerifyOtpResponseModel> verifyOtp(@Body VerifyOtpRequestModel verifyOtpRequestModel);

    @POST("api/v1/login/resend-otp/")
    Call<CreateOtpResponseModel> resendOtp(@Body ResendOtpRequestModel resendOtpRequestModel);

    /**
     * Only this path starts with '/', so it resolves from the host root rather than under the base
     * URL's path.
     */
    @POST("/api/v1/logout/")
    Call<LogoutResponseModel> logout(@Body LogOutRequestModel logOutRequestModel);
}
