package jp.co.valvilio.slide.common.ui;

import android.widget.TextView;

import butterknife.BindView;

import jp.co.valvilio.slide.R;

/**
 * Holds the dialog's title view, which its view binding assigns from the inflated layout.
 */
public class PandaDialog$Builder {
    @BindView(R.id.title) public TextView mTitleView;
}
