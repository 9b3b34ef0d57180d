package tech.garrador.fafa.util;

import java.util.List;

import tech.garrador.fafa.entity.LiveTextMessage;

/**
 * The text-live screen hands the lecturer's socket messages to its message tab through this.
 */
public interface LiveTextSendMessageCallback {

    void sendMessage(String msg);

    void sendMessage(List<LiveTextMessage> list);

    void deleteMessage(int msgId);
}
