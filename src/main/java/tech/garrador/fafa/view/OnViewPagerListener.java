package tech.garrador.fafa.view;

import android.view.View;

/**
 * Implementers must provide all three callbacks, since none has a default.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放页面时触发,位置，是否向上滑动，
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position,View itemView);

    /**
     * 选中时触发
     *
     * @param position 位置
     * @param isBottom 是否划到了底部才加载下一页，例如拉到倒数第二页需加载更多数据
     */
    void onPageSelected(int position, boolean isBottom);
}
