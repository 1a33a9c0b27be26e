/*
 * Turns throwables, events and SDK metadata into org.json objects for crash reporting. buildReport
 * drives the main path: ExceptionParser output goes through buildExceptionArray, putProcessInfo,
 * putStackInfo and putDetailInfo, and for a CrashException buildStackInfo adds the crash thread's
 * info. The public builders return null on a JSONException (buildEventInfo on any Throwable), and
 * null or empty values are skipped rather than written. lastSessionInfo is shared state:
 * buildReport replaces it with a fresh UniqueId and buildSdkInfo reads it. reportTrace is separate
 * and sends one event that attributes the throwable to an SDK.
 */
package cn.jiguang.crash2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.environment.AppEnvironment;
import cn.jiguang.identity.ErrorKind;
import cn.jiguang.identity.EventInfo;
import cn.jiguang.identity.ExceptionInfo;
import cn.jiguang.identity.StackFrame;
import cn.jiguang.identity.StackTrace;
import cn.jiguang.identity.ThreadInfo;
import cn.jiguang.identity.UniqueId;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.ReportManager;
import cn.jiguang.utils.DateUtil;
import cn.jiguang.device2.DeviceIdManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {
	/**
	 * Identifier of the most recently built report; being public and static, any code can read or
	 * replace it, and it stays null until buildReport first reaches its assignment.
	 */
	public static UniqueId lastSessionInfo;

	/**
	 * Returns a JSON array describing the thread stored in a CrashException, or null for any other
	 * throwable, when the collector yields nothing usable, or on a JSONException.
	 */
	private static JSONArray buildStackInfo(Throwable throwable) {
		try {
			if ((throwable instanceof CrashException)) {
				CrashException crashException = (CrashException) throwable;
				StackTraceFactory stackTraceFactory = new StackTraceFactory();
				ThreadInfoCollector threadInfoCollector = new ThreadInfoCollector(stackTraceFactory);
				List<Long> localArrayList = new ArrayList<>();
				// The collector gets a single id, the crash thread's, so no other thread is
				// described.
				localArrayList.add(Long.valueOf(crashException.getThread().getId()));
				List<ThreadInfo> localList = threadInfoCollector.collect(localArrayList);
				JSONArray localJSONArray;
				if ((localList != null) && (localList.size() > 0)) {
					localJSONArray = new JSONArray();
					int i = localList.size();
					// The loop exits only through the j >= i check: a non-empty array is returned,
					// and an empty one falls through to the final return null.
					for (int j = 0;; j++) {
						if (j >= i) {
							if (localJSONArray.length() <= 0) {
								break;
							}
							return localJSONArray;
						}
						JSONObject localJSONObject = new JSONObject();
						ThreadInfo threadInfo = localList.get(j);
						// Null entries are skipped, each field is added only when non-null, and an
						// object that gained no field is dropped.
						if (threadInfo != null) {
							if (threadInfo.getId() != null) {
								localJSONObject.put(NPStringFog.decode(""),
										threadInfo.getId());
							}
							if (threadInfo.getPriority() != null) {
								localJSONObject.put(NPStringFog.decode(""),
										threadInfo.getPriority());
							}
							if (threadInfo.getName() != null) {
								localJSONObject.put(NPStringFog.decode(""),
										threadInfo.getName());
							}
							if (threadInfo.getState() != null) {
								localJSONObject.put(NPStringFog.decode(""),
										threadInfo.getState());
							}
							if (threadInfo.getCrashed() != null) {
								localJSONObject.put(NPStringFog.decode(""),
										threadInfo.getCrashed());
							}
							if (threadInfo.getCurrent() != null) {
								localJSONObject.put(NPStringFog.decode(""),
										threadInfo.getCurrent());
							}
							// putStackInfo nests the trace under its own key and adds nothing when
							// the trace has no frames.
							if (threadInfo.getStackTrace() != null) {
								putStackInfo(localJSONObject,
										threadInfo.getStackTrace());
							}
							if (threadInfo.getDaemon() != null) {
								localJSONObject.put(NPStringFog.decode(""),
										threadInfo.getDaemon());
							}
							if (localJSONObject.length() > 0) {
								localJSONArray.put(localJSONObject);
							}
						}
					}
				}
			}
		} catch (JSONException jsonException) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", jsonException);
			return null;
		}
		return null;
	}

	/**
	 * Maps an EventInfo to a flat JSON object, skipping null fields and a non-positive count; any
	 * Throwable, including the one a null event causes, is logged and yields null.
	 */
	public static JSONObject buildEventInfo(Context context,
			EventInfo event) {
		try {
			JSONObject localJSONObject = new JSONObject();
			if (event.getEventId() != null) {
				localJSONObject.put(
						NPStringFog.decode(""), event
								.getEventId().toString());
			}
			// The device id is written unconditionally, unlike the optional event fields around
			// it.
			localJSONObject.put(NPStringFog.decode(""),
					DeviceIdManager.getDeviceId(context));
			if (event.getMessage() != null) {
				localJSONObject.put(NPStringFog.decode(""),
						event.getMessage());
			}
			Date localDate = event.getTimestamp();
			if (localDate != null) {
				localJSONObject.put(NPStringFog.decode(""),
						DateUtil.format(localDate));
			}
			EventInfo.Level level = event.getLevel();
			if (level != null) {
				localJSONObject.put(NPStringFog.decode(""),
						level.name().toLowerCase(Locale.ROOT));
			}
			if (event.getLogger() != null) {
				localJSONObject.put(NPStringFog.decode(""),
						event.getLogger());
			}
			int count = event.getCount();
			if (count > 0) {
				localJSONObject.put(NPStringFog.decode(""), count);
			}
			if (event.getTag() != null) {
				localJSONObject.put(NPStringFog.decode(""),
						event.getTag());
			}
			if (event.getStartTime() != null) {
				localJSONObject.put(NPStringFog.decode(""),
						DateUtil.format(event.getStartTime()));
			}
			return localJSONObject;
		} catch (Throwable throwable) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", throwable);
		}
		return null;
	}

	/**
	 * Assembles the full crash report, returning null when the throwable yields no exception
	 * entries or a JSONException occurs, so no report exists without exceptions.
	 */
	public static JSONObject buildReport(Context context, Throwable throwable) {

		try {
			JSONObject localJSONObject = new JSONObject();
			JSONArray localJSONArray = buildExceptionArray(context,
					throwable);
			if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
				JSONObject localJSONObject2 = new JSONObject();
				// The exception array is wrapped in a one-key object before it is attached to the
				// report.
				localJSONObject2.put("", localJSONArray);
				localJSONObject.put(NPStringFog.decode(""), localJSONObject2);
				// An extra flag field is added only for a CrashException whose error kind type
				// matches one fixed string, ignoring case.
				if ((throwable instanceof CrashException)) {
					ErrorKind errorKind = ((CrashException) throwable).getErrorKind();
					if ((errorKind != null)
							&& (errorKind.getType().equalsIgnoreCase(
									NPStringFog.decode(""))))
						localJSONObject.put(NPStringFog.decode(""), "");
				}
				// Thread info is optional: buildStackInfo returns null for input that is not a
				// CrashException, and the key is then omitted.
				JSONArray localJSONArray2 = buildStackInfo(throwable);
				JSONObject localJSONObject3;
				if ((localJSONArray2 != null) && (localJSONArray2.length() > 0)) {
					localJSONObject3 = new JSONObject();
					localJSONObject3.put("", localJSONArray2);
					localJSONObject.put(NPStringFog.decode(""),
							localJSONObject3);
				}
				// The report timestamp is taken when the report is built.
				localJSONObject.put(NPStringFog.decode(""),
						DateUtil.format(DateUtil.currentDate()));
				// Package name, version name and version code are grouped in one nested object.
				JSONObject localJSONObject4 = new JSONObject();
				localJSONObject4.put(NPStringFog.decode(""),
						AppEnvironment.getPackageName(context));
				localJSONObject4.put(NPStringFog.decode(""),
						AppEnvironment.getVersionName(context));
				localJSONObject4.put(NPStringFog.decode(""),
						AppEnvironment.getVersionCode(context));
				localJSONObject.put(NPStringFog.decode(""),
						localJSONObject4);
				localJSONObject.put(NPStringFog.decode(""),
						Integer.toString(CoreBootstrap.versionCode));
				localJSONObject.put(NPStringFog.decode(""), "");
				localJSONObject.put(NPStringFog.decode(""), "");
				// A new UniqueId is made for each report and stored in lastSessionInfo before the
				// remaining fields, so it changes even if a later put fails and null is returned.
				UniqueId sessionId = lastSessionInfo = new UniqueId();
				localJSONObject.put(NPStringFog.decode(""),
						sessionId.toString());
				localJSONObject.put(NPStringFog.decode(""),
						AppEnvironment.getOsVersion());
				localJSONObject.put("",
						AppEnvironment.getProcessName(context));
				return localJSONObject;
			}
		} catch (JSONException jsonException) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", jsonException);
			return null;
		}
		return null;
	}

	/**
	 * Wraps the message in a two-field object next to a constant field, returning null on a
	 * JSONException.
	 */
	public static JSONObject buildMessage(String message) {

		try {
			JSONObject localJSONObject = new JSONObject();
			localJSONObject.put(NPStringFog.decode(""), "");
			localJSONObject.put(NPStringFog.decode(""), message);
			return localJSONObject;
		} catch (JSONException jsonException) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", jsonException);
		}
		return null;
	}

	/**
	 * Builds the SDK info object: the last report's session id when includeSession is true and one
	 * exists, plus a nested version object that ActionManager fills before
	 * CoreBootstrap.versionName is added.
	 */
	public static JSONObject buildSdkInfo(boolean includeSession) {
		try {
			JSONObject localJSONObject1 = new JSONObject();
			if (includeSession) {
				if (lastSessionInfo != null) {
					localJSONObject1.put(NPStringFog.decode(""),
							lastSessionInfo.toString());
				}
			}
			JSONObject localJSONObject2 = new JSONObject();
			ActionManager.getInstance().wrapSdkVersionInfo(localJSONObject2);
			localJSONObject2.put(NPStringFog.decode(""),
					CoreBootstrap.versionName);
			localJSONObject1.put(NPStringFog.decode(""),
					localJSONObject2);
			return localJSONObject1;
		} catch (JSONException localJSONException) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", localJSONException);
		}
		return null;
	}

	/**
	 * Writes the error kind's type and description into a nested object under json; a null
	 * errorKind adds nothing, but one with both fields null still adds an empty object.
	 */
	private static void putProcessInfo(JSONObject json,
			ErrorKind errorKind) {
		if (errorKind == null) {
			return;
		}
		try {
			JSONObject localJSONObject = new JSONObject();
			if (errorKind.getType() != null) {
				localJSONObject.put(NPStringFog.decode(""),
						errorKind.getType());
			}
			if (errorKind.getDescription() != null) {
				localJSONObject.put(NPStringFog.decode(""),
						errorKind.getDescription());
			}
			json.put(NPStringFog.decode(""),
					localJSONObject);
		} catch (JSONException jsonException) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", jsonException);
			return;
		}
	}

	/**
	 * Copies each non-null StackFrame field straight into json; a JSONException stops the copy and
	 * leaves the fields already written in place.
	 */
	private static void putDetailInfo(JSONObject json,
			StackFrame frame) {
		if (frame == null) {
			return;
		}
		try {
			if (frame.getFileName() != null) {
				json.put(NPStringFog.decode(""),
						frame.getFileName());
			}
			if (frame.getFunction() != null) {
				json.put(NPStringFog.decode(""),
						frame.getFunction());
			}
			if (frame.getLineNumber() != null) {
				json.put(NPStringFog.decode(""),
						frame.getLineNumber());
			}
			if (frame.getColumnNumber() != null) {
				json.put(NPStringFog.decode(""),
						frame.getColumnNumber());
			}
			if (frame.getAbsolutePath() != null) {
				json.put(NPStringFog.decode(""),
						frame.getAbsolutePath());
			}
			if (frame.getModule() != null) {
				json.put(NPStringFog.decode(""),
						frame.getModule());
			}
			if (frame.getContextLine() != null) {
				json.put(NPStringFog.decode(""),
						frame.getContextLine());
			}
			if (frame.getInApp() != null) {
				json.put(NPStringFog.decode(""),
						frame.getInApp());
			}
			if (frame.getPackageName() != null) {
				json.put(NPStringFog.decode(""),
						frame.getPackageName());
			}
			if (frame.getPlatform() != null) {
				json.put(NPStringFog.decode(""),
						frame.getPlatform());
			}
			if (frame.getImageAddress() != null) {
				json.put(NPStringFog.decode(""),
						frame.getImageAddress());
			}
			if (frame.getSymbolAddress() != null) {
				json.put(NPStringFog.decode(""),
						frame.getSymbolAddress());
			}
			if (frame.getInstructionAddress() != null) {
				json.put(NPStringFog.decode(""),
						frame.getInstructionAddress());
			}
			if (frame.getNative() != null) {
				json.put(NPStringFog.decode(""),
						frame.getNative());
			}
			if (frame.getRawFunction() != null) {
				json.put(NPStringFog.decode(""),
						frame.getRawFunction());
			}
			return;
		} catch (JSONException jsonException) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", jsonException);
		}
	}

	/**
	 * Adds a nested stack object to json with the snapshot and frame list, but only when the trace
	 * has at least one frame; null frames and frames with no non-null fields are left out.
	 */
	private static void putStackInfo(JSONObject json,
			StackTrace stackTrace) {
		if (stackTrace == null) {
			return;
		}
		try {
			JSONObject localJSONObject1 = new JSONObject();
			if ((stackTrace.getFrames() != null)
					&& (stackTrace.getFrames().size() > 0)) {
				// The snapshot is written only inside this branch, so a trace with a snapshot but
				// no frames produces nothing.
				if (stackTrace.getSnapshot() != null)
					localJSONObject1.put(NPStringFog.decode(""),
							stackTrace.getSnapshot());
				int i = stackTrace.getFrames().size();
				JSONArray localJSONArray = new JSONArray();
				for (int j = 0;; j++) {
					if (j >= i) {
						if (localJSONArray.length() > 0)
							localJSONObject1.put(NPStringFog.decode(""),
									localJSONArray);
						break;
					}
					JSONObject localJSONObject2 = new JSONObject();
					StackFrame frame = (StackFrame) stackTrace.getFrames()
							.get(j);
					if (frame != null) {
						putDetailInfo(localJSONObject2, frame);
						if (localJSONObject2.length() > 0) {
							localJSONArray.put(localJSONObject2);
						}
					}
				}
			}
			// The length check keeps an empty stack object out of json, for example when every
			// frame was null.
			if (localJSONObject1.length() > 0) {
				json.put(NPStringFog.decode(""),
						localJSONObject1);
			}
			return;
		} catch (JSONException jsonException) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", jsonException);
		}
	}

	/**
	 * Scans all parsed exceptions in order for the first frame whose module AppEnvironment maps to
	 * a non-empty SDK name, reports one event for that SDK and returns; any Throwable is logged
	 * instead of thrown.
	 */
	public static void reportTrace(Context context,
			Throwable throwable) {
		String str = NPStringFog.decode("");
		try {
			StackTraceFactory stackTraceFactory = new StackTraceFactory();
			for (ExceptionInfo exceptionInfo : new ExceptionParser(stackTraceFactory).parse(throwable)) {
				if (exceptionInfo.getStackTrace() == null
						|| exceptionInfo.getStackTrace().getFrames() == null) {
					continue;
				}
				List<StackFrame> frames = exceptionInfo.getStackTrace().getFrames();
				// Starts false for each exception and turns true when that exception's error kind
				// type equals one fixed string.
				boolean bool = false;
				for (int i = 0; i < frames.size(); i++) {
					StackFrame frame = frames
							.get(i);
					if (frame != null) {
						String sdkName = AppEnvironment.findSdkName(frame
								.getModule());
						if (!TextUtils.isEmpty(sdkName)) {
							if ((exceptionInfo.getErrorKind() != null)
									&& (TextUtils.equals(
											NPStringFog.decode(""),
											exceptionInfo.getErrorKind()
													.getType()))) {
								bool = true;
							}
							// bool picks one of two fixed event values for the same SDK name.
							ReportManager.getInstance().reportEvent(
									context,
									sdkName,
									bool ? NPStringFog.decode("")
											: NPStringFog.decode(""));
							Logger2.warn(
									str,
									NPStringFog.decode("")
											+ bool);
							// Returning here means at most one event is sent per throwable, for
							// the first matching frame.
							return;
						}
					}
				}
			}
		} catch (Throwable t) {
			Logger2.warn(str, NPStringFog.decode("")
					+ t.getMessage());
		}
	}

	/**
	 * Parses the throwable with ExceptionParser and returns one JSON object per non-null
	 * ExceptionInfo that yields at least one field; it returns null when the list is null or
	 * empty, when no object gains a field, or on a JSONException.
	 */
	private static JSONArray buildExceptionArray(Context context,
			Throwable throwable) {
		try {
			StackTraceFactory stackTraceFactory = new StackTraceFactory();
			ExceptionParser exceptionParser = new ExceptionParser(stackTraceFactory);
			List<ExceptionInfo> localList = exceptionParser.parse(throwable);
			JSONArray localJSONArray;
			if ((localList != null) && (localList.size() > 0)) {
				localJSONArray = new JSONArray();
				int i = localList.size();
				for (int j = 0;; j++) {
					if (j >= i) {
						if (localJSONArray.length() <= 0) {
							break;
						}
						return localJSONArray;
					}
					JSONObject localJSONObject = new JSONObject();
					ExceptionInfo exceptionInfo = localList.get(j);
					if (exceptionInfo != null) {
						// putProcessInfo runs first and adds a field whenever the error kind is
						// non-null, so such an exception always produces an object.
						putProcessInfo(localJSONObject,
								exceptionInfo.getErrorKind());
						if (exceptionInfo.getType() != null) {
							localJSONObject.put(NPStringFog.decode(""),
									exceptionInfo.getType());
						}
						if (exceptionInfo.getValue() != null) {
							localJSONObject.put(NPStringFog.decode(""),
									exceptionInfo.getValue());
						}
						if (exceptionInfo.getModule() != null) {
							localJSONObject.put(NPStringFog.decode(""),
									exceptionInfo.getModule());
						}
						if (exceptionInfo.getThreadId() != null) {
							localJSONObject.put("",
									exceptionInfo.getThreadId());
						}
						// Stack info uses the same putStackInfo layout as the thread entries in
						// buildStackInfo.
						if (exceptionInfo.getStackTrace() != null) {
							putStackInfo(localJSONObject,
									exceptionInfo.getStackTrace());
						}
						if (localJSONObject.length() > 0)
							localJSONArray.put(localJSONObject);
					}
				}
			}
		} catch (JSONException localJSONException) {
			Logger2.debugWithException(NPStringFog.decode(""),
					"", localJSONException);
			return null;
		}
		return null;
	}
}
