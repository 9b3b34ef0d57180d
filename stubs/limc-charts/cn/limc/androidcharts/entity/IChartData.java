// Stand-in for limc Android-Charts' IChartData: the indexed data of a chart.
package cn.limc.androidcharts.entity;

public interface IChartData<T> {
    int size();

    T get(int index);

}
