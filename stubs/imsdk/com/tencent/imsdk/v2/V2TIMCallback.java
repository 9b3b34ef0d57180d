// Stand-in for the IM SDK's V2TIMCallback: the result of an operation that returns no value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
