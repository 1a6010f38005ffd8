/*
 * Binds announcements to rows showing a date, a title and a "new" mark. A tap marks the
 * announcement read, saves it through AnnouncementPref, rebinds the row so it shows as read, and
 * opens SimpleWebViewActivity with the announcement's URL and title plus an "announcementSpecial"
 * extra. The list is shared with whoever sets the field, so changes to it show up on the next
 * bind.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen;
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity;

public class AnnouncementAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the adapter is attached, because getItemCount calls size() on it.
     */
    public List<AnnouncementHelper.Announcement> announcements;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_announcement,
                parent,
                false);
        return new AnnouncementViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AnnouncementViewHolder viewHolder = (AnnouncementViewHolder) holder;
        viewHolder.announcement = announcements.get(position);
        // Kept so the click handler can refresh this row; it is the adapter position at the time
        // of the last bind.
        viewHolder.position = position;
        viewHolder.dateView.setText(viewHolder.announcement.getPostDate());
        StyleSpan styleSpan;
        String title;
        SpannableString spannableString;
        title = viewHolder.announcement.getTitle();
        viewHolder.newMarkView.setVisibility(View.GONE);
        spannableString = new SpannableString(title);
        styleSpan = new StyleSpan(Typeface.BOLD);
        // The span covers the whole title, from 0 to its length.
        spannableString.setSpan(
                styleSpan,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.messageView.setText(spannableString);

        if (viewHolder.announcement.isNotRemaining()) {
            title = viewHolder.announcement.getTitle();
            viewHolder.newMarkView.setVisibility(View.VISIBLE);
            spannableString = new SpannableString(title);
            styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(
                    styleSpan,
                    0,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.messageView.setText(spannableString);
        }

        if (viewHolder.announcement.isRead()) {
            title = viewHolder.announcement.getTitle();
            viewHolder.newMarkView.setVisibility(View.GONE);
            viewHolder.messageView.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }


    /**
     * An inner class so the click handler can call notifyItemChanged on the enclosing adapter.
     */
    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public final TextView dateView;
        public final View newMarkView;
        public AnnouncementHelper.Announcement announcement;
        public int position;

        public AnnouncementViewHolder(final View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date);
            newMarkView = itemView.findViewById(R.id.new_mark);
            messageView = itemView.findViewById(R.id.message);
            // The listener is set once per holder but reads announcement and position when tapped,
            // so it acts on whatever item was bound last.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(final View view) {
                    AnnouncementHelper.Announcement[] announcements = new AnnouncementHelper.Announcement[1];
                    // Marked read before the row is refreshed, so the rebind takes the isRead
                    // branch and draws a plain title with no mark.
                    announcement.markAsRead();
                    announcements[0] = announcement;
                    // Passes a one-element array holding only the tapped announcement.
                    AnnouncementPref.addCheckedAnnouncements(announcements);
                    AnnouncementAdapter.this.notifyItemChanged(position);
                    Context context;
                    context = messageView.getContext();
                    TrackingScreen screen;
                    Intent intent;
                    screen = TrackingScreen.Unknown;
                    intent = SimpleWebViewActivity.createIntent(
                            context,
                            announcement.getUrl(),
                            announcement.getTitle(),
                            false,
                            null,
                            true,
                            screen);
                    // Adds a boolean extra keyed "announcementSpecial" on top of the extras
                    // createIntent sets.
                    intent.putExtra("announcementSpecial", true);
                    context.startActivity(intent);
                }
            });
        }
    }
}
