package com.renvirix.data.remote.service;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The sign URL is built by the caller and passed whole, so it overrides the client's base URL.
 */
public interface MessageService {

    @POST
    @Multipart
    Call<Void> signMessage(@Url String url, @Part MultipartBody.Part file);
}
