/*
 * Declares the member-information calls. Each getter returns an AsyncRequest whose work happens
 * when it is executed, and updateTimestamp resets implementation state read by later calls.
 */
package jp.co.valvilio.slide.service.id;

import jp.co.valvilio.api.ichiba.model.IchibaEasyId;
import jp.co.valvilio.api.ichiba.model.IchibaMemberName;
import jp.co.valvilio.api.ichiba.model.IchibaMemberPoints;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface IdService {

  void updateTimestamp();

  AsyncRequest<IchibaEasyId> getIdInfo();

  AsyncRequest<IchibaMemberName> getNameInfo();

  AsyncRequest<IchibaMemberPoints> getPointInfo();

}
