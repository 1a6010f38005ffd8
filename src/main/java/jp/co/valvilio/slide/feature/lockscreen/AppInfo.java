/*
 * Parcelable holder of an app's name, package name and optional icon URL. writeToParcel packs the
 * three values into a Bundle under fixed keys, and CREATOR reads that Bundle back into an instance
 * made with the no-argument constructor, so the keys on both sides must match.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class AppInfo implements Parcelable {
   public static final Creator<AppInfo> CREATOR = new Creator() {
      @Override
      public final AppInfo createFromParcel(Parcel source) {
         AppInfo info = new AppInfo();
         // AppInfo's class loader is passed so the Bundle can be unpacked; a null string written
         // under any key reads back as null.
         Bundle bundle = source.readBundle(AppInfo.class.getClassLoader());
         info.name = bundle.getString("name");
         info.packageName = bundle.getString("package");
         info.iconUrl = bundle.getString("icon_url");
         return info;
      }

      @Override
      public final Object[] newArray(int size) {
         // Returns an array of the requested size with every slot null.
         return new AppInfo[size];
      }
   };
   @Nullable
   public String iconUrl;
   public String name;
   public String packageName;

   /**
    * Leaves iconUrl null; it is filled only by parcelling or by writing the public field.
    */
   public AppInfo(String name, String packageName) {
      this.name = name;
      this.packageName = packageName;
      this.iconUrl = null;
   }
   @Nullable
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
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      Bundle bundle = new Bundle();
      bundle.putString("name", this.name);
      bundle.putString("package", this.packageName);
      bundle.putString("icon_url", this.iconUrl);
      dest.writeBundle(bundle);
   }

   public AppInfo() {
   }
}
