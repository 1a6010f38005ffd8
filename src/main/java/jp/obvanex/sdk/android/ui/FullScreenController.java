/*
 * Base for controllers that switch an activity's view into or out of a full-screen system UI mode
 * and report visibility changes to one listener. create always returns an ImmersiveController.
 * Subclasses keep the activity, view and flags, hook into the view with attach and detach, and
 * push their mode with applyFlags.
 */
package jp.obvanex.sdk.android.ui;

import android.app.Activity;
import android.view.View;

/**
 * 全画面表示を制御するクラスの抽象クラス。
 */
public abstract class FullScreenController {
    protected Activity activity;
    protected View view;
    protected int flags;
    /**
     * Starts as the shared no-op listener, so subclasses can call listener without a null check.
     * The static field below is set when the class is initialized, before any instance field runs,
     * even though it appears later in the file.
     */
    protected VisibilityListener listener = noOpListener;
    private static VisibilityListener noOpListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {}
    };

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * FullScreenControllerのインスタンスを生成します。
     *
     * @param activity 自身をホストするアクティビティ
     * @param view 自身をホストするビュー
     * @param flags 表示モードを指定するフラグ
     */
    public static FullScreenController create(Activity activity, View view, int flags) {
        return new ImmersiveController(activity, view, flags);
    }

    /**
     * Immersive Mode など表示モードの変化を受け取るコールバックを設定します。
     *
     * @param listener コールバック
     */
    public void setListener(VisibilityListener listener) {
        // Passing null puts the no-op listener back, so listener is never null.
        this.listener = (listener == null) ? noOpListener : listener;
    }

    public FullScreenController(Activity activity, View view, int flags) {
        this.activity = activity;
        this.view = view;
        this.flags = flags;
    }

    public abstract void attach();

    public abstract void detach();
    public abstract void applyFlags();
}
