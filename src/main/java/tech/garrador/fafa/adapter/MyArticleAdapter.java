/*
 * Fills a ListView with BillRecord entries, one my_article_listitem row each. A row shows the
 * earner's avatar and nickname, the time, the article title shortened to the free width, and the
 * amount in yuan or in 发贝. getView reuses the ViewHolder kept in a recycled row's tag, rebinds
 * every view, and sets fresh click listeners so they read the current position. The row opens
 * ArticleActivity, while the avatar and the nickname both open LectureFamousActivity for the
 * earner.
 */
package tech.garrador.fafa.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.WindowSizeUtil;

/**
 * 我发出的赏作者适配器,绑定Lvtem视图单个对象
 */
public class MyArticleAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<BillRecord> articles;
    private LayoutInflater inflater;

    public MyArticleAdapter(Activity activity, ArrayList<BillRecord> articles) {
        this.activity = activity;
        this.articles = articles;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the ListView to
     * redraw with it.
     */
    public void setArticles(ArrayList<BillRecord> articles) {
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public BillRecord getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageCircleView imgAvatar;
        TextView tvLectureNickName, tvTitle, tvTime, tvMoney;
    }

    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_article_listitem, null);
            vHolder = new ViewHolder();
            vHolder.imgAvatar = (ImageCircleView) convertView.findViewById(R.id.img_avatar1);
            vHolder.tvLectureNickName = (TextView) convertView.findViewById(R.id.lv_article_tv_lectureNickName);
            vHolder.tvTitle = (TextView) convertView.findViewById(R.id.lv_article_tv_title);
            vHolder.tvTime = (TextView) convertView.findViewById(R.id.lv_article_time);
            vHolder.tvMoney = (TextView) convertView.findViewById(R.id.lv_article_tv_money);
            convertView.setTag(vHolder);
        }
        // The holder is read back from the tag in both cases: a fresh row has just stored its
        // holder there, and a recycled row carries the one stored when it was inflated.
        vHolder = (ViewHolder) convertView.getTag();
        vHolder.tvLectureNickName.setText(getItem(position).getEarnerNickName());
        vHolder.tvTime.setText(getItem(position).getChangeTime());

        // The nickname is set above, before the measuring below, so the measured width is that of
        // this row's nickname.
        if (!Utility.isEmpty(getItem(position).getObjectContent())) {
            String articleTitlle = getItem(position).getObjectContent();
            // An UNSPECIFIED spec of size 0 lets each view report the width it wants, with no
            // limit from a parent.
            int spaceHeight = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int spaceWidth = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            vHolder.imgAvatar.measure(spaceWidth, spaceHeight);
            int avatarWidth = vHolder.imgAvatar.getMeasuredWidth();
            vHolder.tvLectureNickName.measure(spaceWidth, spaceHeight);
            int lectureNickNameWidth = vHolder.tvLectureNickName.getMeasuredWidth();

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
            // Example: density 3 gives a 192 px margin. With a 120 px avatar and a 200 px
            // nickname, width is 512, so on a 1080 px wide window the title is cut with an
            // ellipsis to fit 568 px.
            int redundantWidth = (int) (64 * density);
            int width = avatarWidth + lectureNickNameWidth + redundantWidth;

            CharSequence articleTitle = TextUtils.ellipsize(articleTitlle,
                    vHolder.tvTitle.getPaint(), WindowSizeUtil.getWidth(activity) - width,
                    TextUtils.TruncateAt.END);

            vHolder.tvTitle.setText("《" + articleTitle + "》");
        } else {
            // Clear the title so a recycled row does not keep the previous entry's text.
            vHolder.tvTitle.setText("");
        }

        new AvatarUtility(activity).showImage(getItem(position).getEarnerAvatar(), vHolder.imgAvatar);

        // A unit of exactly 人民币 shows the rmb field after a ¥ sign; any other unit, null included,
        // shows the faCoins field followed by 发贝.
        if ("人民币".equals(getItem(position).getUnit())) {
            vHolder.tvMoney.setText("¥" + getItem(position).getRmb());
        } else {
            vHolder.tvMoney.setText(getItem(position).getFaCoins() + "发贝");
        }

        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ArticleActivity.class);
                // The Article passed under the key Articles carries only the id, taken from the
                // record's object id.
                Article articles = new Article();
                articles.setArticleId(getItem(position).getObjectId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("Articles", articles);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        vHolder.imgAvatar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                // Both the avatar and the nickname send the earner id under extra_id, with
                // extra_tab set to 1.
                intent.putExtra("extra_id", Integer.valueOf(getItem(position).getEarnerId()));
                intent.putExtra("extra_tab", 1);
                activity.startActivity(intent);
            }
        });
        vHolder.tvLectureNickName.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(getItem(position).getEarnerId()));
                intent.putExtra("extra_tab", 1);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

}
