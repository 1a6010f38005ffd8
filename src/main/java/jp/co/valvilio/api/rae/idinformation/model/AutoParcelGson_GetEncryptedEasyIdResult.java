/*
 * Immutable value holding one required string read from the JSON key easyId, with value equality,
 * Android Parcel support and a builder. Instances come from the builder, from Gson through the
 * field annotation, or from CREATOR. The builder and CREATOR paths end in the private String
 * constructor, so its null check covers both. The builder records set properties in a BitSet so
 * build can report which ones were never supplied.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

/**
 * Contains the easy ID.
 *
 */
final class AutoParcelGson_GetEncryptedEasyIdResult extends GetEncryptedEasyIdResult {
  @SerializedName("easyId")
  private final String easyId;

  private AutoParcelGson_GetEncryptedEasyIdResult(
      String easyId) {
    // The builder accepts null, so Builder.easyId(null) followed by build fails here with a
    // NullPointerException rather than with the missing-property message.
    if (easyId == null) {
      throw new NullPointerException("Null easyId");
    }
    this.easyId = easyId;
  }

  /**
   * Easy ID.
   */
  @Override
  public String getEasyId() {
    return easyId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any GetEncryptedEasyIdResult, not just this class, and reads the other side through
    // its getter, so equality depends only on the string.
    if (o instanceof GetEncryptedEasyIdResult) {
      GetEncryptedEasyIdResult that = (GetEncryptedEasyIdResult) o;
      return (this.easyId.equals(that.getEasyId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With one field, h ends as 1000003 XOR easyId.hashCode(); this agrees with equals because
    // both use only easyId.
    h = (h * 1000003) ^ easyId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetEncryptedEasyIdResult");
    sb.append("{easyId=").append(easyId).append("}");
    return sb.toString();
  }

  /*<**
   * An implementation of {@code Parcelable} for {@link GetEncryptedEasyIdResult}.
   **/

  private static final ClassLoader classLoader = AutoParcelGson_GetEncryptedEasyIdResult.class.getClassLoader();

  private AutoParcelGson_GetEncryptedEasyIdResult(android.os.Parcel in) {
    // Reads back the single value written by writeToParcel; any field added later must be read
    // here in the same order it is written.
    this(
      (String) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
  dest.writeValue(easyId);
  }

  public static final android.os.Parcelable.Creator<AutoParcelGson_GetEncryptedEasyIdResult> CREATOR = new android.os.Parcelable.Creator<AutoParcelGson_GetEncryptedEasyIdResult>() {
    @Override
    public AutoParcelGson_GetEncryptedEasyIdResult createFromParcel(android.os.Parcel in) {
      return new AutoParcelGson_GetEncryptedEasyIdResult(in);
    }

    @Override
    public AutoParcelGson_GetEncryptedEasyIdResult[] newArray(int size) {
      return new AutoParcelGson_GetEncryptedEasyIdResult[size];
    }
  };

  public static final class Builder extends GetEncryptedEasyIdResult.Builder {
    private String easyId;
    private final BitSet set$ = new BitSet();

    /**
     * Easy ID.
     */
    @Override
    public GetEncryptedEasyIdResult.Builder easyId(String easyId) {
      this.easyId = easyId;
      set$.set(0);
      return this;
    }

    @Override
    public GetEncryptedEasyIdResult build() {
      // Bit 0 stands for easyId. A cardinality below one means it was never set, and the message
      // then lists each unset name, giving "Missing required properties: easyId".
      if (set$.cardinality() < 1) {
        String[] names = {"easyId"};
        StringBuilder sb = new StringBuilder();
        sb.append("Missing required properties:");
        if (!set$.get(0)) {
          sb.append(' ');
          sb.append(names[0]);
        }
        throw new IllegalStateException(sb.toString());
      }
      return new AutoParcelGson_GetEncryptedEasyIdResult(
        easyId);
    }

    public Builder() {
    }

    public Builder(GetEncryptedEasyIdResult source) {
      easyId(source.getEasyId());
    }
  }

}
