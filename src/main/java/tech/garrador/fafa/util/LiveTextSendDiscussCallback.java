package tech.garrador.fafa.util;

import java.util.List;

import tech.garrador.fafa.entity.LiveTextMessage;

/**
 * The text-live screen hands the discussion's socket messages to its discussion tab through this.
 */
public interface LiveTextSendDiscussCallback {

    void sendDiscussMessage(String message);

    void sendDiscussMessage(List<LiveTextMessage> liveTextMessages);

    void deleteMessage(int contentId);

    void deleteUserMessage(int userId);

    void banedToPost();
}
