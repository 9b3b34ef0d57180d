/*
 * Shows a fixed explanation of the app's points as an expandable list of three question headings,
 * each opening onto hard-coded answer lines. initView looks up the list and must run before
 * initInstance. initInstance builds the heading list and a parallel list of child lists, in which
 * child list i belongs to heading i, then attaches a FacoinExplainExpandableListAdapter to the
 * list.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.FacoinExplainExpandableListAdapter;
import tech.garrador.fafa.base.BaseActivity;

/**
 * 发贝说明
 */
public class FacoinsExplainActivity extends BaseActivity {

	/**
	 * Holds this activity; it is passed to the adapter as its context.
	 */
	private Activity activity;
    private ExpandableListView expandableListView;
    /**
     * listGroup and listChild are parallel: they must stay the same length and in the same order.
     */
    private List<String> listGroup;
    private List<List<String>> listChild;
    private FacoinExplainExpandableListAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facoins_explain);
        setCommonTitle(R.string.facoinsexplain);
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
        
    }

    protected void initView() {
        expandableListView = (ExpandableListView)findViewById(R.id.expand_list);
        // A null indicator removes the default expand/collapse arrow from each group row.
        expandableListView.setGroupIndicator(null);

        
    }

    protected void initInstance() {
       
    	activity = this;
        
        //一级标题
        listGroup = new ArrayList<String>();
        listGroup.add("1、什么是发贝");
        listGroup.add("2、发贝有什么用");
        listGroup.add("3、如何获得发贝");

        //二级标题
        listChild = new ArrayList<List<String>>();
        List<String> listOneChild = new ArrayList<String>();
        listOneChild.add("发贝是由发发学堂发行的虚拟货币；");
        listOneChild.add("用户可以通过发贝来购买、使用由发发提供的服务。");
        // Each child list is added right after its group is defined, so index 0 here pairs with
        // the first heading.
        listChild.add(listOneChild);

        List<String> listTwoChild = new ArrayList<String>();
        // In this list and the next one, entries come in pairs: a numbered subheading followed by
        // its description.
        listTwoChild.add("（1）购买课程");
        listTwoChild.add("购买直播课程、视频课程、音频课程时可以直接抵扣。");
        listTwoChild.add("（2）开通学历");
        listTwoChild.add("开通学历时可以直接抵扣。");
        listChild.add(listTwoChild);

        List<String> listThreeChild = new ArrayList<String>();
        listThreeChild.add("（1）注册送");
        listThreeChild.add("注册为发发学堂用户即赠送10发贝");
        listThreeChild.add("（2）签到 ");
        listThreeChild.add("每日一次签到，可获得1 - 10 随机的发贝奖励，每日只可签到一次 ");
        listThreeChild.add("（3）充值购买 ");
        listThreeChild.add("通过网站、APP的充值渠道，支付现金来购买发贝，1 元人民币兑换10发贝（活动除外）");
        listChild.add(listThreeChild);

        // The adapter is built only after all three child lists exist, so every group already has
        // its children when the list first draws.
        adapter = new FacoinExplainExpandableListAdapter(listGroup, listChild, activity);
        expandableListView.setAdapter(adapter);
       
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

	protected void initData() {
		
		
	}

	protected void setListener() {
		
	}

	/**
     * 设置数据
     */
    protected void setViewData() {

    }
    
    
}
