/*
 * Routes a log call by its numeric level through two stages: a file stage, then a console filter
 * stage. In the file stage, while ReportState.inTimeWindow is set, levels 2 to 6 are appended
 * through FileLogger with a decoded prefix added to the tag. This happens before the debug filters
 * run, so a message can reach the file even when the filters reject it. Each stage is wrapped in
 * its own catch of Throwable, so a logging call never throws to its caller.
 */
package cn.jiguang.log;

import cn.jiguang.state.ReportState;
import cn.jiguang.internal.JConstants;

import obfuse.NPStringFog;

public class JLog {

  /**
   * level is expected in 2..6. forceDebuggable raises the console threshold, and component is the
   * last piece appended to the built message.
   */
  public static void log(String tag, String msg, boolean forceDebuggable, int level, String component, Throwable tr) {
    try {
      // File logging depends only on the report time window. A level outside 2 to 6 matches no
      // case and writes nothing here.
      if (ReportState.inTimeWindow) {
        switch (level) {
          case 2:
            FileLogger.appendLog(NPStringFog.decode(""), NPStringFog.decode("") + tag, msg, component, tr);
            break;
          case 3:
            FileLogger.appendLog(NPStringFog.decode(""), NPStringFog.decode("") + tag, msg, component, tr);
            break;
          case 4:
            FileLogger.appendLog(NPStringFog.decode(""), NPStringFog.decode("") + tag, msg, component, tr);
            break;
          case 5:
            FileLogger.appendLog(NPStringFog.decode(""), NPStringFog.decode("") + tag, msg, component, tr);
            break;
          case 6:
            FileLogger.appendLog(NPStringFog.decode(""), NPStringFog.decode("") + tag, msg, component, tr);
            break;
        }
      }
    } catch (Throwable e) {
      // A failure while appending to the file ends the whole call, so the filter stage is not
      // reached.
      return;
    }

    try {
      boolean printAll = false;
      try {
        // The flag is read in its own try block so that a failure here leaves printAll false and
        // the normal filters still apply.
        printAll = JConstants.CMD_TO_PRINT_ALL_LOG;
      } catch (Throwable ignored) {
      }
      // With print-all set, all three checks are skipped. Otherwise, outside debug mode only
      // levels 5 and 6 pass, and forceDebuggable narrows that to level 6. For example, level 5
      // with forceDebuggable returns at the second check even in debug mode.
      if (!printAll) {
        if (!JConstants.DEBUG_MODE) {
          if (level < 5) return;
        }

        if (forceDebuggable) {
          if (level < 6) return;
        }

        if (!isLoggable(level)) {
          return;
        }
      }
    } catch (Throwable e) {
      return;
    }

    // Only builds the console message; nothing is printed from here
    String separator = NPStringFog.decode("");
    StringBuilder builder;
    try {
      switch (level) {
        case 2:
          new StringBuilder().append(NPStringFog.decode("")).append(tag);
          builder = new StringBuilder();
          builder.append("");
          builder.append(msg);
          break;
        case 3:
          new StringBuilder().append(NPStringFog.decode("")).append(tag);
          builder = new StringBuilder();
          builder.append("");
          builder.append(msg);
          break;
        case 4:
          new StringBuilder().append(NPStringFog.decode("")).append(tag);
          builder = new StringBuilder();
          builder.append("");
          builder.append(msg);
          break;
        case 5:
          new StringBuilder().append(NPStringFog.decode("")).append(tag);
          builder = new StringBuilder();
          builder.append("");
          builder.append(msg);
          break;
        case 6:
          new StringBuilder().append(NPStringFog.decode("")).append(tag);
          builder = new StringBuilder();
          builder.append("");
          builder.append(msg);
          break;
        default:
          return;
      }
      builder.append(separator).append(component);
    } catch (Throwable ignored) {
    }
  }

  /**
   * Accepts any level from 2 upward, so with print-all off, levels 0 and 1 stop here.
   */
  private static boolean isLoggable(int level) {
    return level >= 2;
  }
}
