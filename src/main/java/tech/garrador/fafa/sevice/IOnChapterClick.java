package tech.garrador.fafa.sevice;

import android.view.View;

/**
 * @desc: 章节点击监听事件
 * @packname: tech.garrador.fafa.sevice
 * @prject: FaFa
 */
public interface IOnChapterClick {
    /**
     * Reports a chapter click with its view and position.
     */
    public void onChapterClick(View view, int position);
}
