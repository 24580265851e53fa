package app.message;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import o2.C_2;
import o2.f_2;
import o2.j_2;
import o2.k_2;
import o2.w_2;
import o2.z_2;
import q2.a_2;
import q2.b_2;

/**
 * Stores messages, translations and failed translation attempts through SQL on __db. Every write
 * runs e(), then the statement, then E(), with i() in a finally block. If the statement throws,
 * E() is skipped, while i() always runs.
 */
public final class RoomMessageDao implements MessageDao {
    private final w_2 __db;
    private final k_2 __insertionAdapterOfRoomMessageData;
    private final k_2 __insertionAdapterOfRoomMessageTranslation;
    private final k_2 __insertionAdapterOfTranslationAttempt;
    private final j_2 __deletionAdapterOfRoomMessageData;
    private final C_2 __preparedStmtOfDeleteMessagesByConversation;
    /**
     * Not final: filled lazily by the obtain methods, never in the constructor.
     */
    private AttachmentListConverter attachmentConverter;
    private FromToConverter fromToConverter;
    private final C_2 __preparedStmtOfResetConversationId;

    public RoomMessageDao(w_2 __db) {
        this.__db = __db;

        // Bind positions are 1-based and follow the column list in the SQL. Adding or reordering a
        // column means shifting every later index.
        this.__insertionAdapterOfRoomMessageData = new k_2(__db) {
            @Override
            public String e() {
                // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key
                // instead of failing. Saving the same message twice therefore keeps only the
                // latest data.
                return "INSERT OR REPLACE INTO `RoomMessageData` (`id`,`idempotencyKey`,`externalId`,`conversationId`,`body`,`attachments`,`from`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void i(s2.k_2 statement, Object entity) {
                bind(statement, (RoomMessageData) entity);
            }

            public void bind(s2.k_2 statement, RoomMessageData entity) {
                // Each nullable field goes to B1 when null and to N0 otherwise. The same pattern
                // repeats for every column below.
                if (entity.getId() == null) {
                    statement.B1(1);
                } else {
                    statement.N0(1, entity.getId());
                }

                if (entity.getIdempotencyKey() == null) {
                    statement.B1(2);
                } else {
                    statement.N0(2, entity.getIdempotencyKey());
                }

                if (entity.getExternalId() == null) {
                    statement.B1(3);
                } else {
                    statement.N0(3, entity.getExternalId());
                }

                if (entity.getConversationId() == null) {
                    statement.B1(4);
                } else {
                    statement.N0(4, entity.getConversationId());
                }

                if (entity.getBody() == null) {
                    statement.B1(5);
                } else {
                    statement.N0(5, entity.getBody());
                }

                // Both converters are called even when the field is null. Only a null JSON result
                // takes the B1 branch.
                String _tmpAttachments = RoomMessageDao.this.obtainAttachmentConverter().toJson(entity.getAttachments());
                if (_tmpAttachments == null) {
                    statement.B1(6);
                } else {
                    statement.N0(6, _tmpAttachments);
                }

                String _tmpFrom = RoomMessageDao.this.obtainFromToConverter().toJson(entity.getFrom());
                if (_tmpFrom == null) {
                    statement.B1(7);
                } else {
                    statement.N0(7, _tmpFrom);
                }

            }
        };
        this.__insertionAdapterOfRoomMessageTranslation = new k_2(__db) {
            @Override
            public String e() {
                // Also INSERT OR REPLACE, so a repeated translation row replaces the earlier one
                // rather than adding a duplicate.
                return "INSERT OR REPLACE INTO `RoomMessageTranslation` (`messageId`,`sourceLanguage`,`targetLanguage`,`translatedContent`,`conversationId`,`originalContent`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void i(s2.k_2 statement, Object entity) {
                bind(statement, (RoomMessageTranslation) entity);
            }

            public void bind(s2.k_2 statement, RoomMessageTranslation entity) {
                if (entity.getMessageId() == null) {
                    statement.B1(1);
                } else {
                    statement.N0(1, entity.getMessageId());
                }

                if (entity.getSourceLanguage() == null) {
                    statement.B1(2);
                } else {
                    statement.N0(2, entity.getSourceLanguage());
                }

                if (entity.getTargetLanguage() == null) {
                    statement.B1(3);
                } else {
                    statement.N0(3, entity.getTargetLanguage());
                }

                if (entity.getTranslatedContent() == null) {
                    statement.B1(4);
                } else {
                    statement.N0(4, entity.getTranslatedContent());
                }

                if (entity.getConversationId() == null) {
                    statement.B1(5);
                } else {
                    statement.N0(5, entity.getConversationId());
                }

                if (entity.getOriginalContent() == null) {
                    statement.B1(6);
                } else {
                    statement.N0(6, entity.getOriginalContent());
                }

            }
        };
        this.__insertionAdapterOfTranslationAttempt = new k_2(__db) {
            @Override
            public String e() {
                // Same replace rule for failed attempts: recording one twice leaves a single row.
                return "INSERT OR REPLACE INTO `RoomFailedTranslation` (`conversationId`,`messageId`,`targetLanguage`) VALUES (?,?,?)";
            }

            @Override
            public void i(s2.k_2 statement, Object entity) {
                bind(statement, (TranslationAttempt) entity);
            }

            public void bind(s2.k_2 statement, TranslationAttempt entity) {
                if (entity.getConversationId() == null) {
                    statement.B1(1);
                } else {
                    statement.N0(1, entity.getConversationId());
                }

                if (entity.getMessageId() == null) {
                    statement.B1(2);
                } else {
                    statement.N0(2, entity.getMessageId());
                }

                if (entity.getTargetLanguage() == null) {
                    statement.B1(3);
                } else {
                    statement.N0(3, entity.getTargetLanguage());
                }

            }
        };
        this.__deletionAdapterOfRoomMessageData = new j_2(__db) {
            @Override
            public String e() {
                // Rows are removed by id only, and other fields of the passed object are ignored.
                // `id = ?` never matches a row whose id is NULL.
                return "DELETE FROM `RoomMessageData` WHERE `id` = ?";
            }

            @Override
            public void i(s2.k_2 statement, Object entity) {
                bind(statement, (RoomMessageData) entity);
            }

            public void bind(s2.k_2 statement, RoomMessageData entity) {
                if (entity.getId() == null) {
                    statement.B1(1);
                } else {
                    statement.N0(1, entity.getId());
                }

            }
        };
        this.__preparedStmtOfDeleteMessagesByConversation = new C_2(__db) {
            @Override
            public String e() {
                String query = "DELETE FROM RoomMessageData WHERE conversationId = ?";
                return query;
            }
        };
        this.__preparedStmtOfResetConversationId = new C_2(__db) {
            @Override
            public String e() {
                // Only rows whose conversationId is the empty string are updated. Rows holding
                // NULL there are not matched and keep NULL.
                String query = "UPDATE RoomMessageData SET conversationId = ? WHERE conversationId = ''";
                return query;
            }
        };
    }

    /**
     * Fetched once from __db.s and then cached. Synchronized on this DAO, so concurrent first
     * callers end up sharing one instance; both obtain methods use the same lock.
     */
    private synchronized FromToConverter obtainFromToConverter() {
        if (this.fromToConverter == null) {
            this.fromToConverter = (FromToConverter) this.__db.s(FromToConverter.class);
        }

        return this.fromToConverter;
    }

    private synchronized AttachmentListConverter obtainAttachmentConverter() {
        if (this.attachmentConverter == null) {
            this.attachmentConverter = (AttachmentListConverter) this.__db.s(AttachmentListConverter.class);
        }

        return this.attachmentConverter;
    }

    // Type converters this DAO obtains from the database
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(AttachmentListConverter.class, FromToConverter.class);
    }

    @Override
    public Object deleteMessage(final RoomMessageData roomMessageData, Continuation<? super Unit> generic) {
        // Every write here passes true to f_2.b. The reads pass false and a cancellation signal to
        // f_2.a.
        return f_2.b(
                this.__db, true, new Callable<Unit>() {
                    public Unit call() {
                        RoomMessageDao.this.__db.e();

                        try {
                            RoomMessageDao.this.__deletionAdapterOfRoomMessageData.j(roomMessageData);
                            RoomMessageDao.this.__db.E();
                            return Unit.a;
                        } finally {
                            RoomMessageDao.this.__db.i();
                        }
                    }
                }, generic
        );
    }

    @Override
    public Object insertMessage(final RoomMessageData roomMessageData, Continuation<? super Unit> generic) {
        return f_2.b(
                this.__db, true, new Callable<Unit>() {
                    public Unit call() {
                        RoomMessageDao.this.__db.e();

                        try {
                            RoomMessageDao.this.__insertionAdapterOfRoomMessageData.k(roomMessageData);
                            RoomMessageDao.this.__db.E();
                            return Unit.a;
                        } finally {
                            RoomMessageDao.this.__db.i();
                        }
                    }
                }, generic
        );
    }

    @Override
    public Object insertFailedTranslations(final List<TranslationAttempt> attempts, Continuation<? super Unit> generic) {
        return f_2.b(
                this.__db, true, new Callable<Unit>() {
                    public Unit call() {
                        RoomMessageDao.this.__db.e();

                        try {
                            // The whole list runs inside one e()/E()/i() sequence. A throw partway
                            // through skips E() for the entire batch.
                            RoomMessageDao.this.__insertionAdapterOfTranslationAttempt.j(attempts);
                            RoomMessageDao.this.__db.E();
                            return Unit.a;
                        } finally {
                            RoomMessageDao.this.__db.i();
                        }
                    }
                }, generic
        );
    }

    @Override
    public Object getFailedTranslations(String conversationId, String currentLanguageCode, Continuation<? super List<TranslationAttempt>> generic) {

        // The statement is built and bound on the calling thread; the Callable only reads it. In
        // every query here, the number passed with the SQL equals its count of ? placeholders.
        // currentLanguageCode is matched against targetLanguage.
        final z_2 statement = z_2.c("SELECT * FROM RoomFailedTranslation WHERE conversationId = ? AND targetLanguage = ?", 2);
        if (conversationId == null) {

            statement.B1(1);

        } else {
            statement.N0(1, conversationId);
        }

        if (currentLanguageCode == null) {
            statement.B1(2);
        } else {

            statement.N0(2, currentLanguageCode);
        }

        CancellationSignal _cancellationSignal = b_2.a();

        return f_2.a(
                this.__db, false, _cancellationSignal, new Callable<List<TranslationAttempt>>() {
                    public List<TranslationAttempt> call() {
                        // Column positions are looked up once from their names before the loop,
                        // not per row.
                        Cursor _cursor = b_2.c(RoomMessageDao.this.__db, statement, false, null);

                        List _result;
                        try {
                            int _cursorIndexOfConversationId = a_2.d(_cursor, "conversationId");
                            int _cursorIndexOfMessageId = a_2.d(_cursor, "messageId");
                            int _cursorIndexOfTargetLanguage = a_2.d(_cursor, "targetLanguage");

                            // Presized to the Cursor's row count.
                            _result = new ArrayList(_cursor.getCount());

                            while (_cursor.moveToNext()) {
                                String _tmpConversationId = null;


                                // Empty branches leave the value null for NULL cells, so getString
                                // is only called on non-null cells.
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

                                TranslationAttempt _item = new TranslationAttempt(_tmpConversationId, _tmpMessageId, _tmpTargetLanguage);
                                _result.add(_item);
                            }
                        } finally {
                            // Runs even when row mapping throws, so the cursor is always closed
                            // and the statement built for this call is always released.
                            _cursor.close();
                            statement.release();
                        }

                        return _result;
                    }
                }, generic);
    }

    @Override
    public Object deleteMessagesByConversation(final String conversationId, Continuation<? super Unit> $completion) {
        return f_2.b(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                // `conversationId = ?` never matches rows whose conversationId is NULL, so those
                // rows survive this delete.
                s2.k_2 _stmt = RoomMessageDao.this.__preparedStmtOfDeleteMessagesByConversation.b();

                if (conversationId == null) {
                    _stmt.B1(1);
                } else {
                    _stmt.N0(1, conversationId);
                }

                RoomMessageDao.this.__db.e();

                try {
                    _stmt.H();
                    RoomMessageDao.this.__db.E();
                    return Unit.a;
                } finally {
                    // i() runs before h(_stmt), so the statement is handed back only after the e()
                    // sequence is closed.
                    RoomMessageDao.this.__db.i();
                    RoomMessageDao.this.__preparedStmtOfDeleteMessagesByConversation.h(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getMessages(String conversationId, Continuation<? super List<RoomMessageData>> generic) {
        // Rows with a NULL conversationId are never returned, because `= ?` does not match NULL.
        final z_2 statement = z_2.c("SELECT * FROM RoomMessageData WHERE conversationId = ?", 1);
        if (conversationId == null) {
            statement.B1(1);
        } else {
            statement.N0(1, conversationId);
        }

        CancellationSignal _cancellationSignal = b_2.a();
        return f_2.a(
                this.__db, false, _cancellationSignal, new Callable<List<RoomMessageData>>() {
                    public List<RoomMessageData> call() {
                        Cursor _cursor = b_2.c(RoomMessageDao.this.__db, statement, false, null);

                        List _result;
                        try {
                            int _cursorIndexOfId = a_2.d(_cursor, "id");
                            int _cursorIndexOfIdempotencyKey = a_2.d(_cursor, "idempotencyKey");
                            int _cursorIndexOfExternalId = a_2.d(_cursor, "externalId");
                            int _cursorIndexOfConversationId = a_2.d(_cursor, "conversationId");
                            int _cursorIndexOfBody = a_2.d(_cursor, "body");
                            int _cursorIndexOfAttachments = a_2.d(_cursor, "attachments");
                            int _cursorIndexOfFrom = a_2.d(_cursor, "from");
                            _result = new ArrayList(_cursor.getCount());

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

                                // A NULL attachments column stays null and never reaches the
                                // converter. The from column, by contrast, always goes through
                                // fromJson, even when NULL.
                                List _tmpAttachmentsCasted = _tmpAttachments == null ? null : RoomMessageDao.this.obtainAttachmentConverter().fromJson(_tmpAttachments);
                                String _tmpFrom = null;

                                if (_cursor.isNull(_cursorIndexOfFrom)) {
                                } else {
                                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                                }

                                Participant _tmpFromCasted = RoomMessageDao.this.obtainFromToConverter().fromJson(_tmpFrom);
                                // A null sender aborts the whole read with IllegalStateException,
                                // so no partial list is returned. The finally block still closes
                                // the cursor and releases the statement.
                                if (_tmpFromCasted == null) {
                                    throw new IllegalStateException("Expected non-null com.jaltanor.conversefeature.conversation.database.room.RoomFromTo, but it was null.");

                                } else {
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
        return f_2.b(
                this.__db, true, new Callable<Unit>() {
                    public Unit call() {
                        RoomMessageDao.this.__db.e();

                        try {
                            RoomMessageDao.this.__insertionAdapterOfRoomMessageTranslation.j(translations);
                            RoomMessageDao.this.__db.E();
                            return Unit.a;
                        } finally {
                            RoomMessageDao.this.__db.i();
                        }
                    }
                }, generic
        );
    }

    @Override
    public Object resetConversationId(final String currentConversationId, Continuation<? super Unit> $completion) {
        return f_2.b(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                // The argument becomes the new conversationId; it is never compared with existing
                // rows.
                s2.k_2 _stmt = RoomMessageDao.this.__preparedStmtOfResetConversationId.b();

                if (currentConversationId == null) {
                    _stmt.B1(1);
                } else {
                    _stmt.N0(1, currentConversationId);
                }

                RoomMessageDao.this.__db.e();

                try {
                    _stmt.H();
                    RoomMessageDao.this.__db.E();
                    return Unit.a;
                } finally {
                    RoomMessageDao.this.__db.i();
                    RoomMessageDao.this.__preparedStmtOfResetConversationId.h(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getTranslations(String currentLanguageCode, String conversationId, Continuation<? super List<RoomMessageTranslation>> generic) {
        // Language binds first here, the reverse of getFailedTranslations. The signature's
        // parameter order follows the same difference, so callers must keep it straight.
        final z_2 statement = z_2.c("SELECT * FROM RoomMessageTranslation WHERE targetLanguage = ? AND conversationId = ?", 2);
        if (currentLanguageCode == null) {
            statement.B1(1);
        } else {
            statement.N0(1, currentLanguageCode);
        }

        if (conversationId == null) {
            statement.B1(2);
        } else {
            statement.N0(2, conversationId);
        }

        CancellationSignal _cancellationSignal = b_2.a();
        return f_2.a(
                this.__db, false, _cancellationSignal, new Callable<List<RoomMessageTranslation>>() {
                    public List<RoomMessageTranslation> call() {
                        Cursor _cursor = b_2.c(RoomMessageDao.this.__db, statement, false, null);

                        List _result;
                        try {
                            int _cursorIndexOfMessageId = a_2.d(_cursor, "messageId");
                            int _cursorIndexOfSourceLanguage = a_2.d(_cursor, "sourceLanguage");
                            int _cursorIndexOfTargetLanguage = a_2.d(_cursor, "targetLanguage");
                            int _cursorIndexOfTranslatedContent = a_2.d(_cursor, "translatedContent");
                            int _cursorIndexOfConversationId = a_2.d(_cursor, "conversationId");
                            int _cursorIndexOfOriginalContent = a_2.d(_cursor, "originalContent");
                            _result = new ArrayList(_cursor.getCount());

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
