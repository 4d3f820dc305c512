// Stand-in for Alibaba's NGA ad SDK factory: hands out the one SDK instance.
package cn.sirius.nga;

public class NGASDKFactory {
    private static NGASDK sdk;

    public static synchronized NGASDK getNGASDK() {
        if (sdk == null) {
            sdk = new NGASDK();
        }
        return sdk;
    }
}
