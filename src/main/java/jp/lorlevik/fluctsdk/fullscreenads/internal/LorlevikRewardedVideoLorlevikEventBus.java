/*
 * Process-wide registry of rewarded video callbacks, holding one Subscriber per group id and unit
 * id pair. getInstance creates the single instance while holding LOCK. subscribe stores a
 * subscriber and replaces any earlier one for the same pair. getSubscriber looks it up and returns
 * null when none was registered.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import unnamed.BuilderHelper;

public class LorlevikRewardedVideoLorlevikEventBus {

    private static final Object LOCK = new Object();

    private static LorlevikRewardedVideoLorlevikEventBus instance;

    private final Map<String, Subscriber> subscribers = new HashMap<>();

    private String generateKey(String groupId, String unitId) {
        return BuilderHelper.concat(groupId, "_", unitId);
    }

    public static LorlevikRewardedVideoLorlevikEventBus getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LorlevikRewardedVideoLorlevikEventBus();
            }

            return instance;
        }
    }

    public Subscriber getSubscriber(String groupId, String unitId) {
        return subscribers.get(generateKey(groupId, unitId));
    }

    public void subscribe(String groupId, String unitId, Subscriber subscriber) {
        subscribers.put(generateKey(groupId, unitId), subscriber);
    }

    /**
     * Callbacks a registered party receives about one ad. onClosed gets the activity the ad was
     * closed from, and onFailedToPlay gets a code and a message.
     */
    public static interface Subscriber {

        public void onStarted();

        public void onClicked();

        public void onShouldReward();

        public void onOpened();

        public void onClosed(Activity closedFrom);

        public void onFailedToPlay(String code, String message);
    }

}
