// Stand-in for limc Android-Charts' IDisplayCursorListener: told when a chart's shown window moves.
package cn.limc.androidcharts.event;

import cn.limc.androidcharts.common.IDataCursor;

public interface IDisplayCursorListener {
    void onCursorChanged(IDataCursor chart, int startIndex, int displayNumber);
}
