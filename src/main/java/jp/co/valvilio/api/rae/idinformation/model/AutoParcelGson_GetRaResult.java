/*
 * Immutable carrier of one required string taken from the JSON key ra, with value-based equality,
 * Parcelable support through CREATOR and a builder that checks completeness. The builder and
 * CREATOR paths reach the private String constructor, which refuses null.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

/**
 * Contains the RA value.
 *
 */
final class AutoParcelGson_GetRaResult extends GetRaResult {
  @SerializedName("ra")
  private final String ra;

  private AutoParcelGson_GetRaResult(
      String ra) {
    if (ra == null) {
      throw new NullPointerException("Null ra");
    }
    this.ra = ra;
  }

  /**
   * RA value.
   */
  @Override
  public String getRa() {
    return ra;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetRaResult) {
      GetRaResult that = (GetRaResult) o;
      // Comparison uses getRa on the other object, so any GetRaResult holding an equal string is
      // equal. This matches hashCode, which also uses only ra.
      return (this.ra.equals(that.getRa()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h = (h * 1000003) ^ ra.hashCode();
    return h;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetRaResult");
    sb.append("{ra=").append(ra).append("}");
    return sb.toString();
  }

  /*<**
   * An implementation of {@code Parcelable} for {@link GetRaResult}.
   **/

  private static final ClassLoader classLoader = AutoParcelGson_GetRaResult.class.getClassLoader();

  private AutoParcelGson_GetRaResult(android.os.Parcel in) {
    // The cast expects a String at this position, as written by writeToParcel; the delegating call
    // then applies the same null check as direct construction.
    this(
      (String) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
  dest.writeValue(ra);
  }

  public static final android.os.Parcelable.Creator<AutoParcelGson_GetRaResult> CREATOR = new android.os.Parcelable.Creator<AutoParcelGson_GetRaResult>() {
    @Override
    public AutoParcelGson_GetRaResult createFromParcel(android.os.Parcel in) {
      return new AutoParcelGson_GetRaResult(in);
    }

    @Override
    public AutoParcelGson_GetRaResult[] newArray(int size) {
      return new AutoParcelGson_GetRaResult[size];
    }
  };

  public static final class Builder extends GetRaResult.Builder {
    private String ra;
    /**
     * Bit 0 records whether ra was called, so an assigned null is told apart from a value never
     * set, which a null test alone could not do.
     */
    private final BitSet set$ = new BitSet();

    /**
     * RA value.
     */
    @Override
    public GetRaResult.Builder ra(String ra) {
      this.ra = ra;
      set$.set(0);
      return this;
    }

    @Override
    public GetRaResult build() {
      if (set$.cardinality() < 1) {
        String[] names = {"ra"};
        StringBuilder sb = new StringBuilder();
        sb.append("Missing required properties:");
        if (!set$.get(0)) {
          sb.append(' ');
          sb.append(names[0]);
        }
        throw new IllegalStateException(sb.toString());
      }
      return new AutoParcelGson_GetRaResult(
        ra);
    }

    public Builder() {
    }

    public Builder(GetRaResult source) {
      // Copies through the setter so the bit is marked, and build then succeeds as long as the
      // source returns a non-null value.
      ra(source.getRa());
    }
  }

}
