/*
 * Holds one shared AdDao-backed repository and a companion helper that marks a row's user-action
 * engagement, reporting the DAO's result or exception through an RxJava SingleEmitter.
 */
package jp.co.valvilio.slide.database.repository

import io.reactivex.SingleEmitter
import jp.co.valvilio.slide.database.dao.AdDao
import jp.co.valvilio.slide.database.database.AdDatabase

class AdRepository {

    private val dao: AdDao

    init {
        val db = AdDatabase.getInstance(false)
        dao = db.dao
    }

    companion object {
        val instance: AdRepository = AdRepository()
        fun emitUserActionEngagement(repository: AdRepository, id: Long, emitter: SingleEmitter<*>) {
            setAdDataEntityUserActionEngagementLambda(repository, id, true, emitter)
        }

        /**
         * The emitter is cast unchecked to SingleEmitter<Int>, so it must accept the DAO's return
         * value. An exception from the DAO or from onSuccess goes to onError, and one thrown by
         * onError is only printed.
         */
        private fun setAdDataEntityUserActionEngagementLambda(repository: AdRepository, id: Long, value: Boolean, emitter: SingleEmitter<*>) {
            (emitter as SingleEmitter<Int>).apply {
                try {
                    onSuccess(repository.dao.setUserActionEngagement(id, value))
                } catch (e: Exception) {
                    try {
                        onError(e)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }
        }
    }
}
