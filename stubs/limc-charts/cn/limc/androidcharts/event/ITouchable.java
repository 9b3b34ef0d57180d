// Stand-in for limc Android-Charts' ITouchable: a chart whose value can be touched.
package cn.limc.androidcharts.event;

public interface ITouchable {
}
