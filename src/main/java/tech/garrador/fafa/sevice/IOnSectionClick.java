package tech.garrador.fafa.sevice;

import android.view.View;

/**
 * @desc: Section点击监听
 * @packname: tech.garrador.fafa.sevice
 * @prject: FaFa
 */
public interface IOnSectionClick {
    /**
     * Reports a section click with its view and position.
     */
    public void onSectionClick(View view, int position);
}
