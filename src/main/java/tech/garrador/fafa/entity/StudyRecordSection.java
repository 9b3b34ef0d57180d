/*
 * Adapts study records to a sectioned list: each instance is either a header row carrying a title
 * or an item row wrapping one StudyRecordsResponse.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class StudyRecordSection extends SectionEntity<StudyRecordsResponse> {
    private String hearder;

    /**
     * The header string goes to SectionEntity's own storage, not to hearder, which only setHearder
     * fills.
     */
    public StudyRecordSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public StudyRecordSection(StudyRecordsResponse itemData) {
        super(itemData);
    }

    public String getHearder() {
        return hearder;
    }

    public void setHearder(String hearder) {
        this.hearder = hearder;
    }
}
