/*
 * Shows the announcements screen. onCreate inflates the layout, checks that its four required
 * child views exist, wires the read-all and back clicks, colors the toolbar for the dark theme,
 * asks the shared AnnouncementHelper to check for updates with two listeners, and may show a
 * tooltip. updateAnnouncements then fills the list or shows a "no new announcements" message, and
 * showErrorState replaces the list with an error text. The view fields are set in onCreate before
 * any of these helpers run.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.util.TooltipManager;
import jp.co.valvilio.slide.common.util.UserGuideHelper;
import jp.co.valvilio.slide.databinding.ActivityAnnouncementBinding;

import unnamed.AnnouncementClickListener;
import unnamed.AnnouncementUpdateListener;
import unnamed.PathAndStringHelpers;

public class AnnouncementActivity extends Hilt_AnnouncementActivity {
    /**
     * Fixed at 0 by the static block; it is the mode given to the read-all listener and to the
     * first update listener, while the back click and the second listener get 1.
     */
    public static final int defaultMode;

    @Inject
    AppPref appPref;

    /**
     * Taken from AnnouncementHelper.getInstance in onCreate, so every activity shares the same
     * helper.
     */
    public AnnouncementHelper helper;
    /**
     * Set only when setupRecyclerView gets a non-empty list; an empty list leaves the earlier
     * value in place.
     */
    public List<AnnouncementHelper.Announcement> announcements;

    /**
     * These view fields are assigned in onCreate after every lookup succeeds; setupToolbar,
     * setupRecyclerView, showErrorState and executeTooltip all dereference them.
     */
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView messageView;
    public TextView readAllButton;

    /**
     * Used only to record the tracking screen and the embedded-activity flag when the screen
     * opens.
     */
    @Inject
    SlideApp __slideApp;

    static {
        defaultMode = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        ViewUtils.enableEdgeToEdge(this);

        super.onCreate(savedInstanceState);
        // Inflated with no parent, since the root becomes the whole content view through
        // setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_announcement, null, false);
        // Each lookup records its id so that a missing view can be named in the exception below
        int missingId = R.id.action_read_all;
        TextView actionReadAll = (TextView) ViewBindings.findChildViewById(view, R.id.action_read_all);
        if (actionReadAll != null) {
            missingId = R.id.message_to_user;
            TextView messageToUser = (TextView) ViewBindings.findChildViewById(view, R.id.message_to_user);
            if (messageToUser != null) {
                missingId = R.id.recyclerView;
                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recycler != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbarView != null) {
                        ActivityAnnouncementBinding viewBind;
                        // The layout root is cast to LinearLayout, so a layout with any other root
                        // type fails here with ClassCastException.
                        viewBind = new ActivityAnnouncementBinding((LinearLayout) view,
                                actionReadAll, messageToUser, recycler, toolbarView);
                        __slideApp.setCurrentTrackingScreen(TrackingScreen.Unknown);
                        __slideApp.setFromFragmentEmbeddedActivity(true);
                        setContentView(viewBind.getRoot());
                        toolbar = toolbarView;
                        recyclerView = recycler;
                        messageView = messageToUser;
                        readAllButton = actionReadAll;
                        // The read-all click carries mode 0 (defaultMode); the toolbar's back
                        // click in setupToolbar carries 1.
                        readAllButton.setOnClickListener(
                                new AnnouncementClickListener(this, defaultMode));
                        // Runs only after toolbar is assigned, because setupToolbar reads that
                        // field.
                        setupToolbar();

                        int mode;
                        // The stored theme value is mapped to ThemeType; only DARK changes colors,
                        // so any other value keeps the layout's own colors.
                        mode = appPref.getThemeMode();
                        ThemeType.Companion companion;
                        companion = ThemeType.Companion;
                        ThemeType themeType;
                        themeType = companion.fromValue(mode);
                        if (themeType == ThemeType.DARK) {
                            toolbar.setTitleTextColor(toolbar.getResources().getColor(R.color.dark_color_ad_text));
                            toolbar.setBackgroundColor(toolbar.getResources().getColor(R.color.dark_background_dark_bg));
                            readAllButton.setTextColor(readAllButton.getResources().getColor(R.color.dark_theme_pink));
                            // Runs after setupToolbar enabled the up button, so this pink arrow
                            // replaces the icon set there.
                            toolbar.setNavigationIcon(R.drawable.ic_back_arrow_pink);}
                        // Both listeners wrap this activity, one with mode 0 and one with mode 1;
                        // which one is invoked depends on AnnouncementHelper.
                        helper = AnnouncementHelper.getInstance();
                        helper.checkForUpdates(new AnnouncementUpdateListener(this,
                                defaultMode),
                                new AnnouncementUpdateListener(this,
                                        1));
                        // Called last, because it anchors to the toolbar's first child, which
                        // exists only after the toolbar is set up.
                        executeTooltip();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view, e.g. with no
        // RecyclerView in the layout it holds R.id.recyclerView and the message ends with that
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Makes the toolbar the support action bar with a bold title and an up button.
     * getSupportActionBar can return null, so the display flags are set only when it exists.
     */
    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.title_announcement));
        toolbar.setTitleTextAppearance(this,
                R.style.TextBold);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AnnouncementClickListener(this,
                1));
        ActionBar supportActionBar;
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * The list must be non-null, because size() is called on it at once. An empty list hides the
     * RecyclerView and shows the tinted no-new-announcements text. A non-empty list stores the
     * reference and installs a new layout manager and adapter on every call. The adapter shares
     * that same list rather than a copy.
     */
    private void setupRecyclerView(final List<AnnouncementHelper.Announcement> announcements) {
        RecyclerView.LayoutManager layoutManager;
        if (announcements.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.menu_announcement_no_new_announcements));
            messageView.setTextColor(getColor(R.color.oshirase_text));
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);

        this.announcements = announcements;
        // Tells RecyclerView that changes to its items never change its own size, so it can skip a
        // full relayout when rows update.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        AnnouncementAdapter adapter;
        adapter = new AnnouncementAdapter();
        adapter.announcements = announcements;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hides the list and shows the error text. getDimension returns pixels as a float and the cast
     * drops the fraction (15.75 becomes 15), so the size is applied in COMPLEX_UNIT_PX. Unlike the
     * empty state, it leaves the text color unchanged.
     */
    public final void showErrorState() {
        recyclerView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        int textSize;
        textSize = (int) getResources().getDimension(
                R.dimen.text_size_medium);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textSize);
        messageView.setText(getString(R.string.menu_announcement_error));
    }

    /**
     * Shows the announcement tooltip only when UserGuideHelper says it should be shown. It anchors
     * the tooltip to the toolbar's first child and passes the dark-theme flag so the tooltip
     * matches the current theme.
     */
    private void executeTooltip() {
        if (!UserGuideHelper.shouldShow(UserGuideHelper.ViewWithTooltip.ANNOUNCEMENT_TIP)) {
            return;
        }

        int mode;
        mode = appPref.getThemeMode();
        ThemeType.Companion companion;
        companion = ThemeType.Companion;
        ThemeType themeType;
        themeType = companion.fromValue(mode);
        final boolean darkTheme = themeType == ThemeType.DARK;
        final View backButton = toolbar.getChildAt(0);
        final TooltipManager instance;
        instance = TooltipManager.getInstance();
        final String string;
        string = getResources().getString(
                                R.string.tooltip_announcement);
        TooltipManager.TooltipType tooltipType;
        tooltipType = TooltipManager.TooltipType.SEMITRANSPARENT_BLACK;
        instance.showTooltip(
                        backButton,
                        string,
                        tooltipType,
                        darkTheme,
                        new PathAndStringHelpers());
    }

    /**
     * Static entry point taking an untyped ArrayList; its elements are passed on as announcements
     * without any check.
     */
    public static void updateAnnouncements(final AnnouncementActivity announcementActivity, final ArrayList arrayList) {
        announcementActivity.setupRecyclerView(arrayList);
        return;
    }
}
