/*
 * Parses quote JSON held under data.<stockExchange> into intraday minute records and into day,
 * week and month candle lists. It also derives the chart's price and volume bounds from the minute
 * data. Each parse call appends to its list, and no method clears one, while permaxmin and volmax
 * only grow, so a second call adds to the results of the first. The getters return the live lists.
 */
package tech.garrador.fafa.bean;

import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParse {
    /**
     * baseValue is the reference price of the minute quote; permaxmin is the largest absolute
     * distance of any minute price from it, and volmax is the largest single-minute volume.
     */
    private float baseValue,permaxmin,volmax;

    private ArrayList<MinutesBean> datas = new ArrayList<>();
    private ArrayList<OHLCVData> dayKDatas = new ArrayList<>(),weekKDatas = new ArrayList<>(),monthKDatas = new ArrayList<>();
    private String code = "sz002081";
    private String stockExchange;

    private int decreasingColor;
    private int increasingColor;
    private SparseArray<String> xValuesLabel = new SparseArray<String>();
    private SparseArray<String> dayLabels ;
    private int firstDay = 10;

    public void parseMinutes(JSONObject json,String stockExchange){
        // Rows come from data.<ex>.data.data as space-separated strings: a four-digit time, the
        // price and a cumulative volume.
        JSONArray datas = json.optJSONObject("data").optJSONObject(stockExchange).optJSONObject("data").optJSONArray("data");
        // An empty date string means there is no minute data, so nothing changes, including
        // baseValue.
        if(json.optJSONObject("data").optJSONObject(stockExchange).optJSONObject("data").optString("date").length() == 0){
            return ;
        }
        // Element 4 of qt.<ex> is the base that cha and per are measured from.
        baseValue = (float) json.optJSONObject("data").optJSONObject(stockExchange).optJSONObject("qt").optJSONArray(stockExchange).optDouble(4);
        String[] se;
        MinutesBean newMinutes;

        for (int i = 0,length = datas.length(); i < length; i++) {
            se = datas.optString(i).split(" ");
            newMinutes = new MinutesBean();
            // "0930" becomes "09:30"; the time field needs at least two characters.
            newMinutes.time = se[0].substring(0,2)+":"+se[0].substring(2);
            newMinutes.cjprice = Float.parseFloat(se[1]);
            if(i!=0){
                // Per-minute volume is the difference of cumulative volumes, and avprice is
                // running turnover over cumulative volume. Rows "0930 10.00 100" and "0931 10.20
                // 150" give volumes 100 and 50, totals 1000 and 1510, and averages 10.00 and about
                // 10.07. Volumes must be integer strings, or parseInt throws
                // NumberFormatException, and this.datas.get(i-1) is the previous row only if the
                // list was empty when the call began.
                newMinutes.cjnum = Integer.parseInt(se[2]) - Integer.parseInt(datas.optString(i-1).split(" ")[2]);
                newMinutes.total = newMinutes.cjnum * newMinutes.cjprice + this.datas.get(i-1).total;
                newMinutes.avprice = newMinutes.total/Integer.parseInt(se[2]);
            }else{
                newMinutes.cjnum = Integer.parseInt(se[2]);
                newMinutes.total = newMinutes.cjnum * newMinutes.cjprice;
                newMinutes.avprice = newMinutes.cjprice;
            }

            // A price of 10.20 against a base of 10.00 gives cha 0.20 and per 0.02.
            newMinutes.cha = newMinutes.cjprice - baseValue;
            newMinutes.per = newMinutes.cha/baseValue;

            if(Math.abs(newMinutes.cjprice - baseValue) > this.permaxmin){
                this.permaxmin = Math.abs(newMinutes.cjprice - baseValue);
            }
            this.volmax = Math.max(newMinutes.cjnum, volmax);
            this.datas.add(newMinutes);
        }
        // With no rows, or with every price equal to the base, the range falls back to 2% of the
        // base: a base of 10 gives permaxmin 0.2.
        if(this.permaxmin == 0f){
            this.permaxmin = baseValue*0.02f;
        }
    }

    public void parseDayKLine(JSONObject json,String stockExchange){

        ArrayList<OHLCVData> ohlcvDatas = new ArrayList<>();
        JSONObject data = json.optJSONObject("data").optJSONObject(stockExchange);
        // Prefers the "day" array and falls back to "qfqday"; if neither exists, nothing is added.
        JSONArray day = data.optJSONArray("day");
        if(day == null){
            day = data.optJSONArray("qfqday");
        }
        if(day != null){
            JSONArray dayArray;
            OHLCVData dataItem;
            for (int i = 0; i < day.length(); i++) {
                // Each row is [date, open, close, high, low, volume]. Missing numbers become NaN
                // through optDouble, close doubles as the current price, and preclose and change
                // are set to zero.
                dayArray = day.optJSONArray(i);
                dataItem = new OHLCVData();
                ohlcvDatas.add(dataItem);
                dataItem.setDate(dayArray.optString(0));
                dataItem.setOpen((float) dayArray.optDouble(1));
                dataItem.setClose((float) dayArray.optDouble(2));
                dataItem.setHigh((float) dayArray.optDouble(3));
                dataItem.setLow((float) dayArray.optDouble(4));
                dataItem.setVol((float) dayArray.optDouble(5));
                dataItem.setCurrent((float)dayArray.optDouble(2));
                dataItem.setPreclose(0);
                dataItem.setChange(0);
            }
        }
        // Rows are gathered in a local list first, so a row that throws leaves dayKDatas
        // untouched.
        this.dayKDatas.addAll(ohlcvDatas);
    }

    public void parseWeekKLine(JSONObject json,String stockExchange){

        ArrayList<OHLCVData> ohlcvDatas = new ArrayList<>();
        JSONObject data = json.optJSONObject("data").optJSONObject(stockExchange);
        // Same row layout as parseDayKLine, reading "week" or else "qfqweek".
        JSONArray week = data.optJSONArray("week");
        if(week == null){
            week = data.optJSONArray("qfqweek");
        }
        if(week != null){
            JSONArray weekArray;
            OHLCVData dataItem;
            for (int i = 0; i < week.length(); i++) {
                weekArray = week.optJSONArray(i);
                dataItem = new OHLCVData();
                ohlcvDatas.add(dataItem);
                dataItem.setDate(weekArray.optString(0));
                dataItem.setOpen((float) weekArray.optDouble(1));
                dataItem.setClose((float) weekArray.optDouble(2));
                dataItem.setHigh((float) weekArray.optDouble(3));
                dataItem.setLow((float) weekArray.optDouble(4));
                dataItem.setVol((float) weekArray.optDouble(5));
                dataItem.setCurrent((float)weekArray.optDouble(2));
                dataItem.setPreclose(0);
                dataItem.setChange(0);
            }
        }
        this.weekKDatas.addAll(ohlcvDatas);
    }

    public void parseMonthKLine(JSONObject json,String stockExchange){

        ArrayList<OHLCVData> ohlcvDatas = new ArrayList<>();
        JSONObject data = json.optJSONObject("data").optJSONObject(stockExchange);
        // Same row layout as parseDayKLine, reading "month" or else "qfqmonth".
        JSONArray month = data.optJSONArray("month");
        if(month == null){
            month = data.optJSONArray("qfqmonth");
        }
        if(month != null) {
            JSONArray monthArray;
            OHLCVData dataItem;
            for (int i = 0; i < month.length(); i++) {
                monthArray = month.optJSONArray(i);
                dataItem = new OHLCVData();
                ohlcvDatas.add(dataItem);
                dataItem.setDate(monthArray.optString(0));
                dataItem.setOpen((float) monthArray.optDouble(1));
                dataItem.setClose((float) monthArray.optDouble(2));
                dataItem.setHigh((float) monthArray.optDouble(3));
                dataItem.setLow((float) monthArray.optDouble(4));
                dataItem.setVol((float) monthArray.optDouble(5));
                dataItem.setCurrent((float) monthArray.optDouble(2));
                dataItem.setPreclose(0);
                dataItem.setChange(0);
            }
        }
        this.monthKDatas.addAll(ohlcvDatas);
    }

    public float getMin(){
        // The range is symmetric around baseValue: a base of 10 with permaxmin 0.5 gives 9.5 to
        // 10.5, and percent bounds of plus and minus 0.05.
        return baseValue - permaxmin;
    }

    public float getMax(){
        return baseValue + permaxmin;
    }

    public float getPercentMax(){
        // With nothing parsed both fields are 0, and the float division yields NaN instead of
        // throwing.
        return permaxmin/baseValue;
    }

    public float getPercentMin(){
        return -getPercentMax();
    }

    public float getVolmax(){
        return this.volmax;
    }

    public ArrayList<MinutesBean> getDatas(){
        return datas;
    }

    public ArrayList<OHLCVData> getDayKLineDatas(){ return dayKDatas; }

    public ArrayList<OHLCVData> getWeekKLineDatas(){ return weekKDatas; }

    public ArrayList<OHLCVData> getMonthKLineDatas(){ return monthKDatas; }


    public SparseArray<String> getXValuesLabel() {
        return xValuesLabel;
    }
}
