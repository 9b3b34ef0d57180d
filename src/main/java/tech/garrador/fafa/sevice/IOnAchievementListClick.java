package tech.garrador.fafa.sevice;

import android.view.View;

/**
 * @desc: AchievementList点击监听
 * @packname: tech.garrador.fafa.sevice
 * @prject: FaFa
 */
public interface IOnAchievementListClick {
    /**
     * Reports a click on the given view at the given position.
     */
    void onClick(View view, int position);
}
