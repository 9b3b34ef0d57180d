/*
 * One intraday minute record, filled in by DataParse.parseMinutes.
 */
package tech.garrador.fafa.bean;

import android.graphics.Color;

public class MinutesBean {
    public String time;
    public float cjprice,avprice = Float.NaN,total,cjnum,cha,per;
    public int color = Color.BLACK;
}
