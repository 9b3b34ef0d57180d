/*
 * Feeds an ExpandableListView with string group titles and, for each group, a list of string
 * children. listBeanChild is indexed by group position, so it needs one inner list per group
 * title. The observer methods keep nothing, so changes to the lists after construction are not
 * signalled to the list view. Group views mark their image and title as selected while expanded,
 * and both view kinds are reused through a holder stored in the view's tag.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tech.garrador.fafa.R;

public class FacoinExplainExpandableListAdapter  implements ExpandableListAdapter{
	private Activity activity;
	private LayoutInflater inflater;
	private List<String> listBeanGroud ;
	private List<List<String>> listBeanChild ;
	public FacoinExplainExpandableListAdapter(
			List<String> listBeanGroud2,
			List<List<String>> listBeanChild,
			Activity activity) {
		super();
		this.listBeanGroud = listBeanGroud2;
		this.listBeanChild = listBeanChild;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public int getGroupCount() {
		return listBeanGroud.size() ;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws IndexOutOfBoundsException if listBeanChild has fewer inner lists than there are
		// groups.
		return listBeanChild.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listBeanGroud.get(groupPosition) ;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listBeanChild.get(groupPosition).get(childPosition) ;
	}

	/**
	 * Ids are positions: group ids are unique, but child ids repeat across groups, since the first
	 * child of every group has id 0.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition ;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null ;
		// A recycled view carries its holder in its tag, so the findViewById lookups run only on
		// first inflation.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_facoin_explain_item_group, null);
			holder = new GroupViewHolder() ;
			holder.groupImg = convertView.findViewById(R.id.group_img);
			holder.groupTitle =  convertView.findViewById(R.id.group_title);
			holder.layout=  convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		}else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Selected state mirrors expansion, so state-based drawables and text colors in the layout
		// can show open and closed groups.
		if (isExpanded) {
			holder.groupImg.setSelected(true);
			holder.groupTitle.setSelected(true);
		}else {
			holder.groupImg.setSelected(false);
			holder.groupTitle.setSelected(false);
		}
		holder.groupTitle.setText(listBeanGroud.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null ;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_facoin_explain_item_chiled, null);
			holder = new ChildViewHolder();
			holder.childText = convertView.findViewById(R.id.child_text);
			convertView.setTag(holder);
		}else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// The text comes from getChild, so it follows the same group-then-child indexing.
		holder.childText.setText(getChild(groupPosition, childPosition).toString());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {

	}

	@Override
	public void onGroupCollapsed(int groupPosition) {

	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}

	private class GroupViewHolder {
		ImageView groupImg;
		TextView groupTitle;
		View layout ;
	}

	private class ChildViewHolder {
		TextView childText;
	}
}
