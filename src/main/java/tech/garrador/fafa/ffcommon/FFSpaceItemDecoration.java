/*
 * Sets only the bottom offset of each list row, in pixels converted from dp once when the
 * decoration is built.
 */
package tech.garrador.fafa.ffcommon;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tech.garrador.fafa.activity.FafaApplication;

/**
 * Leaves a gap of the given dp below every item of a list but the last.
 */
public class FFSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public FFSpaceItemDecoration(int spaceDp) {
        this.space = FFCommonTools.dip2px(FafaApplication.getInstance(), spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 4 items, positions 0 to 2 get the gap and position 3 gets 0. A view without an
        // adapter position (-1) gets the gap whenever the list is not empty.
        outRect.bottom = position < count - 1 ? space : 0;
    }
}
