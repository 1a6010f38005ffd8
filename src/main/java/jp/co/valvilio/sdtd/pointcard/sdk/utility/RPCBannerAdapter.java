/*
 * Supplies ViewPager pages that each show one banner image loaded through Volley's ImageLoader,
 * and passes the banner's link to the registered listener when a page is tapped. With more than
 * one banner, getCount adds two extra pages and instantiateItem maps the first page to the last
 * banner and the final page to the first, so each end shows a wrapped neighbour. Until
 * setBannerList supplies a list, getCount reports zero pages.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import jp.co.valvilio.sdtd.pointcard.sdk.R;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerEntry;

/**
 * Pager adapter showing banner images,
 * including their click listener
 */
public class RPCBannerAdapter extends PagerAdapter {

    public final ImageLoader imageLoader;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String targetUrl);
    }

    public List<BannerEntry> banners;

    public RPCBannerAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View layout = inflater.inflate(R.layout.rpcsdk_viewpager_image, container, false);
        // The view is inflated unattached and then added by hand. The same view is returned as the
        // page key, so destroyItem can remove it and isViewFromObject can match it.
        container.addView(layout);

        ImageView imageView = (ImageView) layout.findViewById(R.id.image_display);
        ImageView fullImageView = (ImageView) layout.findViewById(R.id.full_image_display);
        TextView textView = (TextView) layout.findViewById(R.id.image_text_display);

        // With more than one banner, the first and last pages wrap around to the last and first banner
        if (banners.size() > 1) {
            // For example, with 3 banners the pager has 5 pages: page 0 shows index 2, page 4
            // shows index 0, and page 2 shows index 1.
            if (position == 0) {
                position = banners.size() - 1;
            } else if (position == banners.size() + 1) {
                position = 0;
            } else {
                position = position - 1;
            }
        }

        final BannerEntry bannerEntry = banners.get(position);
        // The view id stores the banner index. The click handler uses the entry this page was
        // built for.
        layout.setId(position);

        // Only the full-size image view is shown; the text and plain image views stay hidden.
        textView.setVisibility(View.GONE);
        fullImageView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);

        // With an empty or null image URL nothing is requested, and fullImageView keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(bannerEntry.getImage())) {
                // The default full-view drawable is shown both while loading and on error. A
                // maximum width and height of 0 asks Volley not to downscale the bitmap.
                imageLoader.get(
                        bannerEntry.getImage(),
                        ImageLoader.getImageListener(fullImageView, R.drawable.rpcsdk_banner_default_full_view, R.drawable.rpcsdk_banner_default_full_view),
                        0,
                        0,
                        ImageView.ScaleType.CENTER_INSIDE);
        }

        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BannerEntry inflatedBannerEntry = bannerEntry;

                if (inflatedBannerEntry != null) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(inflatedBannerEntry.getLink());
                    }
                }
            }
        });

        return layout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public int getCount() {
        if (banners == null) {
            return 0;
        }
        // A single banner gets exactly one page with no wrap pages; two or more banners get two
        // extra pages.
        return banners.size() + ((banners.size() > 1) ? 2 : 0);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBannerList(List<BannerEntry> result) {
        if (this.banners != null) {
            this.banners.clear();
        }
        this.banners = result;
        // This makes the pager query getCount again and rebuild its pages for the new list.
        notifyDataSetChanged();
    }
}
