/*
 * Shows a member's point balances and rank styling, and switches between three mutually exclusive
 * panels: usable points, a limited-time points list, and an error message. onCreateView binds the
 * views and restores saved texts; onStart applies the cached rank, triggers a points fetch and
 * starts connectivity monitoring; onStop undoes all of that and cancels tagged requests. A points
 * fetch goes through RPCManager, and its listener updates the rank, the four display texts and,
 * when asked, starts a limited-points fetch whose result chooses which panel is shown. Fetches
 * issued while RPCManager reports a token refresh are handed to it as RetryFunc objects instead of
 * being sent.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.TermPointInfo;
import jp.co.valvilio.sdtd.pointcard.sdk.network.RPCConnectivityFactory;
import jp.co.valvilio.sdtd.pointcard.sdk.network.RPCConnectivityManager;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.RetryFunc;

/**
 * Receives connectivity changes from the RPCConnectivityManager created in onStart, and reacts to
 * them on its own handler.
 */
public class RankFragment extends Fragment implements RPCConnectivityManager.ConnectivityChangeListener {

    public static final int defaultRank = 0;
    private static final String REQUEST_TAG = "RankFragment";
    /**
     * Latest points request; while it exists and has no delivered response, new points refreshes
     * are ignored.
     */
    public Request pointsRequest;
    /**
     * Latest limited-points request; updatePointsDisplay uses it to avoid starting a second fetch
     * while one is pending.
     */
    public Request limitedPointsRequest;
    public ViewGroup rankBackground;
    public Group medallionGroup;

    public RPCConnectivityManager connectivityManager;
    public AppCompatImageView medallionImage;
    public View usablePointContainer;
    /**
     * When true, every balance view shows a masking string instead of the stored texts; it is
     * toggled by tapping the total points container.
     */
    public boolean pointsHidden = false;
    /**
     * Read from the "isLinkageError" argument; when set, onStart shows only a linkage error and
     * starts no fetching or monitoring.
     */
    public boolean linkageError = false;

    /**
     * Set to null in onStop and recreated in onStart, so connectivity callbacks that arrive while
     * stopped are dropped.
     */
    public Handler handler = new Handler();
    public TextView totalPointsValue;
    public TextView limitedPointsValue;
    public TextView normalPointsValue;
    public TextView rakutenCashValue;
    public ProgressBar limitedPointsLoading;
    /**
     * The four text fields hold the last formatted values or the error placeholder, and the views
     * are filled from them whenever the points are not hidden.
     */
    public String totalPointsText;
    public String normalPointsText;
    public String rakutenCashText;
    public String limitedPointsText;
    public View errorContainer;
    public View limitedPointsContainer;
    public LimitedTermPointsAdapter limitedPointsAdapter;
    public TextView limitedPointsValueMoreInfo;
    public RecyclerView limitedPointsList;
    public TextView errorMessage;
    /**
     * Last limited-points list received or restored; it is written to the saved state and fed to
     * the adapter.
     */
    public List<TermPointInfo> termPointInfoList;

    /**
     * One listener shared by the containers, the header and the limited-points adapter, and it
     * dispatches on the clicked view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (v.getId() == R.id.my_rank_usable_point_container) {
                RPCManager.INSTANCE.getTracker(getContext()).trackLimitedPointDetail();
                // Opening the limited list is refused with a shake-style animation when balances
                // are hidden or no valid limited value has been loaded, because the placeholder
                // text means there is nothing to show.
                if (pointsHidden || limitedPointsText == null || limitedPointsText.equals(getString(R.string.rpcsdk_error_points))) {
                    startAnimation(R.anim.rpcsdk_restricted_anim, usablePointContainer);
                } else {
                    // Fetches the points first; a successful result then starts the limited-points
                    // fetch, and that result swaps in the list panel.
                    refreshPointsAndLimitedPoints();
                }
            } else if (v.getId() == R.id.total_points_container) {
                // Flipping the flag and re-rendering is enough here, since updatePointsVisibility
                // refreshes the points when they become visible.
                pointsHidden = !pointsHidden;
                RPCManager.INSTANCE.getTracker(getContext()).trackPointVisibility(pointsHidden);
                updatePointsVisibility(pointsHidden);
            } else if (v.getId() == R.id.my_rank_error_container) {
                startAnimation(R.anim.rpcsdk_scale_down_anim, errorContainer);
                resetToUsablePoints();
            } else if (v.getId() == R.id.my_rank_total_points_header) {
                RPCManager.INSTANCE.getTracker(getContext()).trackPointHint();
                // Any failure to build or start the help intent is swallowed, so the tap does
                // nothing.
                try {
                    Uri uri = Uri.parse("https://help.example/link/help/total_points/?scid=wi_rpc_app_help_point_b");
                    startActivity(RPCManager.INSTANCE.createUrlHandlerIntent(getActivity(), uri));
                } catch (Exception ignore) {
                    // no operation
                }

            } else {
                // Any other id, including the limited container itself, closes the list panel and
                // returns to the usable points panel.
                startAnimation(R.anim.rpcsdk_scale_down_anim, limitedPointsContainer);
                resetToUsablePoints();
            }
        }
    };

    private boolean isUsableVisible() {
        return usablePointContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns to the usable panel from either of the other panels, hiding both and refreshing the
     * balances so the panel is not stale.
     */
    public void resetToUsablePoints() {
        refreshPoints();
        errorContainer.setVisibility(View.GONE);
        limitedPointsContainer.setVisibility(View.GONE);
        startAnimation(R.anim.rpcsdk_scale_up_anim, usablePointContainer);
        usablePointContainer.setVisibility(View.VISIBLE);
    }

    /**
     * May be called from the monitor's thread, so the work is posted to the handler before any
     * view is touched.
     */
    @Override
    public final void onConnectivityChanged(final boolean isConnected) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (!isConnected) {
                    // Offline: the texts become the error placeholder, and if the list or error
                    // panel was open, includeLimitedPoint is true, so the error panel is shown
                    // with the limited-points error.
                    updatePointsDisplay(null, !isUsableVisible());
                } else if (isUsableVisible()) {
                    // Online while on the usable panel only needs the balances; otherwise the
                    // limited data is refetched as well.
                    refreshPoints();
                } else {
                    refreshPointsAndLimitedPoints();
                }
            }
        });
    }

    /**
     * Does nothing when the fragment is detached (no context) or the target view is null.
     */
    public final void startAnimation(int animResId, View target) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (target != null) {
            Animation animation = AnimationUtils.loadAnimation(context, animResId);
            target.startAnimation(animation);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every text starts as the error placeholder, so a view with no successful fetch never
        // shows stale numbers.
        View rankView = inflater.inflate(R.layout.rpcsdk_fragment_my_rank_no_theme, container, false);

        if (getArguments() != null) {
            linkageError = getArguments().getBoolean("isLinkageError");
        }
        totalPointsText = getString(R.string.rpcsdk_error_points);
        normalPointsText = getString(R.string.rpcsdk_error_points);
        rakutenCashText = getString(R.string.rpcsdk_error_points);
        limitedPointsText = getString(R.string.rpcsdk_error_points);

        usablePointContainer = rankView.findViewById(R.id.my_rank_usable_point_container);
        usablePointContainer.setOnClickListener(clickListener);
        ((ConstraintLayout)rankView.findViewById(R.id.total_points_container)).setOnClickListener(clickListener);
        rankBackground = rankView.findViewById(R.id.my_rank_background);
        medallionGroup = rankView.findViewById(R.id.group_medallion);
        medallionImage = rankView.findViewById(R.id.medallion_imageview);
        ((TextView)rankView.findViewById(R.id.my_rank_total_points_header))
                .setOnClickListener(clickListener);
        totalPointsValue = rankView.findViewById(R.id.my_rank_total_points_value);
        limitedPointsValue = rankView.findViewById(R.id.my_rank_limited_points_value);
        limitedPointsLoading = rankView.findViewById(R.id.my_rank_limited_points_loading);
        // Tints the spinner's indeterminate drawable with the SDK progress colour.
        limitedPointsLoading.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getActivity(), R.color.rpcsdk_horizontal_progress_bar_color), PorterDuff.Mode.SRC_IN);
        normalPointsValue = rankView.findViewById(R.id.my_rank_normal_points_value);
        rakutenCashValue = rankView.findViewById(R.id.my_rank_rakuten_cash_point_value);
        limitedPointsText = getString(R.string.rpcsdk_error_points);
        limitedPointsContainer = rankView.findViewById(R.id.my_rank_limited_points_container);
        limitedPointsContainer.setOnClickListener(clickListener);
        limitedPointsValueMoreInfo = rankView.findViewById(R.id.my_rank_limited_points_value_more_info);
        limitedPointsList = rankView.findViewById(R.id.my_rank_limited_points_list_more_info);
        limitedPointsList.setHasFixedSize(true);
        limitedPointsAdapter = new LimitedTermPointsAdapter(clickListener);
        limitedPointsList.setAdapter(limitedPointsAdapter);
        errorContainer = rankView.findViewById(R.id.my_rank_error_container);
        errorContainer.setOnClickListener(clickListener);
        errorMessage = rankView.findViewById(R.id.my_rank_error_message);

        // After recreation, the texts, list and panel visibility come back from the bundle, using
        // the keys written in onSaveInstanceState. The total points view is not set here, because
        // onStart rewrites it.
        if (savedInstanceState != null) {
            termPointInfoList = savedInstanceState.getParcelableArrayList("limited_term_points_info_list");
            limitedPointsAdapter.setList(termPointInfoList);
            totalPointsText = savedInstanceState.getString("total_points_value", getString(R.string.rpcsdk_error_points));
            limitedPointsText = savedInstanceState.getString("limited_points_value", getString(R.string.rpcsdk_error_points));
            normalPointsText = savedInstanceState.getString("normal_points_value", getString(R.string.rpcsdk_error_points));
            rakutenCashText = savedInstanceState.getString("rakuten_cash_value", getString(R.string.rpcsdk_error_points));
            limitedPointsValue.setText(limitedPointsText);
            limitedPointsValueMoreInfo.setText(limitedPointsText);
            normalPointsValue.setText(normalPointsText);
            rakutenCashValue.setText(rakutenCashText);
            // Visibility is stored as the raw View constant, so the same panel is reopened; the
            // defaults match a fresh layout with only the usable panel shown.
            usablePointContainer.setVisibility(savedInstanceState.getInt("usable_container_visible", View.VISIBLE));
            limitedPointsContainer.setVisibility(savedInstanceState.getInt("limited_container_visible", View.GONE));
            errorContainer.setVisibility(savedInstanceState.getInt("error_container_visible", View.GONE));
        }

        return rankView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("limited_term_points_info_list", (ArrayList<? extends Parcelable>)termPointInfoList);
        outState.putString("total_points_value", totalPointsText);
        outState.putString("limited_points_value", limitedPointsText);
        outState.putString("normal_points_value", normalPointsText);
        outState.putString("rakuten_cash_value", rakutenCashText);
        outState.putInt("usable_container_visible", usablePointContainer.getVisibility());
        outState.putInt("limited_container_visible", limitedPointsContainer.getVisibility());
        outState.putInt("error_container_visible", errorContainer.getVisibility());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Recreated here because onStop nulls it.
        if (handler == null) {
            handler = new Handler();
        }
        if (linkageError) {
            totalPointsValue.setText(getString(R.string.rpcsdk_linkage_error_points));
            medallionGroup.setVisibility(View.GONE);
        } else {
            // Rank styling starts from the rank cached in preferences; a later points response
            // replaces it with the current rank.
            setResources(RPCPreferenceUtils.getUserRank(getContext()));
            updatePointsVisibility(pointsHidden);
            // Guarded so monitoring is started once per start/stop cycle; onStop clears the
            // manager again.
            if (connectivityManager == null) {
                connectivityManager = RPCConnectivityFactory.createManager();
                connectivityManager.startMonitoring(getContext(), this);
            }
        }
    }

    /**
     * Teardown mirrors onStart: stop monitoring, drop pending handler work, and cancel every
     * request tagged REQUEST_TAG.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (connectivityManager != null) {
            connectivityManager.stopMonitoring(getContext());
            connectivityManager = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        RPCManager.INSTANCE.cancelRequests(REQUEST_TAG);
        // Clearing the references lets the next refresh start, since a cancelled request may never
        // be marked delivered and would otherwise block new fetches.
        pointsRequest = null;
        limitedPointsRequest = null;
    }

    /**
     * Skipped when the view does not exist. The first posted runnable makes the medallion visible;
     * for ranks 0 and 1 a second posted runnable runs after it in queue order and hides it again.
     * Example: rank 3 gives the gold gradient and emblem with the medallion visible, while rank 1
     * gives the regular gradient and no medallion. Values outside 0 to 5 leave the background and
     * emblem unchanged.
     */
    private void setResources(int rank) {
        if (getView() != null) {
            medallionGroup.post(new Runnable() {
                @Override
                public final void run() {
                    medallionGroup.setVisibility(View.VISIBLE);
                }
            });
            switch (rank) {
                case 0:
                case 1:
                    medallionGroup.post(new Runnable() {
                        @Override
                        public final void run() {
                            rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_regular);
                            medallionGroup.setVisibility(View.GONE);
                        }
                    });
                    break;
                case 2:
                    rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_silver);
                    medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_silver);
                    break;
                case 3:
                    rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_gold);
                    medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_gold);
                    break;
                case 4:
                    rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_platinum);
                    medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_platium);
                    break;
                case 5:
                    rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_diamond);
                    medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_diamond);
                    break;
            }
        }
    }

    /**
     * The normal and cash views reuse the limited-points masking string. Unhiding also triggers a
     * points refresh.
     */
    public final void updatePointsVisibility(boolean pointsHidden) {
        if (pointsHidden) {
            totalPointsValue.setText(R.string.rpcsdk_my_rank_usable_points_hidden);
            limitedPointsValue.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
            normalPointsValue.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
            rakutenCashValue.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
        } else {
            totalPointsValue.setText(totalPointsText);
            limitedPointsValue.setText(limitedPointsText);
            normalPointsValue.setText(normalPointsText);
            rakutenCashValue.setText(rakutenCashText);
            refreshPoints();
        }
    }

    /**
     * Sends a points request only when there is none in flight. During a token refresh, the call
     * is handed to RPCManager as a RetryFunc under "refreshPoints" instead of being sent. The
     * result updates the balances without touching the limited-points list.
     */
    public final void refreshPoints() {
        if (pointsRequest == null || pointsRequest.hasHadResponseDelivered()) {
            if (RPCManager.INSTANCE.isRefreshingToken()) {
                RPCManager.INSTANCE.addRetryFunc(new RetryFunc() {
                    @Override
                    public void retry() {
                        refreshPoints();
                    }
                }, "refreshPoints");
            } else {
                final Response.Listener<GetPointResult> completionListener =
                        new Response.Listener<GetPointResult>() {
                            @Override
                            public final void onResponse(final GetPointResult response) {
                                // Marking delivery is what lets the next refreshPoints or
                                // refreshPointsAndLimitedPoints send a new request.
                                if (pointsRequest != null) {
                                    pointsRequest.markDelivered();
                                }
                                int rank;
                                // A real response refreshes the cached rank; a null one, from a
                                // failed request, falls back to the cached rank so the styling
                                // stays.
                                if (response != null) {
                                    rank = response.getRank();
                                    RPCPreferenceUtils.setUserRank(getContext(), rank);
                                } else {
                                    rank = RPCPreferenceUtils.getUserRank(getContext());
                                }
                                setResources(rank);
                                updatePointsDisplay(response, /* limited */ false);
                            }
                        };
                Response.ErrorListener errorListener =
                        new Response.ErrorListener() {
                            @Override
                            public final void onErrorResponse(VolleyError error) {
                                // A 401 marks the request delivered and calls removeRetryFunc
                                // under the same key, without changing the display.
                                NetworkResponse networkResponse = error.networkResponse;
                                if (networkResponse != null
                                        && networkResponse.statusCode ==
                                        HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    pointsRequest.markDelivered();
                                    RPCManager.INSTANCE.removeRetryFunc(new RetryFunc() {
                                        @Override
                                        public void retry() {
                                            refreshPoints();
                                        }
                                    }, "refreshPoints");
                                } else {
                                    // Every other error, including one without a network response,
                                    // is treated as an empty result, so the placeholders are
                                    // shown.
                                    completionListener.onResponse(null);
                                }
                            }
                        };

                // The request's tag lets onStop cancel it with every other request from this
                // fragment.
                pointsRequest = RPCManager.INSTANCE
                        .getPoint(completionListener, errorListener);
                pointsRequest.setTag(REQUEST_TAG);
                RPCManager.INSTANCE.addRequest(pointsRequest);
            }
        }
    }

    /**
     * Same guard, token-refresh deferral and error handling as refreshPoints, but it passes true
     * to updatePointsDisplay, so a success goes on to fetchLimitedTimePoints and a failure opens
     * the error panel.
     */
    public final void refreshPointsAndLimitedPoints() {
        if (pointsRequest == null || pointsRequest.hasHadResponseDelivered()) {
            if (RPCManager.INSTANCE.isRefreshingToken()) {
                RPCManager.INSTANCE.addRetryFunc(new RetryFunc() {
                    @Override
                    public void retry() {
                        refreshPointsAndLimitedPoints();
                    }
                }, "refreshPointsAndLimitedPoints");
            } else {
                final Response.Listener<GetPointResult> completionListener =
                        new Response.Listener<GetPointResult>() {
                            @Override
                            public final void onResponse(final GetPointResult response) {
                                if (pointsRequest != null) {
                                    pointsRequest.markDelivered();
                                }
                                int rank;
                                if (response != null) {
                                    rank = response.getRank();
                                    RPCPreferenceUtils.setUserRank(getContext(), rank);
                                } else {
                                    rank = RPCPreferenceUtils.getUserRank(getContext());
                                }
                                setResources(rank);
                                updatePointsDisplay(response, /* limited*/ true);
                            }
                        };
                Response.ErrorListener errorListener =
                        new Response.ErrorListener() {
                            @Override
                            public final void onErrorResponse(VolleyError error) {
                                NetworkResponse networkResponse = error.networkResponse;
                                if (networkResponse != null
                                        && networkResponse.statusCode ==
                                        HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    pointsRequest.markDelivered();
                                    RPCManager.INSTANCE.removeRetryFunc(new RetryFunc() {
                                        @Override
                                        public void retry() {
                                            refreshPointsAndLimitedPoints();
                                        }
                                    }, "refreshPointsAndLimitedPoints");
                                } else {
                                    completionListener.onResponse(null);
                                }
                            }
                        };

                pointsRequest = RPCManager.INSTANCE
                        .getPoint(completionListener, errorListener);
                pointsRequest.setTag(REQUEST_TAG);
                RPCManager.INSTANCE.addRequest(pointsRequest);

                // The spinner is shown only while the usable panel is visible; the limited
                // response or an error hides it again.
                if (isUsableVisible()) {
                    limitedPointsLoading.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The scale-up animation plays only when coming from the usable panel. The error panel then
     * becomes the only visible panel.
     */
    public final void showErrorMessage(String message) {
        if (isUsableVisible()) {
            limitedPointsLoading.setVisibility(View.INVISIBLE);
            startAnimation(R.anim.rpcsdk_scale_up_anim, errorContainer);
        }
        errorContainer.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
        limitedPointsContainer.setVisibility(View.GONE);
        usablePointContainer.setVisibility(View.GONE);
    }

    /**
     * Stores the formatted balances (or placeholders when response is null), then either starts
     * the limited fetch or opens the error panel according to includeLimitedPoint, and finally
     * renders the texts subject to pointsHidden.
     */
    public final void updatePointsDisplay(
            final GetPointResult response,
            boolean includeLimitedPoint) {

        if (response != null) {
            totalPointsText = RPCUtils.formatNumber(response.getTotalPoints());
            limitedPointsText = RPCUtils.formatNumber(response.getLimitedTimePoints());
            normalPointsText = RPCUtils.formatNumber(response.getFixedPoints());
            rakutenCashText = RPCUtils.formatNumber(response.getRakutenCash());
            // Skips the fetch while a previous limited request is still waiting for its response.
            if (limitedPointsRequest == null || limitedPointsRequest.hasHadResponseDelivered()) {
                if (includeLimitedPoint) {
                    fetchLimitedTimePoints();
                }
            }
        } else {
            totalPointsText = getString(R.string.rpcsdk_error_points);
            normalPointsText = getString(R.string.rpcsdk_error_points);
            rakutenCashText = getString(R.string.rpcsdk_error_points);
            limitedPointsText = getString(R.string.rpcsdk_error_points);
            // The spinner is hidden even when includeLimitedPoint is false, since a failed points
            // fetch ends any loading state.
            limitedPointsLoading.setVisibility(View.INVISIBLE);
            if (includeLimitedPoint) {
                showErrorMessage(getString(R.string.rpcsdk_my_rank_error_limited_points));
            }
        }

        // Even a successful fetch shows masking strings while points are hidden; the real texts
        // are kept for when they are unhidden.
        if (pointsHidden) {
            totalPointsValue.setText(R.string.rpcsdk_my_rank_usable_points_hidden);
            limitedPointsValue.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
            normalPointsValue.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
            rakutenCashValue.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
        } else {
            totalPointsValue.setText(totalPointsText);
            limitedPointsValue.setText(limitedPointsText);
            normalPointsValue.setText(normalPointsText);
            rakutenCashValue.setText(rakutenCashText);
        }
        // The list header shows the value even when hidden, but that panel can only be opened
        // while points are visible.
        limitedPointsValueMoreInfo.setText(limitedPointsText);
    }

    /**
     * Has no in-flight guard of its own; updatePointsDisplay checks limitedPointsRequest before
     * calling it. Defers under "fetchLimitedTimePoint" during a token refresh.
     */
    public final void fetchLimitedTimePoints() {
        if (RPCManager.INSTANCE.isRefreshingToken()) {
            RPCManager.INSTANCE.addRetryFunc(new RetryFunc() {
                @Override
                public void retry() {
                    fetchLimitedTimePoints();
                }
            }, "fetchLimitedTimePoint");
        } else {
            final Response.Listener<GetLimitedTimePointResult> completionListener =
                    new Response.Listener<GetLimitedTimePointResult>() {
                        @Override
                        public final void onResponse(final GetLimitedTimePointResult response) {
                            if (limitedPointsRequest != null) {
                                limitedPointsRequest.markDelivered();
                            }
                            // Three outcomes: a non-empty list opens the list panel, a null or
                            // empty list shows the "no limited points" message, and a null
                            // response, which is how errors arrive, shows the limited-points
                            // error.
                            if (response != null) {
                                termPointInfoList = response.getTermPointInfo();
                                if (termPointInfoList != null && !termPointInfoList.isEmpty()) {
                                    limitedPointsAdapter.setList(termPointInfoList);
                                    // Animation and spinner reset happen only when switching from
                                    // the usable panel; the visibility updates below always run.
                                    if (isUsableVisible()) {
                                        limitedPointsLoading.setVisibility(View.INVISIBLE);
                                        startAnimation(R.anim.rpcsdk_scale_up_anim, limitedPointsContainer);
                                    }
                                    limitedPointsContainer.setVisibility(View.VISIBLE);
                                    errorContainer.setVisibility(View.GONE);
                                    usablePointContainer.setVisibility(View.GONE);
                                } else {
                                    showErrorMessage(getString(R.string.rpcsdk_my_rank_no_limited_points));
                                }
                            } else {
                                showErrorMessage(getString(R.string.rpcsdk_my_rank_error_limited_points));
                            }
                        }
                    };
            Response.ErrorListener errorListener =
                    new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {
                            NetworkResponse networkResponse = error.networkResponse;
                            if (networkResponse != null
                                    && networkResponse.statusCode ==
                                    HttpURLConnection.HTTP_UNAUTHORIZED) {
                                limitedPointsRequest.markDelivered();
                                RPCManager.INSTANCE.removeRetryFunc(new RetryFunc() {
                                    @Override
                                    public void retry() {
                                        fetchLimitedTimePoints();
                                    }
                                }, "fetchLimitedTimePoint");
                            } else {
                                // Non-401 failures are treated as a null response, which ends in
                                // the limited-points error panel.
                                completionListener.onResponse(null);
                            }
                        }
                    };
            // Tagged like the points request, so onStop cancels it as well.
            limitedPointsRequest = RPCManager.INSTANCE
                    .getLimitedTimePoint(completionListener, errorListener);
            limitedPointsRequest.setTag(REQUEST_TAG);
            RPCManager.INSTANCE.addRequest(limitedPointsRequest);
        }
    }
}
