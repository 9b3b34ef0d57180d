// Stand-in for CardSlideView's CardHolder: makes and fills the view of one card.
package com.crazysunj.cardslideview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface CardHolder<T> {
    View onCreateView(LayoutInflater inflater, ViewGroup parent);

    void onBindView(CardViewHolder holder, T data, int position);
}
