package jp.co.valvilio.slide.databinding;

/**
 * Binding for a button and a text box under a ConstraintLayout root. All three references are
 * final and fixed at construction.
 */
public final class ActivityAppDataDbTestBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull()
    public final android.widget.Button button;
    @androidx.annotation.NonNull()
    public final android.widget.TextView textBox;
    
    public ActivityAppDataDbTestBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.Button button, @androidx.annotation.NonNull()
    android.widget.TextView textBox) {
        super();
        this.root = rootView;
        this.button = button;
        this.textBox = textBox;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // The same root instance that was passed in.
        return root;
    }
}
