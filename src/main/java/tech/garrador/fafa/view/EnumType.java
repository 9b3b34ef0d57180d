package tech.garrador.fafa.view;

/**
 * The display states of the stock detail charts.
 */
public class EnumType {

    /** Which chart the stock screen shows: both, the minute (tick) chart or the K-line chart. */
    public enum DisplayType {
        ALL, TICKCHART, KLINECHART
    }

    public enum ThemeModeType {
        THEME_DAY
    }

    /** The period of one K-line candle. */
    public enum ChartDataType {
        DAY, WEEK, MONTH
    }

    /** The indicator chart under the K-line chart. */
    public enum ChartViewType {
        VOL, MACD, KDJ, RSI, WR, CCI, BOLL
    }
}
