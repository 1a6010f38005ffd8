// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not served by
// Maven Central): android:text binding; sets the text only when it changed, so the cursor and spans stay.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text != null && TextUtils.equals(text, oldText)) return;
        view.setText(text);
    }
}
