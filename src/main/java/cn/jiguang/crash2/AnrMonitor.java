/*
 * Starts a watchdog that checks the main thread every 10 seconds and turns each detection it
 * reports into a CrashException for the shared CrashReporter.
 */
package cn.jiguang.crash2;

import android.content.Context;

import obfuse.NPStringFog;

import cn.jiguang.identity.AnrError;
import cn.jiguang.identity.ErrorKind;

public class AnrMonitor {

	private static AnrWatchdog watchdog;
	private static final Object lock = new Object();

	public static void start2(Context context) {
		synchronized (lock) {
			// Each call builds and starts a new watchdog and replaces the stored reference, and
			// the lock serialises concurrent calls.
			watchdog = new AnrWatchdog(10000L, false,
					new AnrWatchdog.Listener() {
						@Override
						public void onAnrDetected(AnrError report) {
							AnrMonitor.report(report);
						}
					}, context);
			watchdog.start();
		}
	}

	public static void report(AnrError report) {
		sendReport(report);
	}

	private static void sendReport(AnrError error) {
		ErrorKind errorKind = new ErrorKind();
		errorKind.setType(NPStringFog.decode(""));
		CrashException crashException = new CrashException(errorKind, error,
				error.getThread(), true);
		CrashReporter.getInstance().handleThrowable(crashException);
	}
}
