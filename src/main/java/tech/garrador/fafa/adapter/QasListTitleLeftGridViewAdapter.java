/*
 * Fills a grid with question-type names, one text view per cell, and highlights each cell from its
 * item's own isSelect flag. Clicks are not handled here. Each cell reports its position to an
 * OnItemClickListener, which this class declares and the middle and right grid adapters reuse.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.QuestionType;

/**
 * 话题分类
 *
 */

public class QasListTitleLeftGridViewAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private ArrayList<QuestionType> listBean;

    public QasListTitleLeftGridViewAdapter(ArrayList<QuestionType> listBean, Activity activity) {
        this.listBean = listBean;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setListBean(ArrayList<QuestionType> listBean) {
        // The list is kept by reference, and the grid is not notified.
        this.listBean = listBean;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return listBean != null ? listBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listBean != null ? listBean.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_title, null);
            holder = new ViewHolder();
            holder.btnType = convertView.findViewById(R.id.btn_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.btnType.setText(listBean.get(position).getName());
        // The state is set on every bind, so a recycled cell never keeps the highlight of the item
        // it showed before.
        holder.btnType.setSelected(listBean.get(position).isSelect());

        // Set again on every bind, so a recycled cell reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so the listener may be set after the cells are bound;
                // without one, taps are ignored.
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView btnType;
    }


    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a cell tap, given the tapped view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
