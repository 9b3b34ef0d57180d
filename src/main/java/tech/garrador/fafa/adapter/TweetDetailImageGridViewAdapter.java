/*
 * Supplies image cells for a three-column grid of tweet images. Each call builds a new PhotoView,
 * sizes it to one column's width with a height of five-sixths of that width, and loads the
 * formatted image URL with a failure image as fallback. convertView is ignored, so no cell view is
 * reused.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bm.library.PhotoView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.util.ImageUtility;
import tech.garrador.fafa.util.Util;
import tech.garrador.fafa.util.Utility;

public class TweetDetailImageGridViewAdapter extends BaseAdapter {
	private List<String> lisBean;
	private Activity activity;
	private LayoutInflater inflater;
	private int clickTemp = 0;

	public TweetDetailImageGridViewAdapter(List<String> lisBean,
			Activity activity) {
		super();
		this.lisBean = lisBean;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Replaces the URL list without notifying; a notifyDataSetChanged call must follow.
	 */
	public void setStringlist(List<String> lisBean) {
		this.lisBean = lisBean;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is made on every call, so a scroll or refresh rebuilds all visible cells.
		PhotoView imageView = new PhotoView(activity);

		// Each stored string goes through Util.formatImageUrl before it is loaded.
		String url = Util.formatImageUrl(lisBean.get(position));

		ImageUtility imageUtility = new ImageUtility(activity);
		
		// Column width for 3 columns, with the same spacing dimension passed for both spacing
		// arguments.
		int width = Utility.getItemWidth(activity, R.dimen.tweet_detail_image_grid_view_spacing,
				R.dimen.tweet_detail_image_grid_view_spacing, 3);

		
		// The height is five-sixths of the width using integer division; for example, a width of
		// 300 gives 250 and a width of 301 also gives 250. The params are AbsListView.LayoutParams
		// because the view returned here is placed directly in the grid.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, (width * 5) / 6);
		imageView.setLayoutParams(layoutParams);

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		imageUtility.showImage(url, imageView, R.mipmap.imageload_fail);

		return imageView;
	}

}
