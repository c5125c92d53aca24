/*
 * Single-method callback interface that hands one DailyVideoInfo to its implementer.
 */
package live.listener;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;

public interface ReviewPlayListener {
    void onReviewPlay(DailyVideoInfo dailyVideoInfo);
}
