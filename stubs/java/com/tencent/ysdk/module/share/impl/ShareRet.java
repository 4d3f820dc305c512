// Stand-in for YSDK's share result: the object handed to the share callback.
package com.tencent.ysdk.module.share.impl;

public class ShareRet {
}
