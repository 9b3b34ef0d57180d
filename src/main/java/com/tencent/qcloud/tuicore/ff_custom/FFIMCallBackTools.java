/*
 * A process-wide singleton that relays user-level lookups between two registered callbacks.
 * getNameCard hands a user id to the "get" callback, and setNameCard packs an id and a level into
 * a map for the "return" callback. Each slot holds one callback, and a later setter replaces the
 * earlier one. A call made while its slot is null is dropped.
 */
package com.tencent.qcloud.tuicore.ff_custom;

import java.util.HashMap;
import java.util.Map;

/**
 * IM用户等级回调工具类
 */
public class FFIMCallBackTools {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FFIMCallBackTools mInstance;

    private FFIMCallBackTools() {
    }

    public static FFIMCallBackTools getInstance() {
        if (mInstance == null) {
            synchronized (FFIMCallBackTools.class) {
                // Checked again under the lock, so two threads racing past the first check still
                // create only one instance.
                if (mInstance == null) {
                    mInstance = new FFIMCallBackTools();
                }
            }
        }
        return mInstance;
    }

    /********** ****************** ****************** **********/
/********** ******************   获取等级的回调   ****************** **********/
/********** ****************** ****************** **********/

    /**
     * 获取用户等级的回调对象
     */
    private MCallBackObject mGetCallBackNameCard;

    public void setmGetCallBackNameCard(MCallBackObject mGetCallBackNameCard) {
        this.mGetCallBackNameCard = mGetCallBackNameCard;
    }


    /**
     * 将用户等级传给返回回调
     */
    public void setNameCard(String userId, int consumptionLevel) {
        // For example, setNameCard("u1", 3) yields {"userID": "u1", "consumptionLevel": 3}, with
        // the level boxed as an Integer; receivers must read these exact keys.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", userId);
        map.put("consumptionLevel", consumptionLevel);
        if (mReturnCallBackNameCard != null) {
            mReturnCallBackNameCard.onCallBack(map);
        }
    }

    public interface MCallBackObject<T> {
        void onCallBack(T bean);
    }

    /********** ****************** ****************** **********/
/********** ******************   设置等级的回调   ****************** **********/
/********** ****************** ****************** **********/

    private MCallBackObject mReturnCallBackNameCard;

    public void setmReturnCallBackNameCard(MCallBackObject mReturnCallBackNameCard) {
        this.mReturnCallBackNameCard = mReturnCallBackNameCard;
    }

    /**
     * 请求获取用户等级
     */
    public void getNameCard(String userId) {
        // The user id itself is the callback argument, not a map, unlike setNameCard.
        if (mGetCallBackNameCard != null) {
            mGetCallBackNameCard.onCallBack(userId);
        }
    }
}
