/*
 * Renders each Subscribe as a row of item_subscribe with the lecturer's name and avatar, the
 * service date range, the amount paid, the remaining days and questions, and the promotion type.
 * getView first resets every colour to its default. The remaining-days and remaining-questions
 * counts then override those colours, so a recycled row never keeps the grey or highlighted look
 * of its previous item. A tap routes by promotion type id to either the lecturer page or the
 * product-group page. The list is held by reference and swapped through setItems.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tarena.utils.ImageCircleView;
import tech.garrador.fafa.R;

import java.util.ArrayList;

import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.entity.Subscribe;
import tech.garrador.fafa.util.AvatarUtility;

/**
 * 订阅列表适配器
 */
public class MySubscribeAdapter extends BaseAdapter {

    private ArrayList<Subscribe> subscribes;
    private Activity activity;
    private LayoutInflater inflater;

    public MySubscribeAdapter(ArrayList<Subscribe> subscribes, Activity activity) {
        this.subscribes = subscribes;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return subscribes.size();
    }

    @Override
    public Subscribe getItem(int position) {
        return subscribes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only replaces the reference. The new list is shown after the caller calls
     * notifyDataSetChanged.
     */
    public void setItems(ArrayList<Subscribe> subscribes) {
        this.subscribes = subscribes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Subscribe subscribe = getItem(position);
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subscribe, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll_subscribe);
            vh.avatar = convertView.findViewById(R.id.subscribe_avatar);
            vh.tvLectureNickname = convertView.findViewById(R.id.tv_lecture_name);
            vh.tvBoughtTime = convertView.findViewById(R.id.tv_bought_time);
            vh.tvBuyonceMore = convertView.findViewById(R.id.tv_buyonce_more);
            vh.tvBoughtMoney = convertView.findViewById(R.id.tv_bought_money);
            vh.tvPlusTime = convertView.findViewById(R.id.tv_plus_time);
            vh.tvPlusQusCount = convertView.findViewById(R.id.tv_plus_qus_count);
            vh.tvType = convertView.findViewById(R.id.tv_lecture_subscribed_type);
            vh.tvName1 = convertView.findViewById(R.id.tv_service_name1);
            vh.tvName2 = convertView.findViewById(R.id.tv_service_name2);
            vh.tvName3 = convertView.findViewById(R.id.tv_service_name3);
            vh.tvName4 = convertView.findViewById(R.id.tv_service_name4);
            convertView.setTag(vh);
        }
        vh = (ViewHolder) convertView.getTag();
        vh.tvLectureNickname.setText(subscribe.getLectureNickname());
        // 设置服务起止时间
        String startTime = subscribe.getStratTime();
        String endTime = subscribe.getEndTime();
        // Both time strings must contain a space, or indexOf returns -1 and substring throws. Only
        // the part before the first space is kept, with each '-' turned into '.'. A value shaped
        // "yyyy-MM-dd HH:mm" therefore yields "yyyy.MM.dd", and the row reads "start - end".
        String boughtTime = startTime.substring(0, startTime.indexOf(" ")).replace("-", ".")
                + " - "
                + endTime.substring(0, endTime.indexOf(" ")).replace("-", ".");
        vh.tvBoughtTime.setText(boughtTime);
        // 设置已支付钱数
        vh.tvBoughtMoney.setText(subscribe.getRmb() + "元"); // 已支付钱数
        // 设置默认样式
        vh.tvLectureNickname.setTextColor(activity.getResources().getColor(R.color.ft_333333));
        vh.tvBoughtTime.setTextColor(activity.getResources().getColor(R.color.ft_999999));
        vh.tvName1.setTextColor(activity.getResources().getColor(R.color.ft_444444));
        vh.tvName2.setTextColor(activity.getResources().getColor(R.color.ft_444444));
        vh.tvName3.setTextColor(activity.getResources().getColor(R.color.ft_444444));
        vh.tvName4.setTextColor(activity.getResources().getColor(R.color.ft_444444));
        vh.tvType.setTextColor(activity.getResources().getColor(R.color.ft_999999));
        vh.tvBoughtMoney.setTextColor(activity.getResources().getColor(R.color.ft_999999));
        // The white background is restored on every bind because a recycled row may still carry
        // the grey background of an item whose service is used up.
        vh.ll.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // Question counts from 1 to 4, and any negative count, are highlighted in ft_c18d4f, while
        // 0 and counts of 5 or more use ft_444444. For example, 3 gets the highlight and 0 does
        // not.
        int remainQusCount = subscribe.getRemianQuestionsCount();
        if (remainQusCount < 5 && remainQusCount != 0) {
            vh.tvPlusQusCount.setTextColor(activity.getResources().getColor(R.color.ft_c18d4f));
        } else {
            vh.tvPlusQusCount.setTextColor(activity.getResources().getColor(R.color.ft_444444));
        }
        vh.tvPlusQusCount.setText(remainQusCount + "次");

        int remainDays = subscribe.getRemainServiceDays();
        // With more than five days left, the day count takes the normal colour and the send_again
        // image. At five days or fewer, the row is greyed only when both the days and the
        // questions are zero. Otherwise only the day count is highlighted.
        if (remainDays > 5) {
            vh.tvPlusTime.setTextColor(activity.getResources().getColor(R.color.ft_444444));
            vh.tvBuyonceMore.setImageResource(R.drawable.send_again);
        } else {
            // This grey branch runs after the question colour was chosen, so it overrides that
            // colour with ft_cccccc. For example, 0 days and 0 questions greys the whole row. By
            // contrast, 0 days and 2 questions highlights both counts and keeps the white
            // background.
            if (remainDays == 0 && remainQusCount == 0) {
                // 服务到期且次数用完时置灰
                vh.ll.setBackgroundColor(activity.getResources().getColor(R.color.ft_f4f4f4));
                vh.tvPlusTime.setTextColor(activity.getResources().getColor(R.color.ft_cccccc));
                vh.tvPlusQusCount.setTextColor(activity.getResources().getColor(R.color.ft_cccccc));
                vh.tvLectureNickname.setTextColor(activity.getResources().getColor(R.color.ft_444444));
                vh.tvBoughtTime.setTextColor(activity.getResources().getColor(R.color.ft_cccccc));
                vh.tvName1.setTextColor(activity.getResources().getColor(R.color.ft_999999));
                vh.tvName2.setTextColor(activity.getResources().getColor(R.color.ft_999999));
                vh.tvName3.setTextColor(activity.getResources().getColor(R.color.ft_999999));
                vh.tvName4.setTextColor(activity.getResources().getColor(R.color.ft_999999));
                vh.tvType.setTextColor(activity.getResources().getColor(R.color.ft_cccccc));
                vh.tvBoughtMoney.setTextColor(activity.getResources().getColor(R.color.ft_cccccc));
                vh.tvBuyonceMore.setImageResource(R.drawable.send_again_huise);
            } else {
                vh.tvPlusTime.setTextColor(activity.getResources().getColor(R.color.ft_c18d4f));
                vh.ll.setBackgroundColor(activity.getResources().getColor(R.color.white));
                vh.tvBuyonceMore.setImageResource(R.drawable.send_again);
            }
        }
        vh.tvPlusTime.setText(remainDays + "天");
        // 设置购买类型
        String type = subscribe.getPromotionType();
        // A null type is passed through unchanged. Any "研报" inside the type is replaced with the
        // strategy string resource.
        if (type != null && type.contains("研报")) {
            type = type.replace("研报", activity.getString(R.string.strategy));
        }
        vh.tvType.setText(type);
        // 设置头像
        AvatarUtility avatarUtility = new AvatarUtility(activity);
        avatarUtility.showImage(subscribe.getLectureAvatar(), vh.avatar);
        // 点击跳转
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Type ids 3 and 4 open the lecturer page on tab 0 and tab 1 respectively, and id
                // 5 opens it on tab 0. Id 11 opens the product groups for the subscription's
                // object id. Any other id returns before startActivity, so the tap does nothing.
                switch (subscribe.getPromotionTypeId()) {
                    case 3:
                    case 4:
                        // 按讲师进入页面
                        intent.setClass(activity, LectureFamousActivity.class);
                        intent.putExtra("extra_id", getItem(position).getLectureId());
                        intent.putExtra("extra_tab", subscribe.getPromotionTypeId() == 3 ? 0 : 1);
                        break;
                    case 5:
                        // 按讲师进入页面
                        intent.setClass(activity, LectureFamousActivity.class);
                        intent.putExtra("extra_id", getItem(position).getLectureId());
                        intent.putExtra("extra_tab", 0);
                        break;
                    case 11:
                        // 跳转至产品组页面
                        intent.setClass(activity, ProductGroupsActivity.class);
                        intent.putExtra("extra_id", subscribe.getObjectId());
                        break;
                    default:
                        return;
                }
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so later binds of a recycled row only recolour
     * and refill them.
     */
    class ViewHolder {
        TextView tvLectureNickname, tvBoughtTime, tvBoughtMoney, tvPlusTime, tvPlusQusCount, tvType,
                tvName1, tvName2, tvName3, tvName4;
        ImageCircleView avatar;
        ImageView tvBuyonceMore;
        LinearLayout ll;
    }
}
