/*
 * Carries one Tweet object in a public field, set by its constructor.
 */
package tech.garrador.fafa.activity.define;

import tech.garrador.fafa.entity.Tweet;

public class MessageTweetEvent {
    public Tweet tweet;

    public MessageTweetEvent(Tweet tweet) {
        this.tweet = tweet;
    }
}
