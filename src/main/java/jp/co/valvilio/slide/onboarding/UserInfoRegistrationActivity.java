/*
 * Runs the onboarding flow that collects a user's profile. It fetches the current account and
 * builds a two-page pager, interests first and then the basic profile form, and sends each page's
 * answers to the account service. The fragments call back through the listener interfaces it
 * implements: onContentReady and onResponse step the pager forward, and onBackPressed steps it
 * back or asks before leaving. userAccount is shared state, replaced by the fetched profile,
 * handed to both fragments, and patched as pages are saved. The profile fetch must succeed before
 * setupPager runs, and onStop and onRestart together cancel and retry it.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NoConnectionError;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlideUserAccountMeResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountModel;
import jp.co.valvilio.api.slide.model.SlideUserAccountRegisterResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountUpdateResult;
import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.account.AccountService;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.AsyncToken;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.ui.drawable.MultiColorGradientDrawable;
import jp.co.valvilio.slide.common.ui.listener.ContentListener;
import jp.co.valvilio.slide.common.ui.view.PagerCarouselIndicator;
import jp.co.valvilio.slide.common.util.AnimationUtils;
import jp.co.valvilio.slide.common.util.DialogHelper;
import jp.co.valvilio.slide.onboarding.interests.ProfileInterestsFragment;
import jp.co.valvilio.slide.onboarding.views.NoSwipeViewPager;

/**
 * Its ErrorListener and ResponseListener methods serve callers that pass the activity itself to a
 * request; the profile fetch and account updates here attach separate listener objects instead.
 */
public class UserInfoRegistrationActivity extends Hilt_UserInfoRegistrationActivity
        implements ContentListener, ErrorListener, ResponseListener, ProfileFormFragment.BasicProfileContentListener,
        ProfileInterestsFragment.InterestsProfileContentListener, RegistrationDoneFragment.RegistrationFinishedListener {

    // Services
    @Inject
    public AccountService accountService;

    @Inject
    public MockService mockService;

    /**
     * Token of the latest profile fetch, kept so onStop can flag it cancelled; the account updates
     * do not store their tokens here.
     */
    public AsyncToken pendingToken;

    @BindView(R.id.container)
    public View mContainer;
    @BindView(R.id.pager)
    public NoSwipeViewPager mPager;
    @BindView(R.id.indicator)
    public PagerCarouselIndicator mIndicator;

    /**
     * Value of the ButtonClick intent extra; setupPager and onProfileSubmitted only test whether
     * it contains PinDone.
     */
    public String buttonClick;

    /**
     * Starts empty, is replaced by the fetched profile before the pager is built, and is then
     * updated field by field as the pages report saves.
     */
    public SlideUserAccountModel userAccount = new SlideUserAccountModel();

    public static final int DEFAULT_PAGE = 0;

    @Override
    public final void onBackPressed() {

        // Index 0 is the first page, so back asks whether to leave registration instead of
        // stepping back.
        if (mPager.getCurrentItem() == 0) {
            RDialog.Builder builder = new RDialog.Builder(this);
            // The yes button dismisses the dialog and finishes the activity; the no button only
            // dismisses it.
            builder.addButton(builder.context.getString(R.string.registartion_end_popup_yes),
                    RDialog.Builder.HighlightType.Auxiliary,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            UserInfoRegistrationActivity.this.finish();

                        }
                    });
            builder.addButton(builder.context.getString(R.string.registartion_end_popup_no),
                    RDialog.Builder.HighlightType.Auxiliary,
                    new DismissClickListener());
            builder.mTitleView.setText(builder.context.getString(R.string.registartion_end_popup_title));
            // Touching outside does not close the dialog, so the user has to pick one of the two
            // buttons.
            builder.dialog.setCanceledOnTouchOutside(false);
            builder.setMessage(getResources().getString(R.string.registartion_end_popup_message));
            builder.mSubMessageView.setText(getResources().getString(R.string.registartion_end_popup_sub_message));
            builder.mSubMessageView.setVisibility(View.VISIBLE);
            builder.dialog.show();

        } else if (mPager.getCurrentItem() == 3) {
            // Back is ignored while the pager sits on index 3.
            return;

        } else {

            // Any other page steps back one, for example from index 1 to 0.
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_registration);
        ButterKnife.bind(this);
        buttonClick = getIntent().getStringExtra("ButtonClick");
        ViewUtils.setViewBackground(mContainer, new MultiColorGradientDrawable(this));
        // Progress stays on until the profile fetch ends; the pager is built only after a
        // successful response, and an error clears the progress and shows a message.
        loadUserProfile();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The fetch is cancelled in onStop, so load again if the pager was never built.
        if (mPager.getAdapter() == null) {
            loadUserProfile();
        }
    }

    private void loadUserProfile() {
        setProgress(true);

        // The service returns the request interface; it is cast to BaseAsyncRequest so both
        // listeners can be attached before execute is called.
        AsyncRequest<SlideUserAccountMeResult> userProfile = accountService.getUserProfile();
        BaseAsyncService.BaseAsyncRequest request = (BaseAsyncService.BaseAsyncRequest) userProfile;
        request.responseListener = new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                SlideUserAccountMeResult result = (SlideUserAccountMeResult) obj;
                setProgress(false);
                // The fetched status is converted to the model type the fragments take, and only
                // then is the pager built from it.
                UserInfoRegistrationActivity.this.userAccount =
                        UpdateProfileActivity.toAccountModel(result.getUserAccountMeStatus());
                setupPager();
            }
        };
        request.errorListener = new ErrorListener() {
            @Override
            public void onError(Exception e) {
                // The pager stays unbuilt on error, which is what lets onRestart try the fetch
                // again.
                setProgress(false);
                UserInfoRegistrationActivity.this.onError(e);
            }
        };
        // Stored so onStop can mark this fetch cancelled.
        pendingToken = request.execute();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (pendingToken != null) {
            // Only the flag is set here; the request is expected to read it, and onRestart reloads
            // if no adapter was set.
            pendingToken.cancelled = true;
        }
    }

    public void setupPager() {
        // Setup the adapter for pager
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager());

        // The interests fragment gets the profile under userProfile and updating set to false
        // through its arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable("userProfile", userAccount);
        bundle.putBoolean("updating", false);
        Fragment interestsFragment = new ProfileInterestsFragment();
        interestsFragment.setArguments(bundle);
        // Adding interests before the form puts the form after it in the pager's page order.
        if (!adapter.fragments.contains(interestsFragment)) {
            adapter.fragments.add(interestsFragment);
        }

        // The third argument is true only when the ButtonClick extra contains PinDone.
        ProfileFormFragment formFragment = ProfileFormFragment.newInstance(userAccount, false,
                buttonClick.contains("PinDone"));
        if (!adapter.fragments.contains(formFragment)) {
            adapter.fragments.add(formFragment);
        }

        mPager.setAdapter(adapter);
        mIndicator.setViewPager(mPager);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * Since we don't want to keep showing the indicator, show animation to fade it out
             * only when user scrolls the pager.
             */
            public AtomicBoolean animating = new AtomicBoolean();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // Any non-idle state, dragging or settling, asks for a fade cycle; compareAndSet lets
            // only the first such event start one, so the several states reported during one swipe
            // do not restart the animation.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    // We're changing pages, let's show the dot for a little then hide again
                    if (animating.compareAndSet(false, true)) {
                        // Timeline: fade in over 0 to 300 ms, hold, then fade out from 800 to 1100
                        // ms, since fadeOut runs 300 ms after an 800 ms start offset.
                        Animation fadeIn = new AlphaAnimation(0, 1);
                        fadeIn.setDuration(300);
                        fadeIn.setAnimationListener(new AnimationUtils.BaseAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Alpha is set to 1 when fadeIn reports its end, so the dots stay
                                // visible until fadeOut takes over.
                                mIndicator.setAlpha(1.0f);
                            }
                        });
                        Animation fadeOut = new AlphaAnimation(1, 0);
                        fadeOut.setDuration(300);
                        fadeOut.setStartOffset(800);
                        fadeOut.setAnimationListener(new AnimationUtils.BaseAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Leaves the indicator hidden and clears the flag so the next
                                // scroll can start a new cycle.
                                mIndicator.setAlpha(0.0f);
                                animating.set(false);
                            }
                        });

                        // Passing true makes both child animations share the set's interpolator.
                        AnimationSet ans = new AnimationSet(true);
                        ans.addAnimation(fadeIn);
                        ans.addAnimation(fadeOut);

                        mIndicator.startAnimation(ans);
                    }
                }
            }
        });

        // Swiping is turned on only once the pages exist.
        mPager.setSwipeEnabled(true);
    }

    @Override
    public final void onContentReady() {
        // Moves on to the next page
        int currentPos = mPager.getCurrentItem();
        // With two pages: from 0 it moves to 1; from 1 the check still passes and asks for 2,
        // which ViewPager clamps to the last index, so the page stays at 1.
        if (currentPos < mPager.getAdapter().getCount()) {
            mPager.setCurrentItem(currentPos + 1);
        }
    }

    @Override
    public final void onResponse(Object obj) {
        SlideUserAccountRegisterResult result = (SlideUserAccountRegisterResult) obj;
        // A successful registration response moves the pager on the same way a fragment's
        // content-ready call does.
        onContentReady();
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
        // Volley's NoConnectionError gets the offline message; every other exception, including
        // other Volley errors, gets the generic one.
        if (e instanceof NoConnectionError) {
            DialogHelper.showMessageDialog(this, getString(R.string.offline));
        } else {
            DialogHelper.showMessageDialog(this, getString(R.string.generic_error));
        }
    }

    @Override
    public final void onInterestsSaved(SlideUserAccountModel registrationModal) {
        // Only the interests are copied into userAccount, while the whole model passed in is what
        // gets sent to the service.
        userAccount.setInterests(registrationModal.getInterests());
        AsyncRequest<SlideUserAccountUpdateResult> updateRequest = accountService.updateAccount(registrationModal);
        BaseAsyncService.BaseAsyncRequest request = (BaseAsyncService.BaseAsyncRequest) updateRequest;
        // The outcome is shown as a toast by these listeners; the request's token is not kept, so
        // onStop does not flag it.
        request.responseListener = new AccountUpdateResponseListener(this);
        request.errorListener = new AccountUpdateErrorListener(this);
        request.execute();
    }

    @Override
    public final void onProfileSubmitted(SlideUserAccountModel registrationModal) {

        // Nine profile fields are copied so userAccount matches what the form submitted.
        userAccount.setBirthday(registrationModal.getBirthday());
        userAccount.setGender(registrationModal.getGender());
        userAccount.setOccupation(registrationModal.getOccupation());
        userAccount.setZipCode(registrationModal.getZipCode());
        userAccount.setMaritalStatus(registrationModal.getMaritalStatus());
        userAccount.setChildrenNum(registrationModal.getChildrenNum());
        userAccount.setChildrenInfo(registrationModal.getChildrenInfo());
        userAccount.setAnnualIncome(registrationModal.getAnnualIncome());
        userAccount.setCarStatus(registrationModal.getCarStatus());

        AsyncRequest<SlideUserAccountUpdateResult> updateRequest = accountService.updateAccount(registrationModal);
        BaseAsyncService.BaseAsyncRequest request = (BaseAsyncService.BaseAsyncRequest) updateRequest;
        request.responseListener = new AccountUpdateResponseListener(this);
        request.errorListener = new AccountUpdateErrorListener(this);
        request.execute();

        // The activity finishes right after execute without waiting for the update's result; with
        // PinDone in the extra it first opens RegistrationDoneActivity.
        if (buttonClick.contains("PinDone")) {
            Intent intent = new Intent(this, RegistrationDoneActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public final void onRegistrationFinished() {
        // Called from the done fragment's listener and just closes the activity.
        finish();
    }
}
