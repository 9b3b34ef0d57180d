// Stand-in for limc Android-Charts' ListChartData: chart data kept in a list.
package cn.limc.androidcharts.entity;

import java.util.ArrayList;
import java.util.List;

public class ListChartData<T> implements IChartData<T> {
    private final List<T> data;

    public ListChartData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int size() {
        return data.size();
    }

    @Override
    public T get(int index) {
        return data.get(index);
    }

    public void add(T item) {
        data.add(item);
    }
}
