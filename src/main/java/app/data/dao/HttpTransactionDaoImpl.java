/*
 * Saves, updates, deletes and reads HttpTransaction records in a Room database, mapping entity
 * fields to statement parameters and cursor columns back to entity fields. The insert, update and
 * two delete methods are Kotlin suspend functions: CoroutinesRoom.execute runs each body inside a
 * begin/commit/end database transaction. The two entity adapters and two shared statements are
 * built once in the constructor and reused by later calls. The summary and by-id reads return
 * LiveData that Room's invalidation tracker queries again when the observed table changes.
 * getAllTransactions suspends and runs off the caller's thread, while getTransactionsSince blocks
 * the calling thread and returns its list directly.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import com.chuckerteam.chucker.internal.data.entity.HttpTransactionTuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import obfuse.NPStringFog;

/**
 * Implements TransactionDao against one RoomDatabase; the final fields below are all set once in
 * the constructor and shared by every call afterwards, so the class holds no per-call state of its
 * own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HttpTransactionDaoImpl implements TransactionDao {
  // The database each DAO method runs through: it opens and ends the write transactions, executes
  // the queries and supplies the invalidation tracker behind the LiveData reads.
  public final RoomDatabase __db;

  // Insert adapter used only by insertTransaction; it compiles its statement from createQuery and
  // fills it with the 30 values written by bind below.
  public final EntityInsertionAdapter<HttpTransaction> __insertionAdapterOfHttpTransaction;

  // Update adapter used only by updateTransaction; its bind fills the same 30 values as the insert
  // adapter and then puts the entity id in a 31st parameter.
  public final EntityDeletionOrUpdateAdapter<HttpTransaction> __deletionOrUpdateAdapterOfHttpTransaction;

  // Pooled statement for deleteAllTransactions; it takes no parameters, and each use must pair
  // acquire with release so the compiled statement can be reused.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllTransactions;

  // Pooled statement for deleteTransactionsBefore; its single parameter is bound with the
  // timestamp on each acquire before it runs.
  public final SharedSQLiteStatement __preparedStmtOfDeleteTransactionsBefore;

  // Builds the adapters and statements without running any SQL; statements are compiled later,
  // when a DAO method first acquires them, so the constructor itself does no database work.
  public HttpTransactionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHttpTransaction = new EntityInsertionAdapter<HttpTransaction>(__db) {
      @Override
      public String createQuery() {
        // The statement text must have exactly as many placeholders as bind fills (30), in the
        // same order, or values land in the wrong columns.
        return NPStringFog.decode("");
      }

      // Fills parameters 1 to 30 in a fixed order: id, dates, timing, request URL parts, TLS data,
      // request fields, response fields, image bytes and the two GraphQL fields.
      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final HttpTransaction value) {
        // The id is a primitive long, so it is always bound as a number and never as NULL; for
        // example an entity with id 0 binds 0.
        stmt.bindLong(1, value.getId());
        // Nullable number fields are checked before binding, because passing a null Long to
        // bindLong would unbox it and throw NullPointerException; a null request date becomes SQL
        // NULL instead.
        if (value.getRequestDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRequestDate());
        }
        if (value.getResponseDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getResponseDate());
        }
        if (value.getTookMs() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTookMs());
        }
        // String fields follow the same rule: bindNull for null, bindString otherwise, so a
        // missing protocol is stored as NULL rather than as text.
        if (value.getProtocol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProtocol());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMethod());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getHost() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHost());
        }
        if (value.getPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPath());
        }
        if (value.getScheme() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScheme());
        }
        if (value.getResponseTlsVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponseTlsVersion());
        }
        if (value.getResponseCipherSuite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getResponseCipherSuite());
        }
        // Sizes are bound as long values; a request payload size of 2048 binds as the integer 2048
        // at position 13.
        if (value.getRequestPayloadSize() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRequestPayloadSize());
        }
        if (value.getRequestContentType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRequestContentType());
        }
        if (value.getRequestHeaders() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRequestHeaders());
        }
        if (value.getRequestHeadersSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRequestHeadersSize());
        }
        if (value.getRequestBody() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRequestBody());
        }
        // Booleans have no SQL type here, so true is stored as 1 and false as 0; this position is
        // never NULL because the getter returns a primitive.
        final int _tmp = value.isRequestBodyEncoded() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        if (value.getResponseCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getResponseCode());
        }
        if (value.getResponseMessage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getResponseMessage());
        }
        if (value.getError() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getError());
        }
        if (value.getResponsePayloadSize() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getResponsePayloadSize());
        }
        if (value.getResponseContentType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getResponseContentType());
        }
        if (value.getResponseHeaders() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getResponseHeaders());
        }
        if (value.getResponseHeadersSize() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getResponseHeadersSize());
        }
        if (value.getResponseBody() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getResponseBody());
        }
        // Parameter 27 is filled the same way from isResponseBodyEncoded, so it always holds 1 or
        // 0.
        final int _tmp_1 = value.isResponseBodyEncoded() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        // Image bytes are stored as a blob when present and as NULL when the array is null.
        if (value.getResponseImageData() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindBlob(28, value.getResponseImageData());
        }
        // The GraphQL flag is stored as 1 or 0 at position 29, again never NULL.
        final int _tmp_2 = value.getGraphQlDetected() ? 1 : 0;
        stmt.bindLong(29, _tmp_2);
        if (value.getGraphQlOperationName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGraphQlOperationName());
        }
      }
    };
    // Update adapter: repeats the insert bindings for positions 1 to 30 and adds the id as
    // position 31, so the statement text needs a 31st placeholder for it.
    this.__deletionOrUpdateAdapterOfHttpTransaction = new EntityDeletionOrUpdateAdapter<HttpTransaction>(__db) {
      @Override
      public String createQuery() {
        // The text returned here has to line up with the 31 positions bound below, including the
        // final id parameter.
        return NPStringFog.decode("");
      }

      // Parameters 1 to 30 mirror the insert adapter exactly; keeping the two bind methods in step
      // matters, since a column added to one but not the other would save different data on insert
      // and update.
      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final HttpTransaction value) {
        // The id is bound first as an ordinary column value and again at position 31 below.
        stmt.bindLong(1, value.getId());
        if (value.getRequestDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRequestDate());
        }
        if (value.getResponseDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getResponseDate());
        }
        if (value.getTookMs() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTookMs());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProtocol());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMethod());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getHost() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHost());
        }
        if (value.getPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPath());
        }
        if (value.getScheme() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScheme());
        }
        if (value.getResponseTlsVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponseTlsVersion());
        }
        if (value.getResponseCipherSuite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getResponseCipherSuite());
        }
        if (value.getRequestPayloadSize() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRequestPayloadSize());
        }
        if (value.getRequestContentType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRequestContentType());
        }
        if (value.getRequestHeaders() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRequestHeaders());
        }
        if (value.getRequestHeadersSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRequestHeadersSize());
        }
        if (value.getRequestBody() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRequestBody());
        }
        // Stored as 1 or 0, as in the insert adapter.
        final int _tmp = value.isRequestBodyEncoded() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        if (value.getResponseCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getResponseCode());
        }
        if (value.getResponseMessage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getResponseMessage());
        }
        if (value.getError() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getError());
        }
        if (value.getResponsePayloadSize() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getResponsePayloadSize());
        }
        if (value.getResponseContentType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getResponseContentType());
        }
        if (value.getResponseHeaders() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getResponseHeaders());
        }
        if (value.getResponseHeadersSize() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getResponseHeadersSize());
        }
        if (value.getResponseBody() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getResponseBody());
        }
        final int _tmp_1 = value.isResponseBodyEncoded() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        if (value.getResponseImageData() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindBlob(28, value.getResponseImageData());
        }
        // The GraphQL flag is converted to 1 or 0 here as well.
        final int _tmp_2 = value.getGraphQlDetected() ? 1 : 0;
        stmt.bindLong(29, _tmp_2);
        if (value.getGraphQlOperationName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGraphQlOperationName());
        }
        // Final parameter: the same id as position 1, bound once more so the statement can pick
        // the row by id; an entity with id 42 binds 42 at both 1 and 31.
        stmt.bindLong(31, value.getId());
      }
    };
    // Shared delete-all statement; createQuery is called when the statement is first compiled, and
    // later acquires reuse that compiled form.
    this.__preparedStmtOfDeleteAllTransactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = NPStringFog.decode("");
        return _query;
      }
    };
    // Shared delete-before statement with one placeholder, which deleteTransactionsBefore fills
    // with its timestamp.
    this.__preparedStmtOfDeleteTransactionsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = NPStringFog.decode("");
        return _query;
      }
    };
  }

  // Suspends the caller while the insert runs; passing true makes CoroutinesRoom.execute use
  // Room's transaction dispatching, and the returned Object follows the Kotlin suspend convention
  // rather than being the id itself.
  @Override
  public Object insertTransaction(final HttpTransaction transaction, final Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction wraps the single insert so that the write commits as one unit.
        __db.beginTransaction();
        try {
          // insertAndReturnId runs the insert built from bind above and returns the row id that
          // the statement reports for the new row.
          final Long _result = __insertionAdapterOfHttpTransaction.insertAndReturnId(transaction);
          // setTransactionSuccessful is reached only if the insert did not throw; skipping it
          // makes endTransaction roll back instead of commit.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs in finally so the transaction is closed on both the success and
          // the exception path, which keeps the database from being left inside an open
          // transaction.
          __db.endTransaction();
        }
      }
    }, p1);
  }
  
  // Suspends while one entity is written back using the 31-parameter adapter; the Integer
  // delivered through the continuation is the count of rows the statement changed.
  @Override
  public Object updateTransaction(final HttpTransaction transaction,
      final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and executes the statement, returning its changed-row count;
          // the + 0 leaves that count unchanged, so 1 changed row gives a result of 1 and no
          // matching row gives 0.
          final int _total = __deletionOrUpdateAdapterOfHttpTransaction.handle(transaction) + 0;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Suspends while the parameterless delete statement runs in a transaction; the result is the
  // number of rows it removed, for example 0 on an empty table.
  @Override
  public Object deleteAllTransactions(final Continuation<? super Integer> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is taken from the shared pool before the transaction starts, so it must be
        // handed back in the finally block below whatever happens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTransactions.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows the statement affected, which becomes the
          // suspend result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the pooled statement is returned only once the
          // statement is no longer in use, even when the delete throws.
          __preparedStmtOfDeleteAllTransactions.release(_stmt);
        }
      }
    }, p0);
  }

  // Suspends while rows are removed according to the timestamp bound as the single parameter; the
  // result is the number of rows deleted.
  @Override
  public Object deleteTransactionsBefore(final long timestamp,
      final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransactionsBefore.acquire();
        // The timestamp is bound before the transaction starts; with a timestamp of 1000 the
        // statement runs with 1000 as its only argument.
        _stmt.bindLong(1, timestamp);
        __db.beginTransaction();
        try {
          // The delete count comes from the same statement that was acquired and bound above.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Returns the statement to the pool after the transaction ends, on success or failure,
          // so the next call can acquire it again.
          __preparedStmtOfDeleteTransactionsBefore.release(_stmt);
        }
      }
    }, p1);
  }

  // Returns LiveData of summary rows for a query with three string arguments; each argument may be
  // null, in which case SQL NULL is bound in its place.
  @Override
  public LiveData<List<HttpTransactionTuple>> getFilteredSummaries(final String codeQuery,
      final String pathQuery, final String graphQlQuery) {
    final String _sql = NPStringFog.decode("");
    // Acquires a pooled query object sized for three arguments; it stays bound for the life of the
    // LiveData and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null code query binds NULL instead of calling bindString, which expects a non-null value.
    if (codeQuery == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, codeQuery);
    }
    if (pathQuery == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pathQuery);
    }
    if (graphQlQuery == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, graphQlQuery);
    }
    // The LiveData registers the listed table names with the invalidation tracker and calls the
    // Callable again whenever any of them is marked changed; false means each run is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{NPStringFog.decode("")}, false, new Callable<List<HttpTransactionTuple>>() {
      @Override
      public List<HttpTransactionTuple> call() throws Exception {
        // Runs the bound query on each LiveData refresh; the false argument asks DBUtil not to
        // copy the cursor, and the cursor is closed in finally once the list is built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized from the row count, so a cursor with 25 rows allocates room for
          // 25 entries up front.
          final List<HttpTransactionTuple> _result = new ArrayList<HttpTransactionTuple>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are read by fixed position 0 to 13, not by name, so the query's SELECT list
            // must name its columns in exactly this order; moving one would shift every later
            // value.
            final long _tmpId = _cursor.getLong(0);
            // Each nullable column is tested with isNull first, because getLong cannot report NULL
            // and would return a number; a NULL request date therefore stays null in the tuple.
            final Long _tmpRequestDate = _cursor.isNull(1) ? null : _cursor.getLong(1);
            final Long _tmpResponseDate = _cursor.isNull(2) ? null : _cursor.getLong(2);
            final String _tmpMethod = _cursor.isNull(3) ? null : _cursor.getString(3);
            final String _tmpUrl = _cursor.isNull(4) ? null : _cursor.getString(4);
            final String _tmpHost = _cursor.isNull(5) ? null : _cursor.getString(5);
            final String _tmpPath = _cursor.isNull(6) ? null : _cursor.getString(6);
            final String _tmpScheme = _cursor.isNull(7) ? null : _cursor.getString(7);
            // The response code is read as an int and boxed, so a stored 404 becomes Integer 404
            // and NULL becomes null.
            final Integer _tmpResponseCode = _cursor.isNull(8) ? null : _cursor.getInt(8);
            final Long _tmpTookMs = _cursor.isNull(9) ? null : _cursor.getLong(9);
            final Long _tmpRequestPayloadSize = _cursor.isNull(10) ? null : _cursor.getLong(10);
            final String _tmpResponseContentType = _cursor.isNull(11) ? null : _cursor.getString(11);
            // The flag column is read as an int and any nonzero value counts as true, so a stored
            // 1 yields true and 0 yields false.
            final boolean _tmpGraphQlDetected = _cursor.getInt(12) != 0;
            final String _tmpGraphQlOperationName = _cursor.isNull(13) ? null : _cursor.getString(13);
            // Arguments follow the tuple constructor's parameter order, which matches column
            // positions 0 to 13 one to one.
            _result.add(new HttpTransactionTuple(_tmpId,_tmpRequestDate,_tmpResponseDate,_tmpMethod,_tmpUrl,_tmpHost,_tmpPath,_tmpScheme,_tmpResponseCode,_tmpTookMs,_tmpRequestPayloadSize,_tmpResponseContentType,_tmpGraphQlDetected,_tmpGraphQlOperationName));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage-collected; the query must stay acquired while the
      // LiveData may rerun it, so this is where it goes back to the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
  
  // Returns LiveData of summary rows from a query with no arguments, refreshed through the
  // invalidation tracker the same way as the filtered variant.
  @Override
  public LiveData<List<HttpTransactionTuple>> getSummaries() {
    final String _sql = NPStringFog.decode("");
    // Zero arguments are declared, so nothing is bound before the query is handed to the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{NPStringFog.decode("")}, false, new Callable<List<HttpTransactionTuple>>() {
      @Override
      public List<HttpTransactionTuple> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These fixed indexes stand in for name lookups, so they depend on the query's column
          // order; index 8, for example, must be the response code column.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfRequestDate = 1;
          final int _cursorIndexOfResponseDate = 2;
          final int _cursorIndexOfMethod = 3;
          final int _cursorIndexOfUrl = 4;
          final int _cursorIndexOfHost = 5;
          final int _cursorIndexOfPath = 6;
          final int _cursorIndexOfScheme = 7;
          final int _cursorIndexOfResponseCode = 8;
          final int _cursorIndexOfTookMs = 9;
          final int _cursorIndexOfRequestPayloadSize = 10;
          final int _cursorIndexOfResponseContentType = 11;
          final int _cursorIndexOfGraphQlDetected = 12;
          final int _cursorIndexOfGraphQlOperationName = 13;
          final List<HttpTransactionTuple> _result = new ArrayList<HttpTransactionTuple>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and returns
          // an empty list rather than null.
          while (_cursor.moveToNext()) {
            final HttpTransactionTuple _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpRequestDate;
            // NULL check before getLong, because the cursor would otherwise hand back a number for
            // a NULL date.
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getLong(_cursorIndexOfRequestDate);
            }
            final Long _tmpResponseDate;
            if (_cursor.isNull(_cursorIndexOfResponseDate)) {
              _tmpResponseDate = null;
            } else {
              _tmpResponseDate = _cursor.getLong(_cursorIndexOfResponseDate);
            }
            final String _tmpMethod;
            if (_cursor.isNull(_cursorIndexOfMethod)) {
              _tmpMethod = null;
            } else {
              _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpScheme;
            if (_cursor.isNull(_cursorIndexOfScheme)) {
              _tmpScheme = null;
            } else {
              _tmpScheme = _cursor.getString(_cursorIndexOfScheme);
            }
            final Integer _tmpResponseCode;
            // A NULL response code becomes null, letting callers tell rows without a response code
            // apart from ones that have a code.
            if (_cursor.isNull(_cursorIndexOfResponseCode)) {
              _tmpResponseCode = null;
            } else {
              _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
            }
            final Long _tmpTookMs;
            if (_cursor.isNull(_cursorIndexOfTookMs)) {
              _tmpTookMs = null;
            } else {
              _tmpTookMs = _cursor.getLong(_cursorIndexOfTookMs);
            }
            final Long _tmpRequestPayloadSize;
            if (_cursor.isNull(_cursorIndexOfRequestPayloadSize)) {
              _tmpRequestPayloadSize = null;
            } else {
              _tmpRequestPayloadSize = _cursor.getLong(_cursorIndexOfRequestPayloadSize);
            }
            final String _tmpResponseContentType;
            if (_cursor.isNull(_cursorIndexOfResponseContentType)) {
              _tmpResponseContentType = null;
            } else {
              _tmpResponseContentType = _cursor.getString(_cursorIndexOfResponseContentType);
            }
            final boolean _tmpGraphQlDetected;
            final int _tmp;
            // The flag is read as an int without a null check and turned into a boolean by
            // comparing with 0.
            _tmp = _cursor.getInt(_cursorIndexOfGraphQlDetected);
            _tmpGraphQlDetected = _tmp != 0;
            final String _tmpGraphQlOperationName;
            if (_cursor.isNull(_cursorIndexOfGraphQlOperationName)) {
              _tmpGraphQlOperationName = null;
            } else {
              _tmpGraphQlOperationName = _cursor.getString(_cursorIndexOfGraphQlOperationName);
            }
            // Builds one tuple per row with the same argument order as the filtered query, so both
            // methods yield identical tuple shapes.
            _item = new HttpTransactionTuple(_tmpId,_tmpRequestDate,_tmpResponseDate,_tmpMethod,_tmpUrl,_tmpHost,_tmpPath,_tmpScheme,_tmpResponseCode,_tmpTookMs,_tmpRequestPayloadSize,_tmpResponseContentType,_tmpGraphQlDetected,_tmpGraphQlOperationName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the LiveData's Callable is collected, as in the filtered
      // query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData of the full entity with the given id, queried again whenever the tracked
  // table changes; it emits null when no row matches.
  @Override
  public LiveData<HttpTransaction> getTransactionById(final long transactionId) {
    final String _sql = NPStringFog.decode("");
    // One argument is declared and bound next with the transaction id, for example 7 for the
    // record with id 7.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, transactionId);
    // Observes the listed table through the invalidation tracker; each change reruns call and
    // pushes the new entity or null to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{NPStringFog.decode("")}, false, new Callable<HttpTransaction>() {
      @Override
      public HttpTransaction call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and getColumnIndexOrThrow throws
          // IllegalArgumentException if a name is absent, so a query missing any of the 30 columns
          // fails here rather than reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseDate = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfTookMs = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfScheme = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseCipherSuite = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestPayloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestContentType = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestHeadersSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestBodyIsPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponsePayloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseHeadersSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseBodyIsPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseImageData = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfGraphQlDetected = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfGraphQlOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final HttpTransaction _result;
          // Only the first row is mapped; if the query yields more rows the rest are ignored, and
          // an empty cursor leads to the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // The id column is read as a primitive long with no null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpRequestDate;
            // Each nullable column is null-checked before reading so that NULL maps to a Java null
            // rather than 0 or an empty value.
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getLong(_cursorIndexOfRequestDate);
            }
            final Long _tmpResponseDate;
            if (_cursor.isNull(_cursorIndexOfResponseDate)) {
              _tmpResponseDate = null;
            } else {
              _tmpResponseDate = _cursor.getLong(_cursorIndexOfResponseDate);
            }
            final Long _tmpTookMs;
            if (_cursor.isNull(_cursorIndexOfTookMs)) {
              _tmpTookMs = null;
            } else {
              _tmpTookMs = _cursor.getLong(_cursorIndexOfTookMs);
            }
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final String _tmpMethod;
            if (_cursor.isNull(_cursorIndexOfMethod)) {
              _tmpMethod = null;
            } else {
              _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpScheme;
            if (_cursor.isNull(_cursorIndexOfScheme)) {
              _tmpScheme = null;
            } else {
              _tmpScheme = _cursor.getString(_cursorIndexOfScheme);
            }
            final String _tmpResponseTlsVersion;
            if (_cursor.isNull(_cursorIndexOfResponseTlsVersion)) {
              _tmpResponseTlsVersion = null;
            } else {
              _tmpResponseTlsVersion = _cursor.getString(_cursorIndexOfResponseTlsVersion);
            }
            final String _tmpResponseCipherSuite;
            if (_cursor.isNull(_cursorIndexOfResponseCipherSuite)) {
              _tmpResponseCipherSuite = null;
            } else {
              _tmpResponseCipherSuite = _cursor.getString(_cursorIndexOfResponseCipherSuite);
            }
            final Long _tmpRequestPayloadSize;
            if (_cursor.isNull(_cursorIndexOfRequestPayloadSize)) {
              _tmpRequestPayloadSize = null;
            } else {
              _tmpRequestPayloadSize = _cursor.getLong(_cursorIndexOfRequestPayloadSize);
            }
            final String _tmpRequestContentType;
            if (_cursor.isNull(_cursorIndexOfRequestContentType)) {
              _tmpRequestContentType = null;
            } else {
              _tmpRequestContentType = _cursor.getString(_cursorIndexOfRequestContentType);
            }
            final String _tmpRequestHeaders;
            if (_cursor.isNull(_cursorIndexOfRequestHeaders)) {
              _tmpRequestHeaders = null;
            } else {
              _tmpRequestHeaders = _cursor.getString(_cursorIndexOfRequestHeaders);
            }
            // Header sizes come back as Long, keeping NULL distinct from a size of 0.
            final Long _tmpRequestHeadersSize;
            if (_cursor.isNull(_cursorIndexOfRequestHeadersSize)) {
              _tmpRequestHeadersSize = null;
            } else {
              _tmpRequestHeadersSize = _cursor.getLong(_cursorIndexOfRequestHeadersSize);
            }
            final String _tmpRequestBody;
            if (_cursor.isNull(_cursorIndexOfRequestBody)) {
              _tmpRequestBody = null;
            } else {
              _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
            }
            final boolean _tmpRequestBodyIsPlainText;
            final int _tmp;
            // The column found under this index's name is read as 1 or 0 and passed as the 18th
            // constructor argument, the position bound from isRequestBodyEncoded in the adapters.
            _tmp = _cursor.getInt(_cursorIndexOfRequestBodyIsPlainText);
            _tmpRequestBodyIsPlainText = _tmp != 0;
            final Integer _tmpResponseCode;
            if (_cursor.isNull(_cursorIndexOfResponseCode)) {
              _tmpResponseCode = null;
            } else {
              // Read with getInt because the response code is held as an Integer in the entity.
              _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
            }
            final String _tmpResponseMessage;
            if (_cursor.isNull(_cursorIndexOfResponseMessage)) {
              _tmpResponseMessage = null;
            } else {
              _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
            }
            final String _tmpError;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmpError = null;
            } else {
              _tmpError = _cursor.getString(_cursorIndexOfError);
            }
            final Long _tmpResponsePayloadSize;
            if (_cursor.isNull(_cursorIndexOfResponsePayloadSize)) {
              _tmpResponsePayloadSize = null;
            } else {
              _tmpResponsePayloadSize = _cursor.getLong(_cursorIndexOfResponsePayloadSize);
            }
            final String _tmpResponseContentType;
            if (_cursor.isNull(_cursorIndexOfResponseContentType)) {
              _tmpResponseContentType = null;
            } else {
              _tmpResponseContentType = _cursor.getString(_cursorIndexOfResponseContentType);
            }
            final String _tmpResponseHeaders;
            if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
              _tmpResponseHeaders = null;
            } else {
              _tmpResponseHeaders = _cursor.getString(_cursorIndexOfResponseHeaders);
            }
            final Long _tmpResponseHeadersSize;
            if (_cursor.isNull(_cursorIndexOfResponseHeadersSize)) {
              _tmpResponseHeadersSize = null;
            } else {
              _tmpResponseHeadersSize = _cursor.getLong(_cursorIndexOfResponseHeadersSize);
            }
            final String _tmpResponseBody;
            if (_cursor.isNull(_cursorIndexOfResponseBody)) {
              _tmpResponseBody = null;
            } else {
              _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
            }
            final boolean _tmpResponseBodyIsPlainText;
            final int _tmp_1;
            // Read as 1 or 0 and passed as the 27th constructor argument, matching bind position
            // 27 in the adapters.
            _tmp_1 = _cursor.getInt(_cursorIndexOfResponseBodyIsPlainText);
            _tmpResponseBodyIsPlainText = _tmp_1 != 0;
            final byte[] _tmpResponseImageData;
            if (_cursor.isNull(_cursorIndexOfResponseImageData)) {
              _tmpResponseImageData = null;
            } else {
              // The image bytes come back as a byte array via getBlob, or null when the column is
              // NULL.
              _tmpResponseImageData = _cursor.getBlob(_cursorIndexOfResponseImageData);
            }
            final boolean _tmpGraphQlDetected;
            final int _tmp_2;
            // The GraphQL flag becomes true for any nonzero stored value.
            _tmp_2 = _cursor.getInt(_cursorIndexOfGraphQlDetected);
            _tmpGraphQlDetected = _tmp_2 != 0;
            final String _tmpGraphQlOperationName;

            if (_cursor.isNull(_cursorIndexOfGraphQlOperationName)) {
              _tmpGraphQlOperationName = null;
            } else {
              _tmpGraphQlOperationName = _cursor.getString(_cursorIndexOfGraphQlOperationName);
            }
            // The 30 constructor arguments follow the same order as bind positions 1 to 30 in the
            // adapters, which keeps a saved and reloaded record field for field the same.
            _result = new HttpTransaction(_tmpId,_tmpRequestDate,_tmpResponseDate,_tmpTookMs,_tmpProtocol,_tmpMethod,_tmpUrl,_tmpHost,_tmpPath,_tmpScheme,_tmpResponseTlsVersion,_tmpResponseCipherSuite,_tmpRequestPayloadSize,_tmpRequestContentType,_tmpRequestHeaders,_tmpRequestHeadersSize,_tmpRequestBody,_tmpRequestBodyIsPlainText,_tmpResponseCode,_tmpResponseMessage,_tmpError,_tmpResponsePayloadSize,_tmpResponseContentType,_tmpResponseHeaders,_tmpResponseHeadersSize,_tmpResponseBody,_tmpResponseBodyIsPlainText,_tmpResponseImageData,_tmpGraphQlDetected,_tmpGraphQlOperationName);
          } else {
            // No matching row yields null, which LiveData observers receive as the value for a
            // missing id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to the pool when the Callable is collected, since the LiveData may
      // rerun it until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends and delivers every row returned by the argument-free query as a list of entities; an
  // empty table yields an empty list.
  @Override
  public Object getAllTransactions(final Continuation<? super List<HttpTransaction>> p0) {
    final String _sql = NPStringFog.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Creates a cancellation signal that is handed to CoroutinesRoom.execute, tying the query to
    // cancellation of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not run inside a transaction; the query runs off the caller's
    // thread and resumes the coroutine with the list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HttpTransaction>>() {
      @Override
      public List<HttpTransaction> call() throws Exception {
        // The query is executed once per call, unlike the LiveData methods that may run theirs
        // many times.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, so a missing column throws before any row is read
          // instead of producing a partial list.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseDate = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfTookMs = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfScheme = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseCipherSuite = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestPayloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestContentType = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestHeadersSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfRequestBodyIsPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponsePayloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseHeadersSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseBodyIsPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfResponseImageData = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfGraphQlDetected = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          final int _cursorIndexOfGraphQlOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
          // Presized from the cursor count; for 100 rows the list allocates 100 slots before the
          // loop starts.
          final List<HttpTransaction> _result = new ArrayList<HttpTransaction>(_cursor.getCount());
          // Walks every row, building one entity per row in cursor order.
          while (_cursor.moveToNext()) {
            final HttpTransaction _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpRequestDate;
            // NULL columns become null fields, using the same isNull-then-read pattern as the
            // single-entity read.
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getLong(_cursorIndexOfRequestDate);
            }
            final Long _tmpResponseDate;
            if (_cursor.isNull(_cursorIndexOfResponseDate)) {
              _tmpResponseDate = null;
            } else {
              _tmpResponseDate = _cursor.getLong(_cursorIndexOfResponseDate);
            }
            final Long _tmpTookMs;
            if (_cursor.isNull(_cursorIndexOfTookMs)) {
              _tmpTookMs = null;
            } else {
              _tmpTookMs = _cursor.getLong(_cursorIndexOfTookMs);
            }
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final String _tmpMethod;
            if (_cursor.isNull(_cursorIndexOfMethod)) {
              _tmpMethod = null;
            } else {
              _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpScheme;
            if (_cursor.isNull(_cursorIndexOfScheme)) {
              _tmpScheme = null;
            } else {
              _tmpScheme = _cursor.getString(_cursorIndexOfScheme);
            }
            final String _tmpResponseTlsVersion;
            if (_cursor.isNull(_cursorIndexOfResponseTlsVersion)) {
              _tmpResponseTlsVersion = null;
            } else {
              _tmpResponseTlsVersion = _cursor.getString(_cursorIndexOfResponseTlsVersion);
            }
            final String _tmpResponseCipherSuite;
            if (_cursor.isNull(_cursorIndexOfResponseCipherSuite)) {
              _tmpResponseCipherSuite = null;
            } else {
              _tmpResponseCipherSuite = _cursor.getString(_cursorIndexOfResponseCipherSuite);
            }
            final Long _tmpRequestPayloadSize;
            if (_cursor.isNull(_cursorIndexOfRequestPayloadSize)) {
              _tmpRequestPayloadSize = null;
            } else {
              _tmpRequestPayloadSize = _cursor.getLong(_cursorIndexOfRequestPayloadSize);
            }
            final String _tmpRequestContentType;
            if (_cursor.isNull(_cursorIndexOfRequestContentType)) {
              _tmpRequestContentType = null;
            } else {
              _tmpRequestContentType = _cursor.getString(_cursorIndexOfRequestContentType);
            }
            final String _tmpRequestHeaders;
            if (_cursor.isNull(_cursorIndexOfRequestHeaders)) {
              _tmpRequestHeaders = null;
            } else {
              _tmpRequestHeaders = _cursor.getString(_cursorIndexOfRequestHeaders);
            }
            final Long _tmpRequestHeadersSize;
            if (_cursor.isNull(_cursorIndexOfRequestHeadersSize)) {
              _tmpRequestHeadersSize = null;
            } else {
              _tmpRequestHeadersSize = _cursor.getLong(_cursorIndexOfRequestHeadersSize);
            }
            final String _tmpRequestBody;
            if (_cursor.isNull(_cursorIndexOfRequestBody)) {
              _tmpRequestBody = null;
            } else {
              _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
            }
            final boolean _tmpRequestBodyIsPlainText;
            final int _tmp;
            // The stored integer is turned into a boolean by comparing with 0, so a 1 in this
            // column gives true.
            _tmp = _cursor.getInt(_cursorIndexOfRequestBodyIsPlainText);
            _tmpRequestBodyIsPlainText = _tmp != 0;
            final Integer _tmpResponseCode;
            if (_cursor.isNull(_cursorIndexOfResponseCode)) {
              _tmpResponseCode = null;
            } else {
              _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
            }
            final String _tmpResponseMessage;
            if (_cursor.isNull(_cursorIndexOfResponseMessage)) {
              _tmpResponseMessage = null;
            } else {
              _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
            }
            final String _tmpError;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmpError = null;
            } else {
              _tmpError = _cursor.getString(_cursorIndexOfError);
            }
            final Long _tmpResponsePayloadSize;
            if (_cursor.isNull(_cursorIndexOfResponsePayloadSize)) {
              _tmpResponsePayloadSize = null;
            } else {
              _tmpResponsePayloadSize = _cursor.getLong(_cursorIndexOfResponsePayloadSize);
            }
            final String _tmpResponseContentType;
            if (_cursor.isNull(_cursorIndexOfResponseContentType)) {
              _tmpResponseContentType = null;
            } else {
              _tmpResponseContentType = _cursor.getString(_cursorIndexOfResponseContentType);
            }
            final String _tmpResponseHeaders;
            if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
              _tmpResponseHeaders = null;
            } else {
              _tmpResponseHeaders = _cursor.getString(_cursorIndexOfResponseHeaders);
            }
            final Long _tmpResponseHeadersSize;
            if (_cursor.isNull(_cursorIndexOfResponseHeadersSize)) {
              _tmpResponseHeadersSize = null;
            } else {
              _tmpResponseHeadersSize = _cursor.getLong(_cursorIndexOfResponseHeadersSize);
            }
            final String _tmpResponseBody;
            if (_cursor.isNull(_cursorIndexOfResponseBody)) {
              _tmpResponseBody = null;
            } else {
              _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
            }
            final boolean _tmpResponseBodyIsPlainText;
            final int _tmp_1;
            // Read as 1 or 0 and converted to boolean the same way as the request-side flag.
            _tmp_1 = _cursor.getInt(_cursorIndexOfResponseBodyIsPlainText);
            _tmpResponseBodyIsPlainText = _tmp_1 != 0;
            final byte[] _tmpResponseImageData;
            if (_cursor.isNull(_cursorIndexOfResponseImageData)) {
              _tmpResponseImageData = null;
            } else {
              // Blob bytes are copied out of the cursor into a new array before the cursor is
              // closed.
              _tmpResponseImageData = _cursor.getBlob(_cursorIndexOfResponseImageData);
            }
            final boolean _tmpGraphQlDetected;
            final int _tmp_2;
            // The GraphQL flag is decoded from its integer form here as well.
            _tmp_2 = _cursor.getInt(_cursorIndexOfGraphQlDetected);
            _tmpGraphQlDetected = _tmp_2 != 0;
            final String _tmpGraphQlOperationName;
            if (_cursor.isNull(_cursorIndexOfGraphQlOperationName)) {
              _tmpGraphQlOperationName = null;
            } else {
              _tmpGraphQlOperationName = _cursor.getString(_cursorIndexOfGraphQlOperationName);
            }
            // The constructor call uses the same 30-argument order as the single-entity read, so
            // both paths produce the same entity shape.
            _item = new HttpTransaction(_tmpId,_tmpRequestDate,_tmpResponseDate,_tmpTookMs,_tmpProtocol,_tmpMethod,_tmpUrl,_tmpHost,_tmpPath,_tmpScheme,_tmpResponseTlsVersion,_tmpResponseCipherSuite,_tmpRequestPayloadSize,_tmpRequestContentType,_tmpRequestHeaders,_tmpRequestHeadersSize,_tmpRequestBody,_tmpRequestBodyIsPlainText,_tmpResponseCode,_tmpResponseMessage,_tmpError,_tmpResponsePayloadSize,_tmpResponseContentType,_tmpResponseHeaders,_tmpResponseHeadersSize,_tmpResponseBody,_tmpResponseBodyIsPlainText,_tmpResponseImageData,_tmpGraphQlDetected,_tmpGraphQlOperationName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released together in finally, because this query is
          // used only once per call and nothing reruns it.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Blocks the calling thread while it reads every entity matching the query bound with the given
  // timestamp, returning the list directly instead of through a coroutine or LiveData.
  @Override
  public List<HttpTransaction> getTransactionsSince(final long timestamp) {
    final String _sql = NPStringFog.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The timestamp is bound as the single argument; passing 0 sends 0 to the query like any other
    // value.
    _statement.bindLong(_argIndex, timestamp);
    // Room's guard against running this blocking query from inside a suspending transaction, where
    // it could wait on the thread the transaction itself needs.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the current thread without copying the cursor; the result is built and
    // the cursor closed before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups throw IllegalArgumentException if the query lacks any expected column, so
      // schema drift surfaces as an exception rather than misread fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseDate = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfTookMs = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfScheme = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseCipherSuite = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfRequestPayloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfRequestContentType = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfRequestHeadersSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfRequestBodyIsPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponsePayloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseHeadersSize = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseBodyIsPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfResponseImageData = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfGraphQlDetected = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      final int _cursorIndexOfGraphQlOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, NPStringFog.decode(""));
      // Presized from the cursor count; zero rows yields an empty list, never null.
      final List<HttpTransaction> _result = new ArrayList<HttpTransaction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HttpTransaction _item;
        final long _tmpId;
        // The id is mandatory and read as a primitive long on every row.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpRequestDate;
        // A NULL request date stays null instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfRequestDate)) {
          _tmpRequestDate = null;
        } else {
          _tmpRequestDate = _cursor.getLong(_cursorIndexOfRequestDate);
        }
        final Long _tmpResponseDate;
        if (_cursor.isNull(_cursorIndexOfResponseDate)) {
          _tmpResponseDate = null;
        } else {
          _tmpResponseDate = _cursor.getLong(_cursorIndexOfResponseDate);
        }
        final Long _tmpTookMs;
        if (_cursor.isNull(_cursorIndexOfTookMs)) {
          _tmpTookMs = null;
        } else {
          _tmpTookMs = _cursor.getLong(_cursorIndexOfTookMs);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpScheme;
        if (_cursor.isNull(_cursorIndexOfScheme)) {
          _tmpScheme = null;
        } else {
          _tmpScheme = _cursor.getString(_cursorIndexOfScheme);
        }
        final String _tmpResponseTlsVersion;
        if (_cursor.isNull(_cursorIndexOfResponseTlsVersion)) {
          _tmpResponseTlsVersion = null;
        } else {
          _tmpResponseTlsVersion = _cursor.getString(_cursorIndexOfResponseTlsVersion);
        }
        final String _tmpResponseCipherSuite;
        if (_cursor.isNull(_cursorIndexOfResponseCipherSuite)) {
          _tmpResponseCipherSuite = null;
        } else {
          _tmpResponseCipherSuite = _cursor.getString(_cursorIndexOfResponseCipherSuite);
        }
        final Long _tmpRequestPayloadSize;
        if (_cursor.isNull(_cursorIndexOfRequestPayloadSize)) {
          _tmpRequestPayloadSize = null;
        } else {
          _tmpRequestPayloadSize = _cursor.getLong(_cursorIndexOfRequestPayloadSize);
        }
        final String _tmpRequestContentType;
        if (_cursor.isNull(_cursorIndexOfRequestContentType)) {
          _tmpRequestContentType = null;
        } else {
          _tmpRequestContentType = _cursor.getString(_cursorIndexOfRequestContentType);
        }
        final String _tmpRequestHeaders;
        if (_cursor.isNull(_cursorIndexOfRequestHeaders)) {
          _tmpRequestHeaders = null;
        } else {
          _tmpRequestHeaders = _cursor.getString(_cursorIndexOfRequestHeaders);
        }
        final Long _tmpRequestHeadersSize;
        if (_cursor.isNull(_cursorIndexOfRequestHeadersSize)) {
          _tmpRequestHeadersSize = null;
        } else {
          _tmpRequestHeadersSize = _cursor.getLong(_cursorIndexOfRequestHeadersSize);
        }
        final String _tmpRequestBody;
        if (_cursor.isNull(_cursorIndexOfRequestBody)) {
          _tmpRequestBody = null;
        } else {
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        }
        final boolean _tmpRequestBodyIsPlainText;
        final int _tmp;
        // The 18th constructor argument comes from this column, read as an integer and converted
        // to a boolean.
        _tmp = _cursor.getInt(_cursorIndexOfRequestBodyIsPlainText);
        _tmpRequestBodyIsPlainText = _tmp != 0;
        final Integer _tmpResponseCode;
        if (_cursor.isNull(_cursorIndexOfResponseCode)) {
          _tmpResponseCode = null;
        } else {
          _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        }
        final String _tmpResponseMessage;
        if (_cursor.isNull(_cursorIndexOfResponseMessage)) {
          _tmpResponseMessage = null;
        } else {
          _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        }
        final String _tmpError;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmpError = null;
        } else {
          _tmpError = _cursor.getString(_cursorIndexOfError);
        }
        final Long _tmpResponsePayloadSize;
        if (_cursor.isNull(_cursorIndexOfResponsePayloadSize)) {
          _tmpResponsePayloadSize = null;
        } else {
          _tmpResponsePayloadSize = _cursor.getLong(_cursorIndexOfResponsePayloadSize);
        }
        final String _tmpResponseContentType;
        if (_cursor.isNull(_cursorIndexOfResponseContentType)) {
          _tmpResponseContentType = null;
        } else {
          _tmpResponseContentType = _cursor.getString(_cursorIndexOfResponseContentType);
        }
        final String _tmpResponseHeaders;
        if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
          _tmpResponseHeaders = null;
        } else {
          _tmpResponseHeaders = _cursor.getString(_cursorIndexOfResponseHeaders);
        }
        final Long _tmpResponseHeadersSize;
        if (_cursor.isNull(_cursorIndexOfResponseHeadersSize)) {
          _tmpResponseHeadersSize = null;
        } else {
          _tmpResponseHeadersSize = _cursor.getLong(_cursorIndexOfResponseHeadersSize);
        }
        final String _tmpResponseBody;
        if (_cursor.isNull(_cursorIndexOfResponseBody)) {
          _tmpResponseBody = null;
        } else {
          _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
        }
        final boolean _tmpResponseBodyIsPlainText;
        final int _tmp_1;
        // Read as an integer and converted to a boolean for the 27th constructor argument.
        _tmp_1 = _cursor.getInt(_cursorIndexOfResponseBodyIsPlainText);
        _tmpResponseBodyIsPlainText = _tmp_1 != 0;
        final byte[] _tmpResponseImageData;
        if (_cursor.isNull(_cursorIndexOfResponseImageData)) {
          _tmpResponseImageData = null;
        } else {
          // getBlob returns the image bytes for this row, and NULL maps to a null array.
          _tmpResponseImageData = _cursor.getBlob(_cursorIndexOfResponseImageData);
        }
        final boolean _tmpGraphQlDetected;
        final int _tmp_2;
        // Nonzero means GraphQL was detected; 0 means it was not.
        _tmp_2 = _cursor.getInt(_cursorIndexOfGraphQlDetected);
        _tmpGraphQlDetected = _tmp_2 != 0;
        final String _tmpGraphQlOperationName;
        if (_cursor.isNull(_cursorIndexOfGraphQlOperationName)) {
          _tmpGraphQlOperationName = null;
        } else {
          _tmpGraphQlOperationName = _cursor.getString(_cursorIndexOfGraphQlOperationName);
        }
        // Same argument order as the other full-entity reads, matching adapter bind positions 1 to
        // 30.
        _item = new HttpTransaction(_tmpId,_tmpRequestDate,_tmpResponseDate,_tmpTookMs,_tmpProtocol,_tmpMethod,_tmpUrl,_tmpHost,_tmpPath,_tmpScheme,_tmpResponseTlsVersion,_tmpResponseCipherSuite,_tmpRequestPayloadSize,_tmpRequestContentType,_tmpRequestHeaders,_tmpRequestHeadersSize,_tmpRequestBody,_tmpRequestBodyIsPlainText,_tmpResponseCode,_tmpResponseMessage,_tmpError,_tmpResponsePayloadSize,_tmpResponseContentType,_tmpResponseHeaders,_tmpResponseHeadersSize,_tmpResponseBody,_tmpResponseBodyIsPlainText,_tmpResponseImageData,_tmpGraphQlDetected,_tmpGraphQlOperationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if mapping throws, closing the cursor and returning the query object to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
  
  // Reports that this DAO needs no type converters, since every column maps directly to a long,
  // string, blob or 1/0 integer as the code above shows.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
