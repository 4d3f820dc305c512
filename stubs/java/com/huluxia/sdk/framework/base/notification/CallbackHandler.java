// Stand-in for the HuLuXia SDK event handler base: subclasses declare public methods marked with EventNotifyCenter.MessageHandler.
package com.huluxia.sdk.framework.base.notification;

public class CallbackHandler {
}
