/*
 * Maps a request kind to the matching call on the given service and passes the parameter map
 * along, so callers choose an endpoint by enum value.
 */
package com.elrevan.init.common.net;

import java.util.Map;

import rx.Observable;

public class HttpCodeUtil {

    /**
     * The url argument is used only for wsRedHttp and wsBaseHttp; defaultCode and the four ws
     * account kinds (register, login, SMS, forgot) fall to default and get null, so callers must
     * handle a null Observable.
     */
    public static Observable getObservable(HttpCode code, String url, GameSDKIAPINetService service, Map<String, String> map) {
        switch (code) {
            case putHeadIng:
                return service.putHeadImg(map);
            case putTLog:
                return service.putTLog(map);
            case isPutIMg:
                return service.isPutImg(map);
            case getRedConfig:
                return service.getRedConfig(map);
            case getRedList:
                return service.getRedList(map);
            case isSendRed:
                return service.isSednRed(map);
            case wsRedHttp:
                return service.postRedHttp(url, map);
            case wsBaseHttp:
                return service.requestBasePost(url, map);
            case getDotConfig:
                return service.getDotConfig(map);
            case postDot:
                return service.postDot(map);
            case postOnlineTime:
                return service.postOnLineTime(map);
            case requestGetAd:
                return service.requestGetAd(map);
            default:
                return null;
        }
    }
}
