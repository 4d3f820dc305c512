package com.elrevan.init.common.net.sign;

import java.util.Map;

/**
 * 签名生成接口
 */

public interface ISignConstructor {

    /**
     * 构建签名
     * @param params 原始参数
     * @return 原始参数 + 签名
     */
    public Map sign(Map params);

}
