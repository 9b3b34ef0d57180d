package tech.garrador.fafa.util;

import tech.garrador.fafa.entity.Comments;

/**
 * The column screen hands a comment just posted to its discussion tab through this.
 */
public interface ProductGroupsSendDiscussCallback {

    void sendDiscussMessage(Comments comments);
}
