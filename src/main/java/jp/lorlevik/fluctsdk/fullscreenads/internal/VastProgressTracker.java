package jp.lorlevik.fluctsdk.fullscreenads.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Polls the playing position and reports the VAST milestones once each: start, the quartiles, complete (the position
 * reached the duration) and the custom progress offsets.
 */
class VastProgressTracker {

    interface Listener {
        void videoViewStarted();

        void videoViewReachedFirstQuartile();

        void videoViewReachedMidpoint();

        void videoViewReachedThirdQuartile();

        void videoViewReachedComplete();

        void videoViewReachedProgressOffset(List<String> finishOffsetTrackingUris);
    }

    interface VideoPlayer {
        long getCurrentPosition();
    }

    static final long POLL_INTERVAL_MILLIS = 100;

    private final Listener listener;

    private final VideoPlayer videoPlayer;

    private final HandlerDispatcher dispatcher;

    private final long duration;

    private final Map<String, Long> customProgress = new LinkedHashMap<>();

    /** Milestones reported so far: 0 none, 1 started, 2..4 the quartiles, 5 complete. */
    private int reached = 0;

    private boolean running = false;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            track(videoPlayer.getCurrentPosition());
            if (running) {
                dispatcher.postDelayed(this, POLL_INTERVAL_MILLIS);
            }
        }
    };

    VastProgressTracker(Listener listener, VideoPlayer videoPlayer, HandlerDispatcher dispatcher, long duration) {
        this.listener = listener;
        this.videoPlayer = videoPlayer;
        this.dispatcher = dispatcher;
        this.duration = duration;
    }

    void addCustomProgress(long offset, String uri) {
        customProgress.put(uri, offset);
    }

    void start() {
        if (running) {
            return;
        }
        running = true;
        poll.run();
    }

    void stop() {
        running = false;
        dispatcher.cancel(poll);
    }

    private void track(long position) {
        if (reached == 0) {
            reached = 1;
            listener.videoViewStarted();
        }
        if (duration > 0) {
            while (reached < 5 && position * 4 >= duration * reached) {
                reached++;
                switch (reached) {
                    case 2:
                        listener.videoViewReachedFirstQuartile();
                        break;
                    case 3:
                        listener.videoViewReachedMidpoint();
                        break;
                    case 4:
                        listener.videoViewReachedThirdQuartile();
                        break;
                    default:
                        listener.videoViewReachedComplete();
                }
            }
        }
        List<String> uris = new ArrayList<>();
        for (Map.Entry<String, Long> entry : new ArrayList<>(customProgress.entrySet())) {
            if (position >= entry.getValue()) {
                uris.add(entry.getKey());
                customProgress.remove(entry.getKey());
            }
        }
        if (!uris.isEmpty()) {
            listener.videoViewReachedProgressOffset(uris);
        }
    }
}
