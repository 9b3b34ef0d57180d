// Stand-in for CardSlideView: a horizontal row of cards that snaps one card at a time, each made by the bound CardHolder.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is fixed to a horizontal LinearLayoutManager with a PagerSnapHelper, attributes reach
 * only RecyclerView, and bind turns a null list into an empty one.
 */
public class CardSlideView<T> extends RecyclerView {
    public CardSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void bind(List<T> list, final CardHolder<T> holder) {
        final List<T> data = list == null ? new ArrayList<T>() : list;
        setAdapter(new Adapter<CardViewHolder>() {
            @NonNull
            @Override
            public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CardViewHolder(holder.onCreateView(LayoutInflater.from(parent.getContext()), parent));
            }

            @Override
            public void onBindViewHolder(@NonNull CardViewHolder vh, int position) {
                holder.onBindView(vh, data.get(position), position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }
}
