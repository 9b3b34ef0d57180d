// Stand-in for ConvenientBanner 2.1.x's CBViewHolderCreator: names the page layout and wraps an inflated page in a Holder.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder(View itemView);

    int getLayoutId();
}
