/*
 * Immutable wrapper for one required string mapped from the JSON key openId, comparable by value,
 * parcelable on Android and buildable step by step. The builder and CREATOR both end in the
 * private String constructor, so its null check applies to each. A BitSet in the builder tracks
 * which properties were assigned, so build can name the missing ones.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

/**
 * Contains the open ID.
 *
 */
final class AutoParcelGson_GetOpenIdResult extends GetOpenIdResult {
  @SerializedName("openId")
  private final String openId;

  private AutoParcelGson_GetOpenIdResult(
      String openId) {
    // The builder does not check for null, so Builder.openId(null) followed by build fails here
    // with a NullPointerException rather than with the missing-property message.
    if (openId == null) {
      throw new NullPointerException("Null openId");
    }
    this.openId = openId;
  }

  /**
   * Open ID.
   */
  @Override
  public String getOpenId() {
    return openId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GetOpenIdResult counts and is compared through getOpenId, so two implementations holding
    // equal strings are equal.
    if (o instanceof GetOpenIdResult) {
      GetOpenIdResult that = (GetOpenIdResult) o;
      return (this.openId.equals(that.getOpenId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h = (h * 1000003) ^ openId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetOpenIdResult");
    sb.append("{openId=").append(openId).append("}");
    return sb.toString();
  }

  /*<**
   * An implementation of {@code Parcelable} for {@link GetOpenIdResult}.
   **/

  private static final ClassLoader classLoader = AutoParcelGson_GetOpenIdResult.class.getClassLoader();

  private AutoParcelGson_GetOpenIdResult(android.os.Parcel in) {
    this(
      (String) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
  // One value is written, with the type tag that writeValue adds, and the Parcel constructor reads
  // it back with readValue from the same position.
  dest.writeValue(openId);
  }

  public static final android.os.Parcelable.Creator<AutoParcelGson_GetOpenIdResult> CREATOR = new android.os.Parcelable.Creator<AutoParcelGson_GetOpenIdResult>() {
    @Override
    public AutoParcelGson_GetOpenIdResult createFromParcel(android.os.Parcel in) {
      return new AutoParcelGson_GetOpenIdResult(in);
    }

    @Override
    public AutoParcelGson_GetOpenIdResult[] newArray(int size) {
      return new AutoParcelGson_GetOpenIdResult[size];
    }
  };

  public static final class Builder extends GetOpenIdResult.Builder {
    private String openId;
    private final BitSet set$ = new BitSet();

    /**
     * Open ID.
     */
    @Override
    public GetOpenIdResult.Builder openId(String openId) {
      this.openId = openId;
      set$.set(0);
      return this;
    }

    @Override
    public GetOpenIdResult build() {
      // If openId was never assigned, the bit count is zero and build throws IllegalStateException
      // naming openId; once set to any value, even null, this check passes.
      if (set$.cardinality() < 1) {
        String[] names = {"openId"};
        StringBuilder sb = new StringBuilder();
        sb.append("Missing required properties:");
        if (!set$.get(0)) {
          sb.append(' ');
          sb.append(names[0]);
        }
        throw new IllegalStateException(sb.toString());
      }
      return new AutoParcelGson_GetOpenIdResult(
        openId);
    }

    public Builder() {
    }

    public Builder(GetOpenIdResult source) {
      openId(source.getOpenId());
    }
  }

}
