package tech.garrador.fafa.activity.define;

import tech.garrador.fafa.entity.Article;

/**
 * Holds the article as given; null is not rejected here.
 */
public class Event$MessageArticleEvent {
    public Event$MessageArticleEvent(Article article) {
        this.article = article;
    }

    public Article article;
}
