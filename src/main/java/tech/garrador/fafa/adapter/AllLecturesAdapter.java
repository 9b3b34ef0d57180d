/*
 * Lists lecturers in rows showing avatar, nickname, online marker, profession, satisfaction as a
 * percentage, and tweet and answer counts. getView inflates or recycles a row and reads every
 * value straight from the lecture at that position. The avatar comes from the lecture's URL, or
 * from a placeholder when the URL is empty. The list is held by reference and replaced only
 * through setLectures, which does not redraw, so callers follow it with notifyDataSetChanged.
 * Tapping the follow view shows a toast only when the user is logged in.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class AllLecturesAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<Lecture> lectures;

    @Override  
    public void notifyDataSetChanged(){  
        super.notifyDataSetChanged();  
    }  
      
    public void setLectures(ArrayList<Lecture> lectures) {  
        this.lectures = lectures;  
    }  
      
    public AllLecturesAdapter(Activity context, ArrayList<Lecture> lectures) {  
        this.context = context;  
        this.lectures = lectures;  
    }  
	
	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return lectures.size();
	}

	@Override
	public Object getItem(int position) {
		return lectures.get(position);  
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder tag = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lecture_rec, null);
            tag = new ViewHolder();
            tag.avator = (ImageCircleView) convertView.findViewById(R.id.avator);
            tag.name = (TextView) convertView.findViewById(R.id.name);
            tag.ability = (TextView) convertView.findViewById(R.id.ability);
            tag.addFollow = (TextView) convertView.findViewById(R.id.hasFollowed);
            tag.online = (ImageView) convertView.findViewById(R.id.hasLine);
            tag.askQuestion = (TextView) convertView.findViewById(R.id.askQuestion);
            tag.tweets = (TextView)convertView.findViewById(R.id.tweets);
            tag.answers = (TextView)convertView.findViewById(R.id.answers);
            tag.manyidu = (TextView)convertView.findViewById(R.id.manyidu);
			convertView.setTag(tag);
		}
		// The holder is read from the tag on both paths, so a freshly inflated row uses the holder
		// just stored.
		tag =(ViewHolder)convertView.getTag();
        tag.name.setText(lectures.get(position).getNickName());
        // Visibility is set both ways because a recycled row keeps the last row's state.
        if(lectures.get(position).isOnline()){
            tag.online.setVisibility(View.VISIBLE);
        }else{
            tag.online.setVisibility(View.GONE);
        }
        tag.ability.setText(lectures.get(position).getProfessional());
        double satisfactionCount = lectures.get(position).getSatisfaction();
        double attitude_full = 5.0;
        int mFullMarks = 100;
        // Satisfaction is scored out of 5 and shown as a whole percentage, truncated by the int
        // cast. For example, a score of 2.5 gives 2.5 / 5.0 * 100 = 50, shown as "50%".
        int mCurrentMarks = (int) (satisfactionCount / attitude_full * mFullMarks);
        String satisfaction = mCurrentMarks + "%";
        tag.manyidu.setText(satisfaction);
        tag.tweets.setText(String.valueOf(lectures.get(position).getTweetCount()));
        tag.answers.setText(String.valueOf(lectures.get(position).getAnswerCount()));
        Drawable drawable = context.getResources().getDrawable(R.drawable.btn_add_follow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable havaFollowDrawable = context.getResources().getDrawable(R.drawable.btn_have_followed);
        havaFollowDrawable.setBounds(0, 0, havaFollowDrawable.getMinimumWidth(), havaFollowDrawable.getMinimumHeight());
        tag.addFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no user is logged in, the tap does nothing.
                boolean isLogin = Utility.isLogin(context);
                if (isLogin) {
                    // The toast joins two string resources into one message and uses the
                    // application instance, not this row's activity.
                    ToastUtil.showToast(FafaApplication.getInstance(), FafaApplication.getInstance().getResources().getString(R.string.appraise_success) + FafaApplication.getInstance().getResources().getString(R.string.refresh_list_data));
                    if (FafaApplication.isOpenIMLoad) {
                        String fromAccount = String.valueOf(lectures.get(position).getUserID());
                    }
                }
            }

        });
        tag.askQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        String lecturerPicURL = lectures.get(position).getAvatar();
        // An empty avatar URL shows the built-in placeholder; otherwise AvatarUtility loads the
        // image from the URL through showImageWithTag.
        if (Utility.isEmpty(lecturerPicURL)) {
            tag.avator.setImageResource(R.drawable.avatar_nosign_circle);
        } else {
            AvatarUtility avatarUtility = new AvatarUtility(context);
            avatarUtility.showImageWithTag(lecturerPicURL, tag.avator);
        }
		return convertView ;
	}
	
	/**
	 * Caches the row's views so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		ImageCircleView avator;
		TextView name;
		TextView ability;
		TextView addFollow;
		TextView askQuestion;
        ImageView online;
        TextView tweets;
        TextView answers;
        TextView manyidu;
	}
}
