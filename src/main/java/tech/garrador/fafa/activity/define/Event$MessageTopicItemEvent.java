package tech.garrador.fafa.activity.define;

/**
 * Field name starts uppercase; the constructor stores topicItem unchanged.
 */
public class Event$MessageTopicItemEvent {


    public String TopicItem;

    public Event$MessageTopicItemEvent(String topicItem) {
        this.TopicItem = topicItem;
    }

}
