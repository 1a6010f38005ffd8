/*
 * Grid adapter for top-level interest genres, and also the response and error listener for the
 * genre request. A response replaces its items with the level-one list and notifies observers.
 * Each cell shows the icon of the TopLevelInterest whose id matches the genre id, plus the genre
 * name. Item ids are genre ids, which the fragment uses to look up checked state.
 */
package jp.co.valvilio.slide.onboarding.interests;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlideResourceInterestsLv1;
import jp.co.valvilio.api.slide.model.SlideResourceInterestsResult;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.account.AccountService;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;

public class InterestGridAdapter extends BaseAdapter implements ResponseListener, ErrorListener {

    public Context context;

    @Inject
    public AccountService accountService;

    /**
     * Holds SlideResourceInterestsLv1 entries; it stays empty until the first response, so the
     * grid shows no cells before then.
     */
    public ArrayList items = new ArrayList();

    @Inject
    public InterestGridAdapter(Context context){
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {
        SlideResourceInterestsResult data = (SlideResourceInterestsResult) response;
        // The level-one list is copied into a new list, and the notification triggers the
        // fragment's observer, which restores grid checks.
        items = new ArrayList(data.getResourceInterestsStatus().getLv1List());
        notifyDataSetChanged();
    }

    @Override
    public final void onError(Exception error) {
        error.printStackTrace();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (SlideResourceInterestsLv1)items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return ((SlideResourceInterestsLv1)items.get(position)).getLv1GenreId();
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // A recycled cell is reused as is, and only a missing one is inflated.
            v = View.inflate(context, R.layout.interest_grid_item, null);
        }
        int genreId = ((SlideResourceInterestsLv1)items.get(position)).getLv1GenreId();
        for (TopLevelInterest interest : TopLevelInterest.values()) {
            if (interest.getId() == genreId) {
                ImageView icon = (ImageView)v.findViewById(R.id.icon);
                TextView label = (TextView)v.findViewById(R.id.label);
                icon.setImageResource(interest.getIconRes());
                // Each two-backslash-plus-n sequence in the name becomes a real line break, so a
                // name can span two lines in the cell.
                label.setText(((SlideResourceInterestsLv1)items.get(position)).getLv1GenreName().replace("\\\\n", "\n"));
                return v;
            }
        }
        // A genre id with no matching TopLevelInterest stops drawing with this exception rather
        // than showing an empty cell.
        throw new IllegalArgumentException("Invalid genreID");
    }
}
