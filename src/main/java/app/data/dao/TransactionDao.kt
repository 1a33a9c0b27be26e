/*
 * Room data-access interface for the transactions table of HTTP request log entries. Summary
 * queries map a fixed column list onto HttpTransactionTuple, newest requestDate first. They, and
 * the lookup by id, return LiveData that Room refreshes when the table changes. Writes and deletes
 * are suspend calls that report row ids or counts, and two bulk reads return full HttpTransaction
 * rows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.entity.HttpTransactionTuple
import obfuse.NPStringFog

/**
 * 请求日志数据操作对象
 */
@Dao
interface TransactionDao {
    /**
     * Only the listed columns are read, and Room maps them by name onto HttpTransactionTuple
     * fields, so each name must match a tuple property.
     */
    @Query(
        "SELECT id, " +
            "requestDate, " +
            "tookMs, " +
            "protocol, " +
            "method, " +
            "host, " +
            "path, " +
            "scheme, " +
            "responseCode, " +
            "requestPayloadSize, " +
            "responsePayloadSize, " +
            "error, " +
            "graphQLDetected, " +
            "graphQlOperationName " +
            "FROM transactions " +
            "ORDER BY requestDate DESC"
    )
    fun getSummaries(): LiveData<List<HttpTransactionTuple>>

    /**
     * Arguments are LIKE patterns supplied by the caller with their own wildcards. A row passes if
     * responseCode matches and either path or graphQlOperationName matches. For example, codeQuery
     * "4%" and pathQuery "%login%" return 404 responses whose path contains login.
     */
    @Query(
        "SELECT id, " +
            "requestDate, " +
            "tookMs, " +
            "protocol, " +
            "method, " +
            "host, " +
            "path, " +
            "scheme, " +
            "responseCode, " +
            "requestPayloadSize, " +
            "responsePayloadSize, " +
            "error, " +
            "graphQLDetected, " +
            "graphQlOperationName " +
            "FROM transactions " +
            "WHERE responseCode LIKE :codeQuery " +
            "AND (path LIKE :pathQuery OR graphQlOperationName LIKE :graphQlQuery) " +
            "ORDER BY requestDate DESC"
    )
    fun observeSummaries(
        codeQuery: String,
        pathQuery: String,
        graphQlQuery: String = NPStringFog.decode("")
    ): LiveData<List<HttpTransactionTuple>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM transactions WHERE id = :id")
    fun getTransactionById(id: Long): LiveData<HttpTransaction?>

    /**
     * Returns the rowid that SQLite assigns to the inserted row.
     */
    @Insert
    suspend fun insertTransaction(transaction: HttpTransaction): Long

    /**
     * Matches on primary key and returns the number of rows changed, which is 0 if no row has that
     * key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTransaction(transaction: HttpTransaction): Int

    @Query("DELETE FROM transactions")
    suspend fun deleteAllTransactions(): Int

    /**
     * The threshold is inclusive and must use the same time unit as requestDate.
     */
    @Query("DELETE FROM transactions WHERE requestDate <= :threshold")
    suspend fun deleteTransactionsBefore(threshold: Long): Int

    @Query("SELECT * FROM transactions")
    suspend fun getAllTransactions(): List<HttpTransaction>

    /**
     * Not a suspend call, so it blocks the calling thread. The bound is inclusive.
     */
    @Query("SELECT * FROM transactions WHERE requestDate >= :timestamp")
    fun getTransactionsSince(timestamp: Long): List<HttpTransaction>
}
