/*
 * Backs an AdapterView with a list of orders. The count and the items come straight from the list,
 * and an item's id is its position. setOrder replaces the list, and getCount treats a null list as
 * empty.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tech.garrador.fafa.entity.Order;

public class WaitPayAdapter extends BaseAdapter {
    private ArrayList<Order> listBean;
    private Activity activity;
    private LayoutInflater inflater;

    public void setOrder(ArrayList<Order> listBean) {
        this.listBean = listBean;
    }

    public WaitPayAdapter(ArrayList<Order> listBean, Activity activity) {
        this.listBean = listBean;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        if (listBean != null) {
            return listBean.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns null for any position. Otherwise the position goes
        // straight to the list, which throws when it is out of range.
        if (listBean != null) {
            return listBean.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
