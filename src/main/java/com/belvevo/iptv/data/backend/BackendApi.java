/*
 * Declares the backend calls for login, token refresh, session opening, config and logout as
 * Retrofit suspend methods. Each call gets its whole URL from the caller through @Url, and each
 * reply comes back wrapped in a Retrofit Response.
 */
package com.belvevo.iptv.data.backend;

import com.belvevo.iptv.data.backend.model.AuthResponse;
import com.belvevo.iptv.data.backend.model.ConfigResponse;
import com.belvevo.iptv.data.backend.model.LoginRequest;
import com.belvevo.iptv.data.backend.model.RefreshRequest;
import com.belvevo.iptv.data.backend.model.SessionResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BackendApi {
    @POST Object login(@Url String url, @Body LoginRequest request, Continuation<? super Response<AuthResponse>> continuation);
    @POST Object refresh(@Url String url, @Body RefreshRequest request, Continuation<? super Response<AuthResponse>> continuation);
    /**
     * The Authorization value is sent exactly as given, so the caller must build the full header
     * text.
     */
    @POST Object openSession(@Url String url, @Header("Authorization") String authorization, Continuation<? super Response<SessionResponse>> continuation);
    @GET Object config(@Url String url, Continuation<? super Response<ConfigResponse>> continuation);
    @POST Object logout(@Url String url, @Header("Authorization") String authorization, Continuation<? super Response<Unit>> continuation);
}
