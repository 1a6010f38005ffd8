/*
 * Screen that shows the lucky coin history in a vertical list. onCreate inflates the layout,
 * checks that the close button and the list exist, and wires an empty adapter. Each onStart then
 * either requests the history from CoinApiCenter with callbacks bound to this activity, or, when
 * offline, shows a popup and logs a network error event. Both injected fields are read in onStart,
 * so they must be set by then, which the base class does when the context becomes available.
 */
package jp.co.valvilio.slide.feature.luckycoin.history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey;
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinHistoryBinding;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter;

import unnamed.LuckyCoinHistoryCallback;

public class LuckyCoinHistoryActivity extends Hilt_LuckyCoinHistoryActivity {
    @Inject
    NetworkConnectivityChecker networkChecker;
    @Inject
    CoinApiCenter coinApiCenter;

    public static final int DEFAULT_MODE = 0;
    public RecyclerView historyList;
    public LuckyCoinHistoryAdapter adapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        ViewUtils.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        final View view = getLayoutInflater().inflate(R.layout.activity_lucky_coin_history, null, false);
        // Updated before each lookup, so the exception names the first required view that was not
        // found, e.g. history_list when only the close button exists.
        int missingId = R.id.close;
        final ImageButton close = (ImageButton) ViewBindings.findChildViewById(view, R.id.close);
        if (close != null) {
            missingId = R.id.history_list;
            final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.history_list);
            if (list != null) {
                final ActivityLuckyCoinHistoryBinding binding = new ActivityLuckyCoinHistoryBinding((LinearLayout) view, close, list);
                setContentView(binding.getRoot());
                historyList = list;

                close.setOnClickListener(v -> finish());

                adapter = new LuckyCoinHistoryAdapter(0);
                adapter.items = new ArrayList<>();
                // Starting at -1 lets the row at position 0 pass the adapter's position >
                // lastAnimatedPosition test and animate.
                adapter.lastAnimatedPosition = -1;
                adapter.context = this;
                historyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                historyList.setAdapter(adapter);
                return;
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen requests the history again; when offline
        // no request is made and the list keeps its current rows.
        if (networkChecker.isConnected()) {
            coinApiCenter.fetchHistory(new LuckyCoinHistoryCallback(LuckyCoinHistoryActivity.this), new LuckyCoinHistoryCallback(LuckyCoinHistoryActivity.this));
        } else {
            CoinApiCenter.showOfflinePopup(this);
            logActionEvent(ErrorPopUpTrackEventKey.NETWORK_ERROR.getKey());
        }
    }
}
