/*
 * Binds BillRecord entries to item_my_tip rows showing the earner's avatar, a styled "name
 * 《content》" line, the change time and the amount. getView caches the views in a ViewHolder tag
 * and reads each field from the shared list. setBillRecords only swaps that list.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.TimeFormart;

public class MyTipAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BillRecord> billRecords;

    public MyTipAdapter(Context context, ArrayList<BillRecord> billRecords) {
        this.context = context;
        this.billRecords = billRecords;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rows reflect the new list only after the caller calls notifyDataSetChanged.
     */
    public void setBillRecords(ArrayList<BillRecord> billRecords) {
        this.billRecords = billRecords;
    }

    @Override
    public int getCount() {
        return billRecords.size();
    }

    @Override
    public BillRecord getItem(int position) {
        return billRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_tip, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.iv_avatar);
            holder.nameAndTitle = convertView.findViewById(R.id.personal_tip_name);
            holder.tipTime = convertView.findViewById(R.id.personal_tip_time);
            holder.tipCount = convertView.findViewById(R.id.personal_tip_count);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        AvatarUtility avatarUtility = new AvatarUtility(context);
        avatarUtility.showImage(getItem(position).getEarnerAvatar(), holder.avatar);
        String name = getItem(position).getEarnerNickName();
        String titlestr = getItem(position).getObjectContent();
        // Two spaces separate the nickname from the bracketed content. The first nameLength
        // characters use the bold 14 style and the rest use the regular 13 style. For example,
        // nickname "ab" and content "cd" give "ab  《cd》" with only "ab" bold.
        String nameandtitle = name + "  " + "《" + titlestr + "》";
        // The nickname must be non-null, since its length is read directly to place the span
        // boundary.
        int nameLength = getItem(position).getEarnerNickName().length();
        SpannableString spannableString = new SpannableString(nameandtitle);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.font14_bold_text_2), 0, nameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.font13_text_app),
                nameLength, nameandtitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameAndTitle.setText(spannableString, TextView.BufferType.SPANNABLE);
        holder.tipTime.setText(TimeFormart.formatTimeStyleThree(billRecords.get(position).getChangeTime()));
        String tipCount = "";
        // Only the unit "积分" shows the coin amount with 发贝. Every other unit, null included, shows
        // the RMB amount with 元, which is the inverse of the store list's "人民币" check.
        if ("积分".equals(billRecords.get(position).getUnit())) {
            tipCount = billRecords.get(position).getFaCoins() + "发贝";
        } else {
            tipCount = billRecords.get(position).getRmb() + "元";
        }
        holder.tipCount.setText(tipCount);
        return convertView;
    }

    class ViewHolder {
        ImageCircleView avatar;
        TextView nameAndTitle, tipTime, tipCount;
    }
}
