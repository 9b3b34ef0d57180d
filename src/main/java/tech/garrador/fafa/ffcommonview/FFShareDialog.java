/*
 * Bottom-anchored dialog that lists share targets as integer codes in a horizontal row drawn by
 * FFShareAdapter. The constructor sets the content view, finds the list, applies window layout and
 * attaches the adapter, all before the dialog is shown. The list starts empty and is filled only
 * through setShares. Tapping an entry passes its code to the OnClickListener and then dismisses
 * the dialog.
 */
package tech.garrador.fafa.ffcommonview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class FFShareDialog
        extends AppCompatDialog
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * 接口实现分享界面的 点击项回传
     */
    public interface OnClickListener {
        void onClick(Integer share);
    }

    private Context mContext;

    private RecyclerView menuListView;

    /**
     * Starts empty, and creatData adds nothing, so the dialog shows no entries until setShares is
     * called.
     */
    private List<Integer> shares = new ArrayList<>();

    private FFShareAdapter adapter;

    private OnClickListener clickItemListener;

    public FFShareDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
        creatData();
    }

    private void init() {
        // Transparent window background, so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_ff_share);

        menuListView = findViewById(R.id.recyclerView);

        setLayout();

        creatRecyclerView();
    }

    private void setLayout() {
        WindowManager wm = getWindow().getWindowManager();
        wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // With bottom gravity, y is the offset up from the bottom edge: 10dp converted to pixels
        // for the current screen density.
        params.y = FFCommonTools.dip2px(getContext(),10);
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // Tapping back or outside closes the dialog.
        setCancelable(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //调整灰色背景透明度[0-1]，默认0.5f
        params.dimAmount = 0.2f;
    }

    private void creatRecyclerView() {
        adapter = new FFShareAdapter(shares);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuListView.setLayoutManager(layoutManager);
        menuListView.setAdapter(adapter);
    }

    public void setShares(List<Integer> list)
    {
        this.shares = list;
        // The adapter is given the new list directly, so the adapter and this field refer to the
        // same list.
        adapter.setNewData(shares);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list last passed to setShares.
        Integer share = (Integer) adapter.getData().get(position);
        // Called without a null check, so setClickItemListener must be called before any entry can
        // be tapped.
        clickItemListener.onClick(share);
        // Dismisses only after the listener returns, so the listener runs while the dialog is
        // still showing.
        dismiss();
    }

    public void setClickItemListener(OnClickListener listener) {
        clickItemListener = listener;
    }

    private void creatData() {
    }
}
