/*
 * Shows a small dimmed popup beside a floating button, listing lectures below two fixed entries.
 * The caller passes the button position with setFloatViewXY, then calls setLectures, which
 * refreshes the list and sizes and places the window. setLayout reads the stored coordinates, so
 * that order of calls matters. Any tap, on a list row or on either fixed entry, hands a Lecture to
 * the listener set with setClickBuyListener and then dismisses the dialog.
 */
package tech.garrador.fafa.activity.ff_home;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class FFHomeFloatMenuDialog extends AppCompatDialog implements
        BaseQuickAdapter.OnItemClickListener {

    private RecyclerView shopListView;

    private FFHomeFloatMenuAdapter adapter;

    /**
     * Starts empty so the adapter built during construction has a list; setLectures later replaces
     * it.
     */
    private List<Lecture> lectures = new ArrayList<>();

    private Context mContext;
    private OnClickListener clickBuyListener;

    private LinearLayout view_custmer;
    private LinearLayout view_class;
    private ImageCircleView avatarView_custmer;
    private TextView view_line;

    /**
     * Button position in screen pixels, compared against half the screen size in setLayout.
     */
    private float floatActionButtonX;
    private float floatActionButtonY;

    public interface OnClickListener {
        void onClick(Lecture lecture);
    }

    public FFHomeFloatMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // init must run before creatData, because creatData attaches listeners to views that init
        // looks up.
        init();
        creatData();
    }

    private void init() {
        // A transparent window background means only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.layout_floatmenudialog);

        shopListView = findViewById(R.id.recycler_Lecture);
        view_custmer = findViewById(R.id.view_custmer);
        view_class = findViewById(R.id.view_class);
        avatarView_custmer = findViewById(R.id.icon_img);
        view_line = findViewById(R.id.view_line);

        creatRecyclerView();
    }

    private void setLayout() {

        // 根据悬浮按钮所在的屏幕象限定位弹窗
        final Window window = this.getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams wlp = window.getAttributes();

        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;

        wlp.width = FFCommonTools.dip2px(getContext(), 150);
        // Height is two 68 dp blocks plus 55 dp per lecture. With 3 lectures that is 136 + 165 =
        // 301 dp, then converted to pixels.
        wlp.height = FFCommonTools.dip2px(getContext(), 68 * 2 + (lectures.size()) * 55);

        // Picks a screen quadrant from the button position. For example, on a 1080 by 1920 screen
        // a button at (900, 1500) is in the right and lower half, giving BOTTOM|RIGHT gravity and
        // y = 1920 - 1500 = 420 px up from the bottom edge.
        if (floatActionButtonX < screenWidth / 2) {
            //左
            wlp.x = FFCommonTools.dip2px(getContext(), 85);// 新位置X坐标
            if (floatActionButtonY < screenHeight / 2) {
                //上
                wlp.y = (int) (floatActionButtonY);
                wlp.gravity = Gravity.TOP | Gravity.LEFT;
            } else {
                //下
                wlp.y = (int) (screenHeight - floatActionButtonY);// 新位置Y坐标
                wlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            }
        } else {
            //右
            wlp.x = FFCommonTools.dip2px(getContext(), 85);// 新位置X坐标
            if (floatActionButtonY < screenHeight / 2) {
                wlp.y = (int) (floatActionButtonY);
                wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            } else {
                wlp.y = (int) (screenHeight - floatActionButtonY);// 新位置Y坐标
                wlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
        }

        this.getWindow().setAttributes(wlp);

        this.setCancelable(true); //可取消弹窗
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//背景昏暗
        wlp.dimAmount = 0.2f;
    }

    private void creatRecyclerView() {
        adapter = new FFHomeFloatMenuAdapter(lectures);
        adapter.setOnItemClickListener(this);
        shopListView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopListView.setAdapter(adapter);
    }

    private void creatData() {

        view_custmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lecture lec = new Lecture();
                // Sends a new Lecture with this fixed user ID set, so the listener can tell this
                // entry apart from list rows and from the other fixed entry.
                lec.setUserID(8888);
                clickBuyListener.onClick(lec);
                dismiss();
            }
        });

        view_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lecture lec = new Lecture();
                lec.setUserID(9999);
                clickBuyListener.onClick(lec);
                dismiss();
            }
        });
    }

    /**
     * 数据更新方法
     *
     * @param list
     */
    public void setLectures(List<Lecture> list) {
        this.lectures = list;
        // The list is swapped in before setLayout runs, because the window height is computed from
        // lectures.size().
        adapter.setNewData(list);
        setLayout();

        // When there are no lectures the divider is hidden but still keeps its space.
        if (lectures.size() > 0)
            view_line.setVisibility(View.VISIBLE);
        else
            view_line.setVisibility(View.INVISIBLE);
    }

    /**
     * 悬浮窗坐标更新
     *
     * @param x
     * @param y
     */
    public void setFloatViewXY(float x, float y) {
        this.floatActionButtonX = x;
        this.floatActionButtonY = y;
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
        // Reads the tapped row's Lecture from the adapter's current data and passes it on.
        Lecture lec = (Lecture) adapter.getData().get(position);
        clickBuyListener.onClick(lec);
        dismiss();
    }

    public void setClickBuyListener(OnClickListener clickBuyListener) {
        this.clickBuyListener = clickBuyListener;
    }
}
