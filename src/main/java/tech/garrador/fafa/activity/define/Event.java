/*
 * Nested static classes, each wrapping the payload of one kind of message: the constructor stores
 * a single value in a public field, and MessageQasStopPlayViceEvent carries none, so its class
 * alone is the message.
 */
package tech.garrador.fafa.activity.define;

import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.QuestionAnswer;

/**
 * Events posted on the EventBus between screens.
 */
public class Event {

    public static class MessageArticleEvent {
        public MessageArticleEvent(Article article) {
            this.article = article;
        }

        /**
         * Public and not final, so any holder of the event can replace the article after posting;
         * a null article is stored as given.
         */
        public Article article;
    }

    public static class MessageQasEvent {
        public MessageQasEvent(QuestionAnswer questionAnswer) {
            this.questionAnswer = questionAnswer;
        }

        public QuestionAnswer questionAnswer;
    }

    /**
     * 不同界面间的事件分享
     */

    public static class MessageQasStopPlayViceEvent {

    }

    public static class MessageRechargeFaCoinsEvent {
        public MessageRechargeFaCoinsEvent(String rechargeFaCoins) {
            this.rechargeFaCoins = rechargeFaCoins;
        }
        /**
         * Kept as text; nothing here parses or checks it as a number.
         */
        public String rechargeFaCoins;
    }

    public static class MessageRefreshQuotationEvent {
        public MessageRefreshQuotationEvent(String refreshQuotation) {
            this.refreshQuotation = refreshQuotation;
        }
        public String refreshQuotation;
    }

    /**
     * The constructor stores topicItem unchanged.
     */
    public static class MessageTopicItemEvent {


        public String topicItem;

        public MessageTopicItemEvent(String topicItem) {
            this.topicItem = topicItem;
        }

    }
}
