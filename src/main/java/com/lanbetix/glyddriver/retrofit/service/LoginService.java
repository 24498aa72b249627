package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.CheckUserRequestModel;
import com.lanbetix.glyddriver.api.model.CheckUserResponseModel;
import com.lanbetix.glyddriver.api.model.CreateOtpResponseModel;
import com.lanbetix.glyddriver.api.model.LogOutRequestModel;
import com.lanbetix.glyddriver.api.model.LogoutResponseModel;
import com.lanbetix.glyddriver.api.model.ResendOtpRequestModel;
import com.lanbetix.glyddriver.api.model.VerifyOtpRequestModel;
import com.lanbetix.glyddriver.api.model.VerifyOtpResponseModel;

import h.b_2;
import h.b.a_2;
import h.b.l;

public interface LoginService {

    /**
     * Takes the check-user model and returns the check-user reply, not the create-OTP reply that
     * resend uses.
     */
    @l("api/v1/login/generate-otp/")
    b_2<CheckUserResponseModel> generateOtp(@a_2 CheckUserRequestModel checkUserRequestModel);

    @l("api/v1/login/")
    b_2<VerifyOtpResponseModel> verifyOtp(@a_2 VerifyOtpRequestModel verifyOtpRequestModel);

    @l("api/v1/login/resend-otp/")
    b_2<CreateOtpResponseModel> resendOtp(@a_2 ResendOtpRequestModel resendOtpRequestModel);

    /**
     * A leading slash resolves from the host root, while the other three resolve under the base
     * URL's path. Both forms give the same URL only while the base path is "/".
     */
    @l("/api/v1/logout/")
    b_2<LogoutResponseModel> logout(@a_2 LogOutRequestModel logOutRequestModel);
}
