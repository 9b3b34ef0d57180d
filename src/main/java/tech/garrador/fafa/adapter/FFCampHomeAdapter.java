/*
 * Builds the camp home screen's list of cards. Each string in dataList picks one of six card
 * kinds, and onBindViewHolder fills that card's background, title, subtitle and status button,
 * partly from the shared campCourse. Purchase state and the access-request status of the latest
 * and look-back product groups decide whether the button is hidden, red with a state label, or
 * gray with the locked label. The two setters must be called before the RecyclerView creates
 * holders, because onCreateViewHolder copies the current listeners into each holder and later
 * setter calls do not reach existing holders. Each holder then reports card taps and button taps
 * separately, with the adapter position.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.LessonCampCourse;

public class FFCampHomeAdapter extends RecyclerView.Adapter<FFCampHomeAdapter.FFCampHomeViewHolder> {

    /**
     * Category keys, one per row; the constructor replaces this initial list with the caller's
     * list by plain assignment, so the caller and this adapter share the same list object.
     */
    private List<String> dataList = new ArrayList<>();
    private OnItemClickListener mlistener;
    private OnBtnClickListener btnlistener;
    private Context mContext;
    /**
     * Read on every bind of the cards keyed two, three, four and six; rows already on screen show
     * changed values only after they are bound again.
     */
    private LessonCampCourse campCourse = new LessonCampCourse();

    public FFCampHomeAdapter(ArrayList<String>listString, LessonCampCourse campCourse, Context context){
        this.dataList = listString;
        this.campCourse = campCourse;
        this.mContext = context;
    }

    /**
     * Inflates the card layout against the parent without attaching it, as RecyclerView requires,
     * and hands the listeners held at this moment to the new holder.
     */
    @NonNull
    @Override
    public FFCampHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ff_item_home_camp, parent, false);
        return new FFCampHomeViewHolder(view, mlistener, btnlistener);
    }

    /**
     * Takes effect only for holders created afterwards; see onCreateViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mlistener = listener;
    }

    public void setBtnlistener(OnBtnClickListener listener){
        this.btnlistener = listener;
    }

    /**
     * Each branch sets all four button properties (visibility, text, color, background) even when
     * it hides the button, because holders are recycled: a holder last bound as a gray locked card
     * would otherwise keep the gray style when reused for a red or hidden one.
     */
    @Override
    public void onBindViewHolder(@NonNull FFCampHomeViewHolder holder, int position) {
        String catege = dataList.get(position);
        // Video theory card: fixed text and no status, independent of campCourse.
        if (catege == "one") {
            //视频理论课
            holder.contentView.setBackgroundResource(R.mipmap.camp_home_one);
            holder.titleTextView.setText("视频理论课");
            // The trailing newline and spaces give the subtitle a second line, like the cards
            // whose subtitles have two lines of text.
            holder.subTitleTextView.setText("理论要先行\n  ");
            // INVISIBLE rather than GONE keeps the button's space in the layout, so cards with and
            // without a button line up.
            holder.statusBtn.setVisibility(View.INVISIBLE);
            holder.statusBtn.setText("");
            holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
            holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
        }
        // Live teaching card: after purchase the subtitle is the learning group's name and the
        // button is hidden; before purchase the card shows the gray locked state.
        if (catege == "two") {
            //直播教学
            holder.contentView.setBackgroundResource(R.mipmap.camp_home_two);
            holder.titleTextView.setText("直播教学");
            if (campCourse.isBought()) {
                holder.subTitleTextView.setText(campCourse.getLearningProductGroup().getProductGroupName() + "\n  ");
                holder.statusBtn.setVisibility(View.INVISIBLE);
                holder.statusBtn.setText("");
                holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
            }else {
                holder.subTitleTextView.setText("实践出真知\n  ");
                holder.statusBtn.setVisibility(View.VISIBLE);
                holder.statusBtn.setText("未解锁");
                holder.statusBtn.setTextColor(Color.parseColor("#AFAFAF"));
                holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_gray_btn);
            }
        }
        if (catege == "three") {
            //复学复训
            holder.contentView.setBackgroundResource(R.mipmap.camp_home_three);
            holder.titleTextView.setText("复学复训");
            if (campCourse.isBought()) {
                // A review group id of 0 or below counts as no review group, so a bought course
                // without one still shows as locked.
                if (campCourse.getReviewProductGroup().getProductGroupId() > 0){
                    holder.subTitleTextView.setText(campCourse.getReviewProductGroup().getProductGroupName() + "\n  ");
                    holder.statusBtn.setVisibility(View.INVISIBLE);
                    holder.statusBtn.setText("");
                    holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                    holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                }else {
                    holder.subTitleTextView.setText("学习永远不晚\n  ");
                    holder.statusBtn.setVisibility(View.VISIBLE);
                    holder.statusBtn.setText("未解锁");
                    holder.statusBtn.setTextColor(Color.parseColor("#AFAFAF"));
                    holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_gray_btn);
                }
            }else {
                holder.subTitleTextView.setText("学习永远不晚\n  ");
                holder.statusBtn.setVisibility(View.VISIBLE);
                holder.statusBtn.setText("未解锁");
                holder.statusBtn.setTextColor(Color.parseColor("#AFAFAF"));
                holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_gray_btn);
            }
        }
        if (catege == "four") {
            //新课预告
            holder.contentView.setBackgroundResource(R.mipmap.camp_home_four);
            holder.titleTextView.setText("新课预告");
            if (campCourse.isBought()) {
                // If the latest group has the same id as the review or learning group there is
                // nothing new to offer; for example latest id 12 and learning id 12 gives the
                // no-new-course text even when an access request exists.
                if (campCourse.getLatestProductGroup().getProductGroupId() == campCourse.getReviewProductGroup().getProductGroupId() || campCourse.getLatestProductGroup().getProductGroupId() == campCourse.getLearningProductGroup().getProductGroupId()) {
                    holder.subTitleTextView.setText("暂时没有新课哦\n  ");
                    holder.statusBtn.setVisibility(View.VISIBLE);
                    holder.statusBtn.setText("未解锁");
                    holder.statusBtn.setTextColor(Color.parseColor("#AFAFAF"));
                    holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_gray_btn);
                }else if (campCourse.getLatestProductGroup().getAccessRequest() != null && campCourse.getLatestProductGroup().getAccessRequest().getId() > 0) {
                    // Pending request: the subtitle still names the group and the red button shows
                    // the applied label.
                    if (campCourse.getLatestProductGroup().getAccessRequest().getStatus() == 1) {
                        //status=1：已申请
                        holder.subTitleTextView.setText(campCourse.getLatestProductGroup().getProductGroupName() + "\n点击申请复学吧");
                        holder.statusBtn.setVisibility(View.VISIBLE);
                        holder.statusBtn.setText("已申请");
                        holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                        holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                    }else if (campCourse.getLatestProductGroup().getAccessRequest().getStatus() == 2) {
                        // For an approved request, the card stays open only until the group's
                        // start time has passed.
                        String liveStartTime = campCourse.getLatestProductGroup().getStartTime();
                        if (!TextUtils.isEmpty(liveStartTime)) {
                            // The start string is read with this exact pattern as local time in
                            // the device's default time zone.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long newTime = System.currentTimeMillis();//当前时间
                            // Stays 0 if parsing fails, which makes diff the whole current epoch
                            // time and sends the card to the no-new-course branch.
                            long liveTime = 0;
                            try {
                                Date date = dateFormat.parse(liveStartTime);
                                liveTime = date.getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            long diff = newTime - liveTime;
                            // Integer division truncates toward zero: a start 30 seconds ago gives
                            // diff 30000 ms and 0 minutes, still treated as upcoming; a start 90
                            // seconds ahead gives -90000 ms and -1 minutes; only a start at least
                            // one full minute in the past counts as passed.
                            long diffMinutes = diff / 1000 / 60;
                            if (diffMinutes > 0) {
                                //开课时间已过，不再显示入口
                                holder.subTitleTextView.setText("暂时没有新课哦\n  ");
                                holder.statusBtn.setVisibility(View.VISIBLE);
                                holder.statusBtn.setText("未解锁");
                                holder.statusBtn.setTextColor(Color.parseColor("#AFAFAF"));
                                holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_gray_btn);
                            }else {
                                //status=2，已解锁，并且尚未开课
                                holder.subTitleTextView.setText("您申请的复学课程即将开课\n点击查看开课时间");
                                holder.statusBtn.setVisibility(View.VISIBLE);
                                holder.statusBtn.setText("即将开课");
                                holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                                holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                            }
                        }else {
                            // Approved but with no start time: shown the same as no new course.
                            holder.subTitleTextView.setText("暂时没有新课哦\n  ");
                            holder.statusBtn.setVisibility(View.VISIBLE);
                            holder.statusBtn.setText("未解锁");
                            holder.statusBtn.setTextColor(Color.parseColor("#AFAFAF"));
                            holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_gray_btn);
                        }
                    }else if (campCourse.getLatestProductGroup().getAccessRequest().getStatus() == 3) {
                        //status=3：驳回
                        holder.subTitleTextView.setText(campCourse.getLatestProductGroup().getProductGroupName() + "\n点击申请复学吧");
                        holder.statusBtn.setVisibility(View.VISIBLE);
                        holder.statusBtn.setText("再次申请");
                        holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                        holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                    }
                }else {
                    // Bought, with a new group and no request yet: group name with the prompt to
                    // apply, button hidden.
                    holder.subTitleTextView.setText(campCourse.getLatestProductGroup().getProductGroupName() + "\n点击申请复学吧");
                    holder.statusBtn.setVisibility(View.INVISIBLE);
                    holder.statusBtn.setText("");
                    holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                    holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                }
            }else {
                // Not bought: the new-course card is always locked, whatever the groups hold.
                holder.subTitleTextView.setText("暂时没有新课哦\n  ");
                holder.statusBtn.setVisibility(View.VISIBLE);
                holder.statusBtn.setText("未解锁");
                holder.statusBtn.setTextColor(Color.parseColor("#AFAFAF"));
                holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_gray_btn);
            }
        }
        // Market card: fixed text and hidden button, like the video theory card.
        if (catege == "five") {
            //股市加油站
            holder.contentView.setBackgroundResource(R.mipmap.camp_home_five);
            holder.titleTextView.setText("股市加油站");
            holder.subTitleTextView.setText("知识就是财富\n  ");
            holder.statusBtn.setVisibility(View.INVISIBLE);
            holder.statusBtn.setText("");
            holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
            holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
        }
        // Look-back card: reads the look-back group's request the same way as the new-course card,
        // but has no start-time check.
        if (catege == "six") {
            //上期回顾
            holder.contentView.setBackgroundResource(R.mipmap.camp_home_six);
            holder.titleTextView.setText("上期回顾");
            if (campCourse.isBought()) {
                // The request counts only when it is non-null with an id above 0; otherwise bought
                // users see the name, the apply prompt and no button.
                if (campCourse.getLookBackProductGroup().getAccessRequest() != null && campCourse.getLookBackProductGroup().getAccessRequest().getId() > 0) {
                    if (campCourse.getLookBackProductGroup().getAccessRequest().getStatus() == 1) {
                        holder.subTitleTextView.setText(campCourse.getLookBackProductGroup().getProductGroupName() + "\n点击可申请观看");
                        holder.statusBtn.setVisibility(View.VISIBLE);
                        holder.statusBtn.setText("已申请");
                        holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                        holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                    }else if (campCourse.getLookBackProductGroup().getAccessRequest().getStatus() == 3) {
                        holder.subTitleTextView.setText(campCourse.getLookBackProductGroup().getProductGroupName() + "\n点击可申请观看");
                        holder.statusBtn.setVisibility(View.VISIBLE);
                        holder.statusBtn.setText("再次申请");
                        holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                        holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                    }else if (campCourse.getLookBackProductGroup().getAccessRequest().getStatus() == 2) {
                        // Approved look-back: only the group name, without the second prompt line,
                        // and no button.
                        holder.subTitleTextView.setText(campCourse.getLookBackProductGroup().getProductGroupName());
                        holder.statusBtn.setVisibility(View.INVISIBLE);
                        holder.statusBtn.setText("");
                        holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                        holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                    }
                }else {
                    holder.subTitleTextView.setText(campCourse.getLookBackProductGroup().getProductGroupName() + "\n点击可申请观看");
                    holder.statusBtn.setVisibility(View.INVISIBLE);
                    holder.statusBtn.setText("");
                    holder.statusBtn.setTextColor(Color.parseColor("#D9161D"));
                    holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_red_btn);
                }
            }else {
                //未购买，直接灰色未解锁
                holder.subTitleTextView.setText(campCourse.getLookBackProductGroup().getProductGroupName());
                holder.statusBtn.setVisibility(View.VISIBLE);
                holder.statusBtn.setText("未解锁");
                holder.statusBtn.setTextColor(Color.parseColor("#AFAFAF"));
                holder.statusBtn.setBackgroundResource(R.drawable.ic_ld_camp_gray_btn);
            }
        }
    }

    /**
     * Row count follows the key list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter, plus its own copies
     * of the listeners taken at creation.
     */
    public class FFCampHomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener mlistener;
        private OnBtnClickListener btnlistener;

        LinearLayout contentView;
        AppCompatTextView titleTextView;
        AppCompatTextView subTitleTextView;
        AppCompatButton statusBtn;

        public FFCampHomeViewHolder(@NonNull View itemView, OnItemClickListener listener, OnBtnClickListener btnListener) {
            super(itemView);
            this.mlistener = listener;
            this.btnlistener = btnListener;
            // The whole card routes taps to onClick below; the status button gets its own
            // listener, so taps on it go there rather than to the card.
            itemView.setOnClickListener(this);

            contentView = itemView.findViewById(R.id.content_view);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            subTitleTextView = itemView.findViewById(R.id.sub_title_text_view);
            statusBtn = itemView.findViewById(R.id.status_btn);
            statusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was
                    // removed before layout ran; btnlistener is used with no null check, so
                    // setBtnlistener must be called before this holder is created.
                    btnlistener.onBtnClick(v, getAdapterPosition()); // 传递按钮的位置
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Same rule as the button: setOnItemClickListener must come before holder creation,
            // and the position can be NO_POSITION.
            mlistener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Receives the tapped card view and its adapter position, which indexes dataList.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the status button view, not the card, together with the adapter position.
     */
    public interface OnBtnClickListener {
        void onBtnClick(View view, int position);
    }
}
