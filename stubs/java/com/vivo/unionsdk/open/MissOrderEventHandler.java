// Stand-in for the vivo union SDK's missed-order handler: told the paid orders that were never confirmed.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
