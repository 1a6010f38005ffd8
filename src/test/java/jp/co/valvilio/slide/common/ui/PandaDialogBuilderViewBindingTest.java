package jp.co.valvilio.slide.common.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import jp.co.valvilio.slide.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialog builder's generated view binding: it assigns the title view and unbind clears it.
 * Written in Java because the builder's class name holds a '$'.
 */
@RunWith(RobolectricTestRunner.class)
public class PandaDialogBuilderViewBindingTest {
    @Test
    public void bindingAssignsTheTitleViewAndUnbindClearsIt() {
        Context context = ApplicationProvider.getApplicationContext();
        FrameLayout source = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.title);
        source.addView(title);
        PandaDialog$Builder builder = new PandaDialog$Builder();

        PandaDialog$Builder_ViewBinding binding = new PandaDialog$Builder_ViewBinding(builder, source);
        assertSame(title, builder.mTitleView);

        binding.unbind();
        assertNull(builder.mTitleView);
    }
}
