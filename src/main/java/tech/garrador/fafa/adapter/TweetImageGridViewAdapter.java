/*
 * Grid cells for tweet images that reuse inflated PhotoViews through a ViewHolder. Each cell is
 * sized to one of three columns with a height of five-sixths of its width, and the formatted URL
 * is loaded with a fallback image. Tapping a cell opens SpaceImageDetailActivity with the full URL
 * list, the tapped position, and the cell's on-screen position and size. The default activity
 * transition is then turned off.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bm.library.PhotoView;

import java.io.Serializable;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.SpaceImageDetailActivity;
import tech.garrador.fafa.util.ImageUtility;
import tech.garrador.fafa.util.Util;
import tech.garrador.fafa.util.Utility;

public class TweetImageGridViewAdapter extends BaseAdapter {
	private List<String> lisBean; // 列表数据
	private Activity activity; // 调用这个适配背景的activity
	private LayoutInflater inflater;
	private int clickTemp = 0;

	public TweetImageGridViewAdapter(List<String> lisBean, Activity activity) {
		super();
		this.lisBean = lisBean;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return lisBean != null ? lisBean.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lisBean != null ? lisBean.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tweet_image_grid_view, null);
			vh = new ViewHolder();
			vh.imageView = (PhotoView) convertView.findViewById(R.id.iv_tweet_image);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		
		
		// Each stored string goes through Util.formatImageUrl before it is loaded.
		String url = Util.formatImageUrl(lisBean.get(position));

		ImageUtility imageUtility = new ImageUtility(activity);
		
		// Column width for 3 columns, with the tweet grid spacing dimension used for both spacing
		// arguments.
		int width = Utility.getItemWidth(activity, R.dimen.tweet_image_grid_view_spacing,
				R.dimen.tweet_image_grid_view_spacing, 3);
		// Edits the inflated cell's own params object in place. For example, a width of 360 gives
		// a height of 300.
		ViewGroup.LayoutParams para = vh.imageView.getLayoutParams();
		para.height =  (width * 5) / 6;
		para.width = width;

		imageUtility.showImage(url, vh.imageView, R.mipmap.imageload_fail);
		
		// Re-set on every bind so a recycled cell opens the position it now shows.
		vh.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				Intent imageIntent = new Intent(activity, SpaceImageDetailActivity.class);
				// The cast requires the list object at runtime to be Serializable, such as an
				// ArrayList; otherwise it throws ClassCastException when tapped.
				imageIntent.putExtra("images", (Serializable)lisBean);
				imageIntent.putExtra("position", position);
				// The location is read at click time, so it reflects the current scroll offset.
				int[] imageLocation = new int[2];
				vh.imageView.getLocationOnScreen(imageLocation);
				imageIntent.putExtra("locationX", imageLocation[0]);
				imageIntent.putExtra("locationY", imageLocation[1]);
				imageIntent.putExtra("width", vh.imageView.getWidth());
				imageIntent.putExtra("height", vh.imageView.getHeight());
				activity.startActivity(imageIntent);
				
	            // Called right after startActivity so that both animations of this transition are
	            // 0, letting the detail screen run its own animation from the passed bounds.
	            activity.overridePendingTransition(0, 0);
			}
		});

		return convertView;
	}

	class ViewHolder {
		PhotoView imageView; // 列表显示的图片
	}

}
