/*
 * Parcelable holder for an app's name, package name and icon URL. The three fields travel inside
 * one Bundle under the keys name, package and icon_url, so writeToParcel and the Parcel
 * constructor must use the same keys; a key absent from the bundle reads back as null. The
 * two-argument constructor leaves the icon URL null.
 */
package jp.co.valvilio.slide.home;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
   /**
    * Android uses this to rebuild instances through the Parcel constructor and to size arrays of
    * them.
    */
   public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
      @Override
      public final AppInfo createFromParcel(Parcel in) {
         return new AppInfo(in);
      }

      @Override
      public final AppInfo[] newArray(int size) {
         return new AppInfo[size];
      }
   };
   public String iconUrl;
   public String name;
   public String packageName;

   public AppInfo(String name, String packageName) {
      this.name = name;
      this.packageName = packageName;
      this.iconUrl = null;
   }

   public AppInfo(Parcel in) {
      // The class's own loader is handed to readBundle for reading the bundle back.
      Bundle bundle = in.readBundle(this.getClass().getClassLoader());
      this.name = bundle.getString("name");
      this.packageName = bundle.getString("package");
      this.iconUrl = bundle.getString("icon_url");
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public String getIconUrl() {
      return this.iconUrl;
   }

   public String getName() {
      return this.name;
   }

   public String getPackage() {
      return this.packageName;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int i) {
      Bundle bundle = new Bundle();
      bundle.putString("name", this.name);
      bundle.putString("package", this.packageName);
      bundle.putString("icon_url", this.iconUrl);
      parcel.writeBundle(bundle);
   }
}
