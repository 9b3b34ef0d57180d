/*
 * Serves a two-level expandable list of strings: each group is a title, and its children are the
 * strings in the matching inner list. Both lists are indexed by the same group position, so
 * listBeanChild must hold one inner list per title. Group and child rows inflate their layout once
 * and then reuse it through a holder stored in the view's tag. The group arrow image and the
 * title's selected state follow the expanded flag. Observer registration does nothing, so the
 * adapter keeps no record of list observers.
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

/**
 * function:新手教程适配器
 */
public class NoviceTurorialAdapter implements ExpandableListAdapter {
    /**
     * Group titles; position i here pairs with listBeanChild.get(i).
     */
    private List<String> listBeanGroud;
    /**
     * If a group has no inner list at its position, getChildrenCount and getChild throw
     * IndexOutOfBoundsException for that group.
     */
    private List<List<String>> listBeanChild;
    private LayoutInflater inflater;
    private Activity activity;

    public NoviceTurorialAdapter(List<String> listBeanGroud,
                                 List<List<String>> listBeanChild, Activity activity) {
        this.listBeanGroud = listBeanGroud;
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
        return listBeanGroud.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listBeanChild.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listBeanGroud.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return listBeanChild.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. A child's id is only its index within its group, so the first
        // child of every group has id 0.
        return groupPosition;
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder = null;
        // A null convertView means there is no row to reuse. The layout is inflated, the two views
        // are looked up once and kept in a holder tag, and later calls read the holder back and
        // skip findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.expandable_material_groud_item, null);
            groupHolder = new GroupViewHolder();
            groupHolder.groupImg = (ImageView) convertView
                    .findViewById(R.id.group_img);

            groupHolder.groupTitle = (TextView) convertView
                    .findViewById(R.id.group_title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // An expanded group shows the gray down arrow and a selected title; a collapsed group
        // shows the green up arrow and an unselected title, which lets state-based colors or
        // drawables on the title change.
        if (isExpanded) {
            groupHolder.groupImg.setImageResource(R.drawable.softbank_arrow_down_gray);
            groupHolder.groupTitle.setSelected(true);
        } else {
            groupHolder.groupImg.setImageResource(R.drawable.softbank_arrow_up_green);
            groupHolder.groupTitle.setSelected(false);
        }
        groupHolder.groupTitle.setText(listBeanGroud.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.expandablelist_material_child_item, null);
            childHolder = new ChildViewHolder();
            childHolder.childText = (TextView) convertView
                    .findViewById(R.id.child_text);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // The child is read through getChild and shown with toString, so the text is the stored
        // string itself.
        childHolder.childText.setText(getChild(groupPosition, childPosition)
                .toString());
        return convertView;
    }
    private class GroupViewHolder {
        ImageView groupImg;
        TextView groupTitle;
    }

    private class ChildViewHolder {
        TextView childText;
    }
}
