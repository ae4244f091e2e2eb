/*
 * Declares the Xtream panel calls as Retrofit suspend methods. Each takes the full URL from the
 * caller and repeats the username and password as query parameters on every request. Apart from
 * authenticate, an action value names the operation and an id parameter narrows it. Replies come
 * wrapped in a Retrofit Response, so HTTP failures arrive as a value to check rather than as an
 * exception.
 */
package com.belvevo.iptv.data.xtream;

import kotlin.coroutines.Continuation;

import com.belvevo.iptv.data.xtream.model.XtreamAuthResponse;
import com.belvevo.iptv.data.xtream.model.XtreamCategory;
import com.belvevo.iptv.data.xtream.model.XtreamLiveStream;
import com.belvevo.iptv.data.xtream.model.XtreamSeries;
import com.belvevo.iptv.data.xtream.model.XtreamSeriesInfoResponse;
import com.belvevo.iptv.data.xtream.model.XtreamShortEpgResponse;
import com.belvevo.iptv.data.xtream.model.XtreamVodInfoResponse;
import com.belvevo.iptv.data.xtream.model.XtreamVodStream;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface XtreamApi {
    /**
     * The only call without an action parameter; the credentials and format alone make up its
     * query.
     */
    @GET Object authenticate(@Url String baseUrl, @Query("username") String username, @Query("password") String password, @Query("format") String format, Continuation<? super Response<XtreamAuthResponse>> continuation);
    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null
     * categoryId sends no category_id filter.
     */
    @GET Object liveStreams(@Url String baseUrl, @Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("category_id") String categoryId, @Query("format") String format, Continuation<? super Response<List<XtreamLiveStream>>> continuation);
    @GET Object series(@Url String baseUrl, @Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("category_id") String categoryId, @Query("format") String format, Continuation<? super Response<List<XtreamSeries>>> continuation);
    @GET Object vodStreams(@Url String baseUrl, @Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("category_id") String categoryId, @Query("format") String format, Continuation<? super Response<List<XtreamVodStream>>> continuation);
    @GET Object seriesInfo(@Url String baseUrl, @Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("series_id") String seriesId, @Query("format") String format, Continuation<? super Response<XtreamSeriesInfoResponse>> continuation);
    @GET Object vodInfo(@Url String baseUrl, @Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("vod_id") String vodId, @Query("format") String format, Continuation<? super Response<XtreamVodInfoResponse>> continuation);
    /**
     * limit is a primitive int, so unlike the string parameters it is always sent.
     */
    @GET Object shortEpg(@Url String baseUrl, @Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("stream_id") String streamId, @Query("limit") int limit, @Query("format") String format, Continuation<? super Response<XtreamShortEpgResponse>> continuation);
    /**
     * No id parameter here: the action string is the only thing that differs between category
     * requests.
     */
    @GET Object categories(@Url String baseUrl, @Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("format") String format, Continuation<? super Response<List<XtreamCategory>>> continuation);
}
