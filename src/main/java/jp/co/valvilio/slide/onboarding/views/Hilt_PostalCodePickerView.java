/*
 * Runs dependency injection for PostalCodePickerView during construction, before the subclass
 * constructor body runs. Each constructor injects once, guarded by the injected flag, through a
 * component from a lazily created ViewComponentManager. Because injection happens inside the super
 * constructor, injected fields in the subclass must have no explicit initializer. Such an
 * initializer would run afterwards and overwrite the injected value.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_PostalCodePickerView extends FrameLayout implements GeneratedComponentManager {

    private ViewComponentManager componentManager;

    boolean injected;

    public Hilt_PostalCodePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!injected) {
            injected = true;
            ((PostalCodePickerView_GeneratedInjector) generatedComponent())
                    .inject((PostalCodePickerView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    public Hilt_PostalCodePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!injected) {
            injected = true;
            ((PostalCodePickerView_GeneratedInjector) generatedComponent())
                    .inject((PostalCodePickerView) this);
        }
    }
}
