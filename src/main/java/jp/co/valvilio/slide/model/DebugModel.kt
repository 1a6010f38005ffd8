/*
 * Holds debug settings. Assigning environment pushes the new value to envObservable, and because
 * it is a PublishSubject, subscribers see only changes made after they subscribe.
 */
package jp.co.valvilio.slide.model

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.co.valvilio.slide.common.type.EnvironmentType

class DebugModel {

    private val envSubject = PublishSubject.create<EnvironmentType>()
    val envObservable: Observable<EnvironmentType> get() = envSubject
    var environment = EnvironmentType.PROD
        set(value) {
            field = value
            envSubject.onNext(value)
        }

    var testUser = false

    companion object {
        var instance: DebugModel? = null
    }
}
