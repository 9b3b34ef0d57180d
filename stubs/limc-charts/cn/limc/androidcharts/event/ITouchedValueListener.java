// Stand-in for limc Android-Charts' ITouchedValueListener: told the value under the last touch.
package cn.limc.androidcharts.event;

public interface ITouchedValueListener {
    void onLastTouchedValueChanged(ITouchable chart, double touchedValue);
}
