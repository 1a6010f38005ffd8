package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * This Activity presents the HTML message passed in its intent, finishing on up navigation.
 */
public class RPCMessageActivity extends AppCompatActivity {

    /**
     * Finish the activity if its up option is tapped in its <code>ActionBar</code>.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // Up closes this screen directly instead of navigating to a parent activity.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * The base <code>Activity.onCreate</code> method.
     *
     * @param icicle {@inheritDoc}
     */
    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.rpcsdk_activity_message);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toolbar shows only the up arrow, with no title.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        String title = getIntent().getStringExtra("rpcsdk.intent.extra.MESSAGE");
        TextView textView = findViewById(R.id.rpcsdk_message_text);
        // The extra is parsed as HTML, so markup in it is rendered rather than shown as text.
        textView.setText(Html.fromHtml(title));
    }
}
