/*
 * Hosts a ViewPager of news list pages with a TabLayout above it, and restyles tab titles so the
 * selected one is bold and the others are normal, all at 16sp. The layout is inflated once and
 * reused on later onCreateView calls, and ButterKnife binds the two fields only on that first
 * inflation. initView attaches the tab style listener, and initData installs the pager adapter and
 * links the tabs to it.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.NewsListViewPagerAdapter;
import tech.garrador.fafa.util.DipUtils;

public class NewsMainListFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private View mLayoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DipUtils.sp2px(getActivity(),16)), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                String title = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(title);
                // Uses the same 16sp size as the selected style, so switching tabs changes only
                // the weight.
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DipUtils.sp2px(getActivity(),16)), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
       // The pages are child fragments, so they live in this fragment's child FragmentManager.
       NewsListViewPagerAdapter pagerAdapter = new NewsListViewPagerAdapter(getChildFragmentManager(), 1);
       viewpager.setAdapter(pagerAdapter);
       viewpager.setCurrentItem(0);
       // Keeps up to two pages on each side of the current one alive, so swiping back does not
       // recreate them.
       viewpager.setOffscreenPageLimit(2);
       // Builds the tabs from the adapter's pages, so it runs after setAdapter and each page gets
       // a tab.
       tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用已创建的布局，先从旧父容器中移除
        if(mLayoutView != null){
            ViewGroup viewGroup = (ViewGroup) mLayoutView.getParent();
            if(viewGroup != null){
                viewGroup.removeView(mLayoutView);
            }
        }else {
            // attachToRoot is false: the container supplies layout params only, and the fragment
            // manager does the attaching.
            mLayoutView = getCreateView(inflater, container);
            // Binding once is enough, because the same view and fields are reused afterwards.
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container){
        return inflater.inflate(R.layout.fragment_news_main_list, container, false);
    }

}
