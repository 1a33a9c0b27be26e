/*
 * Runs a background thread that checks whether the dispatcher's thread keeps running posted tasks.
 * Each tick posts a task that zeroes a shared counter, then sleeps for the interval. If the
 * counter is still non-zero on waking, the thread builds an AnrError for the dispatcher's thread
 * and hands it to the listener. The reported flag allows one report until the posted task runs and
 * clears both values. The loop ends on interrupt or when AnrSettings reports the feature disabled.
 */
package cn.jiguang.crash2;

import android.content.Context;
import android.os.Debug;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import obfuse.NPStringFog;

import cn.jiguang.identity.AnrError;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.ExceptionSafeTask;

final class AnrWatchdog extends Thread {

	public interface Listener {
		void onAnrDetected(AnrError error);
	}

	/**
	 * elapsed and reported are written both by this thread and by resetListener when the
	 * dispatcher runs it, so they are atomics.
	 */
	private final AtomicLong elapsed = new AtomicLong(0L);
	private final AtomicBoolean reported = new AtomicBoolean(false);
	private final ExceptionSafeTask resetListener = new ExceptionSafeTask() {
		@Override
		public void doWork() {
			AnrWatchdog.this.elapsed.set(0L);
			AnrWatchdog.this.reported.set(false);
		}
	};
	private final long interval;
	private final boolean ignoreDebugger;
	private final Listener listener;
	private final TaskDispatcher dispatcher;
	private final Context context;

	public AnrWatchdog(long interval, boolean ignoreDebugger,
			Listener listener, Context context) {
		this(interval, ignoreDebugger, listener, new MainThreadDispatcher(), context);
	}

	public AnrWatchdog(long interval, boolean ignoreDebugger,
			Listener listener, TaskDispatcher dispatcher, Context context) {
		this.ignoreDebugger = ignoreDebugger;
		this.listener = listener;
		this.interval = interval;
		this.dispatcher = dispatcher;
		this.context = context;
	}

	@Override
	public void run() {
		setName(NPStringFog.decode(""));
		long sleepTime = this.interval;
		while (!isInterrupted()) {
			if (!AnrSettings.isEnabled()) {
				Logger2.debug(NPStringFog.decode(""),
						NPStringFog.decode(""));
				return;
			}
			// A new reset task is posted only after the previous one has run, so while the
			// dispatcher's thread stays blocked elapsed keeps growing: 10000, 20000, and so on.
			boolean firstTick = this.elapsed.get() == 0L;
			this.elapsed.addAndGet(sleepTime);
			if (firstTick) {
				// the posted task resets the counters once it gets to run
				this.dispatcher.post(this.resetListener);
			}
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException interruptedException) {
				// The catch clears the interrupt flag, so this restores it before the thread
				// exits.
				Thread.currentThread().interrupt();
				Logger2.warn(NPStringFog.decode(""), String.format(
						NPStringFog.decode(""),
						new Object[] { interruptedException.getMessage() }));
				return;
			}
			// Zero means the reset task ran during the sleep, so the thread responded, and an
			// earlier report suppresses repeats.
			if ((this.elapsed.get() == 0L) || (this.reported.get())) {
				continue;
			}
			if ((!this.ignoreDebugger)
					&& ((Debug.isDebuggerConnected()) || (Debug
							.waitingForDebugger()))) {
				Logger2.warn(NPStringFog.decode(""),
						NPStringFog.decode(""));
			} else {
				if (!AnrSettings.isEnabled()) {
					Logger2.debug(NPStringFog.decode(""),
							NPStringFog.decode(""));
					return;
				}
				Logger2.warn(NPStringFog.decode(""),
						NPStringFog.decode(""));
				String str = NPStringFog.decode("")
						+ this.interval + NPStringFog.decode("");
				AnrError error = new AnrError(str, this.dispatcher.getThread());
				this.listener.onAnrDetected(error);
				sleepTime = this.interval;
			}
			// This is also set in the debugger branch, so the debugger warning appears once per
			// stall rather than on every tick.
			this.reported.set(true);
		}
	}
}
