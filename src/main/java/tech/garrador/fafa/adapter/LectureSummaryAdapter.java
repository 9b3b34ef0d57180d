/*
 * Shows an array of summary strings in a list, one string per row. The index given at construction
 * picks one of two row layouts for all rows: 0 uses item_lecture_summary with tv_summary, and any
 * other value uses item_lecture_summary_skill with tv_summary1. Rows are recycled. A newly
 * inflated view gets a ViewHolder stored as its tag, and a reused convertView hands that holder
 * back, so findViewById runs once per inflated view.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tech.garrador.fafa.R;

public class LectureSummaryAdapter extends BaseAdapter {
    //决定条目样式
    //0使用一种摘要布局，其他值使用另一种摘要布局
    private int index;

    /**
     * Created once from the activity and reused for every newly inflated row.
     */
    private LayoutInflater inflater;
    private Activity activity;
    private String[] summaries;
    public LectureSummaryAdapter(Activity activity,String[] summaries,int index) {
        this.summaries = summaries;
        this.activity = activity;
        this.index = index;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list, so the list shows no rows.
        return summaries != null ? summaries.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return summaries != null ? summaries[position] : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, since the array stays fixed after construction.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (index == 0){
            ViewHolder viewHolder;
            if(convertView==null) {
                // Inflated without a parent, so the inflater does not apply the layout params
                // declared on the row's root element.
                convertView = inflater.inflate(R.layout.item_lecture_summary, null);
                viewHolder = new ViewHolder();

                // 将摘要控件保存到viewHolder上
                viewHolder.summary = (TextView) convertView.findViewById(R.id.tv_summary);

                // The tag carries the holder to the reuse branch, which then skips the
                // findViewById lookup.
                convertView.setTag(viewHolder);
            }else{//直接复用viewHolder
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if(summaries.length != 0) {
                //准备 数据
                String text = summaries[position];
                //给组件设置数据
                viewHolder.summary.setText(text);
            }
        }else {
            ViewHolder viewHolder;
            if(convertView==null) {
                // Same steps as the first branch, but with the skill layout and its own text view
                // id.
                convertView = inflater.inflate(R.layout.item_lecture_summary_skill, null);
                viewHolder = new ViewHolder();

                // 将摘要控件保存到viewHolder上
                viewHolder.summary = (TextView) convertView.findViewById(R.id.tv_summary1);

                convertView.setTag(viewHolder);
            }else{//直接复用viewHolder
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if(summaries.length != 0) {
                //准备 数据
                String text = summaries[position];
                //给组件设置数据
                viewHolder.summary.setText(text);
            }
        }
        return convertView;
    }

    /**
     * Caches the single text view of a row.
     */
    class ViewHolder{
        TextView summary;
    }
}
