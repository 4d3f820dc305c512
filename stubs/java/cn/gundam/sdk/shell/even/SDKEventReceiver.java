// Stand-in for the UC game SDK's event receiver base: games subclass it with @Subscribe methods that UCGameSdk calls by reflection.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}
