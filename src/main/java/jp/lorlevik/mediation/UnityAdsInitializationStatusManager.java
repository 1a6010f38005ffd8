/*
 * Keeps one process-wide record of how far UnityAds initialization has got, plus the last
 * initialization error, reached through getInstance. Callers move the status through the enum with
 * setStatus and store or clear the error with setError. Neither setter reads or changes the other
 * field, so an old error stays after a status change until setError(null) is called.
 */
package jp.lorlevik.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.UnityAds;

/**
 * UnityAds の初期化ステータスを管理するクラスです。
 */
public class UnityAdsInitializationStatusManager {

    @NonNull
    private Status status = Status.NOT_INITIALIZED;

    @Nullable
    private UnityAds.UnityAdsInitializationError error;

    public enum Status {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZED,
        FAILED
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same status and error.
     */
    private static UnityAdsInitializationStatusManager instance = new UnityAdsInitializationStatusManager();

    @NonNull
    public static UnityAdsInitializationStatusManager getInstance() {
        return instance;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    public void setStatus(@NonNull Status status) {
        this.status = status;
    }

    public void setError(@Nullable UnityAds.UnityAdsInitializationError error) {
        this.error = error;
    }

    @NonNull
    public String getErrorString() {
        // Gives the error enum's toString text, or an empty string when no error is stored.
        return error != null ? error.toString() : "";
    }
}
