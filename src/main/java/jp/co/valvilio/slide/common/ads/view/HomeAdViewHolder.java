/*
 * RecyclerView holder that only passes the given item view up to ViewHolder and adds no state.
 */
package jp.co.valvilio.slide.common.ads.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeAdViewHolder extends RecyclerView.ViewHolder {
    public HomeAdViewHolder(View itemView) {
        super(itemView);
    }
}
