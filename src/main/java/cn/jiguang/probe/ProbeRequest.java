/*
 * Runs a server session on an executor thread. It picks a connection through ConnectionSelector,
 * submits device info if needed, and registers, retrying on code 108. It then keeps reading
 * packets from the channel and posts each one to UploadTask until stop() is called or a read
 * fails. finish(code) closes the channel, dispatches an event carrying the failed flag, and
 * records a batch task with the code. The codes used are 1 for a connection failure or the end of
 * the loop, 2 for a negative register code, 3 for a failed info submit and 4 for spent retries.
 */
package cn.jiguang.probe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.client.DeviceReporter;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.PackageInfoUtils;
import cn.jiguang.devicedata.DeviceInfo;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.RequestManager;
import cn.jiguang.ssl.PacketChannel;
import cn.jiguang.ssl.PlainChannel;
import cn.jiguang.ssl.SslSocketClient;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

public class ProbeRequest extends ExceptionSafeTask
{
  private Context context;
  private boolean failed = false;
  /**
   * Written by stop() on another thread and read by the read loop and probeWithRetry, which is why
   * it is volatile.
   */
  public volatile boolean stopped;
  /**
   * start() sets it before the task runs, so isRunning() is true at once. It is cleared once
   * initSession returns, in doWork's finally, and by stop().
   */
  private final AtomicBoolean running = new AtomicBoolean(false);
  private PacketChannel channel;

  public ProbeRequest(Context paramContext) {
    this.context = paramContext;
    // This channel is only a first choice. initSession replaces it with the one picked by
    // ConnectionSelector.
    if (RegisterHelper.isSdkEnabled(paramContext))
      this.channel = new SslSocketClient(8128, 20);
    else
      this.channel = new PlainChannel(8128, 20);
    this.tag = NPStringFog.decode("");
  }

  private void uploadBuffer(PacketChannel paramPacketChannel, ByteBuffer paramByteBuffer)
  {
    // Hands over the buffer's backing array, and the upload runs later as a slow task.
    SdkFacade.postSlowTask(new UploadTask(paramPacketChannel, this.context, paramByteBuffer.array()));
  }

  /**
   * Connection selection failing is the only path that sets failed to true before finish(1).
   */
  private boolean initSession(Context paramContext)
  {
    Logger2.debug("", NPStringFog.decode(""));
    DeviceInfo.getInstance(paramContext);
    ProbeSession localProbeSession = new ProbeSession(paramContext);
    ConnectionSelector localConnectionSelector = new ConnectionSelector(localProbeSession);
    try {
      this.channel = localConnectionSelector.selectConnection(this);
    } catch (Exception localException) {
      if ((localException instanceof ActionException)) {
        Logger2.warnFile("", NPStringFog.decode("") + ((ActionException)localException).getCode());
      }
      this.failed = true;
      finish(1);
      String str2 = NPStringFog.decode("") + localException;
      Logger2.warn("", str2);
      return false;
    }
    // Allows two register attempts. If both return 108, the third call receives 0 and finishes
    // with code 4.
    boolean result = probeWithRetry(2);

    if (result)
      return true;
    String str5 = NPStringFog.decode("");
    Logger2.warn("", str5);
    return false;
  }

  /**
   * Returns true only when register returns 0. Example with 2: code 108 reports startup and calls
   * itself with 1. Code 108 again calls it with 0, which refreshes configs, calls finish(4) and
   * returns false.
   */
  private boolean probeWithRetry(int paramInt) {
    if (this.stopped)
      return false;
    String str1 = NPStringFog.decode("");
    if (paramInt <= 0) {
      Logger2.debugFile(str1, NPStringFog.decode(""));
      refreshConfigs();
      finish(4);
      return false;
    }
    Logger2.debug(str1, NPStringFog.decode("") + paramInt);

    // On failure, prepareReport has already called finish(3).
    if (!prepareReport()) {
      return false;
    }
    RequestManager localRequestManager = RequestManager.getInstance();
    PacketChannel localPacketChannel = this.channel;
    // A file task is created before every register call, and its result is stored with whatever
    // code comes back.
    String str2 = localRequestManager.createFileTask(localPacketChannel.host, localPacketChannel.port, localPacketChannel.timeout);
    int i = RegisterHelper.register(this.context, this.channel);
    RequestManager.getInstance().setFileTaskResult(str2, i);
    // Positive codes other than 108 only dispatch a failure event and do not call finish. Negative
    // codes finish with 2.
    if (i >= 0) {
      if (i > 0) {
        refreshConfigs();
        // code 108: report startup and retry with one attempt fewer
        if (i == 108) {
          SdkFacade.reportStartup(this.context);
          return probeWithRetry(paramInt - 1);
        }
        reportFailure(i);
        return false;
      }
      SessionManager.getInstance().dispatch(this.context, NPStringFog.decode(""), null);
      return true;
    }
    finish(2);
    return false;
  }

  private void reportFailure(int paramInt) {
    String str1 = NPStringFog.decode("");
    String str2 = NPStringFog.decode("") + paramInt;
    Logger2.verbose(str1, str2);
    Bundle localBundle = new Bundle();
    localBundle.putInt(NPStringFog.decode(""), paramInt);
    SessionManager.getInstance().dispatch(this.context, NPStringFog.decode(""), localBundle);
  }

  /**
   * Submits device info only when server time data is missing or the app version is empty.
   * Otherwise it returns true without contacting the server, and endReport is called only after a
   * successful submit.
   */
  private boolean prepareReport() {
    DeviceReporter.beginReport(this.context);
    if ((!ServerTime.hasValidTimeData(this.context)) || (TextUtils.isEmpty(AnalyticsHelper.getAppVersion(this.context)))) {
      RequestManager localRequestManager = RequestManager.getInstance();
      PacketChannel localPacketChannel = this.channel;
      String str = localRequestManager.createUploadTask(localPacketChannel.host, localPacketChannel.port, localPacketChannel.timeout);
      int i = RegisterHelper.submitInfo(this.context, this.channel);
      RequestManager.getInstance().setUploadTaskResult(str, i);
      if (i != 0) {
        Bundle localBundle = new Bundle();
        localBundle.putInt(NPStringFog.decode(""), i);
        SessionManager.getInstance().dispatch(this.context, NPStringFog.decode(""), localBundle);
        refreshConfigs();
        finish(3);
        return false;
      }
      DeviceReporter.endReport(this.context);
      SessionManager.getInstance().dispatch(this.context, NPStringFog.decode(""), null);
      return true;
    }
    return true;
  }

  private void refreshConfigs() {
    RegisterHelper.updateConfigs(this.context);
  }

  @Override
  public void doWork()
  {
    String str1 = NPStringFog.decode("");
    String str2 = NPStringFog.decode("") + Thread.currentThread().getId();
    Logger2.infoFile(str1, str2);
    try {
      boolean result = initSession(this.context);
      // Cleared whatever initSession returned, so isRunning() is false during the read loop.
      this.running.set(false);

      if (!result) {
        Logger2.debugFile(str1, NPStringFog.decode(""));
        // Returning here skips finish(1) below. The failing paths inside initSession that call
        // finish do so with their own code.
        return;
      }
      while (!this.stopped) {
        Logger2.debugWithPrefix(str1, NPStringFog.decode(""));
        ByteBuffer localByteBuffer = null;
        try {
          localByteBuffer = this.channel.read();
        } catch (ActionException localActionException) {
          Logger2.warnWithPrefix(str1, NPStringFog.decode("") + localActionException + NPStringFog.decode(""));
          // A read error ends the loop, and the flow goes on to finish(1).
          break;
        }
        uploadBuffer(this.channel, localByteBuffer);
        String str3 = NPStringFog.decode("") + localByteBuffer.array().length + NPStringFog.decode("") + PackageInfoUtils.getPackageName(this.context);
        Logger2.debugFile(str1, str3);
      }
    } catch (Throwable localThrowable) { Logger2.errorWithExceptionCompat(str1, NPStringFog.decode(""), localThrowable);
    } finally {
      this.running.set(false);
    }
    if (this.stopped) {
      Logger2.debugFile(str1, NPStringFog.decode(""));
    }
    finish(1);
  }

  /**
   * Called from several paths with different codes. It uses the current channel's host, port and
   * timeout for the batch task after closing the channel.
   */
  public void finish(int paramInt) {
    String str1 = NPStringFog.decode("");
    Logger2.debugFile(str1, "");
    CryptoUtils.closeChannel(this.channel);
    Bundle localBundle = new Bundle();
    localBundle.putBoolean(NPStringFog.decode(""), this.failed);
    SessionManager.getInstance().dispatch(this.context, NPStringFog.decode(""), localBundle);
    RequestManager localRequestManager = RequestManager.getInstance();
    PacketChannel localPacketChannel = this.channel;
    localRequestManager.createBatchTask(localPacketChannel.host, localPacketChannel.port, localPacketChannel.timeout, paramInt);
  }

  /**
   * Synchronized together with stop(). A failure to schedule is only logged.
   */
  public synchronized void start() {
    try {
      this.running.set(true);
      ExecutorManager.execute(NPStringFog.decode(""), this);
    } catch (Throwable localThrowable) {
      Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode("") + localThrowable);
    }
  }

  public synchronized void stop() {
    String str1 = NPStringFog.decode("");
    Logger2.debugFile(str1, "");
    // Set first so that the read loop and any pending register retry see it on their next check.
    this.stopped = true;
    this.running.set(false);
    CryptoUtils.closeChannel(this.channel);
    ExecutorManager.shutdownExecutor(NPStringFog.decode(""));
  }

  public boolean isRunning() {
    return this.running.get();
  }

  /**
   * Returns the selected connection once initSession has replaced the one built in the
   * constructor.
   */
  public PacketChannel getChannel() {
    return this.channel;
  }
}
