package jp.lorlevik.fluctsdk.shared.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The fragment a fullscreen ad is started from, as its delegate uses it.
 */
public class FragmentWrapper {

    private final Fragment fragment;

    private FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static FragmentWrapper from(Fragment fragment) {
        return new FragmentWrapper(fragment);
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
