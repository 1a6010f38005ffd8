/*
 * Implements AppDataDao on one RoomDatabase. It holds lists of SlideAdEntity split by
 * AdFilterType, the per-ad local, filler and engage rows, and three single-row user-side records.
 * Blocking reads call Room's performBlocking as read-only with no transaction, and blocking writes
 * call it inside a writable transaction. The LiveData and Flowable methods instead give a query
 * block to the invalidation tracker or to RxRoom, together with the tables whose changes make it
 * run again. Many methods hand their work to small callable objects from the unnamed package, and
 * several of these receive this DAO itself. The companion holds two joined queries that turn
 * result rows into SlideAdWithLocalEntity items ordered by viewingRank.
 */
package jp.co.valvilio.slide.database.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.Flowable

import java.util.Date

import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.user.model.IchibaEasyIdModel
import jp.co.valvilio.slide.common.user.model.IchibaMemberNameModel
import jp.co.valvilio.slide.common.user.model.IchibaMemberPointsModel
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.common.user.model.SlidePointsInfoModel
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.database.converters.SlideAdGenreIdListEntityConverter
import jp.co.valvilio.slide.database.entity.RpCookieEntity
import jp.co.valvilio.slide.database.entity.SlideAdDetailEntity
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdGlobalCounterEntity
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdIncentiveEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity
import jp.co.valvilio.slide.database.entity.SlideAdRppDataEntity
import jp.co.valvilio.slide.database.entity.SlideAdStatusEntity
import jp.co.valvilio.slide.database.entity.SlideAdUserActionEntity
import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity
import jp.co.valvilio.slide.database.entity.UserEntity
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity

import kotlin.reflect.KClass

import unnamed.AdFilterQuery
import unnamed.AdListInsertFunction
import unnamed.AdLocalEntityWriter
import unnamed.UserEntityWriteFunction
import unnamed.AppDataDaoTransaction
import unnamed.AppDataQueryFunction
import unnamed.AppDataTransactionBlock
import unnamed.AppDataUpdateLambda
import unnamed.DatabaseOperation
import unnamed.EngageEntityAction
import unnamed.FavoriteToggleFunction
import unnamed.LoggedInEntityFunction
import unnamed.MultiActionFunction
import unnamed.SlideAdEntityLoader
import unnamed.TimestampDeleteAction

/**
 * Takes the RoomDatabase that every instance method works on. __db is exposed as a JVM field and
 * is also returned by the database and db getters. The companion functions do not use it; they
 * take a connection instead.
 */
class AppDataDao_Impl(
    @JvmField val __db: RoomDatabase,
) : AppDataDao {
    /**
     * The adapter instances are created once per DAO and kept for its lifetime. Each insert alias
     * declared further down points at one of these objects, so a write through the alias and a
     * write through the __upsert field use the same adapter.
     */
    @JvmField
    val __upsertAdapterOfSlideAdLocalEntity =
        SlideAdLocalInsertAdapter()

    /**
     * Holds the insert adapter for the local engage rows. localEngageInsertAdapter below is this
     * same instance, and it is the one that write steps given this DAO can reach.
     */
    @JvmField
    val __upsertAdapterOfSlideAdLocalEngageEntity =
        SlideAdLocalEngageInsertAdapter()

    /**
     * Holds the insert adapter for the local filler rows. localFillerInsertAdapter below aliases
     * it, while the matching update adapter is a separate new object.
     */
    @JvmField
    val __upsertAdapterOfSlideAdLocalFillerEntity =
        SlideAdLocalFillerInsertAdapter()

    /**
     * Holds the insert adapter for the main ad table. adInsertAdapter aliases it, and insertAds
     * writes a whole list through that alias in a single call.
     */
    @JvmField
    val __upsertAdapterOfSlideAdEntity =
        SlideAdEntityInsertAdapter()

    /**
     * This field and the four other fields initialised with UserInsertAdapter() each get their own
     * instance; they are not one shared object, even though they are all of the same class.
     */
    @JvmField
    val __upsertAdapterOfIchibaMemberNameModel =
        UserInsertAdapter()

    /**
     * Holds a second UserInsertAdapter. It is separate from the one above and from the _1 field
     * declared after the init block.
     */
    @JvmField
    val __upsertAdapterOfSlidePointsInfoModel =
        UserInsertAdapter()

    /**
     * Holds the insert adapter for the account-status entity. accountInsertAdapter aliases it, and
     * initializeData uses that alias for the account-status seed row.
     */
    @JvmField
    val __upsertAdapterOfSlideUserAccountStatusDataModel =
        SlideUserAccountStatusDataInsertAdapter()

    init {
        // Created here but not kept by this DAO
        SlideAdLocalUpdateAdapter()
        SlideAdLocalEngageUpdateAdapter()
        SlideAdLocalFillerUpdateAdapter()
        SlideAdEntityDeleteOrUpdateAdapter()
    }

    /**
     * Declared after the init block. Kotlin runs property initialisers and init blocks from top to
     * bottom, so this field is set only after the four adapters in init have been built and
     * dropped.
     */
    @JvmField
    val __upsertAdapterOfUserRakutenLoggedInModel =
        UserRakutenLoggedInInsertAdapter()

    /**
     * Holds a third UserInsertAdapter, marked by the _1 suffix. It is a distinct object from the
     * points-info field declared earlier.
     */
    @JvmField
    val __upsertAdapterOfSlidePointsInfoModel_1 =
        UserInsertAdapter()

    /**
     * Holds a fourth UserInsertAdapter instance. It is not referenced by any alias below.
     */
    @JvmField
    val __upsertAdapterOfSlideLuckyCoinStatusResponseModel =
        UserInsertAdapter()

    /**
     * userInsertAdapter below is this exact instance, so the user seed row written by
     * initializeData goes through this object.
     */
    @JvmField
    val __upsertAdapterOfIchibaEasyIdModel =
        UserInsertAdapter()

    @JvmField
    val __preparedStmtOfDeleteFromTableByAdFilterType =
        "DELETE FROM SlideAdEntity WHERE adFilterType = ?"

    @JvmField
    val __preparedStmtOfDeleteAdsBefore =
        "DELETE FROM SlideAdEntity WHERE adTimestamp < ?"

    @JvmField
    val __preparedStmtOfClearAdCache =
        "DELETE FROM SlideAdEntity"

    /** The adapters the unnamed write steps (AdLocalEntityWriter, EngageEntityAction, ...) use. */
    @JvmField val adInsertAdapter = __upsertAdapterOfSlideAdEntity
    /**
     * The update adapters here are new instances, separate from the four made in init, while each
     * insert alias reuses an __upsert field from above. These aliases depend on declaration order:
     * each one reads a field declared earlier, so that field is already set. Moving an alias above
     * its source field would make it hold null while the DAO is being built.
     */
    @JvmField val adUpdateAdapter = SlideAdEntityDeleteOrUpdateAdapter()
    @JvmField val localAdInsertAdapter = __upsertAdapterOfSlideAdLocalEntity
    @JvmField val localAdUpdateAdapter = SlideAdLocalUpdateAdapter()
    @JvmField val localEngageInsertAdapter = __upsertAdapterOfSlideAdLocalEngageEntity
    @JvmField val localEngageUpdateAdapter = SlideAdLocalEngageUpdateAdapter()
    @JvmField val localFillerInsertAdapter = __upsertAdapterOfSlideAdLocalFillerEntity
    @JvmField val localFillerUpdateAdapter = SlideAdLocalFillerUpdateAdapter()
    /**
     * Holds the same object as the EasyId upsert field above, not a new UserInsertAdapter.
     */
    @JvmField val userInsertAdapter = __upsertAdapterOfIchibaEasyIdModel
    @JvmField val userUpdateAdapter = UserUpdateAdapter()
    @JvmField val accountInsertAdapter = __upsertAdapterOfSlideUserAccountStatusDataModel
    @JvmField val accountUpdateAdapter = SlideUserAccountStatusDataUpdateAdapter()
    @JvmField val rakutenLoggedInInsertAdapter = __upsertAdapterOfUserRakutenLoggedInModel
    @JvmField val rakutenLoggedInUpdateAdapter = UserRakutenLoggedInUpdateAdapter()
    /**
     * database and db both return __db itself, so all three names lead to the same RoomDatabase
     * instance.
     */
    val database: RoomDatabase get() = __db
    /**
     * Reads __db on every access. Nothing is cached, so this getter and __db cannot point at
     * different databases.
     */
    val db: RoomDatabase get() = __db

    /**
     * Seeds the three single-row tables with entityId 1 inside one writable transaction. The
     * inserts run in this order: user, logged-in, account status. The save methods further down
     * later read these rows back, change one part and write them again.
     */
    override fun initializeData() {
        // performBlocking(db, isReadOnly = false, inTransaction = true) runs the block inside a
        // transaction. If a later insert throws, the earlier inserts in the same block are not
        // committed.
        performBlocking(__db, false, true) { connection ->
            userInsertAdapter.insert(connection, UserEntity().apply { entityId = 1 })
            rakutenLoggedInInsertAdapter.insert(connection, UserRakutenLoggedInEntity().apply { entityId = 1 })
            accountInsertAdapter.insert(connection, SlideUserAccountStatusDataEntity().apply { entityId = 1 })
        }
    }

    /**
     * Thin wrapper used by the read-change-write callbacks below. It returns the Int that
     * updateUser gets by narrowing the write step's Number.
     */
    fun updateUserEntity(userEntity: UserEntity): Int = updateUser(userEntity)

    /**
     * Gives the same result as getLocalFiller, including null when the block returns null.
     */
    fun findLocalFiller(adId: Long): SlideAdLocalFillerEntity? = getLocalFiller(adId)

    /**
     * Wraps this DAO, the entity and 0 in an AdLocalEntityWriter and runs it in a writable
     * transaction. Nothing is returned, so a caller cannot tell from this method how many rows
     * changed.
     */
    override fun insertLocalAd(slideAdLocalEntity: SlideAdLocalEntity) {
        val action =
            AdLocalEntityWriter(
                this,
                slideAdLocalEntity,
                0,
            )
        performBlocking(
            __db,
            false,
            true,
            action,
        )
    }

    /**
     * Builds a MultiActionFunction from genericId and 0. getLocalEngagesById builds the same class
     * with the same genericId and 1, so the integer is the only difference between the two reads.
     */
    override fun getLocalAdsById(genericId: String): List<SlideAdLocalEntity> {
        val function =
            MultiActionFunction(
                genericId,
                0,
            )
        // The result of performBlocking is cast to a list. List element types are erased, so a
        // list holding some other type would pass this cast and fail only when one of its elements
        // is used.
        return performBlocking(
            __db,
            true,
            false,
            function,
        ) as List<SlideAdLocalEntity>
    }

    /**
     * Follows the same write pattern as insertLocalAd, with EngageEntityAction in place of
     * AdLocalEntityWriter. It also passes this DAO, so the step can use the engage adapters
     * declared above.
     */
    override fun insertLocalEngage(slideAdLocalEngageEntity: SlideAdLocalEngageEntity) {
        val action =
            EngageEntityAction(
                this,
                slideAdLocalEngageEntity,
                0,
            )
        performBlocking(
            __db,
            false,
            true,
            action,
        )
    }

    /**
     * Runs as a read-only query with no transaction, so it cannot see writes that another
     * connection has not yet committed.
     */
    override fun getLocalEngagesById(genericId: String): List<SlideAdLocalEngageEntity> {
        val function =
            MultiActionFunction(
                genericId,
                1,
            )
        return performBlocking(
            __db,
            true,
            false,
            function,
        ) as List<SlideAdLocalEngageEntity>
    }

    /**
     * Builds an AppDataDaoTransaction from this DAO, the filler and 0. The surrounding
     * performBlocking already opens the transaction, so the step runs inside it.
     */
    override fun insertLocalFiller(slideAdLocalFillerEntity: SlideAdLocalFillerEntity) {
        val transaction =
            AppDataDaoTransaction(
                this,
                slideAdLocalFillerEntity,
                0,
            )
        performBlocking(
            __db,
            false,
            true,
            transaction,
        )
    }

    /**
     * Looks the filler up by adId through DatabaseOperation with 2; getAdsById uses the same class
     * with 3. The cast to a nullable type lets a null block result through unchanged.
     */
    override fun getLocalFiller(adId: Long): SlideAdLocalFillerEntity? {
        val operation =
            DatabaseOperation(
                adId,
                2,
            )
        // Read-only and outside any transaction. findLocalFiller gives exactly this value back to
        // its callers.
        return performBlocking(
            __db,
            true,
            false,
            operation,
        ) as SlideAdLocalFillerEntity?
    }

    /**
     * Stores rppCookie on the user row: it reads the row, attaches a new RpCookieEntity holding
     * the string and the current time, and writes the row back. This method removes nothing.
     */
    override fun deleteLocalByKey(rppCookie: String) {
        // The lambda never uses its connection parameter. getUserEntity and updateUserEntity each
        // make their own performBlocking call on __db. For example, passing "abc" leaves rpCookie
        // set to "abc", stamped with the time at which the callback ran.
        val callback: (SQLiteConnection) -> Unit = {
            val userEntity = getUserEntity()
            val entity = RpCookieEntity()
            entity.rpCookie = rppCookie
            entity.rpCookieTimestamp = Date()
            userEntity.rpCookieEntity = entity
            updateUserEntity(userEntity)
        }
        performBlocking(
            __db,
            false,
            true,
            callback,
        )
    }

    /**
     * Runs AppDataQueryFunction(21) as a writable transaction. The same class also backs getAllAds
     * (19), getAllAdsLive (15) and the user getters, so the integer alone selects what the step
     * does.
     */
    override fun clearLocalAds() {
        val function =
            AppDataQueryFunction(
                21,
            )
        performBlocking(
            __db,
            false,
            true,
            function,
        )
    }

    /**
     * Shared by the four blocking list getters further down. AdFilterQuery with 1 is the blocking
     * list read, while observeAdsByFilter uses 0, observeAdsWithLocal uses 2 and deleteAdsByFilter
     * uses 3 with the same class.
     */
    fun queryAdsByFilter(adFilterType: AdFilterType): List<SlideAdEntity> {
        val query =
            AdFilterQuery(
                adFilterType,
                1,
            )
        return performBlocking(
            __db,
            true,
            false,
            query,
        ) as List<SlideAdEntity>
    }

    /**
     * The LiveData runs its query again when SlideAdEntity is invalidated. Writes to the local,
     * filler or engage tables do not trigger it, so a view built on it will not see their changes.
     */
    fun observeAdsByFilter(adFilterType: AdFilterType): LiveData<List<SlideAdEntity>> {
        val _rthis: RoomDatabase = __db
        val _rstmtFactory =
            AdFilterQuery(
                adFilterType,
                0,
            )
        // The false argument means each recomputation runs outside a transaction. The
        // AdFilterQuery object is created once and reused on every recomputation.
        return _rthis.invalidationTracker.createLiveData(
            arrayOf("SlideAdEntity"), false,
            _rstmtFactory,
        ) as LiveData<List<SlideAdEntity>>
    }

    /**
     * Lists four tables, so a write to any of them re-runs the joined query and pushes a new list.
     * For example, inserting an engage row does this.
     */
    fun observeAdsWithLocal(adFilterType: AdFilterType): LiveData<List<SlideAdWithLocalEntity>> {
        val _rthis: RoomDatabase = __db
        val _rstmtFactory =
            AdFilterQuery(
                adFilterType,
                2,
            )
        // If a table is added to the joined query, it must also be added to this array, or changes
        // to that table will not refresh observers.
        return _rthis.invalidationTracker.createLiveData(
            arrayOf("SlideAdEntity",
                "SlideAdLocalEntity",
                "SlideAdLocalFillerEntity",
                "SlideAdLocalEngageEntity"), false,
            _rstmtFactory,
        ) as LiveData<List<SlideAdWithLocalEntity>>
    }

    /**
     * Writes a single ad through AppDataTransactionBlock. insertAds below writes a list directly
     * through adInsertAdapter instead.
     */
    override fun insertAd(slideAdEntity: SlideAdEntity) {
        val block =
            AppDataTransactionBlock(
                this,
                slideAdEntity,
                0,
            )
        performBlocking(
            __db,
            false,
            true,
            block,
        )
    }

    /**
     * The whole list goes to adInsertAdapter in one call inside one transaction, so a throw
     * partway through leaves none of the list committed. An empty list still opens and closes a
     * transaction.
     */
    override fun insertAds(listToInsert: List<SlideAdEntity>) {
        val callback: (SQLiteConnection) -> Unit = { connection ->
            adInsertAdapter.insert(connection, listToInsert)
        }
        performBlocking(
            __db,
            false,
            true,
            callback,
        )
    }

    /**
     * Deletes through AdFilterQuery with 3 in a writable transaction. It reports no row count.
     */
    override fun deleteAdsByFilter(adFilterType: AdFilterType) {
        val query =
            AdFilterQuery(
                adFilterType,
                3,
            )
        performBlocking(
            __db,
            false,
            true,
            query,
        )
    }

    /**
     * Unlike the other readers, this method passes isReadOnly false and inTransaction true, so the
     * FavoriteToggleFunction it runs is allowed to write. active may be null and is passed along
     * unchanged.
     */
    override fun isAdPresent(
        adId: Long,
        adFilterType: AdFilterType,
        active: Boolean?,
    ): Boolean {
        val function =
            FavoriteToggleFunction(
                this,
                adId,
                adFilterType,
                active,
            )
        // The cast to Boolean throws if the block returns anything else, null included, so callers
        // only ever receive true or false.
        return performBlocking(
            __db,
            false,
            true,
            function,
        ) as Boolean
    }

    /**
     * A blocking read with no filter argument, unlike queryAdsByFilter. Whatever
     * AppDataQueryFunction(19) selects is returned as a list.
     */
    override fun getAllAds(): List<SlideAdEntity> {
        val function =
            AppDataQueryFunction(
                19,
            )
        return performBlocking(
            __db,
            true,
            false,
            function,
        ) as List<SlideAdEntity>
    }

    /**
     * Observes SlideAdEntity only. The query block is AppDataQueryFunction(15), which is separate
     * from the 19 used by the blocking form.
     */
    override fun getAllAdsLive(): LiveData<List<SlideAdEntity>> {
        val function =
            AppDataQueryFunction(
                15,
            )
        return __db.invalidationTracker.createLiveData(
            arrayOf("SlideAdEntity"), false,
            function,
        ) as LiveData<List<SlideAdEntity>>
    }

    /**
     * Passes this DAO, the list, 1 and the filter to AdListInsertFunction inside one writable
     * transaction.
     */
    override fun replaceAds(listToInsert: List<SlideAdEntity>, adFilterType: AdFilterType): Int {
        val function =
            AdListInsertFunction(
                this,
                listToInsert,
                1,
                adFilterType,
            )
        // The block's result is taken as a Number and narrowed with toInt. An Int 3 and a Long 3L
        // both become 3, while a Long above Int.MAX_VALUE keeps only its low 32 bits.
        return (performBlocking(
            __db,
            false,
            true,
            function,
        ) as Number).toInt()
    }

    /**
     * A blocking read by adId through DatabaseOperation with 3. Its result is cast to a list of
     * ads, not to a single ad.
     */
    override fun getAdsById(adId: Long): List<SlideAdEntity> {
        val operation =
            DatabaseOperation(
                adId,
                3,
            )
        return performBlocking(
            __db,
            true,
            false,
            operation,
        ) as List<SlideAdEntity>
    }

    /**
     * The twelve overrides from here on pair each AdFilterType with one of the three helpers
     * above: NONE for the daily set, then HISTORY, FAVORITE and LOCKSCREEN. Supporting another
     * filter means adding three overrides that call the same helpers.
     */
    override fun getAllDailyAds(): List<SlideAdEntity> = queryAdsByFilter(AdFilterType.NONE)

    override fun getAllDailyAdsLive(): LiveData<List<SlideAdEntity>> = observeAdsByFilter(AdFilterType.NONE)

    /**
     * Observes the four joined tables for NONE ads through observeAdsWithLocal. getAdsBetween
     * gives NONE ads limited by a date window instead.
     */
    override fun getDailySlideAdsWithLocalStatus(): LiveData<List<SlideAdWithLocalEntity>> = observeAdsWithLocal(AdFilterType.NONE)

    override fun getAllHistoryAds(): List<SlideAdEntity> = queryAdsByFilter(AdFilterType.HISTORY)

    override fun getAllHistoryAdsLive(): LiveData<List<SlideAdEntity>> = observeAdsByFilter(AdFilterType.HISTORY)

    override fun getHistorySlideAdsWithLocalStatus(): LiveData<List<SlideAdWithLocalEntity>> = observeAdsWithLocal(AdFilterType.HISTORY)

    override fun getAllFavoriteAds(): List<SlideAdEntity> = queryAdsByFilter(AdFilterType.FAVORITE)

    override fun getAllFavoriteAdsLive(): LiveData<List<SlideAdEntity>> = observeAdsByFilter(AdFilterType.FAVORITE)

    override fun getFavoriteSlideAdsWithLocalStatus(): LiveData<List<SlideAdWithLocalEntity>> = observeAdsWithLocal(AdFilterType.FAVORITE)

    override fun getAllLockscreenAds(): List<SlideAdEntity> = queryAdsByFilter(AdFilterType.LOCKSCREEN)

    override fun getAllLockscreenAdsLive(): LiveData<List<SlideAdEntity>> = observeAdsByFilter(AdFilterType.LOCKSCREEN)

    override fun getLockscreenSlideAdsWithLocalStatus(): LiveData<List<SlideAdWithLocalEntity>> = observeAdsWithLocal(AdFilterType.LOCKSCREEN)

    /**
     * Observes one ad chosen by id and filter, and queries again on any SlideAdEntity change. The
     * LiveData's value type is nullable, so observers must handle null.
     */
    override fun getAdByIdLive(activeId: Long, adFilterType: AdFilterType): LiveData<SlideAdEntity?> {
        val _rthis: RoomDatabase = __db
        val _rstmtFactory =
            SlideAdEntityLoader(
                activeId,
                adFilterType,
                0,
            )
        return _rthis.invalidationTracker.createLiveData(
            arrayOf("SlideAdEntity"), false,
            _rstmtFactory,
        ) as LiveData<SlideAdEntity?>
    }

    /**
     * deleteHistoryBefore, deleteDailyBefore and deleteAdsBefore differ only in the integer given
     * to TimestampDeleteAction (1, 2 and 0). The Date is passed as given.
     */
    override fun deleteHistoryBefore(before: Date) {
        val date =
            TimestampDeleteAction(
                1,
                before,
            )
        // Runs as a writable transaction and returns nothing, so the number of rows removed is not
        // reported.
        performBlocking(
            __db,
            false,
            true,
            date,
        )
    }

    /**
     * Same shape as deleteHistoryBefore; the only difference is the integer passed to
     * TimestampDeleteAction.
     */
    override fun deleteDailyBefore(before: Date) {
        val filterActionCallback =
            TimestampDeleteAction(
                2,
                before,
            )
        performBlocking(
            __db,
            false,
            true,
            filterActionCallback,
        )
    }

    /**
     * Same shape as the two methods above. It uses 0, and the Date goes to TimestampDeleteAction
     * as given.
     */
    override fun deleteAdsBefore(before: Date) {
        val bindCallback =
            TimestampDeleteAction(
                0,
                before,
            )
        performBlocking(
            __db,
            false,
            true,
            bindCallback,
        )
    }

    override fun clearAdCache() {
        // The outer performBlocking opens a writable transaction whose connection the block
        // ignores. Each of the three writes below makes its own performBlocking call on __db.
        performBlocking(
            __db,
            false,
            true,
        ) { _ ->
            // All three entities carry id 1. The three writes run in this order on the same
            // database, and their numeric results are not used.
            val entity = UserEntity()
            entity.entityId = 1
            val entity1 = UserRakutenLoggedInEntity()
            entity1.entityId = 1
            val entity2 = SlideUserAccountStatusDataEntity()
            entity2.entityId = 1
            (performBlocking(__db, false, true, UserEntityWriteFunction(this, entity, 1)) as Number).toLong()
            (performBlocking(__db, false, true, LoggedInEntityFunction(this, entity1, 1)) as Number).toLong()
            (performBlocking(__db, false, true, AppDataUpdateLambda(this, entity2, 1)) as Number).toLong()
            // Unit is the lambda's last expression, so performBlocking returns Unit here rather
            // than the Long from the last write.
            Unit
        }
    }

    /**
     * Reads the stored logged-in row, sets its flag to areAdsEnabled, and writes it through
     * LoggedInEntityFunction with 0. clearAdCache uses the same class with 1. Passing true stores
     * true.
     */
    override fun setRakutenLoggedIn(areAdsEnabled: Boolean) {
        val receiver: (SQLiteConnection) -> Unit = {
            // The stored entity is changed in place and stamped with the current time before it is written.
            val auditEntity = getUserRakutenLoggedInEntity()
            auditEntity.onlyRakutenLoggedIn = areAdsEnabled
            auditEntity.timestamp = Date()
            (performBlocking(__db, false, true, LoggedInEntityFunction(this, auditEntity, 0)) as Number).toInt()
        }
        performBlocking(
            __db,
            false,
            true,
            receiver,
        )
    }

    /**
     * Uses a non-null cast, so a null block result throws here instead of reaching the caller.
     * setRakutenLoggedIn relies on this to get a row it can change.
     */
    override fun getUserRakutenLoggedInEntity(): UserRakutenLoggedInEntity {
        val function =
            AppDataQueryFunction(
                20,
            )
        return performBlocking(
            __db,
            true,
            false,
            function,
        ) as UserRakutenLoggedInEntity
    }

    /**
     * Observes only the logged-in table, with AppDataQueryFunction(24) as the block. This is
     * separate from the 20 used by the blocking read.
     */
    override fun getUserRakutenLoggedInEntityLive(): LiveData<UserRakutenLoggedInEntity> {
        val function =
            AppDataQueryFunction(
                24,
            )
        return __db.invalidationTracker.createLiveData(
            arrayOf("UserRakutenLoggedInEntity"), false,
            function,
        ) as LiveData<UserRakutenLoggedInEntity>
    }

    /**
     * Blocking read through AppDataQueryFunction(16). The non-null cast throws on a null result,
     * and saveAccountStatus uses this read to get the stored entityId.
     */
    override fun getSlideUserAccountStatusDataEntity(): SlideUserAccountStatusDataEntity {
        val function = AppDataQueryFunction(
            16,
        )
        return performBlocking(
            __db,
            true,
            false,
            function,
        ) as SlideUserAccountStatusDataEntity
    }

    /**
     * The LiveData form of the account-status read uses 18 and is refreshed only by changes to
     * SlideUserAccountStatusDataEntity.
     */
    override fun getSlideUserAccountStatusDataEntityLive(): LiveData<SlideUserAccountStatusDataEntity> {
        val function = AppDataQueryFunction(
            18,
        )
        return __db.invalidationTracker.createLiveData(
            arrayOf("SlideUserAccountStatusDataEntity"), false,
            function,
        ) as LiveData<SlideUserAccountStatusDataEntity>
    }

    /**
     * Wraps the query block in a Flowable through RxRoom, which queries again when
     * SlideUserAccountStatusDataEntity changes. The block is AppDataQueryFunction(23), separate
     * from the blocking (16) and LiveData (18) forms of this read.
     */
    override fun getSlideUserAccountStatusDataEntityFlowable(): Flowable<SlideUserAccountStatusDataEntity> {
        val function = AppDataQueryFunction(
            23,
        )
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("SlideUserAccountStatusDataEntity"),
            function,
        ) as Flowable<SlideUserAccountStatusDataEntity>
    }

    /**
     * The save methods below each read the stored row, replace one part from the model passed
     * and write the row back in one transaction.
     */
    override fun saveMemberName(ichibaMemberNameModel: IchibaMemberNameModel) {
        // Every other part of the user row keeps the value read by getUserEntity, so only the
        // member-name part changes. The connection parameter is unused; both calls make their own
        // performBlocking call.
        val callback: (SQLiteConnection) -> Unit = {
            val userEntity = getUserEntity()
            userEntity.ichibaMemberNameEntity = IchibaMemberNameModel.toEntity(ichibaMemberNameModel)
            updateUserEntity(userEntity)
        }
        performBlocking(
            __db,
            false,
            true,
            callback,
        )
    }

    /**
     * Follows the same read, replace and write steps as saveMemberName, applied to the
     * member-points part of the user row.
     */
    override fun saveMemberPoints(ichibaMemberPointsModel: IchibaMemberPointsModel) {
        val callback: (SQLiteConnection) -> Unit = {
            val userEntity = getUserEntity()
            userEntity.ichibaMemberPointsEntity = IchibaMemberPointsModel.toEntity(ichibaMemberPointsModel)
            updateUserEntity(userEntity)
        }
        performBlocking(
            __db,
            false,
            true,
            callback,
        )
    }

    /**
     * Replaces only the points-info part. The model is turned into an entity through
     * SlidePointsInfoModel.toEntity before the write.
     */
    override fun savePointsInfo(slidePointsInfoModel: SlidePointsInfoModel) {
        val callback: (SQLiteConnection) -> Unit = {
            val userEntity = getUserEntity()
            userEntity.slidePointsInfoEntity = SlidePointsInfoModel.toEntity(slidePointsInfoModel)
            updateUserEntity(userEntity)
        }
        performBlocking(
            __db,
            false,
            true,
            callback,
        )
    }

    /**
     * Unlike the methods around it, this one works on the account-status row, not the user row. It
     * writes a whole new entity built from the model instead of changing one field of the stored
     * entity.
     */
    override fun saveAccountStatus(slideUserAccountStatusDataModel: SlideUserAccountStatusDataModel) {
        val callback: (SQLiteConnection) -> Unit = {
            val slideUserAccountStatusDataEntity = getSlideUserAccountStatusDataEntity()
            val entity = SlideUserAccountStatusDataModel.toEntity(slideUserAccountStatusDataModel)
            // The new entity keeps the stored row's entityId, so the saved record is updated.
            entity.entityId = slideUserAccountStatusDataEntity.entityId
            (performBlocking(__db, false, true) { connection -> accountUpdateAdapter.handle(connection, entity) } as Number).toInt()
        }
        performBlocking(
            __db,
            false,
            true,
            callback,
        )
    }

    /**
     * Replaces only the lucky-coin status part of the user row, converting the model through its
     * companion toEntity.
     */
    override fun saveLuckyCoinStatus(slideLuckyCoinStatusResponseModel: SlideLuckyCoinStatusResponseModel) {
        val callback: (SQLiteConnection) -> Unit = {
            val userEntity = getUserEntity()
            userEntity.slideLuckyCoinStatusResponseEntity = SlideLuckyCoinStatusResponseModel.toEntity(slideLuckyCoinStatusResponseModel)
            updateUserEntity(userEntity)
        }
        performBlocking(
            __db,
            false,
            true,
            callback,
        )
    }

    /**
     * The last of the user-row savers. It replaces only the EasyId part and leaves the other
     * embedded parts as they were read.
     */
    override fun saveEasyId(ichibaEasyIdModel: IchibaEasyIdModel) {
        val callback: (SQLiteConnection) -> Unit = {
            val userEntity = getUserEntity()
            userEntity.ichibaEasyIdEntity = IchibaEasyIdModel.toEntity(ichibaEasyIdModel)
            updateUserEntity(userEntity)
        }
        performBlocking(
            __db,
            false,
            true,
            callback,
        )
    }

    /**
     * Passes this DAO, the entity and 0 to UserEntityWriteFunction; clearAdCache uses the same
     * class with 1. The Number returned is narrowed to Int, so for example a Long 1 becomes 1.
     */
    fun updateUser(userEntity: UserEntity): Int {
        val interceptor =
            UserEntityWriteFunction(
                this,
                userEntity,
                0,
            )
        return (performBlocking(
            __db,
            false,
            true,
            interceptor,
        ) as Number).toInt()
    }

    /**
     * Reads through AppDataQueryFunction(17) with a non-null cast, so a null result throws. Each
     * user-row saver above calls this first and then changes the object it returns.
     */
    override fun getUserEntity(): UserEntity {
        val function =
            AppDataQueryFunction(
                17,
            )
        return performBlocking(
            __db,
            true,
            false,
            function,
        ) as UserEntity
    }

    /**
     * Observes UserEntity only. Saves made through the methods above change that table, so they
     * refresh this LiveData.
     */
    override fun getUserEntityLive(): LiveData<UserEntity> {
        val function =
            AppDataQueryFunction(
                22,
            )
        return __db.invalidationTracker.createLiveData(
            arrayOf("UserEntity"), false,
            function,
        ) as LiveData<UserEntity>
    }

    /**
     * The two dates go to queryDailyAdsWithLocal in start, end order, and the same four tables as the
     * joined queries in the companion are listed.
     */
    override fun getAdsBetween(startDate: Date, endDate: Date): LiveData<List<SlideAdWithLocalEntity>> {
        // The lambda captures startDate and endDate once, so every re-run after an invalidation
        // uses the same window. A caller that wants the window to move must call this method
        // again.
        val `interface`: RoomDatabase = __db
        val inProgressTransaction =
            { connection: SQLiteConnection -> queryDailyAdsWithLocal(startDate, endDate, connection) }
        // The false argument keeps each re-run outside a transaction. The connection that the
        // tracker provides goes straight to the companion query.
        return `interface`.invalidationTracker.createLiveData(
            arrayOf(
                "SlideAdEntity", "SlideAdLocalEntity", "SlideAdLocalFillerEntity", "SlideAdLocalEngageEntity",
            ), false,
            inProgressTransaction,
        ) as LiveData<List<SlideAdWithLocalEntity>>
    }

    /**
     * Holds the two row-mapping queries as static functions. They take a connection instead of
     * using __db, so any block that receives a connection from performBlocking or the invalidation
     * tracker can run them.
     */
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        // Daily ads joined with local rows updated between start and end
        @JvmStatic
        fun queryDailyAdsWithLocal(
            start: Date,
            end: Date,
            connection: SQLiteConnection,
        ): ArrayList<SlideAdWithLocalEntity> {
            // The filter is fixed to NONE, so only rows stored under NONE reach the result.
            val type = AdFilterType.NONE
            // The time window sits in the ON clauses, not in WHERE. An ad whose local or filler
            // row falls outside the window still appears, with that side left null. For example,
            // if toTimestamp gives 10 for start and 20 for end, a local row stamped 25 does not
            // join, while one stamped 20 does. The engage join has no window.
            val statement: SQLiteStatement =
                connection.prepare("SELECT SlideAdEntity.*, SlideAdLocalEntity.*, SlideAdLocalFillerEntity.*, SlideAdLocalEngageEntity.* FROM SlideAdEntity LEFT JOIN SlideAdLocalEntity ON SlideAdEntity.genericId = SlideAdLocalEntity.SALEgenericId AND SlideAdEntity.adFilterType = SlideAdLocalEntity.SALEadFilterType AND SlideAdLocalEntity.SALElastUpdateTimestamp >= ? AND SlideAdLocalEntity.SALElastUpdateTimestamp <= ? LEFT JOIN SlideAdLocalFillerEntity ON SlideAdEntity.adId = SlideAdLocalFillerEntity.SALAdId AND SlideAdLocalFillerEntity.SALFElastUpdateTimestamp >= ? AND SlideAdLocalFillerEntity.SALFElastUpdateTimestamp <= ? LEFT JOIN SlideAdLocalEngageEntity ON SlideAdEntity.genericId = SlideAdLocalEngageEntity.SALENEgenericId AND SlideAdEntity.adFilterType = SlideAdLocalEngageEntity.SALENEadFilterType WHERE SlideAdEntity.adFilterType = ? ORDER BY SlideAdEntity.viewingRank ASC")
            // The finally block closes the statement even when a column lookup or a converter
            // throws, so a mapping error does not leave the prepared statement open.
            try {
                // Parameter indexes start at 1: start is bound to 1 and 3, end to 2 and 4, and the
                // filter code to 5. This matches the order of the >= and <= pairs in the local and
                // filler joins. Reordering those clauses without changing these binds would swap
                // the bounds.
                statement.bindLong(1, DateConverter.toTimestamp(start))
                statement.bindLong(2, DateConverter.toTimestamp(end))
                statement.bindLong(3, DateConverter.toTimestamp(start))
                statement.bindLong(4, DateConverter.toTimestamp(end))
                // The enum is stored as an integer code, so the filter is bound through
                // adFilterTypeToCode and widened to Long.
                statement.bindLong(5, EnumConverters.adFilterTypeToCode(type).toLong())
                // Each column index is looked up by name once before the loop and reused for every
                // row. getColumnIndexOrThrow throws if a name is absent, which stops the query
                // before any row is mapped. The names looked up carry distinct prefixes, SALE,
                // SALFE and SALENE, plus SALAdId for the filler's ad id.
                val _cursorIndexOfSlideAdEntityAdId: Int = getColumnIndexOrThrow(statement, "adId")
                val _cursorIndexOfSlideAdEntityAdFilterType: Int = getColumnIndexOrThrow(statement, "adFilterType")
                // The positionCol column is read into the position property, so the column name
                // and the property name differ.
                val _cursorIndexOfSlideAdEntityPosition: Int = getColumnIndexOrThrow(statement, "positionCol")
                val _cursorIndexOfSlideAdEntityViewingRank: Int = getColumnIndexOrThrow(statement, "viewingRank")
                val _cursorIndexOfSlideAdEntityAdTimestamp: Int = getColumnIndexOrThrow(statement, "adTimestamp")
                val _cursorIndexOfSlideAdEntityGenericId: Int = getColumnIndexOrThrow(statement, "genericId")
                val _cursorIndexOfSlideAdEntityGenericServerTracking: Int = getColumnIndexOrThrow(statement, "genericServerTracking")
                val _cursorIndexOfSlideAdEntityAdDetailClientId: Int = getColumnIndexOrThrow(statement, "adDetailclientId")
                val _cursorIndexOfAdDetailEntityAdvertiserId: Int = getColumnIndexOrThrow(statement, "adDetailadvertiserId")
                val _cursorIndexOfAdDetailEntityAdType: Int = getColumnIndexOrThrow(statement, "adDetailadType")
                val _cursorIndexOfAdDetailEntityViewType: Int = getColumnIndexOrThrow(statement, "adDetailviewType")
                val _cursorIndexOfAdDetailEntityFillerTitle: Int = getColumnIndexOrThrow(statement, "adDetailfillerTitle")
                val _cursorIndexOfAdDetailEntityFillerBody: Int = getColumnIndexOrThrow(statement, "adDetailfillerBody")
                val _cursorIndexOfAdDetailEntityButtonType: Int = getColumnIndexOrThrow(statement, "adDetailbuttonType")
                val _cursorIndexOfAdDetailEntityLabel: Int = getColumnIndexOrThrow(statement, "adDetaillabel")
                val _cursorIndexOfAdDetailEntityLandingPageUrl: Int = getColumnIndexOrThrow(statement, "adDetaillandingPageUrl")
                val _cursorIndexOfAdDetailEntityAdGenreId: Int = getColumnIndexOrThrow(statement, "adDetailadGenreId")
                val _cursorIndexOfAdDetailEntityLtvType: Int = getColumnIndexOrThrow(statement, "adDetailltvType")
                val _cursorIndexOfAdIncentiveEntityOccur: Int = getColumnIndexOrThrow(statement, "adDetailincentiveoccur")
                val _cursorIndexOfAdIncentiveEntityPointUnit: Int = getColumnIndexOrThrow(statement, "adDetailincentivepointUnit")
                val _cursorIndexOfAdIncentiveEntityCondition: Int = getColumnIndexOrThrow(statement, "adDetailincentivecondition")
                val _cursorIndexOfAdIncentiveEntityViewTime: Int = getColumnIndexOrThrow(statement, "adDetailincentiveviewTime")
                val _cursorIndexOfTimePeriodEntitySdate: Int = getColumnIndexOrThrow(statement, "adDetailperiodsdate")
                val _cursorIndexOfTimePeriodEntityEdate: Int = getColumnIndexOrThrow(statement, "adDetailperiodedate")
                val _cursorIndexOfAdImageSetEntityLdpi: Int = getColumnIndexOrThrow(statement, "adImageSetldpi")
                val _cursorIndexOfAdImageSetEntityMdpi: Int = getColumnIndexOrThrow(statement, "adImageSetmdpi")
                val _cursorIndexOfAdImageSetEntityHdpi: Int = getColumnIndexOrThrow(statement, "adImageSethdpi")
                val _cursorIndexOfAdImageSetEntityLogo: Int = getColumnIndexOrThrow(statement, "adImageSetlogo")
                val _cursorIndexOfAdStatusEntityLimit: Int = getColumnIndexOrThrow(statement, "adStatuslimit")
                val _cursorIndexOfAdStatusEntityAcquired: Int = getColumnIndexOrThrow(statement, "adStatusacquired")
                val _cursorIndexOfAdStatusEntityRate: Int = getColumnIndexOrThrow(statement, "adStatusrate")
                val _cursorIndexOfGlobalCounterEntityDelivery: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterdelivery")
                val _cursorIndexOfGlobalCounterEntityImpression: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterimpression")
                val _cursorIndexOfGlobalCounterEntityClick: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterclick")
                val _cursorIndexOfGlobalCounterEntityEngagement: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterengagement")
                val _cursorIndexOfGlobalCounterEntityFavorite: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterfavorite")
                val _cursorIndexOfUserActionEntityDelivery: Int = getColumnIndexOrThrow(statement, "adStatususerActiondeliveryAction")
                val _cursorIndexOfUserActionEntityImpression: Int = getColumnIndexOrThrow(statement, "adStatususerActionimpressionAction")
                val _cursorIndexOfUserActionEntityClick: Int = getColumnIndexOrThrow(statement, "adStatususerActionclickAction")
                val _cursorIndexOfUserActionEntityEngagement: Int = getColumnIndexOrThrow(statement, "adStatususerActionengagementAction")
                val _cursorIndexOfUserActionEntityFavorite: Int = getColumnIndexOrThrow(statement, "adStatususerActionfavoriteAction")
                val _cursorIndexOfRppDataEntityRppShopId: Int = getColumnIndexOrThrow(statement, "adRppDatarppShopId")
                val _cursorIndexOfRppDataEntityRppItemId: Int = getColumnIndexOrThrow(statement, "adRppDatarppItemId")
                val _cursorIndexOfRppDataEntityRppPoint: Int = getColumnIndexOrThrow(statement, "adRppDatarppPoint")
                val _cursorIndexOfRppDataEntityRppItemLp: Int = getColumnIndexOrThrow(statement, "adRppDatarppItemLp")
                val _cursorIndexOfRppDataEntityRppImageUrl: Int = getColumnIndexOrThrow(statement, "adRppDatarppImageUrl")
                val _cursorIndexOfRppDataEntityRppShopName: Int = getColumnIndexOrThrow(statement, "adRppDatarppShopName")
                val _cursorIndexOfRppDataEntityRppItemTitle: Int = getColumnIndexOrThrow(statement, "adRppDatarppItemTitle")
                val _cursorIndexOfRppDataEntityRppItemPrice: Int = getColumnIndexOrThrow(statement, "adRppDatarppItemPrice")
                val _cursorIndexOfRppDataEntityRppShopUrl: Int = getColumnIndexOrThrow(statement, "adRppDatarppShopUrl")
                val _cursorIndexOfRppDataEntityRppHasPriceRange: Int = getColumnIndexOrThrow(statement, "adRppDatarppHasPriceRange")
                // Lookups for the nullable joined parts start here. The loop uses these indexes
                // both for the presence tests and for filling in each part.
                val _cursorIndexOfSlideAdLocalEntityGenericId: Int = getColumnIndexOrThrow(statement, "SALEgenericId")
                val _cursorIndexOfSlideAdLocalEntityAdFilterType: Int = getColumnIndexOrThrow(statement, "SALEadFilterType")
                val _cursorIndexOfSlideAdLocalEntityLandingPageUrl: Int = getColumnIndexOrThrow(statement, "SALElandingPageUrl")
                val _cursorIndexOfSlideAdLocalEntityPointUnit: Int = getColumnIndexOrThrow(statement, "SALEpointUnit")
                val _cursorIndexOfSlideAdLocalEntityFillerTitle: Int = getColumnIndexOrThrow(statement, "SALEfillerTitle")
                val _cursorIndexOfSlideAdLocalEntityClick: Int = getColumnIndexOrThrow(statement, "SALEadClick")
                val _cursorIndexOfSlideAdLocalEntityLastUpdateTimestampt: Int = getColumnIndexOrThrow(statement, "SALElastUpdateTimestamp")
                val _cursorIndexOfImageSetLocalEntityLdpi: Int = getColumnIndexOrThrow(statement, "SALEadImageSetldpi")
                val _cursorIndexOfImageSetLocalEntityMdpi: Int = getColumnIndexOrThrow(statement, "SALEadImageSetmdpi")
                val _cursorIndexOfImageSetLocalEntityHdpi: Int = getColumnIndexOrThrow(statement, "SALEadImageSethdpi")
                val _cursorIndexOfImageSetLocalEntityLogo: Int = getColumnIndexOrThrow(statement, "SALEadImageSetlogo")
                val _cursorIndexOfSlideAdLocalEntityGenericIdSdate: Int = getColumnIndexOrThrow(statement, "SALEperiodsdate")
                val _cursorIndexOfSlideAdLocalEntityGenericIdEdate: Int = getColumnIndexOrThrow(statement, "SALEperiodedate")
                val _cursorIndexOfSlideAdLocalFillerEntityLpUrl: Int = getColumnIndexOrThrow(statement, "SALFElpUrl")
                val _cursorIndexOfSlideAdLocalFillerEntityAdId: Int = getColumnIndexOrThrow(statement, "SALAdId")
                val _cursorIndexOfSlideAdLocalFillerEntityPointUnit: Int = getColumnIndexOrThrow(statement, "SALFEpointUnit")
                val _cursorIndexOfSlideAdLocalFillerEntityTitle: Int = getColumnIndexOrThrow(statement, "SALFEfillerTitle")
                val _cursorIndexOfSlideAdLocalFillerEntityClick: Int = getColumnIndexOrThrow(statement, "SALFEadClick")
                val _cursorIndexOfSlideAdLocalFillerEntityTimestamp: Int = getColumnIndexOrThrow(statement, "SALFElastUpdateTimestamp")
                val _cursorIndexOfLocalFillerImageSetLocalEntityLdpi: Int = getColumnIndexOrThrow(statement, "SALFEadImageSetldpi")
                val _cursorIndexOfLocalFillerImageSetLocalEntityMdpi: Int = getColumnIndexOrThrow(statement, "SALFEadImageSetmdpi")
                val _cursorIndexOfLocalFillerImageSetLocalEntityHdpi: Int = getColumnIndexOrThrow(statement, "SALFEadImageSethdpi")
                val _cursorIndexOfLocalFillerImageSetLocalEntityLogo: Int = getColumnIndexOrThrow(statement, "SALFEadImageSetlogo")
                val _cursorIndexOfSlideAdLocalFillerEntitySdate: Int = getColumnIndexOrThrow(statement, "SALFEperiodsdate")
                val _cursorIndexOfSlideAdLocalFillerEntityEdate: Int = getColumnIndexOrThrow(statement, "SALFEperiodedate")
                val _cursorIndexOfSlideAdLocalEngageEntityGenericId: Int = getColumnIndexOrThrow(statement, "SALENEgenericId")
                val _cursorIndexOfSlideAdLocalEngageEntityAdFilterType: Int = getColumnIndexOrThrow(statement, "SALENEadFilterType")
                val _cursorIndexOfSlideAdLocalEngageEntityEngage: Int = getColumnIndexOrThrow(statement, "SALENEadEngagement")
                val _cursorIndexOfSlideAdLocalEngageEntityLastUpdateTimestamp: Int = getColumnIndexOrThrow(statement, "SALENElastUpdateTimestamp")
                // The result starts empty. If no row matches, this empty list is returned, never
                // null.
                val _result: ArrayList<SlideAdWithLocalEntity> = ArrayList()
                // step() moves to the next row and returns false after the last one, so the loop
                // body runs once per joined row. One ad can produce several items when more than
                // one filler row shares its adId, or more than one local or engage row matches its
                // keys.
                while (statement.step()) {
                    // The embedded parts are built from the inside out: incentive and period, then
                    // the detail that holds them, then the image set, counters, user actions,
                    // status and rpp data, and last the SlideAdEntity that holds them all.
                    val _tmpEmbedded = SlideAdIncentiveEntity()
                    // Booleans are stored as integers and read as value != 0. A stored 1 gives
                    // true and 0 gives false; any other non-zero value, such as 2, also gives
                    // true.
                    _tmpEmbedded.occur = statement.getLong(_cursorIndexOfAdIncentiveEntityOccur).toInt() != 0
                    // Integer columns are read as Long and narrowed with toInt, which keeps the
                    // low 32 bits. A stored 4294967297 would become 1.
                    _tmpEmbedded.pointUnit = statement.getLong(_cursorIndexOfAdIncentiveEntityPointUnit).toInt()
                    // The condition is stored as an integer code and turned back into the enum by
                    // EnumConverters.adIncentiveConditionFromCode.
                    _tmpEmbedded.condition =
                        EnumConverters.adIncentiveConditionFromCode(statement.getLong(_cursorIndexOfAdIncentiveEntityCondition).toInt())
                    _tmpEmbedded.viewTime = statement.getLong(_cursorIndexOfAdIncentiveEntityViewTime).toInt()
                    val _tmpEmbedded_1 = SlideTimePeriodEntity()
                    // Dates are stored as Long and rebuilt with DateConverter.fromTimestamp. These
                    // period columns are read with getLong and no isNull test.
                    _tmpEmbedded_1.sdate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfTimePeriodEntitySdate))
                    _tmpEmbedded_1.edate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfTimePeriodEntityEdate))
                    val _tmpEmbedded_2 = SlideAdDetailEntity()
                    // Ids are kept at full Long width, unlike the counters that are narrowed to
                    // Int.
                    _tmpEmbedded_2.clientId = statement.getLong(_cursorIndexOfSlideAdEntityAdDetailClientId)
                    _tmpEmbedded_2.advertiserId = statement.getLong(_cursorIndexOfAdDetailEntityAdvertiserId)
                    _tmpEmbedded_2.adType = EnumConverters.adTypeFromCode(statement.getLong(_cursorIndexOfAdDetailEntityAdType).toInt())
                    _tmpEmbedded_2.viewType = EnumConverters.viewTypeFromCode(statement.getLong(_cursorIndexOfAdDetailEntityViewType).toInt())
                    // Nullable text columns get an explicit isNull test, so a SQL NULL becomes a
                    // Kotlin null instead of being read with getText.
                    if (statement.isNull(_cursorIndexOfAdDetailEntityFillerTitle)) {
                        _tmpEmbedded_2.fillerTitle = null
                    } else {
                        _tmpEmbedded_2.fillerTitle = statement.getText(_cursorIndexOfAdDetailEntityFillerTitle)
                    }
                    if (statement.isNull(_cursorIndexOfAdDetailEntityFillerBody)) {
                        _tmpEmbedded_2.fillerBody = null
                    } else {
                        _tmpEmbedded_2.fillerBody = statement.getText(_cursorIndexOfAdDetailEntityFillerBody)
                    }
                    _tmpEmbedded_2.buttonType = EnumConverters.buttonTypeFromCode(statement.getLong(_cursorIndexOfAdDetailEntityButtonType).toInt())
                    if (statement.isNull(_cursorIndexOfAdDetailEntityLabel)) {
                        _tmpEmbedded_2.label = null
                    } else {
                        _tmpEmbedded_2.label = statement.getText(_cursorIndexOfAdDetailEntityLabel)
                    }
                    if (statement.isNull(_cursorIndexOfAdDetailEntityLandingPageUrl)) {
                        _tmpEmbedded_2.landingPageUrl = null
                    } else {
                        _tmpEmbedded_2.landingPageUrl = statement.getText(_cursorIndexOfAdDetailEntityLandingPageUrl)
                    }
                    // adGenreId goes through SlideAdGenreIdListEntityConverter.fromJson with no
                    // isNull branch, unlike the nullable strings above.
                    _tmpEmbedded_2.adGenreId = SlideAdGenreIdListEntityConverter.fromJson(statement.getText(_cursorIndexOfAdDetailEntityAdGenreId))
                    // ltvType is stored by name rather than by code, so it is read with getText
                    // and mapped with ltvTypeFromName, unlike the other enums in this row.
                    _tmpEmbedded_2.ltvType = EnumConverters.ltvTypeFromName(statement.getText(_cursorIndexOfAdDetailEntityLtvType))
                    // The incentive and period objects are attached only after the detail's own
                    // fields are filled, and each row gets new instances of them.
                    _tmpEmbedded_2.incentive = _tmpEmbedded
                    _tmpEmbedded_2.period = _tmpEmbedded_1
                    val _tmpEmbedded_3 = SlideAdImageSetEntity()
                    if (statement.isNull(_cursorIndexOfAdImageSetEntityLdpi)) {
                        _tmpEmbedded_3.ldpi = null
                    } else {
                        _tmpEmbedded_3.ldpi = statement.getText(_cursorIndexOfAdImageSetEntityLdpi)
                    }
                    if (statement.isNull(_cursorIndexOfAdImageSetEntityMdpi)) {
                        _tmpEmbedded_3.mdpi = null
                    } else {
                        _tmpEmbedded_3.mdpi = statement.getText(_cursorIndexOfAdImageSetEntityMdpi)
                    }
                    if (statement.isNull(_cursorIndexOfAdImageSetEntityHdpi)) {
                        _tmpEmbedded_3.hdpi = null
                    } else {
                        _tmpEmbedded_3.hdpi = statement.getText(_cursorIndexOfAdImageSetEntityHdpi)
                    }
                    if (statement.isNull(_cursorIndexOfAdImageSetEntityLogo)) {
                        _tmpEmbedded_3.logo = null
                    } else {
                        _tmpEmbedded_3.logo = statement.getText(_cursorIndexOfAdImageSetEntityLogo)
                    }
                    // The global counters are plain integers narrowed with toInt. The user actions
                    // below use the same five names but are read as booleans.
                    val _tmpEmbedded_4 = SlideAdGlobalCounterEntity()
                    _tmpEmbedded_4.delivery = statement.getLong(_cursorIndexOfGlobalCounterEntityDelivery).toInt()
                    _tmpEmbedded_4.impression = statement.getLong(_cursorIndexOfGlobalCounterEntityImpression).toInt()
                    _tmpEmbedded_4.click = statement.getLong(_cursorIndexOfGlobalCounterEntityClick).toInt()
                    _tmpEmbedded_4.engagement = statement.getLong(_cursorIndexOfGlobalCounterEntityEngagement).toInt()
                    _tmpEmbedded_4.favorite = statement.getLong(_cursorIndexOfGlobalCounterEntityFavorite).toInt()
                    val _tmpEmbedded_5 = SlideAdUserActionEntity()
                    // User actions follow the != 0 rule, so a stored 0 for delivery gives false
                    // and 1 gives true.
                    _tmpEmbedded_5.delivery = statement.getLong(_cursorIndexOfUserActionEntityDelivery).toInt() != 0
                    _tmpEmbedded_5.impression = statement.getLong(_cursorIndexOfUserActionEntityImpression).toInt() != 0
                    _tmpEmbedded_5.click = statement.getLong(_cursorIndexOfUserActionEntityClick).toInt() != 0
                    _tmpEmbedded_5.engagement = statement.getLong(_cursorIndexOfUserActionEntityEngagement).toInt() != 0
                    _tmpEmbedded_5.favorite = statement.getLong(_cursorIndexOfUserActionEntityFavorite).toInt() != 0
                    val _tmpEmbedded_6 = SlideAdStatusEntity()
                    _tmpEmbedded_6.limit = statement.getLong(_cursorIndexOfAdStatusEntityLimit).toInt()
                    _tmpEmbedded_6.acquired = statement.getLong(_cursorIndexOfAdStatusEntityAcquired).toInt()
                    // rate is read as a Double and narrowed to Float, so 0.1 comes back as the
                    // nearest Float, about 0.100000001.
                    _tmpEmbedded_6.rate = statement.getDouble(_cursorIndexOfAdStatusEntityRate).toFloat()
                    _tmpEmbedded_6.globalCounter = _tmpEmbedded_4
                    _tmpEmbedded_6.userAction = _tmpEmbedded_5
                    val _tmpEmbedded_7 = SlideAdRppDataEntity()
                    _tmpEmbedded_7.rppShopId = statement.getLong(_cursorIndexOfRppDataEntityRppShopId)
                    _tmpEmbedded_7.rppItemId = statement.getLong(_cursorIndexOfRppDataEntityRppItemId)
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppPoint)) {
                        _tmpEmbedded_7.rppPoint = null
                    } else {
                        _tmpEmbedded_7.rppPoint = statement.getText(_cursorIndexOfRppDataEntityRppPoint)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppItemLp)) {
                        _tmpEmbedded_7.rppItemLp = null
                    } else {
                        _tmpEmbedded_7.rppItemLp = statement.getText(_cursorIndexOfRppDataEntityRppItemLp)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppImageUrl)) {
                        _tmpEmbedded_7.rppImageUrl = null
                    } else {
                        _tmpEmbedded_7.rppImageUrl = statement.getText(_cursorIndexOfRppDataEntityRppImageUrl)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppShopName)) {
                        _tmpEmbedded_7.rppShopName = null
                    } else {
                        _tmpEmbedded_7.rppShopName = statement.getText(_cursorIndexOfRppDataEntityRppShopName)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppItemTitle)) {
                        _tmpEmbedded_7.rppItemTitle = null
                    } else {
                        _tmpEmbedded_7.rppItemTitle = statement.getText(_cursorIndexOfRppDataEntityRppItemTitle)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppItemPrice)) {
                        _tmpEmbedded_7.rppItemPrice = null
                    } else {
                        // rppItemPrice is a nullable number: NULL becomes null, and any other
                        // value is kept as a Long. rppShopId and rppItemId above are read without
                        // a null check.
                        _tmpEmbedded_7.rppItemPrice = statement.getLong(_cursorIndexOfRppDataEntityRppItemPrice)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppShopUrl)) {
                        _tmpEmbedded_7.rppShopUrl = null
                    } else {
                        _tmpEmbedded_7.rppShopUrl = statement.getText(_cursorIndexOfRppDataEntityRppShopUrl)
                    }
                    _tmpEmbedded_7.rppHasPriceRange = statement.getLong(_cursorIndexOfRppDataEntityRppHasPriceRange).toInt() != 0
                    val _tmpSlideAd = SlideAdEntity()
                    _tmpSlideAd.adId = statement.getLong(_cursorIndexOfSlideAdEntityAdId)
                    _tmpSlideAd.adFilterType = EnumConverters.adFilterTypeFromCode(statement.getLong(_cursorIndexOfSlideAdEntityAdFilterType).toInt())
                    _tmpSlideAd.position = statement.getLong(_cursorIndexOfSlideAdEntityPosition)
                    _tmpSlideAd.viewingRank = statement.getLong(_cursorIndexOfSlideAdEntityViewingRank).toInt()
                    _tmpSlideAd.adTimestamp = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdEntityAdTimestamp))
                    // genericId is read with getText and no isNull test, unlike
                    // genericServerTracking just below. It is also the key the local and engage
                    // joins match on.
                    _tmpSlideAd.genericId = statement.getText(_cursorIndexOfSlideAdEntityGenericId)
                    if (statement.isNull(_cursorIndexOfSlideAdEntityGenericServerTracking)) {
                        _tmpSlideAd.genericServerTracking = null
                    } else {
                        _tmpSlideAd.genericServerTracking = statement.getText(_cursorIndexOfSlideAdEntityGenericServerTracking)
                    }
                    _tmpSlideAd.adDetail = _tmpEmbedded_2
                    _tmpSlideAd.adImageSet = _tmpEmbedded_3
                    _tmpSlideAd.adStatus = _tmpEmbedded_6
                    _tmpSlideAd.adRppData = _tmpEmbedded_7
                    // A LEFT JOIN with no matching local row fills every local column with NULL.
                    // The local object stays null only when all thirteen local columns are NULL;
                    // one non-NULL column, such as the timestamp, is enough to build a full
                    // SlideAdLocalEntity.
                    val _tmpSlideAdLocal: SlideAdLocalEntity?
                    if (statement.isNull(_cursorIndexOfSlideAdLocalEntityGenericId) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityAdFilterType) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityLandingPageUrl) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityPointUnit) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityFillerTitle) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityClick) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityLastUpdateTimestampt) &&
                        statement.isNull(_cursorIndexOfImageSetLocalEntityLdpi) &&
                        statement.isNull(_cursorIndexOfImageSetLocalEntityMdpi) &&
                        statement.isNull(_cursorIndexOfImageSetLocalEntityHdpi) &&
                        statement.isNull(_cursorIndexOfImageSetLocalEntityLogo) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityGenericIdSdate) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityGenericIdEdate)
                    ) {
                        _tmpSlideAdLocal = null
                    } else {
                        // Inside the non-null branch, the local image set keeps its own isNull
                        // tests, because a matched row can still hold NULL in any of these four
                        // columns.
                        val _tmpEmbedded_8 = SlideAdImageSetEntity()
                        if (statement.isNull(_cursorIndexOfImageSetLocalEntityLdpi)) {
                            _tmpEmbedded_8.ldpi = null
                        } else {
                            _tmpEmbedded_8.ldpi = statement.getText(_cursorIndexOfImageSetLocalEntityLdpi)
                        }
                        if (statement.isNull(_cursorIndexOfImageSetLocalEntityMdpi)) {
                            _tmpEmbedded_8.mdpi = null
                        } else {
                            _tmpEmbedded_8.mdpi = statement.getText(_cursorIndexOfImageSetLocalEntityMdpi)
                        }
                        if (statement.isNull(_cursorIndexOfImageSetLocalEntityHdpi)) {
                            _tmpEmbedded_8.hdpi = null
                        } else {
                            _tmpEmbedded_8.hdpi = statement.getText(_cursorIndexOfImageSetLocalEntityHdpi)
                        }
                        if (statement.isNull(_cursorIndexOfImageSetLocalEntityLogo)) {
                            _tmpEmbedded_8.logo = null
                        } else {
                            _tmpEmbedded_8.logo = statement.getText(_cursorIndexOfImageSetLocalEntityLogo)
                        }
                        val _tmpEmbedded_9 = SlideTimePeriodEntity()
                        _tmpEmbedded_9.sdate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalEntityGenericIdSdate))
                        _tmpEmbedded_9.edate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalEntityGenericIdEdate))
                        val _tmpSlideAdLocal_1 = SlideAdLocalEntity()
                        // genericId and the adFilterType code are read without null checks once
                        // the presence test has passed.
                        _tmpSlideAdLocal_1.genericId = statement.getText(_cursorIndexOfSlideAdLocalEntityGenericId)
                        _tmpSlideAdLocal_1.adFilterType =
                            EnumConverters.adFilterTypeFromCode(statement.getLong(_cursorIndexOfSlideAdLocalEntityAdFilterType).toInt())
                        if (statement.isNull(_cursorIndexOfSlideAdLocalEntityLandingPageUrl)) {
                            _tmpSlideAdLocal_1.landingPageUrl = null
                        } else {
                            _tmpSlideAdLocal_1.landingPageUrl = statement.getText(_cursorIndexOfSlideAdLocalEntityLandingPageUrl)
                        }
                        _tmpSlideAdLocal_1.pointUnit = statement.getLong(_cursorIndexOfSlideAdLocalEntityPointUnit).toInt()
                        if (statement.isNull(_cursorIndexOfSlideAdLocalEntityFillerTitle)) {
                            _tmpSlideAdLocal_1.fillerTitle = null
                        } else {
                            _tmpSlideAdLocal_1.fillerTitle = statement.getText(_cursorIndexOfSlideAdLocalEntityFillerTitle)
                        }
                        // The local click flag uses the same != 0 rule as the ad's user actions.
                        _tmpSlideAdLocal_1.click = statement.getLong(_cursorIndexOfSlideAdLocalEntityClick).toInt() != 0
                        _tmpSlideAdLocal_1.lastUpdateTimestamp =
                            DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalEntityLastUpdateTimestampt))
                        _tmpSlideAdLocal_1.adImageSet = _tmpEmbedded_8
                        _tmpSlideAdLocal_1.period = _tmpEmbedded_9
                        _tmpSlideAdLocal = _tmpSlideAdLocal_1
                    }
                    // The filler side has twelve presence checks. It has no genericId or filter
                    // column and joins on adId through SALAdId instead.
                    val _tmpSlideAdLocalFiller: SlideAdLocalFillerEntity?
                    if (statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityLpUrl) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityAdId) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityPointUnit) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityTitle) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityClick) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityTimestamp) &&
                        statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityLdpi) &&
                        statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityMdpi) &&
                        statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityHdpi) &&
                        statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityLogo) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntitySdate) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityEdate)
                    ) {
                        _tmpSlideAdLocalFiller = null
                    } else {
                        val _tmpEmbedded_10 = SlideAdImageSetEntity()
                        if (statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityLdpi)) {
                            _tmpEmbedded_10.ldpi = null
                        } else {
                            _tmpEmbedded_10.ldpi = statement.getText(_cursorIndexOfLocalFillerImageSetLocalEntityLdpi)
                        }
                        if (statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityMdpi)) {
                            _tmpEmbedded_10.mdpi = null
                        } else {
                            _tmpEmbedded_10.mdpi = statement.getText(_cursorIndexOfLocalFillerImageSetLocalEntityMdpi)
                        }
                        if (statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityHdpi)) {
                            _tmpEmbedded_10.hdpi = null
                        } else {
                            _tmpEmbedded_10.hdpi = statement.getText(_cursorIndexOfLocalFillerImageSetLocalEntityHdpi)
                        }
                        if (statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityLogo)) {
                            _tmpEmbedded_10.logo = null
                        } else {
                            _tmpEmbedded_10.logo = statement.getText(_cursorIndexOfLocalFillerImageSetLocalEntityLogo)
                        }
                        val _tmpEmbedded_11 = SlideTimePeriodEntity()
                        _tmpEmbedded_11.sdate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalFillerEntitySdate))
                        _tmpEmbedded_11.edate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityEdate))
                        val _tmpSlideAdLocalFiller_1 = SlideAdLocalFillerEntity()
                        // lpUrl and adId are read straight into the entity. Among the filler's
                        // scalar columns, only fillerTitle gets its own isNull branch.
                        _tmpSlideAdLocalFiller_1.lpUrl = statement.getText(_cursorIndexOfSlideAdLocalFillerEntityLpUrl)
                        _tmpSlideAdLocalFiller_1.adId = statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityAdId)
                        _tmpSlideAdLocalFiller_1.pointUnit = statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityPointUnit).toInt()
                        if (statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityTitle)) {
                            _tmpSlideAdLocalFiller_1.fillerTitle = null
                        } else {
                            _tmpSlideAdLocalFiller_1.fillerTitle = statement.getText(_cursorIndexOfSlideAdLocalFillerEntityTitle)
                        }
                        _tmpSlideAdLocalFiller_1.click = statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityClick).toInt() != 0
                        _tmpSlideAdLocalFiller_1.lastUpdateTimestamp =
                            DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityTimestamp))
                        _tmpSlideAdLocalFiller_1.adImageSet = _tmpEmbedded_10
                        _tmpSlideAdLocalFiller_1.period = _tmpEmbedded_11
                        _tmpSlideAdLocalFiller = _tmpSlideAdLocalFiller_1
                    }
                    // The engage side has four columns, and its join ignores the date window, so
                    // an engage row attaches whenever its genericId and filter code match.
                    val _tmpSlideAdLocalEngage: SlideAdLocalEngageEntity?
                    if (statement.isNull(_cursorIndexOfSlideAdLocalEngageEntityGenericId) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEngageEntityAdFilterType) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEngageEntityEngage) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEngageEntityLastUpdateTimestamp)
                    ) {
                        _tmpSlideAdLocalEngage = null
                    } else {
                        // engagement is read with the != 0 rule, so a stored 1 gives true.
                        val _tmpSlideAdLocalEngage_1 = SlideAdLocalEngageEntity()
                        _tmpSlideAdLocalEngage_1.genericId = statement.getText(_cursorIndexOfSlideAdLocalEngageEntityGenericId)
                        _tmpSlideAdLocalEngage_1.adFilterType =
                            EnumConverters.adFilterTypeFromCode(statement.getLong(_cursorIndexOfSlideAdLocalEngageEntityAdFilterType).toInt())
                        _tmpSlideAdLocalEngage_1.engagement = statement.getLong(_cursorIndexOfSlideAdLocalEngageEntityEngage).toInt() != 0
                        _tmpSlideAdLocalEngage_1.lastUpdateTimestamp =
                            DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalEngageEntityLastUpdateTimestamp))
                        _tmpSlideAdLocalEngage = _tmpSlideAdLocalEngage_1
                    }
                    // Each row becomes one SlideAdWithLocalEntity, and the three local parts can
                    // be null independently. For example, a local row inside the window with no
                    // filler row gives a non-null local part and a null filler part.
                    val _item_1 = SlideAdWithLocalEntity()
                    _item_1.slideAdEntity = _tmpSlideAd
                    _item_1.slideAdLocalEntity = _tmpSlideAdLocal
                    _item_1.slideAdLocalFillerEntity = _tmpSlideAdLocalFiller
                    _item_1.slideAdLocalEngageEntity = _tmpSlideAdLocalEngage
                    _result.add(_item_1)
                }
                // Returning from inside try still runs the finally below before the list reaches
                // the caller.
                return _result
            } finally {
                // Closing the statement releases it on the connection; it is not used again after
                // this call.
                statement.close()
            }
        }

        /**
         * Turns the SlideAdEntity rows of the given filter, each with its optional local, filler
         * and engage rows, into SlideAdWithLocalEntity items ordered by viewingRank, reading
         * through the connection passed in.
         */
        @JvmStatic
        fun queryAdsWithLocalByType(
            filter: AdFilterType,
            connection: SQLiteConnection,
        ): ArrayList<SlideAdWithLocalEntity> {
            // Unlike queryDailyAdsWithLocal, no join has a time window. The local and engage rows
            // join on genericId and adFilterType, so only a local or engage row stored under the
            // ad's own adFilterType attaches.
            val statement: SQLiteStatement =
                connection.prepare("SELECT SlideAdEntity.*, SlideAdLocalEntity.*, SlideAdLocalFillerEntity.*, SlideAdLocalEngageEntity.* FROM SlideAdEntity LEFT JOIN SlideAdLocalEntity ON SlideAdEntity.genericId = SlideAdLocalEntity.SALEgenericId AND SlideAdEntity.adFilterType = SlideAdLocalEntity.SALEadFilterType LEFT JOIN SlideAdLocalFillerEntity ON SlideAdEntity.adId = SlideAdLocalFillerEntity.SALAdId LEFT JOIN SlideAdLocalEngageEntity ON SlideAdEntity.genericId = SlideAdLocalEngageEntity.SALENEgenericId AND SlideAdEntity.adFilterType = SlideAdLocalEngageEntity.SALENEadFilterType WHERE SlideAdEntity.adFilterType = ? ORDER BY SlideAdEntity.viewingRank ASC")
            // The try/finally ties the statement's lifetime to this call, whether the loop
            // finishes or a read throws.
            try {
                // Only one parameter is bound: the code of filter at index 1, since no join has a
                // time bound. Passing NONE selects the same ads as queryDailyAdsWithLocal, without
                // its date limits on the local and filler joins.
                statement.bindLong(1, EnumConverters.adFilterTypeToCode(filter).toLong())
                // These column lookups repeat the daily query's names one for one. Renaming a
                // column in an entity means changing it in both functions, or
                // getColumnIndexOrThrow fails at run time.
                val _cursorIndexOfSlideAdEntityAdId: Int = getColumnIndexOrThrow(statement, "adId")
                val _cursorIndexOfSlideAdEntityAdFilterType: Int = getColumnIndexOrThrow(statement, "adFilterType")
                val _cursorIndexOfSlideAdEntityPosition: Int = getColumnIndexOrThrow(statement, "positionCol")
                val _cursorIndexOfSlideAdEntityViewingRank: Int = getColumnIndexOrThrow(statement, "viewingRank")
                val _cursorIndexOfSlideAdEntityAdTimestamp: Int = getColumnIndexOrThrow(statement, "adTimestamp")
                val _cursorIndexOfSlideAdEntityGenericId: Int = getColumnIndexOrThrow(statement, "genericId")
                val _cursorIndexOfSlideAdEntityGenericServerTracking: Int = getColumnIndexOrThrow(statement, "genericServerTracking")
                val _cursorIndexOfSlideAdEntityAdDetailClientId: Int = getColumnIndexOrThrow(statement, "adDetailclientId")
                val _cursorIndexOfAdDetailEntityAdvertiserId: Int = getColumnIndexOrThrow(statement, "adDetailadvertiserId")
                val _cursorIndexOfAdDetailEntityAdType: Int = getColumnIndexOrThrow(statement, "adDetailadType")
                val _cursorIndexOfAdDetailEntityViewType: Int = getColumnIndexOrThrow(statement, "adDetailviewType")
                val _cursorIndexOfAdDetailEntityFillerTitle: Int = getColumnIndexOrThrow(statement, "adDetailfillerTitle")
                val _cursorIndexOfAdDetailEntityFillerBody: Int = getColumnIndexOrThrow(statement, "adDetailfillerBody")
                val _cursorIndexOfAdDetailEntityButtonType: Int = getColumnIndexOrThrow(statement, "adDetailbuttonType")
                val _cursorIndexOfAdDetailEntityLabel: Int = getColumnIndexOrThrow(statement, "adDetaillabel")
                val _cursorIndexOfAdDetailEntityLandingPageUrl: Int = getColumnIndexOrThrow(statement, "adDetaillandingPageUrl")
                val _cursorIndexOfAdDetailEntityAdGenreId: Int = getColumnIndexOrThrow(statement, "adDetailadGenreId")
                val _cursorIndexOfAdDetailEntityLtvType: Int = getColumnIndexOrThrow(statement, "adDetailltvType")
                val _cursorIndexOfAdIncentiveEntityOccur: Int = getColumnIndexOrThrow(statement, "adDetailincentiveoccur")
                val _cursorIndexOfAdIncentiveEntityPointUnit: Int = getColumnIndexOrThrow(statement, "adDetailincentivepointUnit")
                val _cursorIndexOfAdIncentiveEntityCondition: Int = getColumnIndexOrThrow(statement, "adDetailincentivecondition")
                val _cursorIndexOfAdIncentiveEntityViewTime: Int = getColumnIndexOrThrow(statement, "adDetailincentiveviewTime")
                val _cursorIndexOfTimePeriodEntitySdate: Int = getColumnIndexOrThrow(statement, "adDetailperiodsdate")
                val _cursorIndexOfTimePeriodEntityEdate: Int = getColumnIndexOrThrow(statement, "adDetailperiodedate")
                val _cursorIndexOfAdImageSetEntityLdpi: Int = getColumnIndexOrThrow(statement, "adImageSetldpi")
                val _cursorIndexOfAdImageSetEntityMdpi: Int = getColumnIndexOrThrow(statement, "adImageSetmdpi")
                val _cursorIndexOfAdImageSetEntityHdpi: Int = getColumnIndexOrThrow(statement, "adImageSethdpi")
                val _cursorIndexOfAdImageSetEntityLogo: Int = getColumnIndexOrThrow(statement, "adImageSetlogo")
                val _cursorIndexOfAdStatusEntityLimit: Int = getColumnIndexOrThrow(statement, "adStatuslimit")
                val _cursorIndexOfAdStatusEntityAcquired: Int = getColumnIndexOrThrow(statement, "adStatusacquired")
                val _cursorIndexOfAdStatusEntityRate: Int = getColumnIndexOrThrow(statement, "adStatusrate")
                val _cursorIndexOfGlobalCounterEntityDelivery: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterdelivery")
                val _cursorIndexOfGlobalCounterEntityImpression: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterimpression")
                val _cursorIndexOfGlobalCounterEntityClick: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterclick")
                val _cursorIndexOfGlobalCounterEntityEngagement: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterengagement")
                val _cursorIndexOfGlobalCounterEntityFavorite: Int = getColumnIndexOrThrow(statement, "adStatusglobalCounterfavorite")
                val _cursorIndexOfUserActionEntityDelivery: Int = getColumnIndexOrThrow(statement, "adStatususerActiondeliveryAction")
                val _cursorIndexOfUserActionEntityImpression: Int = getColumnIndexOrThrow(statement, "adStatususerActionimpressionAction")
                val _cursorIndexOfUserActionEntityClick: Int = getColumnIndexOrThrow(statement, "adStatususerActionclickAction")
                val _cursorIndexOfUserActionEntityEngagement: Int = getColumnIndexOrThrow(statement, "adStatususerActionengagementAction")
                val _cursorIndexOfUserActionEntityFavorite: Int = getColumnIndexOrThrow(statement, "adStatususerActionfavoriteAction")
                val _cursorIndexOfRppDataEntityRppShopId: Int = getColumnIndexOrThrow(statement, "adRppDatarppShopId")
                val _cursorIndexOfRppDataEntityRppItemId: Int = getColumnIndexOrThrow(statement, "adRppDatarppItemId")
                val _cursorIndexOfRppDataEntityRppPoint: Int = getColumnIndexOrThrow(statement, "adRppDatarppPoint")
                val _cursorIndexOfRppDataEntityRppItemLp: Int = getColumnIndexOrThrow(statement, "adRppDatarppItemLp")
                val _cursorIndexOfRppDataEntityRppImageUrl: Int = getColumnIndexOrThrow(statement, "adRppDatarppImageUrl")
                val _cursorIndexOfRppDataEntityRppShopName: Int = getColumnIndexOrThrow(statement, "adRppDatarppShopName")
                val _cursorIndexOfRppDataEntityRppItemTitle: Int = getColumnIndexOrThrow(statement, "adRppDatarppItemTitle")
                val _cursorIndexOfRppDataEntityRppItemPrice: Int = getColumnIndexOrThrow(statement, "adRppDatarppItemPrice")
                val _cursorIndexOfRppDataEntityRppShopUrl: Int = getColumnIndexOrThrow(statement, "adRppDatarppShopUrl")
                val _cursorIndexOfRppDataEntityRppHasPriceRange: Int = getColumnIndexOrThrow(statement, "adRppDatarppHasPriceRange")
                // SALElastUpdateTimestamp is still selected and mapped here, although no clause in
                // this query filters on it.
                val _cursorIndexOfSlideAdLocalEntityGenericId: Int = getColumnIndexOrThrow(statement, "SALEgenericId")
                val _cursorIndexOfSlideAdLocalEntityAdFilterType: Int = getColumnIndexOrThrow(statement, "SALEadFilterType")
                val _cursorIndexOfSlideAdLocalEntityLandingPageUrl: Int = getColumnIndexOrThrow(statement, "SALElandingPageUrl")
                val _cursorIndexOfSlideAdLocalEntityPointUnit: Int = getColumnIndexOrThrow(statement, "SALEpointUnit")
                val _cursorIndexOfSlideAdLocalEntityFillerTitle: Int = getColumnIndexOrThrow(statement, "SALEfillerTitle")
                val _cursorIndexOfSlideAdLocalEntityClick: Int = getColumnIndexOrThrow(statement, "SALEadClick")
                val _cursorIndexOfSlideAdLocalEntityLastUpdateTimestampt: Int = getColumnIndexOrThrow(statement, "SALElastUpdateTimestamp")
                val _cursorIndexOfImageSetLocalEntityLdpi: Int = getColumnIndexOrThrow(statement, "SALEadImageSetldpi")
                val _cursorIndexOfImageSetLocalEntityMdpi: Int = getColumnIndexOrThrow(statement, "SALEadImageSetmdpi")
                val _cursorIndexOfImageSetLocalEntityHdpi: Int = getColumnIndexOrThrow(statement, "SALEadImageSethdpi")
                val _cursorIndexOfImageSetLocalEntityLogo: Int = getColumnIndexOrThrow(statement, "SALEadImageSetlogo")
                val _cursorIndexOfSlideAdLocalEntityGenericIdSdate: Int = getColumnIndexOrThrow(statement, "SALEperiodsdate")
                val _cursorIndexOfSlideAdLocalEntityGenericIdEdate: Int = getColumnIndexOrThrow(statement, "SALEperiodedate")
                val _cursorIndexOfSlideAdLocalFillerEntityLpUrl: Int = getColumnIndexOrThrow(statement, "SALFElpUrl")
                val _cursorIndexOfSlideAdLocalFillerEntityAdId: Int = getColumnIndexOrThrow(statement, "SALAdId")
                val _cursorIndexOfSlideAdLocalFillerEntityPointUnit: Int = getColumnIndexOrThrow(statement, "SALFEpointUnit")
                val _cursorIndexOfSlideAdLocalFillerEntityTitle: Int = getColumnIndexOrThrow(statement, "SALFEfillerTitle")
                val _cursorIndexOfSlideAdLocalFillerEntityClick: Int = getColumnIndexOrThrow(statement, "SALFEadClick")
                val _cursorIndexOfSlideAdLocalFillerEntityTimestamp: Int = getColumnIndexOrThrow(statement, "SALFElastUpdateTimestamp")
                val _cursorIndexOfLocalFillerImageSetLocalEntityLdpi: Int = getColumnIndexOrThrow(statement, "SALFEadImageSetldpi")
                val _cursorIndexOfLocalFillerImageSetLocalEntityMdpi: Int = getColumnIndexOrThrow(statement, "SALFEadImageSetmdpi")
                val _cursorIndexOfLocalFillerImageSetLocalEntityHdpi: Int = getColumnIndexOrThrow(statement, "SALFEadImageSethdpi")
                val _cursorIndexOfLocalFillerImageSetLocalEntityLogo: Int = getColumnIndexOrThrow(statement, "SALFEadImageSetlogo")
                val _cursorIndexOfSlideAdLocalFillerEntitySdate: Int = getColumnIndexOrThrow(statement, "SALFEperiodsdate")
                val _cursorIndexOfSlideAdLocalFillerEntityEdate: Int = getColumnIndexOrThrow(statement, "SALFEperiodedate")
                val _cursorIndexOfSlideAdLocalEngageEntityGenericId: Int = getColumnIndexOrThrow(statement, "SALENEgenericId")
                val _cursorIndexOfSlideAdLocalEngageEntityAdFilterType: Int = getColumnIndexOrThrow(statement, "SALENEadFilterType")
                val _cursorIndexOfSlideAdLocalEngageEntityEngage: Int = getColumnIndexOrThrow(statement, "SALENEadEngagement")
                val _cursorIndexOfSlideAdLocalEngageEntityLastUpdateTimestamp: Int = getColumnIndexOrThrow(statement, "SALENElastUpdateTimestamp")
                // An empty ArrayList is returned when no ad is stored under this filter.
                val _result: ArrayList<SlideAdWithLocalEntity> = ArrayList()
                // As in the daily loop, one ad can appear in several items when more than one
                // filler row shares its adId, because the filler join has only the adId condition.
                while (statement.step()) {
                    val _tmpEmbedded = SlideAdIncentiveEntity()
                    // occur follows the zero and non-zero rule: a stored 0 gives false and 1 gives
                    // true.
                    _tmpEmbedded.occur = statement.getLong(_cursorIndexOfAdIncentiveEntityOccur).toInt() != 0
                    _tmpEmbedded.pointUnit = statement.getLong(_cursorIndexOfAdIncentiveEntityPointUnit).toInt()
                    _tmpEmbedded.condition =
                        EnumConverters.adIncentiveConditionFromCode(statement.getLong(_cursorIndexOfAdIncentiveEntityCondition).toInt())
                    _tmpEmbedded.viewTime = statement.getLong(_cursorIndexOfAdIncentiveEntityViewTime).toInt()
                    val _tmpEmbedded_1 = SlideTimePeriodEntity()
                    _tmpEmbedded_1.sdate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfTimePeriodEntitySdate))
                    _tmpEmbedded_1.edate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfTimePeriodEntityEdate))
                    val _tmpEmbedded_2 = SlideAdDetailEntity()
                    _tmpEmbedded_2.clientId = statement.getLong(_cursorIndexOfSlideAdEntityAdDetailClientId)
                    _tmpEmbedded_2.advertiserId = statement.getLong(_cursorIndexOfAdDetailEntityAdvertiserId)
                    _tmpEmbedded_2.adType = EnumConverters.adTypeFromCode(statement.getLong(_cursorIndexOfAdDetailEntityAdType).toInt())
                    _tmpEmbedded_2.viewType = EnumConverters.viewTypeFromCode(statement.getLong(_cursorIndexOfAdDetailEntityViewType).toInt())
                    if (statement.isNull(_cursorIndexOfAdDetailEntityFillerTitle)) {
                        _tmpEmbedded_2.fillerTitle = null
                    } else {
                        _tmpEmbedded_2.fillerTitle = statement.getText(_cursorIndexOfAdDetailEntityFillerTitle)
                    }
                    if (statement.isNull(_cursorIndexOfAdDetailEntityFillerBody)) {
                        _tmpEmbedded_2.fillerBody = null
                    } else {
                        _tmpEmbedded_2.fillerBody = statement.getText(_cursorIndexOfAdDetailEntityFillerBody)
                    }
                    _tmpEmbedded_2.buttonType = EnumConverters.buttonTypeFromCode(statement.getLong(_cursorIndexOfAdDetailEntityButtonType).toInt())
                    if (statement.isNull(_cursorIndexOfAdDetailEntityLabel)) {
                        _tmpEmbedded_2.label = null
                    } else {
                        _tmpEmbedded_2.label = statement.getText(_cursorIndexOfAdDetailEntityLabel)
                    }
                    if (statement.isNull(_cursorIndexOfAdDetailEntityLandingPageUrl)) {
                        _tmpEmbedded_2.landingPageUrl = null
                    } else {
                        _tmpEmbedded_2.landingPageUrl = statement.getText(_cursorIndexOfAdDetailEntityLandingPageUrl)
                    }
                    // The stored genre text is handed to
                    // SlideAdGenreIdListEntityConverter.fromJson on every row, without an isNull
                    // test.
                    _tmpEmbedded_2.adGenreId = SlideAdGenreIdListEntityConverter.fromJson(statement.getText(_cursorIndexOfAdDetailEntityAdGenreId))
                    _tmpEmbedded_2.ltvType = EnumConverters.ltvTypeFromName(statement.getText(_cursorIndexOfAdDetailEntityLtvType))
                    _tmpEmbedded_2.incentive = _tmpEmbedded
                    _tmpEmbedded_2.period = _tmpEmbedded_1
                    val _tmpEmbedded_3 = SlideAdImageSetEntity()
                    if (statement.isNull(_cursorIndexOfAdImageSetEntityLdpi)) {
                        _tmpEmbedded_3.ldpi = null
                    } else {
                        _tmpEmbedded_3.ldpi = statement.getText(_cursorIndexOfAdImageSetEntityLdpi)
                    }
                    if (statement.isNull(_cursorIndexOfAdImageSetEntityMdpi)) {
                        _tmpEmbedded_3.mdpi = null
                    } else {
                        _tmpEmbedded_3.mdpi = statement.getText(_cursorIndexOfAdImageSetEntityMdpi)
                    }
                    if (statement.isNull(_cursorIndexOfAdImageSetEntityHdpi)) {
                        _tmpEmbedded_3.hdpi = null
                    } else {
                        _tmpEmbedded_3.hdpi = statement.getText(_cursorIndexOfAdImageSetEntityHdpi)
                    }
                    if (statement.isNull(_cursorIndexOfAdImageSetEntityLogo)) {
                        _tmpEmbedded_3.logo = null
                    } else {
                        _tmpEmbedded_3.logo = statement.getText(_cursorIndexOfAdImageSetEntityLogo)
                    }
                    val _tmpEmbedded_4 = SlideAdGlobalCounterEntity()
                    _tmpEmbedded_4.delivery = statement.getLong(_cursorIndexOfGlobalCounterEntityDelivery).toInt()
                    _tmpEmbedded_4.impression = statement.getLong(_cursorIndexOfGlobalCounterEntityImpression).toInt()
                    _tmpEmbedded_4.click = statement.getLong(_cursorIndexOfGlobalCounterEntityClick).toInt()
                    _tmpEmbedded_4.engagement = statement.getLong(_cursorIndexOfGlobalCounterEntityEngagement).toInt()
                    _tmpEmbedded_4.favorite = statement.getLong(_cursorIndexOfGlobalCounterEntityFavorite).toInt()
                    val _tmpEmbedded_5 = SlideAdUserActionEntity()
                    _tmpEmbedded_5.delivery = statement.getLong(_cursorIndexOfUserActionEntityDelivery).toInt() != 0
                    _tmpEmbedded_5.impression = statement.getLong(_cursorIndexOfUserActionEntityImpression).toInt() != 0
                    _tmpEmbedded_5.click = statement.getLong(_cursorIndexOfUserActionEntityClick).toInt() != 0
                    _tmpEmbedded_5.engagement = statement.getLong(_cursorIndexOfUserActionEntityEngagement).toInt() != 0
                    _tmpEmbedded_5.favorite = statement.getLong(_cursorIndexOfUserActionEntityFavorite).toInt() != 0
                    val _tmpEmbedded_6 = SlideAdStatusEntity()
                    _tmpEmbedded_6.limit = statement.getLong(_cursorIndexOfAdStatusEntityLimit).toInt()
                    _tmpEmbedded_6.acquired = statement.getLong(_cursorIndexOfAdStatusEntityAcquired).toInt()
                    // The Float narrowing of rate applies here as well. A stored 2.5 stays exactly
                    // 2.5, because that value fits in a Float.
                    _tmpEmbedded_6.rate = statement.getDouble(_cursorIndexOfAdStatusEntityRate).toFloat()
                    _tmpEmbedded_6.globalCounter = _tmpEmbedded_4
                    _tmpEmbedded_6.userAction = _tmpEmbedded_5
                    val _tmpEmbedded_7 = SlideAdRppDataEntity()
                    _tmpEmbedded_7.rppShopId = statement.getLong(_cursorIndexOfRppDataEntityRppShopId)
                    _tmpEmbedded_7.rppItemId = statement.getLong(_cursorIndexOfRppDataEntityRppItemId)
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppPoint)) {
                        _tmpEmbedded_7.rppPoint = null
                    } else {
                        _tmpEmbedded_7.rppPoint = statement.getText(_cursorIndexOfRppDataEntityRppPoint)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppItemLp)) {
                        _tmpEmbedded_7.rppItemLp = null
                    } else {
                        _tmpEmbedded_7.rppItemLp = statement.getText(_cursorIndexOfRppDataEntityRppItemLp)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppImageUrl)) {
                        _tmpEmbedded_7.rppImageUrl = null
                    } else {
                        _tmpEmbedded_7.rppImageUrl = statement.getText(_cursorIndexOfRppDataEntityRppImageUrl)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppShopName)) {
                        _tmpEmbedded_7.rppShopName = null
                    } else {
                        _tmpEmbedded_7.rppShopName = statement.getText(_cursorIndexOfRppDataEntityRppShopName)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppItemTitle)) {
                        _tmpEmbedded_7.rppItemTitle = null
                    } else {
                        _tmpEmbedded_7.rppItemTitle = statement.getText(_cursorIndexOfRppDataEntityRppItemTitle)
                    }
                    // As in the daily query, the item price keeps NULL as null and any stored
                    // value as a Long, without narrowing.
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppItemPrice)) {
                        _tmpEmbedded_7.rppItemPrice = null
                    } else {
                        _tmpEmbedded_7.rppItemPrice = statement.getLong(_cursorIndexOfRppDataEntityRppItemPrice)
                    }
                    if (statement.isNull(_cursorIndexOfRppDataEntityRppShopUrl)) {
                        _tmpEmbedded_7.rppShopUrl = null
                    } else {
                        _tmpEmbedded_7.rppShopUrl = statement.getText(_cursorIndexOfRppDataEntityRppShopUrl)
                    }
                    _tmpEmbedded_7.rppHasPriceRange = statement.getLong(_cursorIndexOfRppDataEntityRppHasPriceRange).toInt() != 0
                    val _tmpSlideAd = SlideAdEntity()
                    _tmpSlideAd.adId = statement.getLong(_cursorIndexOfSlideAdEntityAdId)
                    // adFilterTypeFromCode decodes the same integer that was bound as the filter,
                    // so each item carries the filter that was passed in.
                    _tmpSlideAd.adFilterType = EnumConverters.adFilterTypeFromCode(statement.getLong(_cursorIndexOfSlideAdEntityAdFilterType).toInt())
                    _tmpSlideAd.position = statement.getLong(_cursorIndexOfSlideAdEntityPosition)
                    _tmpSlideAd.viewingRank = statement.getLong(_cursorIndexOfSlideAdEntityViewingRank).toInt()
                    _tmpSlideAd.adTimestamp = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdEntityAdTimestamp))
                    _tmpSlideAd.genericId = statement.getText(_cursorIndexOfSlideAdEntityGenericId)
                    if (statement.isNull(_cursorIndexOfSlideAdEntityGenericServerTracking)) {
                        _tmpSlideAd.genericServerTracking = null
                    } else {
                        _tmpSlideAd.genericServerTracking = statement.getText(_cursorIndexOfSlideAdEntityGenericServerTracking)
                    }
                    _tmpSlideAd.adDetail = _tmpEmbedded_2
                    _tmpSlideAd.adImageSet = _tmpEmbedded_3
                    _tmpSlideAd.adStatus = _tmpEmbedded_6
                    _tmpSlideAd.adRppData = _tmpEmbedded_7
                    // A missing local match shows up as thirteen NULL columns and gives a null
                    // slideAdLocalEntity. Here any local row with a matching genericId and filter
                    // joins, whatever its timestamp.
                    val _tmpSlideAdLocal: SlideAdLocalEntity?
                    if (statement.isNull(_cursorIndexOfSlideAdLocalEntityGenericId) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityAdFilterType) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityLandingPageUrl) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityPointUnit) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityFillerTitle) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityClick) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityLastUpdateTimestampt) &&
                        statement.isNull(_cursorIndexOfImageSetLocalEntityLdpi) &&
                        statement.isNull(_cursorIndexOfImageSetLocalEntityMdpi) &&
                        statement.isNull(_cursorIndexOfImageSetLocalEntityHdpi) &&
                        statement.isNull(_cursorIndexOfImageSetLocalEntityLogo) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityGenericIdSdate) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEntityGenericIdEdate)
                    ) {
                        _tmpSlideAdLocal = null
                    } else {
                        val _tmpEmbedded_8 = SlideAdImageSetEntity()
                        if (statement.isNull(_cursorIndexOfImageSetLocalEntityLdpi)) {
                            _tmpEmbedded_8.ldpi = null
                        } else {
                            _tmpEmbedded_8.ldpi = statement.getText(_cursorIndexOfImageSetLocalEntityLdpi)
                        }
                        if (statement.isNull(_cursorIndexOfImageSetLocalEntityMdpi)) {
                            _tmpEmbedded_8.mdpi = null
                        } else {
                            _tmpEmbedded_8.mdpi = statement.getText(_cursorIndexOfImageSetLocalEntityMdpi)
                        }
                        if (statement.isNull(_cursorIndexOfImageSetLocalEntityHdpi)) {
                            _tmpEmbedded_8.hdpi = null
                        } else {
                            _tmpEmbedded_8.hdpi = statement.getText(_cursorIndexOfImageSetLocalEntityHdpi)
                        }
                        if (statement.isNull(_cursorIndexOfImageSetLocalEntityLogo)) {
                            _tmpEmbedded_8.logo = null
                        } else {
                            _tmpEmbedded_8.logo = statement.getText(_cursorIndexOfImageSetLocalEntityLogo)
                        }
                        val _tmpEmbedded_9 = SlideTimePeriodEntity()
                        _tmpEmbedded_9.sdate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalEntityGenericIdSdate))
                        _tmpEmbedded_9.edate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalEntityGenericIdEdate))
                        val _tmpSlideAdLocal_1 = SlideAdLocalEntity()
                        _tmpSlideAdLocal_1.genericId = statement.getText(_cursorIndexOfSlideAdLocalEntityGenericId)
                        _tmpSlideAdLocal_1.adFilterType =
                            EnumConverters.adFilterTypeFromCode(statement.getLong(_cursorIndexOfSlideAdLocalEntityAdFilterType).toInt())
                        if (statement.isNull(_cursorIndexOfSlideAdLocalEntityLandingPageUrl)) {
                            _tmpSlideAdLocal_1.landingPageUrl = null
                        } else {
                            _tmpSlideAdLocal_1.landingPageUrl = statement.getText(_cursorIndexOfSlideAdLocalEntityLandingPageUrl)
                        }
                        _tmpSlideAdLocal_1.pointUnit = statement.getLong(_cursorIndexOfSlideAdLocalEntityPointUnit).toInt()
                        if (statement.isNull(_cursorIndexOfSlideAdLocalEntityFillerTitle)) {
                            _tmpSlideAdLocal_1.fillerTitle = null
                        } else {
                            _tmpSlideAdLocal_1.fillerTitle = statement.getText(_cursorIndexOfSlideAdLocalEntityFillerTitle)
                        }
                        _tmpSlideAdLocal_1.click = statement.getLong(_cursorIndexOfSlideAdLocalEntityClick).toInt() != 0
                        _tmpSlideAdLocal_1.lastUpdateTimestamp =
                            DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalEntityLastUpdateTimestampt))
                        _tmpSlideAdLocal_1.adImageSet = _tmpEmbedded_8
                        _tmpSlideAdLocal_1.period = _tmpEmbedded_9
                        _tmpSlideAdLocal = _tmpSlideAdLocal_1
                    }
                    // A filler row joins on adId alone, so it attaches whichever filter the ad is
                    // stored under.
                    val _tmpSlideAdLocalFiller: SlideAdLocalFillerEntity?
                    if (statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityLpUrl) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityAdId) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityPointUnit) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityTitle) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityClick) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityTimestamp) &&
                        statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityLdpi) &&
                        statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityMdpi) &&
                        statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityHdpi) &&
                        statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityLogo) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntitySdate) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityEdate)
                    ) {
                        _tmpSlideAdLocalFiller = null
                    } else {
                        val _tmpEmbedded_10 = SlideAdImageSetEntity()
                        if (statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityLdpi)) {
                            _tmpEmbedded_10.ldpi = null
                        } else {
                            _tmpEmbedded_10.ldpi = statement.getText(_cursorIndexOfLocalFillerImageSetLocalEntityLdpi)
                        }
                        if (statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityMdpi)) {
                            _tmpEmbedded_10.mdpi = null
                        } else {
                            _tmpEmbedded_10.mdpi = statement.getText(_cursorIndexOfLocalFillerImageSetLocalEntityMdpi)
                        }
                        if (statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityHdpi)) {
                            _tmpEmbedded_10.hdpi = null
                        } else {
                            _tmpEmbedded_10.hdpi = statement.getText(_cursorIndexOfLocalFillerImageSetLocalEntityHdpi)
                        }
                        if (statement.isNull(_cursorIndexOfLocalFillerImageSetLocalEntityLogo)) {
                            _tmpEmbedded_10.logo = null
                        } else {
                            _tmpEmbedded_10.logo = statement.getText(_cursorIndexOfLocalFillerImageSetLocalEntityLogo)
                        }
                        val _tmpEmbedded_11 = SlideTimePeriodEntity()
                        _tmpEmbedded_11.sdate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalFillerEntitySdate))
                        _tmpEmbedded_11.edate = DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityEdate))
                        val _tmpSlideAdLocalFiller_1 = SlideAdLocalFillerEntity()
                        // Once the filler is known to be present, lpUrl is read with getText
                        // directly.
                        _tmpSlideAdLocalFiller_1.lpUrl = statement.getText(_cursorIndexOfSlideAdLocalFillerEntityLpUrl)
                        _tmpSlideAdLocalFiller_1.adId = statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityAdId)
                        _tmpSlideAdLocalFiller_1.pointUnit = statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityPointUnit).toInt()
                        if (statement.isNull(_cursorIndexOfSlideAdLocalFillerEntityTitle)) {
                            _tmpSlideAdLocalFiller_1.fillerTitle = null
                        } else {
                            _tmpSlideAdLocalFiller_1.fillerTitle = statement.getText(_cursorIndexOfSlideAdLocalFillerEntityTitle)
                        }
                        _tmpSlideAdLocalFiller_1.click = statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityClick).toInt() != 0
                        _tmpSlideAdLocalFiller_1.lastUpdateTimestamp =
                            DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalFillerEntityTimestamp))
                        _tmpSlideAdLocalFiller_1.adImageSet = _tmpEmbedded_10
                        _tmpSlideAdLocalFiller_1.period = _tmpEmbedded_11
                        _tmpSlideAdLocalFiller = _tmpSlideAdLocalFiller_1
                    }
                    // The engage presence test uses the same four columns as in the daily query,
                    // so an ad with no engage row gets a null engage part.
                    val _tmpSlideAdLocalEngage: SlideAdLocalEngageEntity?
                    if (statement.isNull(_cursorIndexOfSlideAdLocalEngageEntityGenericId) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEngageEntityAdFilterType) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEngageEntityEngage) &&
                        statement.isNull(_cursorIndexOfSlideAdLocalEngageEntityLastUpdateTimestamp)
                    ) {
                        _tmpSlideAdLocalEngage = null
                    } else {
                        val _tmpSlideAdLocalEngage_1 = SlideAdLocalEngageEntity()
                        _tmpSlideAdLocalEngage_1.genericId = statement.getText(_cursorIndexOfSlideAdLocalEngageEntityGenericId)
                        _tmpSlideAdLocalEngage_1.adFilterType =
                            EnumConverters.adFilterTypeFromCode(statement.getLong(_cursorIndexOfSlideAdLocalEngageEntityAdFilterType).toInt())
                        _tmpSlideAdLocalEngage_1.engagement = statement.getLong(_cursorIndexOfSlideAdLocalEngageEntityEngage).toInt() != 0
                        _tmpSlideAdLocalEngage_1.lastUpdateTimestamp =
                            DateConverter.fromTimestamp(statement.getLong(_cursorIndexOfSlideAdLocalEngageEntityLastUpdateTimestamp))
                        _tmpSlideAdLocalEngage = _tmpSlideAdLocalEngage_1
                    }
                    // The items are assembled as in the daily function: the ad part is never null,
                    // and each of the other three follows its own presence test.
                    val _item_1 = SlideAdWithLocalEntity()
                    _item_1.slideAdEntity = _tmpSlideAd
                    _item_1.slideAdLocalEntity = _tmpSlideAdLocal
                    _item_1.slideAdLocalFillerEntity = _tmpSlideAdLocalFiller
                    _item_1.slideAdLocalEngageEntity = _tmpSlideAdLocalEngage
                    _result.add(_item_1)
                }
                // The list is returned from inside try, so it is complete before finally closes
                // the statement.
                return _result
            } finally {
                // close() runs on both the normal path and the exception path.
                statement.close()
            }
        }
    }
}
