// Stand-in for the BlueStacks SDK event receiver: a subclass marks its handler methods with @Subscribe(event = n).
package com.bluestacks.sdk.even;

public class SDKEventReceiver {
}
