/*
 * Screen that lists announcements and lets the user mark them read. onCreate binds views, styles
 * the toolbar for the dark theme, asks the AnnouncementHelper singleton to fetch announcements and
 * shows a tooltip when UserGuideHelper allows it. A loaded list comes back through
 * onAnnouncementsLoaded into setupRecyclerView, which shows either the list or an empty message.
 * Read state is kept in two places: on each Announcement object and as ids saved by
 * AnnouncementPref.
 */
package jp.co.valvilio.slide.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.inputmethod.a;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.AnnouncementPref;
import jp.co.valvilio.slide.common.AppPref;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.util.AnnouncementHelper;
import jp.co.valvilio.slide.common.util.AnnouncementHelper.Announcement;
import jp.co.valvilio.slide.common.util.TooltipManager;
import jp.co.valvilio.slide.common.util.UserGuideHelper;

import unnamed.AdEntityMapper;
import unnamed.AnnouncementErrorListener;
import unnamed.SplashClickListener;

public class AnnouncementActivity extends Hilt_AnnouncementActivity {
    public static final int INITIAL_CODE = 0;
    @Inject
    public AppPref appPref;
    public AnnouncementHelper announcementHelper;
    /**
     * Assigned only when a non-empty list is shown; markAllAsRead does nothing while it is null.
     */
    public List<Announcement> announcements;
    @BindView(R.id.message_to_user)
    public TextView messageToUserTextView;
    @BindView(R.id.action_read_all)
    public TextView readAllText;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    private void setupRecyclerView(List<Announcement> announcements) {
        TextView textView;
        int color;
        // Empty list: the list is hidden (visibility 8 is GONE, 0 is VISIBLE) and the message
        // shown in the announcement text color; the announcements field is not assigned in this
        // branch.
        if (announcements.size() == 0) {
            this.recyclerView.setVisibility(8);
            this.messageToUserTextView.setVisibility(0);
            this.messageToUserTextView.setText(getString(R.string.menu_announcement_no_new_announcements));
            textView = this.messageToUserTextView;
            color = getColor(R.color.oshirase_text);
        } else {
            this.recyclerView.setVisibility(0);
            this.messageToUserTextView.setVisibility(8);
            this.announcements = announcements;
            this.recyclerView.setHasFixedSize(true);
            // Orientation 1 is vertical; false keeps the normal, non-reversed order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(announcements);
            this.recyclerView.setAdapter(announcementAdapter);
            // Returns early so only the empty branch reaches the text color change below.
            return;
        }
        textView.setTextColor(color);
    }

    private void setupToolbar() {
        this.toolbar.setTitle(getString(R.string.title_announcement));
        this.toolbar.setTitleTextAppearance(this, R.style.TextBold);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new SplashClickListener(this, 3));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Unlike the empty state, this sets the size in pixels (unit 0) from a dimension resource,
     * truncated to int, so 15.75 px becomes 15; the text color is left as it was.
     */
    public final void showErrorState() {
        this.recyclerView.setVisibility(8);
        this.messageToUserTextView.setVisibility(0);
        this.messageToUserTextView.setTextSize(0, (int) getResources().getDimension(R.dimen.text_size_medium));
        this.messageToUserTextView.setText(getString(R.string.menu_announcement_error));
    }

    @OnClick({R.id.action_read_all})
    public void markAllAsRead() {
        // The adapter is set in the same branch that assigns this field, so the getAdapter call
        // below is only reached once an adapter exists.
        if (this.announcements != null) {
            ArrayList arrayList = new ArrayList();
            List<String> checkedAnnouncementList = AnnouncementPref.getCheckedAnnouncementList();
            // Only announcements whose ids are not yet saved are marked and collected; with ids A,
            // B, C and B already saved, A and C are marked and stored.
            for (Announcement announcement : this.announcements) {
                if (!checkedAnnouncementList.contains(announcement.getId())) {
                    announcement.markAsRead();
                    arrayList.add(announcement);
                }
            }
            Announcement[] announcementArr = (Announcement[]) arrayList.toArray(new Announcement[0]);
            AnnouncementPref.addCheckedAnnouncements(announcementArr);
            // Redraws every row so onBindViewHolder picks up the new read state.
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_announcement);
        // Must run before setupToolbar and the theme code, which use the bound fields.
        ButterKnife.bind(this);
        setupToolbar();
        // These overrides run after setupToolbar, so they replace its default title color and add
        // the dark background, pink read-all text and pink back icon.
        if (ThemeType.fromThemeMode(this.appPref.getThemeMode()) == ThemeType.DARK) {
            Toolbar titleBar = this.toolbar;
            titleBar.setTitleTextColor(titleBar.getResources().getColor(R.color.dark_color_ad_text));
            Toolbar toolbar = this.toolbar;
            toolbar.setBackgroundColor(toolbar.getResources().getColor(R.color.dark_background_dark_bg));
            TextView textView2 = this.readAllText;
            textView2.setTextColor(textView2.getResources().getColor(R.color.dark_theme_pink));
            this.toolbar.setNavigationIcon(R.drawable.ic_back_arrow_pink);
        }
        this.announcementHelper = AnnouncementHelper.getInstance();
        // Both callback objects are given this activity; nothing is listed until one of them runs.
        this.announcementHelper.fetchAnnouncements(new a(this, 26), new AnnouncementErrorListener(this, 0));
        if (UserGuideHelper.shouldShowTooltip(UserGuideHelper.ViewWithTooltip.ANNOUNCEMENT_TIP)) {
            boolean isDarkTheme = ThemeType.fromThemeMode(this.appPref.getThemeMode()) == ThemeType.DARK;
            // The tooltip is anchored on the toolbar's first child view and is styled for the dark
            // theme when it is active.
            TooltipManager.getInstance().showTooltip(this.toolbar.getChildAt(0), getResources().getString(R.string.tooltip_announcement), TooltipManager.TooltipType.SEMITRANSPARENT_BLACK, false, null, isDarkTheme, new AdEntityMapper(26));
        }
    }

    // Lets the announcement callbacks reach the private list setup.
    public static void onAnnouncementsLoaded(AnnouncementActivity activity, List list) {
        activity.setupRecyclerView(list);
    }
}
