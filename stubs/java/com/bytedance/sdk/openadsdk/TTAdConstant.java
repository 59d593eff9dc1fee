// Stand-in for the bytedance ad SDK (not available): an ad service that never serves an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
