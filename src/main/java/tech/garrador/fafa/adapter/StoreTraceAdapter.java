/*
 * Renders a product trace timeline: each ProductTrace becomes a row with its time and content
 * text, a marker image and a coloured top bar. Row 0 is styled apart from the others. It gets the
 * "first" marker and a red or white bar depending on flag, while every later row gets the "other"
 * marker and a blue bar. setProductTrace swaps the list without notifying, so notifyDataSetChanged
 * has to follow for the view to update.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tech.garrador.fafa.R;

import java.util.ArrayList;

import tech.garrador.fafa.entity.ProductTrace;

public class StoreTraceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductTrace> productTraces;
    /**
     * Selects the first row's bar colour: 1 gives red, and any other value gives white.
     */
    private int flag;

    public StoreTraceAdapter(Context context, ArrayList<ProductTrace> productTraces, int flag) {
        this.context = context;
        this.productTraces = productTraces;
        this.flag = flag;
    }

    public void setProductTrace(ArrayList<ProductTrace> productTraces) {
        this.productTraces = productTraces;
    }

    @Override
    public int getCount() {
        return productTraces.size();
    }

    @Override
    public Object getItem(int position) {
        return productTraces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The item is read before the view check, so position must be inside the current list.
        ProductTrace productTrace = productTraces.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_store_trace, null);
            vh = new ViewHolder();
            // Only the background of this TextView is used, as the coloured bar above the marker.
            vh.imgTop = (TextView) convertView.findViewById(R.id.img_top);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tv_trace_time);
            vh.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            vh.imageView = (ImageView) convertView.findViewById(R.id.iv_trace_marker);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvTime.setText(productTrace.getAddTime());
        vh.tvContent.setText(productTrace.getTraceContent());
        // Both branches set the marker and the bar colour, because a recycled view keeps whatever
        // styling it had before. For example, a view that showed row 0 in red and is reused for
        // row 3 is reset to blue with the "other" marker.
        if (position == 0) {
            vh.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.first));
            if (flag == 1){
                vh.imgTop.setBackgroundColor(context.getResources().getColor(R.color.trace_top_red));
            } else {
                vh.imgTop.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } else {
            vh.imgTop.setBackgroundColor(context.getResources().getColor(R.color.trace_top_blue));
            vh.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.other));
        }
        return convertView;
    }

    class ViewHolder {
        TextView imgTop;
        TextView tvTime;
        TextView tvContent;
        ImageView imageView;
    }

}
