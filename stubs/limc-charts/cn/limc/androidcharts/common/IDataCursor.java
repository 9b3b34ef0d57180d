// Stand-in for limc Android-Charts' IDataCursor: a chart showing a window of its data.
package cn.limc.androidcharts.common;

public interface IDataCursor {
}
