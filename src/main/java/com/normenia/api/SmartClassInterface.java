package com.normenia.api;

import com.normenia.api.request.PointsToRememberRequest;
import com.normenia.api.response.PointsToRememberResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The smart class part of the school's API, relative to R.string.smart_class_base_url. */
public interface SmartClassInterface {

    @POST("points_to_remember")
    Call<PointsToRememberResponse> getPointsToRemember(@Body PointsToRememberRequest request);
}
