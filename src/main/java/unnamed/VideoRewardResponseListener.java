/*
 * Receives the Volley results of the video-reward screen's requests and turns them into
 * screen-status changes and error displays on a VideoRewardAdActivity. One instance serves as both
 * the success and the error listener, and kind picks how each result is read. Kind 0 reads an
 * ad-check response and kind 2 a Boolean readiness value. Kind 1 and any other value read a
 * point-grant response. The success and error paths switch on kind separately, so one kind can
 * mean different things in each.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.api.sps.slide.user.response.SlideUserBasedAdCheckResponse;
import jp.co.valvilio.api.sps.slide.user.response.SlideUserBasedAdPointResponse;
import jp.co.valvilio.slide.common.ads.model.AdVideoModel;
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity;

public final class VideoRewardResponseListener
        implements Response.Listener, Response.ErrorListener {
    /**
     * Set once at construction; it decides how both callbacks interpret their argument.
     */
    public final int kind;
    public final VideoRewardAdActivity activity;

    public VideoRewardResponseListener(VideoRewardAdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        // The response object is cast according to kind, so a listener registered for the wrong
        // request fails with ClassCastException.
        switch (this.kind) {
            case 0:
                VideoRewardAdActivity videoRewardAdActivity = this.activity;
                SlideUserBasedAdCheckResponse response =
                        (SlideUserBasedAdCheckResponse) obj;
                VideoRewardAdActivity.handleAdCheckResponse(videoRewardAdActivity, response);
                break;
            case 2:
                VideoRewardAdActivity videoRewardAdActivity2 = this.activity;
                // Unboxing a null Boolean throws NullPointerException.
                boolean isReady = ((Boolean) obj).booleanValue();
                if (!isReady) {
                    videoRewardAdActivity2.getSecretKey();
                    // Not ready: the status is set to ERROR before the error is shown, so the
                    // shown error matches the recorded status.
                    VideoRewardAdActivity.setScreenStatus(
                            videoRewardAdActivity2,
                            VideoRewardAdActivity.VideoRewardScreenStatus.ERROR);
                    VideoRewardAdActivity.showError(videoRewardAdActivity2, null, 6);
                } else {
                    // Ready: the screen waits for playback to finish before anything further
                    // happens.
                    VideoRewardAdActivity.setScreenStatus(
                            videoRewardAdActivity2,
                            VideoRewardAdActivity.VideoRewardScreenStatus.SETUP_OK_WAITING_FOR_FINISH_PLAYING);
                    videoRewardAdActivity2.getSecretKey();
                }
                break;
            // Kind 1, kind 3 and any other value treat the response as a point-grant result.
            default:
                VideoRewardAdActivity videoRewardAdActivity3 = this.activity;
                SlideUserBasedAdPointResponse response2 =
                        (SlideUserBasedAdPointResponse) obj;
                // The model is read once, up front, because both the success branch and the
                // already-given branch mark its API call as finished.
                AdVideoModel adVideoModel = videoRewardAdActivity3.adVideoModel;
                // Success marks points as given, reloads the user, stores the granted amount on
                // the activity and only then flags the API call as finished.
                if (response2.isSuccess()) {
                    VideoRewardAdActivity.setScreenStatus(
                            videoRewardAdActivity3,
                            VideoRewardAdActivity.VideoRewardScreenStatus.POINT_GIVEN);
                    response2.getPointsGranted();
                    // The user's points are reloaded from the API (the view model's point store).
                    VideoRewardAdActivity.getViewModel(videoRewardAdActivity3).refreshUser();
                    videoRewardAdActivity3.pointsGranted = response2.getPointsGranted();
                    adVideoModel.setApiCallFinished(true);
                } else if (videoRewardAdActivity3.pointAlreadyGiven) {
                    // A failed response still counts as POINT_GIVEN when the activity has already
                    // recorded the points. The error code is not examined in that case.
                    VideoRewardAdActivity.setScreenStatus(
                            videoRewardAdActivity3,
                            VideoRewardAdActivity.VideoRewardScreenStatus.POINT_GIVEN);
                    adVideoModel.setApiCallFinished(true);
                } else {
                    VideoRewardAdActivity.setScreenStatus(
                            videoRewardAdActivity3,
                            VideoRewardAdActivity.VideoRewardScreenStatus.ERROR);
                    // Codes 10 and 12 each have their own handler. Any other code, for example 11,
                    // shows the generic error.
                    if (response2.getErrorCode() == 10) {
                        videoRewardAdActivity3.handleErrorCodeTen();
                    } else if (response2.getErrorCode() == 12) {
                        videoRewardAdActivity3.handleErrorCodeTwelve();
                    } else {
                        VideoRewardAdActivity.showError(videoRewardAdActivity3, null, 6);
                    }
                }
                break;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Kind 1 shows the error without changing the screen status. Every other kind sets ERROR
        // first and then shows the same error.
        switch (this.kind) {
            case 1:
                VideoRewardAdActivity.showError(this.activity, null, 6);
                break;
            default:
                VideoRewardAdActivity videoRewardAdActivity = this.activity;
                VideoRewardAdActivity.setScreenStatus(
                        videoRewardAdActivity, VideoRewardAdActivity.VideoRewardScreenStatus.ERROR);
                VideoRewardAdActivity.showError(this.activity, null, 6);
                break;
        }
    }
}
