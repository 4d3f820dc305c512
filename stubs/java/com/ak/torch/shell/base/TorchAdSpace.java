// Stand-in for 360's Torch ad SDK TorchAdSpace: the ad space (code id) a loader loads for.
package com.ak.torch.shell.base;

public class TorchAdSpace {
    private final String adSpaceKey;

    public TorchAdSpace(String adSpaceKey) {
        this.adSpaceKey = adSpaceKey;
    }

    public String getAdSpaceKey() {
        return adSpaceKey;
    }
}
