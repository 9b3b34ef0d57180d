/*
 * Adapts InternalsReference items to the library's sectioned list entity. One constructor builds a
 * header row from a flag and a title, and the other wraps a single item.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class InternalsReferenceSection extends SectionEntity<InternalsReference> {
    public InternalsReferenceSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public InternalsReferenceSection(InternalsReference mInternalsReference) {
        super(mInternalsReference);
    }

}
