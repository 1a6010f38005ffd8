/*
 * Binds term-limited point entries to rows that show an end date and a formatted point count. Only
 * the first four entries get rows. setList stores the list and rebinds every row. Every inflated
 * row shares the one click listener given to the constructor. getItemCount reads termPoints
 * directly, so setList has to run before the RecyclerView asks for a count.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.TermPointInfo;

/**
 * RecyclerView adapter for limited-term points
 */

public class LimitedTermPointsAdapter extends RecyclerView.Adapter {

    public static class LimitedTermPointsViewHolder extends RecyclerView.ViewHolder {

        public TextView termEndView;
        public TextView termPointsView;

        public LimitedTermPointsViewHolder(View itemView) {
            super(itemView);

            termEndView = (TextView) itemView.findViewById(R.id.item_limited_term_end);
            termPointsView = (TextView) itemView.findViewById(R.id.item_limited_term_points);
        }
    }

    public List<TermPointInfo> termPoints;
    public View.OnClickListener clickListener;

    public LimitedTermPointsAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * This caps the row count, so six entries give 4 rows and only positions 0 to 3 are bound,
     * while three entries give 3 rows.
     */
    @Override
    public int getItemCount() {
        if (termPoints.size() > 4) {
            return 4;
        }

        return termPoints.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rpcsdk_layout_list_item_limited_point, parent, false);
        // All rows get the same listener instance, which receives the clicked row view rather than
        // a position.
        view.setOnClickListener(clickListener);
        return new LimitedTermPointsViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        LimitedTermPointsViewHolder holder = (LimitedTermPointsViewHolder) genericHolder;
        TermPointInfo termPointInfo = termPoints.get(position);
        // Keeps the first ten characters and turns hyphens into slashes, so a yyyy-MM-dd prefix
        // shows as yyyy/MM/dd. A value shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException.
        holder.termEndView.setText(termPointInfo.getTermEnd().substring(0, 10).replace("-", "/"));
        holder.termPointsView.setText(RPCUtils.formatNumber(termPointInfo.getTermPoint()));
    }

    /**
     * Stores the caller's list reference as given, then redraws every row.
     */
    public void setList(List<TermPointInfo> termPointInfo) {
        this.termPoints = termPointInfo;
        notifyDataSetChanged();
    }
}
