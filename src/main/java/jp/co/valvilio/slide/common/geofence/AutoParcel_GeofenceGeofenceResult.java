/*
 * Holds one SlideGeofenceGeofenceResult value as the concrete Parcelable form of
 * GeofenceGeofenceResult. writeToParcel writes that field with writeValue, and CREATOR passes the
 * Parcel to the constructor, which reads the value back with readValue. The write and the read
 * must stay in the same order. equals and hashCode use only that field, and a null field is
 * handled on both sides.
 */
package jp.co.valvilio.slide.common.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.SlideGeofenceGeofenceResult;

import unnamed.BuilderHelper;

final class AutoParcel_GeofenceGeofenceResult extends GeofenceGeofenceResult {
  /**
   * Used by readValue to resolve the class of the parceled value when the instance is rebuilt.
   */
  public static final ClassLoader classLoader = AutoParcel_GeofenceGeofenceResult.class.getClassLoader();

  /**
   * The only state of the instance; it may be null after a round trip through a Parcel.
   */
  public final SlideGeofenceGeofenceResult geofenceGeofenceResult;

  @Override
  public SlideGeofenceGeofenceResult getGeofenceGeofenceResult() {
    return geofenceGeofenceResult;
  }

  @Override
  public String toString() {
    return BuilderHelper.newStringBuilder("GeofenceGeofenceResult{geofenceGeofenceResult=")
        .append(geofenceGeofenceResult)
        .append("}").toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any GeofenceGeofenceResult through its getter, not only against this class.
    if (o instanceof GeofenceGeofenceResult) {
      GeofenceGeofenceResult that = (GeofenceGeofenceResult) o;
      return (this.geofenceGeofenceResult == null ? that.getGeofenceGeofenceResult() == null : this.geofenceGeofenceResult.equals(that.getGeofenceGeofenceResult()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // For example, a null field gives 1000003 ^ 0 = 1000003.
    h ^= (geofenceGeofenceResult == null) ? 0 : geofenceGeofenceResult.hashCode();
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This is the one value written; the Parcel constructor must read back exactly one value.
    dest.writeValue(geofenceGeofenceResult);
  }

  public static final Parcelable.Creator<AutoParcel_GeofenceGeofenceResult> CREATOR = new Parcelable.Creator<AutoParcel_GeofenceGeofenceResult>() {
    @Override
    public AutoParcel_GeofenceGeofenceResult createFromParcel(Parcel in) {
      return new AutoParcel_GeofenceGeofenceResult(in);
    }

    @Override
    public AutoParcel_GeofenceGeofenceResult[] newArray(int size) {
      return new AutoParcel_GeofenceGeofenceResult[size];
    }
  };

  /**
   * If the value read from the Parcel is of another type, the cast throws ClassCastException.
   */
  public AutoParcel_GeofenceGeofenceResult(Parcel in) {
    this.geofenceGeofenceResult =
        (SlideGeofenceGeofenceResult) in.readValue(classLoader);
  }

}
