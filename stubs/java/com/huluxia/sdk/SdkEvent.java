// Stand-in for the HuLuXia SDK event type: the key under which handlers of SDK events (login 1025, logout 1027, pay 1033, verify 1040) register.
package com.huluxia.sdk;

public class SdkEvent {
}
