// Stand-in for the vivo union SDK's channel-info callback: told the channel data packed into the app.
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channelData);
}
