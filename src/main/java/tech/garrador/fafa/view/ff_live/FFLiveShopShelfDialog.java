/*
 * Shows a list of on-sale items in a small dimmed dialog anchored to the bottom-right corner, and
 * hands the tapped item to a buy listener. The constructor inflates the layout, sizes the window
 * and builds the RecyclerView on an empty list. Because of that, setFfLiveOnSaleModels can be
 * called at any time after construction to swap in real data.
 */
package tech.garrador.fafa.view.ff_live;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.fflive.FFLiveShopShelfAdapter;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFSpaceItemDecoration;

public class FFLiveShopShelfDialog extends AppCompatDialog implements BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    private RecyclerView shopListView;
    private AppCompatButton closeBtn;
    private List<FFLiveOnSaleModel> ffLiveOnSaleModels = new ArrayList<>();
    private FFLiveShopShelfAdapter adapter;
    private OnClickListener clickBuyListener;

    public  FFLiveShopShelfDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    private void init(){

        // A transparent window background leaves only what the layout itself draws visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.ff_dialog_item_shelf);

        shopListView = findViewById(R.id.shelfListView);
        closeBtn = findViewById(R.id.closeBtn);

        setLayout();
        creatRecyclerView();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
    private void setLayout() {

        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值

        // The size comes from dip2px of 229 by 304, with a y value of 50. With the right|bottom
        // gravity set below, that y value moves the dialog up from the bottom edge.
        lp.width = FFCommonTools.dip2px(getContext(), 229);
        lp.height = FFCommonTools.dip2px(getContext(), 304);
        lp.y = FFCommonTools.dip2px(getContext(), 50);
        getWindow().setAttributes(lp);

        // 设置按返回键时是否屏蔽
        setCancelable(true);
        // 设置该对话框位置
        getWindow().setGravity(Gravity.RIGHT|Gravity.BOTTOM);
        // 对话框背后变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.dimAmount = 0.2f;

    }

    private void creatRecyclerView() {
        // The adapter starts on the empty field list; setFfLiveOnSaleModels replaces this data
        // later.
        adapter = new FFLiveShopShelfAdapter(ffLiveOnSaleModels);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        shopListView.setLayoutManager(layoutManager);
        // Adds a spacing of 15 between rows through FFSpaceItemDecoration.
        FFSpaceItemDecoration decoration = new FFSpaceItemDecoration(15);
        shopListView.addItemDecoration(decoration);
        shopListView.setAdapter(adapter);
    }

    public void setFfLiveOnSaleModels(List<FFLiveOnSaleModel> ffLiveOnSaleModels) {
        this.ffLiveOnSaleModels = ffLiveOnSaleModels;
        // setNewData replaces the adapter's list and refreshes all rows, so an earlier list is
        // dropped rather than appended to.
        adapter.setNewData(ffLiveOnSaleModels);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    public void show() {
        super.show();
    }

    /**
     * Any child view the adapter registers for clicks lands here. The row's model is read by
     * position from the adapter's current data, passed to the buy listener, and then the dialog
     * closes. setClickBuyListener must have been called before any click arrives.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FFLiveOnSaleModel ffLiveOnSaleModels = new FFLiveOnSaleModel();
        ffLiveOnSaleModels = (FFLiveOnSaleModel) adapter.getData().get(position);
        clickBuyListener.onClick(ffLiveOnSaleModels);
        dismiss();
    }

    public interface OnClickListener{
        void onClick(FFLiveOnSaleModel ffLiveOnSaleModels);
    }

    public void setClickBuyListener(OnClickListener clickBuyListener) {
        this.clickBuyListener = clickBuyListener;
    }
}
