package unnamed;

import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;

/**
 * A screen that follows the state of the meeting or call, told of each event.
 */
public interface MeetingStateListener extends IOnVoipEventLisnter {
}
