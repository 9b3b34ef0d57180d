/*
 * Callback that receives a slice of a byte array, bounded by begin and end.
 */
package tech.garrador.fafa.activity.ff_mine_teacher.ff_audiorecord;

//录音流监听事件
public interface RecordStreamListener {
    void recordOfByte(byte[] data, int begin, int end);
}
