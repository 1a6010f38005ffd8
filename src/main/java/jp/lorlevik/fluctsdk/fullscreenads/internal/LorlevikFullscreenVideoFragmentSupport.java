/*
 * Fragment that carries a group id and unit id through its arguments and hands its lifecycle to a
 * FullscreenVideoFragmentDelegate. createInstance stores the ids, and onCreate builds the delegate
 * from them and the saved state. Activity results and saved state are then forwarded to the
 * delegate. On each resume the delegate tries to start an activity; if it reports failure, the
 * fragment removes itself from the activity's support fragment manager.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jp.lorlevik.fluctsdk.shared.fragment.FragmentWrapper;

public class LorlevikFullscreenVideoFragmentSupport extends Fragment {

    private static final String EXTRA_GROUP_ID = "jp.lorlevik.fluctsdk.fullscreenads.internal.LorlevikFullscreenVideoFragmentSupport.GROUP_ID";
    private static final String EXTRA_UNIT_ID = "jp.lorlevik.fluctsdk.fullscreenads.internal.LorlevikFullscreenVideoFragmentSupport.UNIT_ID";

    private FullscreenVideoFragmentDelegate delegate;

    /**
     * The ids go into the arguments Bundle rather than fields, so they are still present when the
     * framework recreates the fragment.
     */
    public static LorlevikFullscreenVideoFragmentSupport createInstance(String groupId, String unitId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_GROUP_ID, groupId);
        bundle.putString(EXTRA_UNIT_ID, unitId);
        LorlevikFullscreenVideoFragmentSupport fragmentSupport = new LorlevikFullscreenVideoFragmentSupport();
        fragmentSupport.setArguments(bundle);
        return fragmentSupport;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        // The delegate is created here, so onResume, onActivityResult and onSaveInstanceState
        // depend on onCreate having run first.
        this.delegate = new FullscreenVideoFragmentDelegate(
                FragmentWrapper.from(this),
                savedInstanceState,
                args.getString(EXTRA_GROUP_ID),
                args.getString(EXTRA_UNIT_ID)
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!delegate.onResumeTryStartingActivity()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        delegate.onSaveInstanceState(outState);
    }
}
