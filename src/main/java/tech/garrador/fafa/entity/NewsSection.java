/*
 * Wraps Tweet items for a sectioned list, where header rows carry only a title string.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NewsSection extends SectionEntity<Tweet> {

    public NewsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NewsSection(Tweet tweet) {
        super(tweet);
    }

}
