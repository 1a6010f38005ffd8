/*
 * RecyclerView adapter showing announcements with date, title and a new mark. Tapping a row marks
 * it read, saves it through AnnouncementPref, refreshes that row and opens the announcement URL in
 * SimpleWebViewActivity. The adapter keeps the list reference it was given, and each holder
 * remembers the announcement and position from its last bind, so the click listener created once
 * per holder acts on whatever item is shown now.
 */
package jp.co.valvilio.slide.home;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.AnnouncementPref;
import jp.co.valvilio.slide.common.util.AnnouncementHelper.Announcement;
import jp.co.valvilio.slide.webview.SimpleWebViewActivity;

public class AnnouncementAdapter extends RecyclerView.Adapter {
    public List<Announcement> announcements;

    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public Announcement announcement;
        public TextView dateText;
        public TextView messageText;
        public View newMarkView;
        /**
         * Position as of the last bind; the click handler passes it to notifyItemChanged.
         */
        public int position;

        public AnnouncementViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.date);
            this.newMarkView = view.findViewById(R.id.new_mark);
            this.messageText = (TextView) view.findViewById(R.id.message);
            // Created once per holder view; it reads announcement and position when clicked, so it
            // follows the most recent bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    AnnouncementViewHolder.this.announcement.markAsRead();
                    AnnouncementPref.addCheckedAnnouncements(AnnouncementViewHolder.this.announcement);
                    // Rebinds only this row so it takes the plain read styling.
                    AnnouncementAdapter.this.notifyItemChanged(AnnouncementViewHolder.this.position);
                    Context context = AnnouncementViewHolder.this.messageText.getContext();
                    Intent createIntent = SimpleWebViewActivity.createIntent(context, AnnouncementViewHolder.this.announcement.getUrl(), AnnouncementViewHolder.this.announcement.getTitle(), false, true);
                    // Added after createIntent, on top of the values that call put in the intent.
                    createIntent.putExtra("announcementSpecial", true);
                    context.startActivity(createIntent);
                }
            });
        }
    }

    public AnnouncementAdapter(List<Announcement> list) {
        this.announcements = list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AnnouncementViewHolder announcementViewHolder = (AnnouncementViewHolder) viewHolder;
        announcementViewHolder.announcement = this.announcements.get(i);
        announcementViewHolder.position = i;
        announcementViewHolder.dateText.setText(announcementViewHolder.announcement.getPostDate());
        String title = announcementViewHolder.announcement.getTitle();
        // Three passes where later ones win: default bold title with no mark, then new shows the
        // mark, then read shows plain text and hides it; an item that is both new and read ends up
        // plain with no mark.
        announcementViewHolder.newMarkView.setVisibility(8);
        SpannableString spannableString = new SpannableString(title);
        // Style 1 is bold; flag 33 is exclusive at both ends; the span covers the whole title.
        spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 33);
        announcementViewHolder.messageText.setText(spannableString);
        if (announcementViewHolder.announcement.isNew()) {
            String title2 = announcementViewHolder.announcement.getTitle();
            announcementViewHolder.newMarkView.setVisibility(0);
            SpannableString spannableString2 = new SpannableString(title2);
            spannableString2.setSpan(new StyleSpan(1), 0, spannableString2.length(), 33);
            announcementViewHolder.messageText.setText(spannableString2);
        }
        if (announcementViewHolder.announcement.isRead()) {
            String title3 = announcementViewHolder.announcement.getTitle();
            announcementViewHolder.newMarkView.setVisibility(8);
            announcementViewHolder.messageText.setText(title3);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView while the parent
        // still supplies layout parameters.
        return new AnnouncementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_announcement, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor.
        return this.announcements.size();
    }
}
