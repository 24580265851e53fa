/*
 * Implements MessageDao on a Room database. Each write is handed to CoroutinesRoom.execute as a
 * Callable that runs a prebuilt insertion adapter, deletion adapter or shared statement. Each read
 * binds its arguments into a pooled RoomSQLiteQuery on the caller's thread, then runs the query
 * inside the Callable and maps every cursor row to an entity. The adapters and shared statements
 * are built once in the constructor and reused for the DAO's lifetime. Two JSON converters are
 * fetched lazily from the database and cached in fields; the message insert binding and the
 * getMessages row mapping share them.
 */
package app.message;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stores messages, translations and failed translation attempts through SQL on __db. Every write
 * runs beginTransaction(), then the statement, then setTransactionSuccessful(), with endTransaction() in a finally block. If the statement throws,
 * setTransactionSuccessful() is skipped, while endTransaction() always runs.
 */
public final class RoomMessageDao implements MessageDao {
    /**
     * The database that every adapter, statement and query in this class runs against, and the
     * source of the cached type converters.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfRoomMessageData;
    private final EntityInsertionAdapter __insertionAdapterOfRoomMessageTranslation;
    private final EntityInsertionAdapter __insertionAdapterOfTranslationAttempt;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRoomMessageData;
    /**
     * Lent out through acquire and release in deleteMessagesByConversation; its single placeholder
     * is the conversation id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByConversation;
    /**
     * Null until obtainAttachmentConverter first runs, which happens when a message is first bound
     * or read; after that the same instance is reused.
     */
    private AttachmentListConverter attachmentConverter;
    /**
     * Same lazy caching as attachmentConverter, filled by obtainFromToConverter.
     */
    private FromToConverter fromToConverter;
    /**
     * Lent out through acquire and release in resetConversationId; its single placeholder is the
     * new conversation id.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetConversationId;

    /**
     * Builds every adapter and shared statement up front against the given database. No SQL is
     * compiled or run here; each statement is created when it is first acquired.
     */
    public RoomMessageDao(RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfRoomMessageData = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means that a new row conflicting with an existing one on a
                // unique or primary key replaces that row instead of failing, so inserting a
                // message again with the same key overwrites the stored one.
                return "INSERT OR REPLACE INTO `RoomMessageData` (`id`,`idempotencyKey`,`externalId`,`conversationId`,`body`,`attachments`,`from`) VALUES (?,?,?,?,?,?,?)";
            }

            // The adapter base class calls this untyped overload. The cast routes to the typed
            // bind below and throws ClassCastException for any other entity type.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (RoomMessageData) entity);
            }

            // Positions are 1-based and follow the column list in createQuery: id=1,
            // idempotencyKey=2, externalId=3, conversationId=4, body=5, attachments=6, from=7. A
            // null field becomes SQL NULL instead of being passed to bindString.
            public void bind(SupportSQLiteStatement statement, RoomMessageData entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

                if (entity.getIdempotencyKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIdempotencyKey());
                }

                if (entity.getExternalId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getExternalId());
                }

                if (entity.getConversationId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getConversationId());
                }

                if (entity.getBody() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBody());
                }

                // The attachment list is stored as JSON text. The converter's output, not the raw
                // list, decides whether column 6 gets NULL.
                String _tmpAttachments = RoomMessageDao.this.obtainAttachmentConverter().toJson(entity.getAttachments());
                if (_tmpAttachments == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpAttachments);
                }

                // The sender is also stored as JSON text. getMessages decodes it with the same
                // converter and rejects a row whose decoded value is null.
                String _tmpFrom = RoomMessageDao.this.obtainFromToConverter().toJson(entity.getFrom());
                if (_tmpFrom == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpFrom);
                }

            }
        };
        this.__insertionAdapterOfRoomMessageTranslation = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Same replace-on-conflict rule as the message insert. The six placeholders map in
                // order to the listed columns, and the bind below follows that order.
                return "INSERT OR REPLACE INTO `RoomMessageTranslation` (`messageId`,`sourceLanguage`,`targetLanguage`,`translatedContent`,`conversationId`,`originalContent`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (RoomMessageTranslation) entity);
            }

            public void bind(SupportSQLiteStatement statement, RoomMessageTranslation entity) {
                if (entity.getMessageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMessageId());
                }

                if (entity.getSourceLanguage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSourceLanguage());
                }

                if (entity.getTargetLanguage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTargetLanguage());
                }

                if (entity.getTranslatedContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTranslatedContent());
                }

                if (entity.getConversationId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getConversationId());
                }

                if (entity.getOriginalContent() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getOriginalContent());
                }

            }
        };
        this.__insertionAdapterOfTranslationAttempt = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // getFailedTranslations reads back the same table and the same three columns.
                return "INSERT OR REPLACE INTO `RoomFailedTranslation` (`conversationId`,`messageId`,`targetLanguage`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (TranslationAttempt) entity);
            }

            // Binds conversationId, messageId and targetLanguage at positions 1 to 3.
            // getFailedTranslations rebuilds entities from these columns in the same order.
            public void bind(SupportSQLiteStatement statement, TranslationAttempt entity) {
                if (entity.getConversationId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getConversationId());
                }

                if (entity.getMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMessageId());
                }

                if (entity.getTargetLanguage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTargetLanguage());
                }

            }
        };
        this.__deletionAdapterOfRoomMessageData = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Matches by id only, so the passed entity's other fields are ignored. With a null
                // id the clause compares against NULL, which is never true in SQL, so nothing is
                // deleted.
                return "DELETE FROM `RoomMessageData` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (RoomMessageData) entity);
            }

            public void bind(SupportSQLiteStatement statement, RoomMessageData entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

            }
        };
        this.__preparedStmtOfDeleteMessagesByConversation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null conversation id binds NULL, and conversationId = NULL matches no row, so
                // the call then deletes nothing.
                String query = "DELETE FROM RoomMessageData WHERE conversationId = ?";
                return query;
            }
        };
        this.__preparedStmtOfResetConversationId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose conversationId is exactly the empty string match; rows holding
                // NULL or any other id are left alone. Example: rows '', '' and 'c2' reset to 'c7'
                // become 'c7', 'c7' and 'c2'.
                String query = "UPDATE RoomMessageData SET conversationId = ? WHERE conversationId = ''";
                return query;
            }
        };
    }

    /**
     * Synchronized lazy lookup. The first caller asks the database for its registered
     * FromToConverter and caches it, and later callers get the cached instance. Synchronizing on
     * this keeps concurrent binds and reads from racing on the null check.
     */
    private synchronized FromToConverter obtainFromToConverter() {
        if (this.fromToConverter == null) {
            this.fromToConverter = (FromToConverter) this.__db.getTypeConverter(FromToConverter.class);
        }

        return this.fromToConverter;
    }

    /**
     * Same synchronized lazy lookup as obtainFromToConverter, for the attachment converter. Both
     * methods lock the same monitor.
     */
    private synchronized AttachmentListConverter obtainAttachmentConverter() {
        if (this.attachmentConverter == null) {
            this.attachmentConverter = (AttachmentListConverter) this.__db.getTypeConverter(AttachmentListConverter.class);
        }

        return this.attachmentConverter;
    }

    // Type converters this DAO obtains from the database
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(AttachmentListConverter.class, FromToConverter.class);
    }

    @Override
    public Object deleteMessage(final RoomMessageData roomMessageData, Continuation<? super Unit> generic) {
        // Every write here passes true to CoroutinesRoom.execute. The reads pass false and a cancellation signal to
        // CoroutinesRoom.execute.
        return CoroutinesRoom.execute(
                this.__db, true, new Callable<Unit>() {
                    public Unit call() {
                        RoomMessageDao.this.__db.beginTransaction();

                        try {
                            // handle binds the entity's id and runs the DELETE, discarding the row
                            // count. A message with no stored match leaves the table unchanged
                            // without an error.
                            RoomMessageDao.this.__deletionAdapterOfRoomMessageData.handle(roomMessageData);
                            RoomMessageDao.this.__db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            RoomMessageDao.this.__db.endTransaction();
                        }
                    }
                }, generic
        );
    }

    @Override
    public Object insertMessage(final RoomMessageData roomMessageData, Continuation<? super Unit> generic) {
        return CoroutinesRoom.execute(
                this.__db, true, new Callable<Unit>() {
                    public Unit call() {
                        RoomMessageDao.this.__db.beginTransaction();

                        try {
                            // insert runs the adapter's bind, which calls both converters. A
                            // converter exception therefore aborts the write before
                            // setTransactionSuccessful is reached.
                            RoomMessageDao.this.__insertionAdapterOfRoomMessageData.insert(roomMessageData);
                            RoomMessageDao.this.__db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            RoomMessageDao.this.__db.endTransaction();
                        }
                    }
                }, generic
        );
    }

    @Override
    public Object insertFailedTranslations(final List<TranslationAttempt> attempts, Continuation<? super Unit> generic) {
        return CoroutinesRoom.execute(
                this.__db, true, new Callable<Unit>() {
                    public Unit call() {
                        RoomMessageDao.this.__db.beginTransaction();

                        try {
                            // The whole list runs inside one beginTransaction()/setTransactionSuccessful()/endTransaction() sequence. A throw partway
                            // through skips setTransactionSuccessful() for the entire batch.
                            RoomMessageDao.this.__insertionAdapterOfTranslationAttempt.insert(attempts);
                            RoomMessageDao.this.__db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            RoomMessageDao.this.__db.endTransaction();
                        }
                    }
                }, generic
        );
    }

    @Override
    public Object getFailedTranslations(String conversationId, String currentLanguageCode, Continuation<? super List<TranslationAttempt>> generic) {

        // Placeholder 1 is conversationId and placeholder 2 is targetLanguage, matching this
        // method's parameter order. The query object comes from a pool and must be released, which
        // the finally block inside call does after the cursor closes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RoomFailedTranslation WHERE conversationId = ? AND targetLanguage = ?", 2);
        // Binding happens here on the calling thread, before execute. A null argument binds NULL,
        // and because = NULL is never true, the query then returns an empty list.
        if (conversationId == null) {

            statement.bindNull(1);

        } else {
            statement.bindString(1, conversationId);
        }

        if (currentLanguageCode == null) {
            statement.bindNull(2);
        } else {

            statement.bindString(2, currentLanguageCode);
        }

        // Passed to execute so that cancelling the coroutine can also cancel the running query.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(
                this.__db, false, _cancellationSignal, new Callable<List<TranslationAttempt>>() {
                    public List<TranslationAttempt> call() {
                        // The cursor is opened inside the Callable, so the query runs on the
                        // thread that execute chooses, not on the caller's.
                        Cursor _cursor = DBUtil.query(RoomMessageDao.this.__db, statement, false, null);

                        List _result;
                        try {
                            // Column positions are looked up by name once, before the loop.
                            // getColumnIndexOrThrow throws if a column is missing, so a schema
                            // mismatch fails before any row is read.
                            int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                            int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                            int _cursorIndexOfTargetLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLanguage");

                            // Presized to the row count. An empty result set yields an empty list,
                            // not null.
                            _result = new ArrayList(_cursor.getCount());

                            while (_cursor.moveToNext()) {
                                String _tmpConversationId = null;


                                // A NULL column leaves the matching field null; getString is
                                // called only for non-NULL values.
                                if (_cursor.isNull(_cursorIndexOfConversationId)) {

                                } else {
                                    _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                                }

                                String _tmpMessageId = null;


                                if (_cursor.isNull(_cursorIndexOfMessageId)) {

                                } else {
                                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                                }

                                String _tmpTargetLanguage = null;


                                if (_cursor.isNull(_cursorIndexOfTargetLanguage)) {

                                } else {
                                    _tmpTargetLanguage = _cursor.getString(_cursorIndexOfTargetLanguage);
                                }

                                // The constructor argument order conversationId, messageId,
                                // targetLanguage mirrors the insert binding.
                                TranslationAttempt _item = new TranslationAttempt(_tmpConversationId, _tmpMessageId, _tmpTargetLanguage);
                                _result.add(_item);
                            }
                        } finally {
                            // The cursor is closed before the pooled query is handed back. Both
                            // steps run even when mapping a row throws.
                            _cursor.close();
                            statement.release();
                        }

                        return _result;
                    }
                }, generic);
    }

    @Override
    public Object deleteMessagesByConversation(final String conversationId, Continuation<? super Unit> $completion) {
        // Unlike the reads, the shared statement is acquired and bound inside call, on the
        // executing thread, not before execute.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                // Each acquire must be paired with the release in the finally block, which runs on
                // every path out of call.
                SupportSQLiteStatement _stmt = RoomMessageDao.this.__preparedStmtOfDeleteMessagesByConversation.acquire();

                if (conversationId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, conversationId);
                }

                RoomMessageDao.this.__db.beginTransaction();

                try {
                    // executeUpdateDelete returns the affected row count, which is discarded here.
                    // Zero matching rows is not an error.
                    _stmt.executeUpdateDelete();
                    RoomMessageDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction() runs before release(_stmt), so the statement is handed back only after the beginTransaction()
                    // sequence is closed.
                    RoomMessageDao.this.__db.endTransaction();
                    RoomMessageDao.this.__preparedStmtOfDeleteMessagesByConversation.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getMessages(String conversationId, Continuation<? super List<RoomMessageData>> generic) {
        // One placeholder, the conversation id. SELECT * returns all seven columns that the insert
        // writes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RoomMessageData WHERE conversationId = ?", 1);
        if (conversationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, conversationId);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(
                this.__db, false, _cancellationSignal, new Callable<List<RoomMessageData>>() {
                    public List<RoomMessageData> call() {
                        Cursor _cursor = DBUtil.query(RoomMessageDao.this.__db, statement, false, null);

                        List _result;
                        try {
                            // The names must match the insert's column list. A missing one throws
                            // before the loop starts.
                            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            int _cursorIndexOfIdempotencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idempotencyKey");
                            int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                            int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                            int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                            int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                            int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                            _result = new ArrayList(_cursor.getCount());

                            // Rows are mapped in cursor order. The query has no ORDER BY, so the
                            // list order is whatever SQLite returns.
                            while (_cursor.moveToNext()) {
                                String _tmpId = null;

                                if (_cursor.isNull(_cursorIndexOfId)) {
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }

                                String _tmpIdempotencyKey = null;

                                if (_cursor.isNull(_cursorIndexOfIdempotencyKey)) {
                                } else {
                                    _tmpIdempotencyKey = _cursor.getString(_cursorIndexOfIdempotencyKey);
                                }

                                String _tmpExternalId = null;

                                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                                } else {
                                    _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                                }

                                String _tmpConversationId = null;

                                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                                } else {
                                    _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                                }

                                String _tmpBody = null;

                                if (_cursor.isNull(_cursorIndexOfBody)) {
                                } else {
                                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                                }

                                String _tmpAttachments = null;

                                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                } else {
                                    _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
                                }

                                // A NULL attachments column stays null and skips the converter;
                                // any stored text goes through fromJson. Example: a row whose
                                // attachments column is NULL yields a message with a null
                                // attachment list, not an empty one.
                                List _tmpAttachmentsCasted = _tmpAttachments == null ? null : RoomMessageDao.this.obtainAttachmentConverter().fromJson(_tmpAttachments);
                                String _tmpFrom = null;

                                if (_cursor.isNull(_cursorIndexOfFrom)) {
                                } else {
                                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                                }

                                // Unlike attachments, the sender text is passed to fromJson even
                                // when it is null, so the converter decides what a missing value
                                // becomes.
                                Participant _tmpFromCasted = RoomMessageDao.this.obtainFromToConverter().fromJson(_tmpFrom);
                                // A null sender throws IllegalStateException, which ends the whole
                                // read and returns no partial list. The finally block still closes
                                // the cursor and releases the query.
                                if (_tmpFromCasted == null) {
                                    throw new IllegalStateException("Expected non-null com.jaltanor.conversefeature.conversation.database.room.RoomFromTo, but it was null.");

                                } else {
                                    // Built from the decoded attachments and sender, not from the
                                    // stored JSON strings.
                                    RoomMessageData _item = new RoomMessageData(_tmpId, _tmpIdempotencyKey, _tmpExternalId, _tmpConversationId, _tmpBody, _tmpAttachmentsCasted, _tmpFromCasted);
                                    _result.add(_item);
                                }
                            }
                        } finally {
                            _cursor.close();
                            statement.release();
                        }

                        return _result;
                    }
                }, generic);
    }

    @Override
    public Object insertTranslations(final List<RoomMessageTranslation> translations, Continuation<? super Unit> generic) {
        return CoroutinesRoom.execute(
                this.__db, true, new Callable<Unit>() {
                    public Unit call() {
                        RoomMessageDao.this.__db.beginTransaction();

                        try {
                            // Each translation in the list is bound and inserted in turn. An empty
                            // list still opens and commits a transaction but writes no rows.
                            RoomMessageDao.this.__insertionAdapterOfRoomMessageTranslation.insert(translations);
                            RoomMessageDao.this.__db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            RoomMessageDao.this.__db.endTransaction();
                        }
                    }
                }, generic
        );
    }

    @Override
    public Object resetConversationId(final String currentConversationId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                // Same acquire, bind, transaction and release order as
                // deleteMessagesByConversation. A null argument binds NULL, which sets the
                // conversationId of every matching row to NULL.
                SupportSQLiteStatement _stmt = RoomMessageDao.this.__preparedStmtOfResetConversationId.acquire();

                if (currentConversationId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, currentConversationId);
                }

                RoomMessageDao.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    RoomMessageDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomMessageDao.this.__db.endTransaction();
                    // Released after endTransaction, in the same order as
                    // deleteMessagesByConversation.
                    RoomMessageDao.this.__preparedStmtOfResetConversationId.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getTranslations(String currentLanguageCode, String conversationId, Continuation<? super List<RoomMessageTranslation>> generic) {
        // The placeholder order here is targetLanguage then conversationId, the reverse of
        // getFailedTranslations, and it follows this method's parameter order. Example:
        // getTranslations with "fr" and "c1" returns the stored translations of conversation c1
        // into fr.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RoomMessageTranslation WHERE targetLanguage = ? AND conversationId = ?", 2);
        if (currentLanguageCode == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, currentLanguageCode);
        }

        if (conversationId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, conversationId);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(
                this.__db, false, _cancellationSignal, new Callable<List<RoomMessageTranslation>>() {
                    public List<RoomMessageTranslation> call() {
                        Cursor _cursor = DBUtil.query(RoomMessageDao.this.__db, statement, false, null);

                        List _result;
                        try {
                            // Six columns are located by name. The entity is then built from them
                            // in the insert's column order.
                            int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                            int _cursorIndexOfSourceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanguage");
                            int _cursorIndexOfTargetLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLanguage");
                            int _cursorIndexOfTranslatedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedContent");
                            int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                            int _cursorIndexOfOriginalContent = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContent");
                            _result = new ArrayList(_cursor.getCount());

                            // No ORDER BY here either, so rows arrive in whatever order SQLite
                            // returns them.
                            while (_cursor.moveToNext()) {
                                String _tmpMessageId = null;


                                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                                } else {
                                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                                }

                                String _tmpSourceLanguage = null;


                                if (_cursor.isNull(_cursorIndexOfSourceLanguage)) {
                                } else {
                                    _tmpSourceLanguage = _cursor.getString(_cursorIndexOfSourceLanguage);
                                }

                                String _tmpTargetLanguage = null;

                                if (_cursor.isNull(_cursorIndexOfTargetLanguage)) {

                                } else {

                                    _tmpTargetLanguage = _cursor.getString(_cursorIndexOfTargetLanguage);
                                }

                                String _tmpTranslatedContent = null;

                                if (_cursor.isNull(_cursorIndexOfTranslatedContent)) {
                                } else {
                                    _tmpTranslatedContent = _cursor.getString(_cursorIndexOfTranslatedContent);
                                }

                                String _tmpConversationId = null;

                                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                                } else {
                                    _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                                }

                                String _tmpOriginalContent = null;

                                if (_cursor.isNull(_cursorIndexOfOriginalContent)) {

                                } else {

                                    _tmpOriginalContent = _cursor.getString(_cursorIndexOfOriginalContent);
                                }

                                // No converter is involved for translations; a NULL column arrives
                                // as a null field.
                                RoomMessageTranslation _item = new RoomMessageTranslation(_tmpMessageId, _tmpSourceLanguage, _tmpTargetLanguage, _tmpTranslatedContent, _tmpConversationId, _tmpOriginalContent);
                                _result.add(_item);
                            }
                        } finally {
                            _cursor.close();
                            statement.release();
                        }

                        return _result;
                    }
                }, generic);
    }
}
