/*
 * Holds one slot per module that the singleton graph draws from, covering account, ads, auth, ids,
 * points, promotion codes, settings, tracking, networking, content and database. Every field
 * starts null and is public, so code in reach sets the ones it needs directly. Nothing in this
 * class checks or fills them.
 */
package jp.co.valvilio.slide;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import jp.co.valvilio.slide.common.account.AccountModule;
import jp.co.valvilio.slide.common.ads.AdModule;
import jp.co.valvilio.slide.common.ads.LuckyCoinModule;
import jp.co.valvilio.slide.common.auth.AuthModule;
import jp.co.valvilio.slide.common.id.IdModule;
import jp.co.valvilio.slide.common.mock.MockModule;
import jp.co.valvilio.slide.common.points.PointsModule;
import jp.co.valvilio.slide.common.promo.PromotionCodeModule;
import jp.co.valvilio.slide.common.setting.SettingModule;
import jp.co.valvilio.slide.common.tracking.TrackingModule;
import jp.co.valvilio.slide.common.volley.VolleyModule;
import jp.co.valvilio.slide.database.database.DatabaseModule;
import jp.co.valvilio.slide.module.AdTrackingModule;
import jp.co.valvilio.slide.module.ContentModule;

public final class DaggerApp_HiltComponents_SingletonC$Builder {
   public AccountModule accountModule;
   public AdModule adModule;
   public AdTrackingModule adTrackingModule;
   public ApplicationContextModule applicationContextModule;
   public AuthModule authModule;
   public ContentModule contentModule;
   public DatabaseModule databaseModule;
   public IdModule idModule;
   public LuckyCoinModule luckyCoinModule;
   public MockModule mockModule;
   public PointsModule pointsModule;
   public PromotionCodeModule promotionCodeModule;
   public SettingModule settingModule;
   public TrackingModule trackingModule;
   public VolleyModule volleyModule;

   /**
    * The no-argument constructor is private, so outside code reaches this builder only through the
    * int constructor, which does nothing with its argument and delegates here.
    */
   private DaggerApp_HiltComponents_SingletonC$Builder() {
   }

   public DaggerApp_HiltComponents_SingletonC$Builder(int i) {
      this();
   }
}
