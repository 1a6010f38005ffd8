package jp.co.valvilio.pointpartner.sms_auth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The step tabs above the SMS-auth pager: one tab a page, titled by the adapter's page titles. Its
 * first child is the strip that holds the tab views, which SmsAuthActivity restyles on selection.
 * Written from its callers (SmsAuthActivity): only the members it uses.
 */
public class SmsAuthTabLayout extends HorizontalScrollView {

    public final ArrayList<Tab> tabs = new ArrayList<>();
    private final LinearLayout strip;
    private OnTabSelectedListener listener;
    private Tab selected;

    public SmsAuthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Builds one tab per page of the pager's adapter and selects the pager's current page. */
    public void setupWithViewPager(ViewPager viewPager) {
        tabs.clear();
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, new TextView(getContext()));
            tab.view.setText(adapter.getPageTitle(i));
            tab.view.setGravity(Gravity.CENTER);
            tab.view.setOnClickListener(v -> tab.select());
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < tabs.size() && tabs.get(position) != selected) {
                    tabs.get(position).select();
                }
            }
        });
        if (count > 0) {
            selected = tabs.get(viewPager.getCurrentItem());
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        if (listener != null && selected != null) {
            listener.onTabSelected(selected);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected();

        void onTabReselected(Tab tab);
    }

    /** Moves the pager to the selected tab's page. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected() {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }

    public final class Tab {
        private final int position;
        final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            Tab previous = selected;
            selected = this;
            if (listener == null) {
                return;
            }
            if (previous == this) {
                listener.onTabReselected(this);
            } else {
                listener.onTabUnselected();
                listener.onTabSelected(this);
            }
        }
    }
}
