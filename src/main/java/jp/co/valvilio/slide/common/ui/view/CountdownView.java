/*
 * Adds countdown state to CircleCheckView: the total duration in milliseconds, the whole seconds
 * remaining, and a Status. All three survive the view's state save and restore through SavedState.
 * setDuration resets the remaining seconds from the duration. On restore, a finished countdown
 * takes finishedColor on its rim, while any other shows the remaining seconds as text and the
 * elapsed share as progress. setStatus and setStatusDone give a FINISHED countdown its final look.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import java.util.concurrent.TimeUnit;

import jp.co.valvilio.slide.R;

public class CountdownView extends CircleCheckView {

    /**
     * The reading constructor must read the fields in the order writeToParcel writes them: int
     * duration, then long remainingSeconds, then Status as a Serializable.
     */
    public static class SavedState extends View.BaseSavedState {
        public int duration;
        public long remainingSeconds;
        public Status status;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            duration = in.readInt();
            remainingSeconds = in.readLong();
            status = (Status) in.readSerializable();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(duration);
            out.writeLong(remainingSeconds);
            out.writeSerializable(status);
        }

        /**
         * The creator the platform uses to rebuild SavedState from a Parcel; the class loader is
         * not used.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        });
    }

    public enum Status {
        PRISTINE,
        RUNNING,
        PAUSED,
        FINISHED
    }


    public interface CountdownDoneListener {

    }


    /**
     * The total length in milliseconds, while remainingSeconds counts whole seconds.
     */
    public int duration;
    public long remainingSeconds;
    public Status status = Status.PRISTINE;
    /**
     * Rim (and, on restore, text) colour of a finished countdown; grey unless the owner sets it.
     */
    public int finishedColor = 0xFF999999;


    public CountdownView(Context context) {
        super(context);
        // Turns on state saving so that onSaveInstanceState and onRestoreInstanceState carry the
        // countdown fields.
        setSaveEnabled(true);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(true);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSaveEnabled(true);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            // The superclass's own part of the state is handed back first, unwrapped from the
            // SavedState that onSaveInstanceState built around it.
            super.onRestoreInstanceState(ss.getSuperState());

            this.duration = ss.duration;
            this.remainingSeconds = ss.remainingSeconds;
            this.status = ss.status;

            if (status == Status.FINISHED) {
                setColorOuter(finishedColor);
                setTextSize(R.dimen.text_size_extra_micro);
            } else {
                setText(Long.toString(remainingSeconds));
                setColorText(getResources().getColor(R.color.gray1));

                // For example, 60000 ms is 60 seconds, and with 15 seconds remaining the progress
                // is 1 - 15 / 60 = 0.75. A duration under one second converts to 0, and the guard
                // then skips setting progress.
                long durationSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
                if (durationSeconds > 0) {
                    float cdProgress = 1f - (float) remainingSeconds / durationSeconds;
                    setProgress(cdProgress);
                }
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.duration = this.duration;
        ss.remainingSeconds = this.remainingSeconds;
        ss.status = this.status;

        return ss;
    }

    @Override
    public void setCheckedIcon(Drawable drawable) {
        super.setCheckedIcon(drawable);

        // Give the checked icon a fixed size
        ViewGroup.LayoutParams layoutParams = checkedView.getLayoutParams();
        // This assumes checkedView already has layout params. The drawable's own size is
        // ignored.
        layoutParams.height = dpToPx(6f);
        layoutParams.width = dpToPx(6f);
        checkedView.setLayoutParams(layoutParams);
    }

    /**
     * Sets the duration for the countdown
     * @param durationMillis the duration in milliseconds
     */
    @Override
    public void setDuration(int durationMillis) {
        // Rejects zero and negative durations before any field changes.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("Countdown duration must be positive");
        }

        this.duration = durationMillis;
        // The conversion truncates, so 1500 ms leaves 1 second remaining.
        this.remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
    }

    public void setStatus(Status status) {
        // Only FINISHED changes the look, making the view and its text opaque and tinting the text
        // and rim with finishedColor. Other statuses are only stored.
        this.status = status;

        if (status == Status.FINISHED) {
            setAlpha(1f);
            getTextView().setTextColor(finishedColor);
            getTextView().setAlpha(1f);

            setColorOuter(finishedColor);
            setTextSize(R.dimen.text_size_extra_micro);
        }
    }

    public void setStatusDone(Status status, int doneColor) {
        // Same as setStatus, except the text takes doneColor while the rim still uses
        // finishedColor.
        this.status = status;

        if (status == Status.FINISHED) {
            setAlpha(1f);
            getTextView().setTextColor(doneColor);
            getTextView().setAlpha(1f);

            setColorOuter(finishedColor);
            setTextSize(R.dimen.text_size_extra_micro);
        }
    }


    /**
     * Does nothing; the listener is not used.
     * @param listener the listener
     */
    public void setCountdownListener(final CountdownDoneListener listener) {}
}
