/*
 * Holds a list of questions for search results and reports its size and items, treating a null
 * list as empty. getView gives back whatever view the list passes in, without inflating or filling
 * it.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tech.garrador.fafa.entity.QuestionAnswer;

/**
 * 问题搜索
 */

public class SearchQuestionAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<QuestionAnswer> lisBean;

	// 通过引用传递数据集
	public void setQuestionAnswer(ArrayList<QuestionAnswer> lisBean) {
		// Kept by reference; the caller refreshes the adapter.
		this.lisBean = lisBean;
	}

	public SearchQuestionAdapter(ArrayList<QuestionAnswer> lisBean, Activity activity) {
		this.lisBean = lisBean;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
		// No row is inflated or bound here; a null convertView comes back as null.
		return convertView;
	}
}
