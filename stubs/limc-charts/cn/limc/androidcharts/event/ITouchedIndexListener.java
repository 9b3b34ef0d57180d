// Stand-in for limc Android-Charts' ITouchedIndexListener: told which data index a touch selected.
package cn.limc.androidcharts.event;

public interface ITouchedIndexListener {
    void onSelectedIndexChanged(ITouchable chart, int selectedIndex);
}
