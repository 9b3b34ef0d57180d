/*
 * Backs a grid of tab buttons, one per CommonEntity, that shows each entity's name and marks at
 * most one as selected. Taps are passed, with the tapped position, to an OnItemClickListener set
 * from outside. The adapter never changes the selection itself, so the host sets it through
 * setSelectedPosition.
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
import tech.garrador.fafa.entity.CommonEntity;

public class AllLectureTabGridViewAdapter extends BaseAdapter {
    private ArrayList<CommonEntity> listBean;
    private Activity activity;
    private LayoutInflater inflater;
    private OnItemClickListener listener;   //点击监听器  
    /**
     * -1 means no tab is selected, since getView never receives a negative position.
     */
    private int selectedPosition = -1;//选中的位置

    public AllLectureTabGridViewAdapter(ArrayList<CommonEntity> listBean, Activity activity) {
        super();
        this.listBean = listBean;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setListBean(ArrayList<CommonEntity> listBean) {
        this.listBean = listBean;
    }

    @Override
    public int getCount() {
        if (listBean != null) {
            return listBean.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        if (listBean != null) {
            return listBean.get(position);
        } else {
            return null;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setSelectedPosition(int position) {
        // A position at or beyond the list size is ignored and keeps the old selection, as is any
        // position while the list is null. Negative values are accepted, so -1 clears the
        // selection. Nothing here triggers a redraw.
        if (listBean != null && position < listBean.size()) {
            selectedPosition = position;
        }
    }	
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subscribe_tab_grid, null);
            holder = new ViewHolder();
            holder.btnType = (TextView) convertView.findViewById(R.id.btnType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.btnType.setText(listBean.get(position).getName());
        // The selected state is set both ways because a recycled row may still carry the previous
        // row's selected state.
        if (selectedPosition == position) {
        	holder.btnType.setSelected(true);
        } else { 
        	holder.btnType.setSelected(false);
        }
        // A fresh listener on each bind captures this row's position; if no listener has been set,
        // taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        TextView btnType;
    }
}
