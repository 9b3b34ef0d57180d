/*
 * Wraps either a LiveChatRoom or a titled header row as one entry for a sectioned
 * BaseRecyclerViewAdapterHelper list.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LiveChatRoomSection extends SectionEntity<LiveChatRoom> {
    public LiveChatRoomSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LiveChatRoomSection(LiveChatRoom liveChatRoom) {
        super(liveChatRoom);
    }
}
