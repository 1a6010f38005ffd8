/*
 * Subclasses Gson's TypeToken so GenericBehaviorAction.OpenLuckyCoin is kept as a runtime Type.
 */
package jp.co.valvilio.slide.database.typeconverter

import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction

class OpenLuckyCoinTypeToken : TypeToken<GenericBehaviorAction.OpenLuckyCoin>()
