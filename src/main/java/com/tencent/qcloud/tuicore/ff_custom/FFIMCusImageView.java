/*
 * An ImageView that asks for a user's level through the FFIMCallBackTools singleton.
 * setImageUserLevel forwards the id to the registered "get" callback. Each onDraw installs one
 * static "return" callback, so answers reach it only after some instance of this view has drawn.
 */
package com.tencent.qcloud.tuicore.ff_custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 显示用户等级的头像控件
 */
@SuppressLint("AppCompatCustomView")
public class FFIMCusImageView extends ImageView {

    /**
     * This constructor skips init, so a view created in code keeps its default layer type.
     */
    public FFIMCusImageView(Context context) {
        super(context);
    }

    public FFIMCusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FFIMCusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // 使用硬件加速层
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private static final FFIMCallBackTools.MCallBackObject NAME_CARD_CALLBACK = new FFIMCallBackTools.MCallBackObject() {
        @Override
        public void onCallBack(Object bean) {
            // This expects the map from setNameCard; the int cast unboxes the level, so a map
            // without "consumptionLevel" throws here.
            Map<String, Object> map = (Map<String, Object>) bean;
            String userId = (String) map.get("userID");
            int consumptionLevel = (int) map.get("consumptionLevel");

        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Every draw installs the shared return callback in the singleton; it holds no view.
        FFIMCallBackTools.getInstance().setmReturnCallBackNameCard(NAME_CARD_CALLBACK);
    }

    /**
     * 请求该用户的等级
     */
    public void setImageUserLevel(String userId) {
        // Nothing happens unless a "get" callback has been set on the singleton.
        FFIMCallBackTools.getInstance().getNameCard(userId);
    }

}
