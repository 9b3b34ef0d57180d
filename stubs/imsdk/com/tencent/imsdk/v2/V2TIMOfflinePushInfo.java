// Stand-in for the IM SDK's V2TIMOfflinePushInfo: the per-message push text (the app always passes none).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
