package rdc.live.coremodel.observable;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.math.BigDecimal;

/**
 * The member's balance in live rooms: set from the server ({@link #reset}), lowered at once when something is paid
 * ({@link #paid}) and given back when the payment failed ({@link #rollback}).
 */
public class BalanceLiveData extends LiveData<BigDecimal> {

    private static final BalanceLiveData INSTANCE = new BalanceLiveData();

    public static BalanceLiveData getInstance() {
        return INSTANCE;
    }

    /** The last value handed to {@link #publish}, which may not have been delivered yet. */
    private volatile BigDecimal latest;

    private BigDecimal current() {
        BigDecimal value = latest;
        return value == null ? BigDecimal.ZERO : value;
    }

    private synchronized void publish(BigDecimal value) {
        latest = value;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void reset(String balance) {
        try {
            publish(balance == null || balance.trim().isEmpty() ? null : new BigDecimal(balance.trim()));
        } catch (NumberFormatException e) {
            publish(null);
        }
    }

    public void reset(BigDecimal balance) {
        publish(balance);
    }

    public synchronized void paid(BigDecimal amount) {
        if (amount != null) {
            publish(current().subtract(amount));
        }
    }

    public void paid(long amount) {
        paid(BigDecimal.valueOf(amount));
    }

    public synchronized void rollback(BigDecimal amount) {
        if (amount != null) {
            publish(current().add(amount));
        }
    }

    public void rollback(long amount) {
        rollback(BigDecimal.valueOf(amount));
    }

    /** The balance compared with [amount]: negative when it is less. */
    public int compare(BigDecimal amount) {
        return current().compareTo(amount == null ? BigDecimal.ZERO : amount);
    }

    /** Whether the balance covers [amount]. */
    public boolean than(long amount) {
        return compare(BigDecimal.valueOf(amount)) >= 0;
    }

    public boolean than(BigDecimal amount) {
        return compare(amount) >= 0;
    }
}
