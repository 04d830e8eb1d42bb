package com.eldero.android.utils.httputils;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Stand-in for the eldero JS-SDK's login API: the ticket for a user token. */
public interface LoginService {
    @GET
    Call<String> getTicket(@Url String url, @Query("token") String token);
}
