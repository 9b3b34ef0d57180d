package tech.garrador.fafa.activity.define;

/**
 * 不同界面间的事件分享
 */

public class Event$MessageQasStopPlayViceEvent {

}
