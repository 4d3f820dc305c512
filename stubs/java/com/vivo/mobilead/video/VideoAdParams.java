// Stand-in for the vivo mobile ad SDK's VideoAdParams: the position id of a video ad, built by its Builder.
package com.vivo.mobilead.video;

public class VideoAdParams {
    private VideoAdParams() {
    }

    public static class Builder {
        public Builder(String posId) {
        }

        public VideoAdParams build() {
            return new VideoAdParams();
        }
    }
}
