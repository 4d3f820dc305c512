/*
 * Static wrappers that send red-packet and withdrawal-account requests to the game backend through
 * GameSDKApiNetManager.requestPost. Each method builds a parameter map, posts it, and turns the
 * GameSDKBaseResponse into an ElreVanResult for the caller's ElreVanCallBack. Success gives code
 * 200, sometimes with the response data attached. A failed response gives the server's code and
 * message. A transport error gives -3 (through InitHelper.notifyResult) in the first three methods
 * and -1 in the others. Most methods add the app id, app key and channel id from
 * ElrevanSDK.getInitBean(); bindStatus sends only the user id and packet type. No state is kept
 * between calls.
 */
package com.elrevan.subscriptio;

import android.app.Activity;
import android.content.Context;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.InitHelper;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WachatRedNet {
    /**
     * Asks the server whether user_id may receive a red packet. The response data is passed to the
     * caller as it is. If building or posting the request throws right away, the outer catch
     * prints it and the listener is not called.
     */
    public static void isSendRed(final Activity context, final String user_id, final boolean isProgress, final ElreVanCallBack listener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appId", ElrevanSDK.getInitBean().getApp_id());
            params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
            params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
            params.put("user_id", user_id);
            // HttpCode.isSendRed selects the endpoint, and isProgress is passed through unchanged
            // to the network manager.
            GameSDKApiNetManager.getInstance().requestPost(context, HttpCode.isSendRed, isProgress, Map.class, params, new SubscriberListener<GameSDKBaseResponse<Map>>() {
                @Override
                public void onNext(GameSDKBaseResponse<Map> data) {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    try {
                        if (null != data && data.isOk()) {
                            elreVanResult.data = new HashMap<>();
                            elreVanResult.code = 200;
                            elreVanResult.msg = data.getMessage();
                            elreVanResult.data = data.getData();
                        } else {
                            elreVanResult.code = data.getCode();
                            elreVanResult.msg = data.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Because this runs in finally, the listener is called once for each
                        // onNext even if reading the response throws; it then gets whatever the
                        // result object held at that point.
                        listener.onFinshed(elreVanResult);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Network failures use a fixed code of -3, unlike the -1 that sendRedPacket
                    // and the bind methods use.
                    InitHelper.notifyResult(listener, -3, "通信错误");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取红包信息
     *
     * @param userId
     * @param record
     * @param listener
     */
    public static void getRedList(final Activity activity, final String userId, final int record, final boolean isProgress, final ElreVanCallBack listener) {
        try {
            Map params = new HashMap();

            params.put("appId", ElrevanSDK.getInitBean().getApp_id());
            params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
            params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
            params.put("user_id", userId);
            params.put("record", record);
            GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.getRedList, isProgress, Map.class, params, new SubscriberListener<GameSDKBaseResponse<Map>>() {
                @Override
                public void onNext(GameSDKBaseResponse<Map> data) {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    try {
                        if (null != data && data.isOk()) {
                            elreVanResult.code = 200;
                            elreVanResult.msg = data.getMessage();
                            // A missing or empty-string payload is passed on as null data, so
                            // callers can test data == null to mean there are no records instead
                            // of checking an empty map.
                            if (data.getData() == null || "".equals(data.getData())) {
                                elreVanResult.data = null;
                            } else {
                                elreVanResult.data = new HashMap<>();
                                elreVanResult.data = data.getData();
                            }
                        } else {
                            elreVanResult.code = data.getCode();
                            elreVanResult.msg = data.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        listener.onFinshed(elreVanResult);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(listener, -3, "通信错误");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取红包配置
     *
     * @param context
     * @param isProgress
     * @param listener
     */
    public static void getRedConfig(final Activity context, final boolean isProgress, final ElreVanCallBack listener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appId", ElrevanSDK.getInitBean().getApp_id());
            params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
            params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
            GameSDKApiNetManager.getInstance().requestPost(context, HttpCode.getRedConfig, isProgress, Map.class, params, new SubscriberListener<GameSDKBaseResponse<Map>>() {
                @Override
                public void onNext(GameSDKBaseResponse<Map> data) {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    try {
                        if (null != data && data.isOk()) {
                            elreVanResult.data = new HashMap<>();
                            elreVanResult.code = 200;
                            elreVanResult.msg = data.getMessage();
                            elreVanResult.data = data.getData();
                        } else {
                            elreVanResult.code = data.getCode();
                            elreVanResult.msg = data.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        listener.onFinshed(elreVanResult);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(listener, -3, "通信错误");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 红包发送--兑换红包
     *
     * @param context
     * @param userId
     * @param token
     * @param nick_name  微信昵称
     * @param cash
     * @param isProgress
     * @param listener
     */
    public static void sendRedPacket(final Activity context, final String userId, String token, final String nick_name, final int cash, final boolean isProgress, final ElreVanCallBack listener) {
        Map params = new HashMap();
        params.put("user_id", userId);
        params.put("cash", cash);
        params.put("token", token);
        String name = nick_name;
        try {
            // The nickname is URL-encoded before it goes into the map. For example, "a b&c"
            // becomes "a+b%26c". Only UnsupportedEncodingException is caught, so nick_name must
            // not be null. If encoding fails, the raw name is sent instead.
            name = URLEncoder.encode(nick_name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("nick_name", name);
        params.put("appId", ElrevanSDK.getInitBean().getApp_id());
        params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
        // This form takes a literal path after the progress flag instead of an HttpCode constant.
        GameSDKApiNetManager.getInstance().requestPost(context, isProgress, "send/RedPack", Map.class, params, new SubscriberListener<GameSDKBaseResponse<Map>>() {
            @Override
            public void onNext(GameSDKBaseResponse<Map> data) {
                try {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    try {
                        // On success the message is a fixed string and no data is attached, so
                        // callers only get a status.
                        if (null != data && data.isOk()) {
                            elreVanResult.code = 200;
                            elreVanResult.msg = "完成";
                        } else {
                            elreVanResult.code = data.getCode();
                            elreVanResult.msg = data.getMessage();
                        }
                        listener.onFinshed(elreVanResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ElreVanResult elreVanResult = new ElreVanResult();
                elreVanResult.code = -1;
                elreVanResult.msg = "网络错误";
                listener.onFinshed(elreVanResult);
            }
        });

    }

    /**
     * 绑定状态查询
     */
    public static void bindStatus(Context context, final String userId, int redpackettype, final ElreVanCallBack listener) {
        Map params = new HashMap();
        params.put("user_id", userId);
        params.put("redpackettype", redpackettype);
        // This form of requestPost takes HttpCode.wsRedHttp plus a literal path, followed by the
        // progress flag.
        GameSDKApiNetManager.getInstance().requestPost(context, HttpCode.wsRedHttp, "::18080/redpacket/bindStatus", false, Map.class, params, new SubscriberListener<GameSDKBaseResponse<Map>>() {
            @Override
            public void onNext(GameSDKBaseResponse<Map> data) {
                try {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    try {
                        if (null != data && data.isOk()) {
                            elreVanResult.code = 200;
                            elreVanResult.msg = "完成";
                            elreVanResult.data = data.getData();
                        } else {
                            elreVanResult.code = data.getCode();
                            elreVanResult.msg = data.getMessage();
                        }
                        listener.onFinshed(elreVanResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ElreVanResult elreVanResult = new ElreVanResult();
                elreVanResult.code = -1;
                elreVanResult.msg = "网络错误";
                listener.onFinshed(elreVanResult);
            }
        });
    }

    /**
     * 绑定提现账号
     */
    public static void bindAccount(Context activity, final String userId, final String account, final String nick_name, final int cash, int redpackettype, String passback, final ElreVanCallBack listener) {
        Map params = new HashMap();
        params.put("user_id", userId);
        params.put("account", account);
        String name = nick_name;
        try {
            // Any exception is caught here, so a failed encoding leaves the raw nick_name in the
            // map.
            name = URLEncoder.encode(nick_name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("nick_name", name);
        params.put("cash", cash);
        params.put("redpackettype", redpackettype);
        params.put("appId", ElrevanSDK.getInitBean().getApp_id());
        params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
        // passback is sent unchanged; WachatRedPacket's shorter sendRedPacket overload passes ""
        // for it.
        params.put("passback", passback);
        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsRedHttp, "::18080/redpacket/sendRedPacket", false, Map.class, params, new SubscriberListener<GameSDKBaseResponse<Map>>() {
            @Override
            public void onNext(GameSDKBaseResponse<Map> data) {
                try {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    try {
                        if (null != data && data.isOk()) {
                            elreVanResult.code = 200;
                            elreVanResult.msg = "完成";
                        } else {
                            elreVanResult.code = data.getCode();
                            elreVanResult.msg = data.getMessage();
                        }
                        listener.onFinshed(elreVanResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ElreVanResult elreVanResult = new ElreVanResult();
                elreVanResult.code = -1;
                elreVanResult.msg = "网络错误";
                listener.onFinshed(elreVanResult);
            }
        });
    }

    /**
     * 绑定昵称提现账户
     *
     * @param context
     * @param userId
     * @param account
     * @param nick_name
     * @param cash
     * @param listener
     */
    public static void bindAliName(Context context, final String userId, final String account, final String nick_name, final int cash, int redpackettype, final ElreVanCallBack listener) {
        Map params = new HashMap();
        params.put("user_id", userId);
        params.put("account", account);
        String name = nick_name;

        try {
            name = URLEncoder.encode(nick_name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("nick_name", name);
        params.put("cash", cash);
        params.put("redpackettype", redpackettype);
        params.put("appId", ElrevanSDK.getInitBean().getApp_id());
        params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
        // Like bindAccount, it turns the progress indicator off and reports network failures as
        // -1.
        GameSDKApiNetManager.getInstance().requestPost(context, HttpCode.wsRedHttp, "::18080/redpacket/bindAccount", false, Map.class, params, new SubscriberListener<GameSDKBaseResponse<Map>>() {
            @Override
            public void onNext(GameSDKBaseResponse<Map> data) {
                try {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    try {
                        if (null != data && data.isOk()) {
                            elreVanResult.code = 200;
                            elreVanResult.msg = "完成";
                            elreVanResult.data = data.getData();
                        } else {
                            elreVanResult.code = data.getCode();
                            elreVanResult.msg = data.getMessage();
                        }
                        listener.onFinshed(elreVanResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ElreVanResult elreVanResult = new ElreVanResult();
                elreVanResult.code = -1;
                elreVanResult.msg = "网络错误";
                listener.onFinshed(elreVanResult);
            }
        });
    }
}
