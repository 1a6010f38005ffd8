/*
 * Observer whose mode decides which activity it was built for and how each received value is cast.
 * Mode 0 and the default branch dump an object's declared fields into a text widget through
 * reflection. Mode 1 hands an ad list to the grid adapter. Mode 2 ends a lucky-coin video flow by
 * saving coins and opening the next screen. The activity and the value must match the mode,
 * otherwise the casts throw ClassCastException.
 */
package unnamed

import androidx.lifecycle.Observer
import java.lang.reflect.Field
import jp.co.valvilio.slide.common.BaseTrackingActivity
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.user.model.UserModel
import jp.co.valvilio.slide.debug.AppDataDbTestActivity
import jp.co.valvilio.slide.debug.LocalClickTestActivity
import jp.co.valvilio.slide.debug.SlideAdEntityTestActivity
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinCompleteActivity

class DebugObserver(
    val activity: BaseTrackingActivity,
    val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val testActivity = activity as AppDataDbTestActivity
                val userModel = value as UserModel
                val strBuilder = StringBuilder()
                val fields: Array<Field> = userModel.javaClass.getDeclaredFields()
                val defaultFlags = AppDataDbTestActivity.DEFAULT_FLAGS
                for (item in fields) {
                    // isAccessible is set before get so that private fields can be read; without
                    // it get throws IllegalAccessException.
                    item.isAccessible = true
                    // Fields whose names start with COLUMN are left out of the dump.
                    if (item.name.startsWith("COLUMN")) {
                        continue
                    }

                    // Each remaining field adds one line of the form name=value, and a null value
                    // is printed as null.
                    strBuilder.append(item.name).append("=").append(item.get(userModel))
                        .append("\n")
                }
                testActivity.binding.textBox.setText(strBuilder.toString())
            }
            1 -> {
                val clickTestActivity = activity as LocalClickTestActivity
                val adsList = value as List<SlideAdModel>
                val defaultIndex = LocalClickTestActivity.DEFAULT_INDEX
                clickTestActivity.mLocalClickGridAdapter.setAdsList(adsList)
            }
            2 -> {
                val videoCall = activity as LuckyCoinVideoGuidanceActivity
                val noUsed = value as Boolean?
                val localVideoResponse = videoCall.videoResponse
                // With no videoResponse nothing is saved, and showPlayError(null) runs instead.
                if (localVideoResponse != null) {
                    videoCall.analytics.logCoins(videoCall.calledFrom, true)
                    // holdingCoins is written twice, first through saveCoinsIfNotToday and then
                    // through saveCoins with true, and getTotalCoins is read only after both
                    // writes.
                    videoCall.luckyCoinPref.saveCoinsIfNotToday(localVideoResponse.holdingCoins)
                    videoCall.luckyCoinPref.saveCoins(localVideoResponse.holdingCoins, true)
                    
                    val grantedCoins = localVideoResponse.grantedCoins
                    val totalCoins = videoCall.luckyCoinPref.getTotalCoins()
                    
                    // The stored total picks the next screen. With 5 or more, the complete screen
                    // opens. Otherwise, for a total of 3, LuckyCoinGotCoinActivity receives 5 - 3
                    // = 2 as its third argument.
                    if (totalCoins >= 5) {
                        val intent = LuckyCoinGotCoinCompleteActivity.createIntent(videoCall, grantedCoins, true)
                        videoCall.startActivity(intent)
                    } else {
                        val intent = LuckyCoinGotCoinActivity.createIntent(videoCall, grantedCoins, 5 - totalCoins, true)
                        videoCall.startActivity(intent)
                    }
                    // This screen is closed only after the next one has been started, on both
                    // branches.
                    videoCall.finish()
                } else {
                    videoCall.showPlayError(null)
                }
            }
            else -> {
                val entityActivity = activity as SlideAdEntityTestActivity
                val  adErrorList = value as List<SlideAdModel>
                val  strBuilder: StringBuilder = StringBuilder()
                val tag = SlideAdEntityTestActivity.TAG

                // firstAdId is set only for a non-empty list; an empty list leaves it unchanged
                // and produces an empty text.
                if (adErrorList.isNotEmpty()) {
                    entityActivity.firstAdId = adErrorList[0].adId
                }

                // The counter is 1-based, so headers read ##### AD 1 #####, ##### AD 2 #####, and
                // so on.
                var index = 1
                for (item in adErrorList) {
                    strBuilder.append("#####  AD ")
                        .append(index)
                        .append(" #####\n")
                    for (field in item.javaClass.declaredFields) {

                        field.isAccessible = true

                        // Any field whose name contains COLUMN, PREFIX or Companion anywhere is
                        // skipped, which is a looser match than the startsWith check in mode 0.
                        if (!field.name.contains("COLUMN")
                            && !field.name.contains("PREFIX")
                            && !field.name.contains("Companion")
                        ) {
                            strBuilder.append(field.name).append("=").append(field.get(item)).append("\n")
                        }
                    }
                    // The nested adStatus favorite values are appended after the reflected fields,
                    // then a closing separator line ends each ad's block.
                    strBuilder.append("Favorite status = ").append(item.adStatus.userAction.favorite).append("\n")
                    strBuilder.append("Favorite global count = ").append(item.adStatus.globalCounter.favorite).append("\n")
                    strBuilder.append("#################\n")

                    index++
                }

                entityActivity.binding.textView.setText(strBuilder.toString())
            }
        }
    }
}
