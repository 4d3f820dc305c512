/*
 * Retrofit description of the SDK server endpoints, built by GameSDKApiNetManager against
 * Config.getBaseUrl(). Form-encoded posts send their map as fields, @Body posts send it as JSON
 * with an explicit Content-Type header, and GETs send it as query parameters. Most calls return an
 * Observable of the untyped GameSDKBaseResponse for the manager to convert; the two Call-returning
 * methods are executed by the caller, as the manager's refreshToken does synchronously.
 */
package com.elrevan.init.common.net;

import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.response.RefreshTokenResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface GameSDKIAPINetService {

	String port = "::18080";

	/**
	 * Relative paths here start with the "::18080" prefix and are resolved against the base URL;
	 * the generic requestPost and requestGet methods insert their local argument after the api
	 * segment.
	 */
	@POST("::18080/api/bind/getOpenId")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> isSednRed(@FieldMap Map<String, String> map);

	@POST("::18080/filter/api/uploadStatus")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> isPutImg(@FieldMap Map<String, String> map);

	@POST("::18080/redpacket/wachatOnline")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> getRedConfig(@FieldMap Map<String, String> map);

	@POST("::18080/redpacket/exchange")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> getRedList(@FieldMap Map<String, String> map);

	/**
	 * The url argument fills the whole path, with no prefix added.
	 */
	@POST("{url}")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> postRedHttp(@Path("url") String url, @FieldMap Map<String, String> map);

	/**
	 * 刷新Token
	 * @return Call<RefreshTokenResponse></>
	 */
	@GET("::18080/api/refreshToken")
	Call<RefreshTokenResponse> refreshToken(@QueryMap Map<String, String> map);


	/**
	 * An absolute URL bypasses the base URL, and the response is left as a raw Object.
	 */
	@GET("https://openapi.360.cn/user/me.json")
	Call<Object> requestGetQiHoo(@QueryMap Map<String, String> map);

	/**
	 * 复杂的Post 使用Field注解
	 * @param map
	 * @return
	 */
	@POST("::18080/api/{local}")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> requestPost(@Path(value ="local") String local, @FieldMap Map<String, String> map);


	/**
	 * 简单的Post
	 * @param local
	 * @return
	 */
	@POST("::18080/api/{local}")
	Observable<GameSDKBaseResponse> requestPost(@Path(value ="local") String local);

	/**
	 * Get
	 * @param local
	 * @return
	 */
	@GET("::18080/api/{local}")
	Observable<GameSDKBaseResponse> requestGet(@Path(value ="local") String local);


	/**
	 * Get Url访问公共参数
	 * @param local
	 * @param dataMap
	 * @return
	 */
	@GET("::18080/api/{local}")
	Observable<GameSDKBaseResponse> requestGet(@Path(value ="local") String local, @QueryMap Map<String, String> dataMap);

	/**
	 * Unlike requestPost, the path follows the prefix directly without the api segment, so the
	 * caller supplies the full remaining path.
	 */
	@POST("::18080/{url}")
    @FormUrlEncoded
    Observable<GameSDKBaseResponse> requestBasePost(@Path(value ="url") String url, @FieldMap Map<String, String> map);

	/**
	 * 广告
	 * @param map
	 * @return
	 */
	@POST("::18080/ad/server/content/get")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> requestGetAd(@FieldMap Map<String, String> map);


	/**
	 * 上报头像
	 * @param map
	 * @return
	 */
	@POST("::18080/filter/api/upload")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> putHeadImg(@FieldMap Map<String, String> map);

	/**
	 * 上报日志
	 * @param map
	 * @return
	 */
	@POST("http://gamelog.3g.qq.com/game/log")
	@FormUrlEncoded
	Observable<GameSDKBaseResponse> putTLog(@FieldMap Map<String, String> map);
	/**
	 * 上报打点信息
	 * @param map
	 * @return
	 */
	@Headers("Content-Type:application/json")
	@POST("::18080/dot/message")
	Observable<GameSDKBaseResponse> postDot(@Body Map<String, String> map);

	/**
	 * 获取配置上报信息
	 * @param map
	 * @return
	 */
	@Headers("Content-Type:application/json")
	@POST("::9180/dot/config")
	Observable<GameSDKBaseResponse> getDotConfig(@Body Map<String, String> map);
	/**
	 * 上报游戏时长
	 * @param map
	 * @return
	 */
	@Headers("Content-Type:application/json")
	@POST("::18080/dot/gametime")
	Observable<GameSDKBaseResponse> postOnLineTime(@Body Map<String, String> map);
}
