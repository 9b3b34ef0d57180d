// Stand-in for the WeCom SDK's WWMediaImage: an image message.
package com.tencent.wework.api.model;

public class WWMediaImage extends BaseMessage {
    public String fileName;
    public byte[] fileData;
}
