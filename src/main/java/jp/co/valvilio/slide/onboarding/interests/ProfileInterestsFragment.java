/*
 * Interest picker used both during registration and when updating a profile. Top-level genres
 * appear in a multi-choice grid, and a genre with second-level genres opens a dialog of checkable
 * sub-genres. Picks live in checkedInterests: onCreate fills it from the profile argument, and
 * onCreateView requests the genre list and restores grid checks when it arrives. The continue
 * button turns the map and the grid checks into SlideUserInterestUnit entries and passes them to
 * the host activity, which must implement both listener interfaces.
 */
package jp.co.valvilio.slide.onboarding.interests;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlideResourceInterestsLv1;
import jp.co.valvilio.api.slide.model.SlideResourceInterestsLv2;
import jp.co.valvilio.api.slide.model.SlideUserAccountModel;
import jp.co.valvilio.api.slide.model.SlideUserInterestUnit;
import jp.co.valvilio.api.slide.model.SlideUserInterests;
import jp.co.valvilio.api.slide.model.type.Language;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.tracking.AnalyticsType;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.ui.listener.ContentListener;
import jp.co.valvilio.slide.common.ui.view.ButtonProgressView;
import jp.co.valvilio.slide.onboarding.UserInfoRegistrationActivity;
import jp.co.valvilio.slide.onboarding.views.CheckableRelativeLayout;

public class ProfileInterestsFragment extends Hilt_ProfileInterestsFragment implements AdapterView.OnItemClickListener {

    /**
     * Second-level id meaning no sub-genre; a genre saved with it is read back on load as picked
     * without sub-genres.
     */
    public static final int NO_LEVEL = 0;

    @Inject
    public InterestGridAdapter gridAdapter;

    @BindView(R.id.grid) public GridView mGrid;
    @BindView(R.id.continue_interests_button) public ButtonProgressView mContinueButton;

    /**
     * Comes from the profile argument or is a new object; its unit list is replaced on continue.
     */
    public SlideUserInterests interests;

    /**
     * Maps a genre id to its chosen sub-genre ids. A key with a null value marks the genre as
     * picked without sub-genres. A key with an empty set, left after Select with nothing checked,
     * counts as not picked.
     */
    public HashMap<Integer, SortedSet<Integer>> checkedInterests = new HashMap<>();
    /**
     * True when editing existing interests; it picks the button label and skips registration
     * tracking.
     */
    public boolean updating;

    /**
     * Both listeners are the host activity, cast in onAttach.
     */
    public ContentListener contentListener;
    public InterestsProfileContentListener profileListener;

    public interface InterestsProfileContentListener {
        void onInterestsSaved(SlideUserAccountModel pref);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        getActivity();
    }

    public final void setGenreChecked(TopLevelInterest interest, int position) {
        // Runs when the dialog is left without Select. The grid click has already toggled the
        // item, so this sets the check back to match whether the genre is stored as picked.
        Set<Integer> checked = checkedInterests.get(interest.getId());
        // Example: a genre stored with sub-genres {3}, or stored with null, stays checked; a genre
        // never stored, or stored with an empty set, is unchecked.
        mGrid.setItemChecked(position, checkedInterests.containsKey(interest.getId())
                && (checked == null || !checked.isEmpty()));
        updateContinueButton();
    }

    /**
     * At least one genre must be checked. The enabled label depends on whether the screen is
     * updating existing interests or is part of registration.
     */
    public final void updateContinueButton() {
        // With 0 cells checked delta is -1, so the label asks for 1 more and the button is
        // disabled; 1 or more checked enables it.
        int delta = mGrid.getCheckedItemCount() - 1;
        if (delta < 0) {
            mContinueButton.setEnabled(false);
            mContinueButton.setText(getString(R.string.chose_n_more, 0 - delta));
        } else {
            mContinueButton.setEnabled(true);
            if (updating) {
                mContinueButton.setText(R.string.continue_update);
            } else {
                mContinueButton.setText(R.string.continue_process);
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting here makes a host that lacks either interface fail at attach, with a message
        // naming both.
        try {
            this.contentListener = (ContentListener)activity;
            this.profileListener = (InterestsProfileContentListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " should implement ContentListener and InterestsProfileContentListener");
        }

    }

    @OnClick(R.id.continue_interests_button)
    public void onContinueClicked() {
        int delta = mGrid.getCheckedItemCount() - 1;
        // With nothing checked, a dialog repeats the label's request instead of saving.
        if (delta < 0) {
            RDialog.Builder builder = new RDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.chose_n_more, 0 - delta));
            builder.setPositiveButton(R.string.ok, null);
            RDialog dialog = builder.dialog;
            // The title is hidden so only the request message shows.
            dialog.getTitleView().setVisibility(View.GONE);
            dialog.show();
        } else {
            ArrayList<SlideUserInterestUnit> interestUnits = new ArrayList<>();
            // The loop walks adapter positions, so only genres in the current list are saved; map
            // entries for genres not listed are dropped.
            for (int i=0; i < gridAdapter.getCount(); ++i) {
                int genreId = (int)gridAdapter.getItemId(i);
                Set<Integer> levels2 = checkedInterests.get(genreId);
                List<SlideResourceInterestsLv2> level2List = ((SlideResourceInterestsLv1) gridAdapter.items.get(i)).getLv2List();

                // A genre that has sub-genres and a stored set saves one unit per id, in ascending
                // order from the sorted set. An empty set saves nothing. Otherwise the grid check
                // decides, and the genre is saved with NO_LEVEL. Example: genre 5 with set {2, 7}
                // gives (5, 2) and (5, 7).
                if (level2List != null && !level2List.isEmpty() && levels2 != null) {
                    for (Integer levels2Id : levels2) {
                        interestUnits.add(new SlideUserInterestUnit(genreId, levels2Id));
                    }
                } else if (mGrid.isItemChecked(i)) {
                    interestUnits.add(new SlideUserInterestUnit(genreId, NO_LEVEL));
                }
            }
            // interests is never null here, because onCreate sets it on both branches.
            interests.setInterests(interestUnits);
            SlideUserAccountModel profile = new SlideUserAccountModel();
            profile.setInterests(interests);
            // The profile is handed over before onContentReady is signalled.
            profileListener.onInterestsSaved(profile);
            contentListener.onContentReady();

            if (!updating) {
                // Outside update mode the host must be UserInfoRegistrationActivity for this cast
                // and tracking call.
                UserInfoRegistrationActivity registrationActivity = (UserInfoRegistrationActivity) getActivity();
                registrationActivity.getAnalytics().trackEvent(AnalyticsType.GENRE_REGISTRATION, "ProfileInterestFragment", registrationActivity.buttonClick);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, since they are read without a null check.
        Bundle args = getArguments();
        updating = args.getBoolean("updating");
        SlideUserAccountModel profile = args.getParcelable("userProfile");
        if (profile != null) {
            this.interests = profile.getInterests();
            for (SlideUserInterestUnit interest : interests.getInterests()) {
                int l1id = interest.getFirstLevel();
                int l2id = interest.getSecondLevel();
                // Example: units (4, 0), (6, 1), (6, 3) give {4 = null, 6 = {1, 3}}. A NO_LEVEL
                // unit coming after sub-genre units of the same genre replaces their set with
                // null.
                if (l2id == NO_LEVEL) {
                    checkedInterests.put(l1id, null);
                } else {
                    // Sub-genre units for the same genre collect into one sorted set.
                    SortedSet<Integer> levels2 = checkedInterests.get(l1id);
                    if (levels2 == null) {
                        levels2 = new TreeSet<Integer>();
                        checkedInterests.put(l1id, levels2);
                    }
                    levels2.add(l2id);
                }
            }
        } else {
            this.interests = new SlideUserInterests();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_interests, container, false);
        ButterKnife.bind(this, view);

        mGrid.setAdapter(gridAdapter);
        // In multi-choice mode the grid tracks checks itself and toggles the tapped cell before
        // onItemClick runs.
        mGrid.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mGrid.setOnItemClickListener(this);
        // Runs when the adapter gets the genre list: each stored genre found in the list is
        // checked in the grid, then the button is refreshed.
        gridAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                for (Map.Entry<Integer, SortedSet<Integer>> entry : checkedInterests.entrySet()) {
                    int level1 = entry.getKey();
                    // Position of the genre in the adapter, or -1 when it is not listed
                    int index = -1;
                    for (int i = 0; i < gridAdapter.items.size(); i++) {
                        if (((SlideResourceInterestsLv1) gridAdapter.items.get(i)).getLv1GenreId() == level1) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        mGrid.setItemChecked(index, true);
                    }
                }
                updateContinueButton();
            }
        });

        // Request the genre list in the device language; the adapter receives the result
        Language language = Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage())
                ? Language.JAPANESE : Language.ENGLISH;
        // Any device language other than Japanese falls back to English, and the cast lets the
        // adapter be attached as the listener before execute.
        BaseAsyncService.BaseAsyncRequest request =
                (BaseAsyncService.BaseAsyncRequest) gridAdapter.accountService.getResourceInterests(language);
        request.listener = gridAdapter;
        request.execute();
        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // The tapped cell is already toggled, so the button reflects the new count before any
        // dialog opens.
        updateContinueButton();
        SlideResourceInterestsLv1 level1 = (SlideResourceInterestsLv1) gridAdapter.items.get(position);

        final int level1Id = level1.getLv1GenreId();
        final String level1Name = ((SlideResourceInterestsLv1) gridAdapter.items.get(position)).getLv1GenreName();

        final List<SlideResourceInterestsLv2> level2List = level1.getLv2List();

        // Let the user pick second-level genres when the genre has any
        if (level2List != null && !level2List.isEmpty()) {
            final FragmentActivity activity = getActivity();

            // The dialog needs the genre to be a TopLevelInterest; if none matches, the loop ends
            // and the exception below is thrown.
            for (TopLevelInterest toCheck : TopLevelInterest.values()) {
                if (toCheck.getId() == level1Id) {
                    final TopLevelInterest interest1 = toCheck;

                    final SortedSet<Integer> set = checkedInterests.get(interest1.getId());
                    // Copy of the stored sub-genre ids, consumed as rows are drawn. Each id is
                    // removed the first time its row checks itself, so a row scrolled back into
                    // view is not rechecked after the user cleared it. It is null when nothing is
                    // stored.
                    final Set<Integer> notYetShown = set == null ? null : new TreeSet<Integer>(set);

                    final ArrayAdapter<SlideResourceInterestsLv2> adapter = new ArrayAdapter<SlideResourceInterestsLv2>(
                            activity, R.layout.simple_checkable_list_item, R.id.text, level2List) {

                        @Override
                        public View getView(int i, View view, ViewGroup parent) {
                            CheckableRelativeLayout cv = (CheckableRelativeLayout)view;
                            if (cv == null) {
                                cv = (CheckableRelativeLayout)View.inflate(getContext(), R.layout.simple_checkable_list_item, null);
                            }
                            ((TextView)cv.findViewById(R.id.text)).setText(level2List.get(i).getLv2GenreName());

                            Set<Integer> checked = notYetShown;
                            // Rows whose sub-genre id is in the stored set are checked in the
                            // dialog list the first time they are drawn.
                            if (checked != null && checked.remove(getItem(i).getLv2GenreId())) {
                                ((ListView)parent).setItemChecked(i, true);
                            }
                            return cv;
                        }
                    };

                    // Once the dialog is open, this list's own checked positions hold the
                    // selection until Select reads them.
                    final ListView view2 = new ListView(activity);
                    view2.setAdapter(adapter);
                    view2.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                    // Build and show the dialog box
                    final AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(level1Name.replace("\n", " "))
                            .setView(view2)
                            .setPositiveButton(R.string.dialog_select, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final SparseBooleanArray sparseBooleanArray = view2.getCheckedItemPositions();

                                    int genreId = interest1.getId();
                                    // Select always replaces the stored set, even when nothing is
                                    // checked. Example: rows 0 and 2 checked with ids 11 and 13
                                    // store {11, 13} and check the cell, while no checked rows
                                    // store an empty set and uncheck it.
                                    final SortedSet<Integer> checked = new TreeSet<Integer>();
                                    checkedInterests.put(genreId, checked);
                                    for (int i = 0; i < sparseBooleanArray.size(); i++) {
                                        int key = sparseBooleanArray.keyAt(i);
                                        // Entries can be false for rows checked and then cleared,
                                        // so only true values count.
                                        if (sparseBooleanArray.valueAt(i)) {
                                            checked.add(adapter.getItem(key).getLv2GenreId());
                                        }
                                    }

                                    mGrid.setItemChecked(position, !checked.isEmpty());
                                    updateContinueButton();
                                }
                            })
                            .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setGenreChecked(interest1, position);
                                }
                            }).create();

                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The buttons exist only once the dialog is shown, which is why their
                            // colour is set in this listener.
                            int color = getResources().getColor(R.color.rakuten_red);
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
                        }
                    });

                    // Outside taps are ignored, but Back still cancels, and the cancel listener
                    // restores the cell the same way the cancel button does.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            setGenreChecked(interest1, position);
                        }
                    });
                    dialog.show();
                    // Returning here skips the exception after the loop.
                    return;
                }
            }
            throw new IllegalArgumentException("Invalid genreID");

        }
    }
}
