package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

/**
 * The implementation auto-parcel-gson generates for SolvedChallenge: immutable, Parcelable, read and written by Gson
 * through its fields. Required properties: guess, pageId, sealedEnvelope.
 */
final class AutoParcelGson_SolvedChallenge extends SolvedChallenge {

    private final String guess;
    private final String pageId;
    private final String sealedEnvelope;

    private AutoParcelGson_SolvedChallenge(String guess, String pageId, String sealedEnvelope) {
        if (guess == null) {
            throw new NullPointerException("Null guess");
        }
        this.guess = guess;
        if (pageId == null) {
            throw new NullPointerException("Null pageId");
        }
        this.pageId = pageId;
        if (sealedEnvelope == null) {
            throw new NullPointerException("Null sealedEnvelope");
        }
        this.sealedEnvelope = sealedEnvelope;
    }

    @Override
    public String getGuess() {
        return guess;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getSealedEnvelope() {
        return sealedEnvelope;
    }

    @Override
    public String toString() {
        return "SolvedChallenge{"
                + "guess=" + guess + ", "
                + "pageId=" + pageId + ", "
                + "sealedEnvelope=" + sealedEnvelope
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SolvedChallenge) {
            SolvedChallenge that = (SolvedChallenge) o;
            return (this.guess == null ? that.getGuess() == null : this.guess.equals(that.getGuess()))
                    && (this.pageId == null ? that.getPageId() == null : this.pageId.equals(that.getPageId()))
                    && (this.sealedEnvelope == null ? that.getSealedEnvelope() == null : this.sealedEnvelope.equals(that.getSealedEnvelope()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (guess == null) ? 0 : guess.hashCode();
        h *= 1000003;
        h ^= (pageId == null) ? 0 : pageId.hashCode();
        h *= 1000003;
        h ^= (sealedEnvelope == null) ? 0 : sealedEnvelope.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(guess);
        out.writeValue(pageId);
        out.writeValue(sealedEnvelope);
    }

    private static final ClassLoader CL = AutoParcelGson_SolvedChallenge.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcelGson_SolvedChallenge> CREATOR = new Parcelable.Creator<AutoParcelGson_SolvedChallenge>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoParcelGson_SolvedChallenge createFromParcel(Parcel in) {
            return new AutoParcelGson_SolvedChallenge(
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (String) in.readValue(CL)
            );
        }

        @Override
        public AutoParcelGson_SolvedChallenge[] newArray(int size) {
            return new AutoParcelGson_SolvedChallenge[size];
        }
    };

    public static final class Builder extends SolvedChallenge.Builder {
        private final BitSet set$ = new BitSet();
        private String guess;
        private String pageId;
        private String sealedEnvelope;

        public Builder() {
        }

        public Builder(SolvedChallenge source) {
            guess(source.getGuess());
            pageId(source.getPageId());
            sealedEnvelope(source.getSealedEnvelope());
        }

        @Override
        public SolvedChallenge.Builder guess(String guess) {
            this.guess = guess;
            set$.set(0);
            return this;
        }

        @Override
        public SolvedChallenge.Builder pageId(String pageId) {
            this.pageId = pageId;
            set$.set(1);
            return this;
        }

        @Override
        public SolvedChallenge.Builder sealedEnvelope(String sealedEnvelope) {
            this.sealedEnvelope = sealedEnvelope;
            set$.set(2);
            return this;
        }

        @Override
        public SolvedChallenge build() {
            if (set$.cardinality() < 3) {
                String[] names = {"guess", "pageId", "sealedEnvelope"};
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (!set$.get(i)) {
                        sb.append(' ').append(names[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + sb);
            }
            return new AutoParcelGson_SolvedChallenge(guess, pageId, sealedEnvelope);
        }
    }
}
