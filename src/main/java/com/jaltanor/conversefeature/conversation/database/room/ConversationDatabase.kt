/*
 * Room database for the chat's message and translation cache, with a hand-written implementation.
 * The open helper's callback creates the three tables on a new database, drops and recreates them
 * on upgrade, and starts Room's invalidation tracker each time the database opens. TABLES drives
 * the drop step, the tracker and clearAllTables, while CREATE holds the schema, so a table added
 * to one list must be added to the other.
 */
package com.jaltanor.conversefeature.conversation.database.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.message.MessageDao
import app.message.RoomMessageDao

/**
 * The chat's message and translation cache. Room finds [ConversationDatabase_Impl] by name, as it
 * would a generated one; the build runs no annotation processor, so it is written by hand like
 * [RoomMessageDao].
 */
abstract class ConversationDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}

@Suppress("ClassName")
class ConversationDatabase_Impl : ConversationDatabase() {

    /**
     * Built on the first messageDao call and then reused, so every caller of this database shares
     * one RoomMessageDao.
     */
    private val dao by lazy { RoomMessageDao(this) }

    override fun messageDao(): MessageDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                    override fun onCreate(db: SupportSQLiteDatabase) = CREATE.forEach(db::execSQL)

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        // An upgrade keeps no rows: each cached table is dropped rather than
                        // migrated.
                        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                        // Must follow the drops, because CREATE uses IF NOT EXISTS and would
                        // otherwise leave the old tables in place with their old schema.
                        onCreate(db)
                    }

                    // Room's tracker must be bound to each opened database before table changes
                    // can reach its observers.
                    override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
                })
                .build(),
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() = TABLES.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(MessageDao::class.java to RoomMessageDao.getRequiredConverters())

    private companion object {
        const val VERSION = 1
        val TABLES = arrayOf("RoomMessageData", "RoomMessageTranslation", "RoomFailedTranslation")
        // Translations and failures are keyed by message and target language, so a message holds
        // at most one of each per language.
        val CREATE = listOf(
            "CREATE TABLE IF NOT EXISTS `RoomMessageData` (`id` TEXT NOT NULL, `idempotencyKey` TEXT NOT NULL, `externalId` TEXT, " +
                "`conversationId` TEXT NOT NULL, `body` TEXT, `attachments` TEXT, `from` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `RoomMessageTranslation` (`messageId` TEXT NOT NULL, `sourceLanguage` TEXT NOT NULL, " +
                "`targetLanguage` TEXT NOT NULL, `translatedContent` TEXT NOT NULL, `conversationId` TEXT NOT NULL, " +
                "`originalContent` TEXT NOT NULL, PRIMARY KEY(`messageId`, `targetLanguage`))",
            "CREATE TABLE IF NOT EXISTS `RoomFailedTranslation` (`conversationId` TEXT NOT NULL, `messageId` TEXT NOT NULL, " +
                "`targetLanguage` TEXT NOT NULL, PRIMARY KEY(`messageId`, `targetLanguage`))",
        )
    }
}
