/*
 * Holds one SlideGeofenceGeoAdResultFinal value as the concrete Parcelable form of
 * GeofenceGeoAdResultFinal, so it can be written to an Android Parcel and rebuilt from one.
 * writeToParcel stores the single field with writeValue, and CREATOR rebuilds an instance through
 * the Parcel constructor, which reads that value back with readValue; the two must stay in step.
 * equals and hashCode depend only on that field, and two null fields count as equal.
 */
package jp.co.valvilio.slide.common.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.SlideGeofenceGeoAdResultFinal;

import unnamed.BuilderHelper;

final class AutoParcel_GeofenceGeoAdResultFinal extends GeofenceGeoAdResultFinal {
  /**
   * Handed to readValue so that the class of the parceled value can be resolved when the instance
   * is rebuilt.
   */
  public static final ClassLoader classLoader = AutoParcel_GeofenceGeoAdResultFinal.class.getClassLoader();

  /**
   * Sole state of the instance; it may be null, since writeValue and readValue both carry null.
   */
  public final SlideGeofenceGeoAdResultFinal geofenceGeoAdResultFinal;

  @Override
  public SlideGeofenceGeoAdResultFinal getGeofenceGeoAdResultFinal() {
    return geofenceGeoAdResultFinal;
  }

  @Override
  public String toString() {
    return BuilderHelper.newStringBuilder("GeofenceGeoAdResultFinal{geofenceGeoAdResultFinal=")
        .append(geofenceGeoAdResultFinal)
        .append("}").toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any GeofenceGeoAdResultFinal and reads the other side through its getter, so
    // equality is not limited to this class.
    if (o instanceof GeofenceGeoAdResultFinal) {
      GeofenceGeoAdResultFinal that = (GeofenceGeoAdResultFinal) o;
      return (this.geofenceGeoAdResultFinal == null ? that.getGeofenceGeoAdResultFinal() == null : this.geofenceGeoAdResultFinal.equals(that.getGeofenceGeoAdResultFinal()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // For example, a null field gives 1000003 ^ 0 = 1000003.
    h ^= (geofenceGeoAdResultFinal == null) ? 0 : geofenceGeoAdResultFinal.hashCode();
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This single value is all that is written, so the Parcel constructor reads back exactly one
    // value.
    dest.writeValue(geofenceGeoAdResultFinal);
  }

  public static final Parcelable.Creator<AutoParcel_GeofenceGeoAdResultFinal> CREATOR = new Parcelable.Creator<AutoParcel_GeofenceGeoAdResultFinal>() {
    @Override
    public AutoParcel_GeofenceGeoAdResultFinal createFromParcel(Parcel in) {
      return new AutoParcel_GeofenceGeoAdResultFinal(in);
    }

    @Override
    public AutoParcel_GeofenceGeoAdResultFinal[] newArray(int size) {
      return new AutoParcel_GeofenceGeoAdResultFinal[size];
    }
  };

  /**
   * Reads the value from the position writeToParcel wrote it; if the parceled value has another
   * type, the cast throws ClassCastException.
   */
  public AutoParcel_GeofenceGeoAdResultFinal(Parcel in) {
    this.geofenceGeoAdResultFinal =
        (SlideGeofenceGeoAdResultFinal) in.readValue(classLoader);
  }

}
