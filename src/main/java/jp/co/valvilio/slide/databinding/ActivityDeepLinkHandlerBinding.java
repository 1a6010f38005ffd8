package jp.co.valvilio.slide.databinding;

/**
 * Both named children are ButtonProgressView instances, deepLinkLogoImg included. The fields are
 * final, so this object keeps the views it was built with.
 */
public final class ActivityDeepLinkHandlerBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull()
    public final jp.co.valvilio.slide.common.ui.view.ButtonProgressView deepLinkLogoImg;
    @androidx.annotation.NonNull()
    public final jp.co.valvilio.slide.common.ui.view.ButtonProgressView endButton;
    
    public ActivityDeepLinkHandlerBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    jp.co.valvilio.slide.common.ui.view.ButtonProgressView deepLinkLogoImg, @androidx.annotation.NonNull()
    jp.co.valvilio.slide.common.ui.view.ButtonProgressView endButton) {
        super();
        this.root = rootView;
        this.deepLinkLogoImg = deepLinkLogoImg;
        this.endButton = endButton;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the stored root unchanged.
        return root;
    }
}
