/*
 * Central entry point for the SDK's HTTP calls. initNetApiManger must run first: it builds the
 * single instance, whose constructor creates the Retrofit service against Config.getBaseUrl() and
 * caches a device id. The requestGet and requestPost overloads all funnel into request, which
 * checks connectivity, merges common device and app fields via putSystemParams, picks an endpoint
 * and subscribes a progress subscriber. The response is converted into a typed GameSDKBaseResponse
 * on an IO thread, with code -109 forcing a logout, and is delivered on the main thread.
 * refreshToken is a blocking call that stores a new token.
 */
package com.elrevan.init.common.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrevan.Config;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.response.RefreshTokenResponse;
import com.elrevan.init.common.net.subscribers.BaseProgressSubscriber;
import com.elrevan.init.common.net.subscribers.ProgressSubscriber;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.NetApiManager;
import com.elrevan.init.common.utils.WSImeiUtil;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSDeviceUtil;
import com.elrevan.utils.WSGetDeviceid_UUID;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUserMangerUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GameSDKApiNetManager {

	/**
	 * Created once by initNetApiManger; getInstance returns null until then.
	 */
	private static GameSDKApiNetManager apiManager;
	private static GameSDKIAPINetService apiNetService;
	private static String baseUrl = "http://game.dev.example:8081/api/";
	/**
	 * Optional template shared by every request; while it is null, request builds a default
	 * ProgressSubscriber for each call.
	 */
	private static BaseProgressSubscriber<?> subscriber;
	public static final int Error_No_BaseResponse = -10011;
	public static final int Error_RefreshTokenCode = -110;// token过期
	public static final int Error_QuitLoginCode = -109;// 假退

	public static String tag = "GameSDKApiNetManager";
	Class<?> cls ;
	/**
	 * Filled by the constructor and refilled lazily in putSystemParams whenever it is empty.
	 */
	private static String deviceId;
	
	private GameSDKApiNetManager(Context context) {

		apiNetService=NetApiManager.createServiceAPI(context, Config.getBaseUrl(), RxJavaCallAdapterFactory.create(), GameSDKIAPINetService.class, new GameIntercepterApplication(), null, null);

		deviceId = WSDeviceUtil.getDeviceId(context);
		
	}

	public static String getDeviceId() {
		return deviceId;
	}

	/**
	 * subscriber为null时，请求使用默认的ProgressSubscriber
	 */
	public static void initNetApiManger(Context context, BaseProgressSubscriber<?> mSubscriber) {
		// Only the first call's context builds the instance; later calls just replace the shared
		// subscriber, including with null.
		if (apiManager == null) {
			apiManager = new GameSDKApiNetManager(context);
		}
		subscriber = mSubscriber;
	}
	
	public void setLoginTo(Class<?> classs){
		cls = classs;
	}

	public static GameSDKApiNetManager getInstance() {
		return apiManager;
	}
	
	public static GameSDKIAPINetService getNetAPIInstance(){
		return apiNetService;
	}

	public <T> void requestPost(Context context, String url, Class<T> tClass, Map<String, String> map, SubscriberListener listener ) {
		request(context, false,url, false, tClass, null, map,HttpCode.defaultCode,  listener);
	}

	public <T> void requestPost(Context context, boolean isShow, String url, Class<T> tClass, Map<String, String> map, SubscriberListener listener ) {
		request(context, isShow, url,false, tClass, null, map, HttpCode.defaultCode, listener);
	}
	public <T> void requestPost(Context context,HttpCode httpCode,  boolean isShow,Class<T> tClass,Map<String, String> map, SubscriberListener listener) {
		// The empty url leaves endpoint selection to the HttpCode, since any non-default code is
		// routed through HttpCodeUtil.
		request(context, isShow, "",false, tClass, null, map, httpCode, listener);
	}
	public <T> void requestPost(Context context,HttpCode httpCode, String url, boolean isShow,
			Class<T> tClass, Map<String, String> map, SubscriberListener listener) {
		request(context, isShow,url, false, tClass, null, map, httpCode, listener);
	}

	public <T> void requestGet(Context context, String url, Class<T> tClass, Map<String, String> requestMap, SubscriberListener listener) {
		// For GET the caller's map travels as query parameters, while the system parameters go
		// into a fresh map that the default GET path does not send.
		request(context, false, url,true, tClass, requestMap, null, HttpCode.defaultCode, listener);
	}

	public <T> void requestGet(Context context, boolean isShow,HttpCode httpCode,
								  Class<T> tClass, Map<String, String> requestMap, SubscriberListener listener) {
		request(context, isShow, "",true, tClass, requestMap,null, httpCode, listener);
	}
	
	public <T> void requestGet(Context context, boolean isShow,
								  String url, Class<T> tClass, Map<String, String> requestMap, SubscriberListener listener) {
		request(context, isShow, url,true, tClass, requestMap,null, HttpCode.defaultCode, listener);
	}

	/**
	 * Writes common device and app fields into the caller's map in place, overwriting same-named
	 * keys; platform_uuid is the only key left alone when the caller already set it.
	 */
	public void putSystemParams(Context context,Map<String, String> map){
		if (TextUtils.isEmpty(getDeviceId())) {
			deviceId=WSDeviceUtil.getDeviceId(context);
		}
		map.put("equipment_number", getDeviceId());
		String token = WSUserMangerUtil.getToken();
		map.put("timestamp", System.currentTimeMillis()+"");
		map.put("equipment", WSDeviceUtil.getModelAndProDuct(context));
		map.put("androidId", Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID));
		map.put("oaid","");
		map.put("sys_version", Build.VERSION.RELEASE);
		map.put("sys_type", "0");//	系统类型 0=安卓
		
		try {
			StringBuffer data = new StringBuffer();
			String imeiStr=WSImeiUtil.getImei(context);
			WSLog.i("elreVanSdk", "imeiStr>>>>>"+imeiStr);
			// platform_uuid is chosen in order: a live IMEI when no stored id exists, else the
			// IMEI saved in the INSTALLATION_IMEI file, else the id from WSGetDeviceid_UUID,
			// prefixed "imei:" or "uuid:" respectively.
			if (!TextUtils.isEmpty(imeiStr)&&!WSGetDeviceid_UUID.IsHasId(context)) {
				data.append("imei:" + imeiStr);
				if (!map.containsKey("platform_uuid")) {
					map.put("platform_uuid",data.toString());
				}

				map.put("imei", WSImeiUtil.getAllImei(context));

			}else  if(WSGetDeviceid_UUID.IsHasImei(context)&&(!WSGetDeviceid_UUID.IsHasId(context))){
				data.append("imei:" + WSGetDeviceid_UUID.readInstallationFile(new File(context.getFilesDir(), "INSTALLATION_IMEI")));
				if (!map.containsKey("platform_uuid")) {
					map.put("platform_uuid",data.toString());
				}

				map.put("imei",WSImeiUtil.getAllImei(context));
			}else{
				data.append("uuid:" + WSGetDeviceid_UUID.id(context));
				if (!map.containsKey("platform_uuid")) {
					map.put("platform_uuid",data.toString());
				}

			}
			WSLog.i("elreVanSdk", "imeiStr>>>>>"+map.get("platform_uuid"));
		}catch (Exception e){
			// A failure here is swallowed so the remaining fields below are still added.
			e.printStackTrace();
		}

		map.put("platform_id", "10");
		map.put("sdk_versions", "ANDROID_4.0.5");
		map.put("packageName", context.getPackageName());
		map.put("versionName", ThirdInit.getLocalVersion(context));
		WSLog.i("putSystemParams", "params="+map);
	}

	public <T> void request(Context context, boolean isShow, String url, boolean isGet,
							Class<T> tClass, Map<String, String> requestMap, Map<String, String> map,
							HttpCode httpCode, SubscriberListener listener) {
		// Offline requests show a toast and return without ever calling the listener.
		if (!WSDeviceUtil.isConnected(context)) {
			Toast.makeText(context, MyResource.getStringID("ws_no_network_toast"), Toast.LENGTH_LONG).show();
			return;
		}
		Observable<?> observable;
		if (map == null) {
			map = new HashMap<>();
		}

		// isPutSystemParams is a marker key: if present, the caller's map is sent without system
		// parameters, and it is removed so it never reaches the server.
		if (map.containsKey("isPutSystemParams")){
			map.remove("isPutSystemParams");

		}else{
			putSystemParams(context,map);
		}

		// Index 0 uses the generic path-based endpoints where url fills the path; any other code
		// lets HttpCodeUtil choose the service method.
		if (httpCode.getIndex() == 0) {
			if (isGet) {
				// A null query map selects the GET overload that sends no query parameters.
				if (requestMap==null) {
					observable = getNetAPIInstance().requestGet(url);
				}else{
					observable = getNetAPIInstance().requestGet(url, requestMap);
				}
			} else {
				observable = getNetAPIInstance().requestPost(url, map);
			}

		} else {
			observable = HttpCodeUtil.getObservable(httpCode, url,
					getNetAPIInstance(), map);
		}

		final Class<T> tClass2 = tClass;
		BaseProgressSubscriber mSubscriber = null;
		WSLog.i("ThreadName", "主線程："+Thread.currentThread().getName());
		if (subscriber == null) {
			mSubscriber = new ProgressSubscriber<>( context, isShow, listener);

		} else {
			// The shared template yields a subscriber bound to this call's context, progress flag
			// and listener.
			mSubscriber = subscriber.initProgressSubscriber(context, isShow, listener);
		}

		WSLog.i("elreVanSdk_put", "url>>>"+url+">>data:"+ WSJsonParser.getJsonFromStringMap(map));

		// The mapping runs on an IO thread; its result, possibly null, reaches the subscriber on
		// the main thread.
		observable
				.subscribeOn(Schedulers.io())
				.map(new Func1<Object, GameSDKBaseResponse<T>>() {

					@Override
					public GameSDKBaseResponse<T> call(Object response) {
						try {
							if(response instanceof GameSDKBaseResponse) {

								GameSDKBaseResponse baseResponse = (GameSDKBaseResponse) response;

								WSLog.i("ApiNetManager", baseResponse + "");

								// 假退 请重新登录
								if (Error_QuitLoginCode == baseResponse.getCode()) {
									// Code -109 dismisses the shared subscriber's dialog when it
									// is a ProgressSubscriber, logs the user out and passes the
									// raw response on unconverted.
									try {
										if (subscriber instanceof ProgressSubscriber){
											((ProgressSubscriber)subscriber).dismissProgressDialog();

										}
										WSUserMangerUtil.quitLogin();
									}catch(Exception e){
										e.printStackTrace();
									}

									return (GameSDKBaseResponse<T>) response;
								}
								// Code and message are copied; data becomes a tClass bean for a
								// Map, a JSON string for a List, and is copied as-is for an
								// Integer or a String. Other shapes or a null tClass leave data
								// unset, and a failed conversion still delivers code and message.
								GameSDKBaseResponse<T> tGameBaseResponse = new GameSDKBaseResponse<T>();
								tGameBaseResponse.setCode(baseResponse.getCode());
								tGameBaseResponse.setMessage(baseResponse.getMessage());

								if (tClass2 != null && baseResponse.getData() instanceof Map) {
									try {
										tGameBaseResponse.setData(WSJsonParser.getBeanFromMap((Map)baseResponse.getData(), tClass2));
									}catch(Exception e){
										e.printStackTrace();
									}

								}else if (tClass2 != null && baseResponse.getData() instanceof List) {
									try {
										tGameBaseResponse.setData(WSJsonParser.getJsonFromList((List) baseResponse.getData()));
									}catch(Exception e){
										e.printStackTrace();
									}

								}else if (tClass2 != null && baseResponse.getData()  instanceof Integer) {
									tGameBaseResponse.setData(baseResponse.getData());
								}

								if (tClass2!=null&&tClass.getName() instanceof String	&&baseResponse.getData() instanceof String) {
									  try {
									 tGameBaseResponse.setData(baseResponse.getData()+"");
									 } catch (Exception e) {
										 e.printStackTrace();
									 }
								}
								return tGameBaseResponse;
							}

						}catch (Exception e){
							e.printStackTrace();
						}
						// Responses that are not a GameSDKBaseResponse, or that throw above, map
						// to null.
						return null;
					}
				})
				// 在子线程取消对应的请求 防止在子线程没发送出请求的情况下
				.unsubscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mSubscriber);
	}
	/**
	 * Runs the token refresh synchronously with execute(), so it blocks the calling thread and
	 * needs initNetApiManger to have run; the token is stored only for code 200 with non-null
	 * data, and every failure is swallowed.
	 */
	public void refreshToken(Context context) {
		try {
			HashMap<String,String> map = new HashMap<>();
			putSystemParams(context,map);
			Response<RefreshTokenResponse> execute = apiNetService.refreshToken(map).execute();
			if (execute != null) {
				RefreshTokenResponse tokenResponse = execute.body();
				if (tokenResponse != null && tokenResponse.code == 200) {
					if (tokenResponse.data != null) {
						WSUserMangerUtil.refreshToken(tokenResponse.data.token);
					}

				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}



}
