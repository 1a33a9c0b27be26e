/*
 * Registers and logs the device in with a server over a PacketChannel, and frames small encrypted
 * packets for datagram exchange. register sends a login packet and accepts a reply whose header
 * command is 1; submitInfo sends a report packet built from three separator-joined sections and
 * accepts command 0. Both draw sequence numbers from nextSequence, save the server's code or
 * status before checking it, and return negative codes for local failures. dispatchError turns
 * result codes into notifications or a config reset. encryptData and decodePacket are a matched
 * pair over one header layout, and the enabled flag lives in a static AtomicBoolean that
 * isSdkEnabled loads lazily from preferences.
 */
package cn.jiguang.probe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.client.DeviceReporter;
import cn.jiguang.client.ServerInfo;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.dispatch3.DispatchHelper;
import cn.jiguang.device.ActionSender;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.DeviceIdManager;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.device3.DeviceInfoCache;
import cn.jiguang.devicedata.ByteWriter;
import cn.jiguang.devicedata.DeviceInfo;
import cn.jiguang.devicedata.DeviceIdProvider;
import cn.jiguang.devicedata.ErrorMessages;
import cn.jiguang.devicedata.ReportRecord;
import cn.jiguang.identifier.DeviceIdentifier;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketBuilder;
import cn.jiguang.packet.PacketHandler;
import cn.jiguang.packet.PacketHeader;
import cn.jiguang.packet.ServerMessage;
import cn.jiguang.packet.ServerResponse;
import cn.jiguang.report2.TrafficManager;
import cn.jiguang.ssl.PacketChannel;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.bootstrap.CoreBootstrap;

import cn.jiguang.internal.JConstants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * All members are static, so the two fields below are shared by every caller in the process.
 */
public class RegisterHelper {
   /**
    * Set only as a side effect of buildDeviceInfo and read later in submitInfo, so submitInfo
    * builds the device section before it uses this value.
    */
   private static String cachedDeviceId;
   /**
    * Null means the flag has not been loaded yet; isSdkEnabled fills it from preferences, and
    * setSdkEnabled sets it directly.
    */
   private static AtomicBoolean sdkEnabled;

   /**
    * Returns the server's code from a command-1 reply (0 on success), or -1 for no payload, -2
    * when the send fails, -3 when no reply arrives and -4 for a reply that cannot be used.
    */
   public static int register(Context context, PacketChannel channel) {
      String extraKey = NPStringFog.decode("");
      // This time is passed into the login packet and later to reportAsync, which does nothing
      // unless it is positive.
      long firstLaunchTime = AnalyticsHelper.getLastSyncTime(context);
      String versionDigest = StringUtil2.digestToHex(AnalyticsHelper.getAppVersion(context));
      String emptyValue = NPStringFog.decode("");
      // The packet builder receives an empty value rather than null when the version cannot be
      // digested.
      if (versionDigest == null) {
         versionDigest = emptyValue;
      }

      String deviceInfo = AnalyticsHelper.getDeviceInfo(context);
      ActionDispatcher dispatcher = ActionDispatcher.getInstance();
      byte loginByte = dispatcher.getLoginByte(context);
      String priority = dispatcher.getLogPriorityString();
      String summary = NPStringFog.decode("") + firstLaunchTime
            + NPStringFog.decode("") + deviceInfo + NPStringFog.decode("") + priority
            + NPStringFog.decode("") + loginByte;
      String tag = NPStringFog.decode("");
      Logger2.infoWithPrefix(tag, summary);
      short loginFlags = dispatcher.getLoginFlags();
      int networkType = NetworkUtils2.getNetworkTypeCode(context);
      String deviceId = DeviceIdManager.getDeviceId(context);
      // Only a Bundle result supplies location fields; any other result, including null, leaves
      // the location JSON empty.
      Object location = DispatchHelper.handleAction(context, NPStringFog.decode(""), null);
      JSONObject locationJson = new JSONObject();
      locationBlock: {
         if (location instanceof Bundle) {
            Bundle bundle;
            try {
               bundle = (Bundle) location;
            } catch (Throwable e) {
               break locationBlock;
            }

            try {
               // The default 200.0 lies outside the valid range of latitude and longitude, so a
               // missing value cannot be taken for a real coordinate.
               locationJson.put("lat", bundle.getDouble("lat", 200.0));
               locationJson.put(NPStringFog.decode(""), bundle.getDouble("", 200.0));
               locationJson.put(extraKey, bundle.getLong(extraKey));
            } catch (Throwable e) {
               // the location fields are optional
            }
         }
      }

      String locationValue;
      // An object with no fields is sent as the empty value rather than as the text of an empty
      // JSON object.
      if (locationJson.length() > 0) {
         locationValue = locationJson.toString();
      } else {
         locationValue = emptyValue;
      }

      String country = getCountryCode(context);
      String countryValue = StringUtil2.removeMatches(String.format(Locale.ENGLISH, country));
      String countryCode;
      // A null country result is sent as the empty value; otherwise it is upper-cased, for example
      // a stored "cn" becomes "CN".
      if (countryValue == null) {
         countryCode = emptyValue;
      } else {
         countryCode = countryValue.toUpperCase();
      }

      String regId = AnalyticsHelper.getRegId(context);
      int sdkMode = SdkFacade.mode;
      Logger2.debug(tag,
            NPStringFog.decode("") + firstLaunchTime + NPStringFog.decode("") + loginFlags
            + NPStringFog.decode("") + networkType + NPStringFog.decode("") + deviceId
            + NPStringFog.decode("") + locationValue + NPStringFog.decode("")
            + countryCode + NPStringFog.decode("") + regId + NPStringFog.decode("")
            + priority + NPStringFog.decode("") + sdkMode);
      Logger2.debugWithPrefix(tag, NPStringFog.decode("") + countryCode);
      // nextSequence advances the persisted counter on every call, even if the send below fails.
      byte[] packet = PacketBuilder.buildLoginPacket(nextSequence(context), firstLaunchTime, versionDigest, deviceInfo,
            priority, loginFlags, loginByte, networkType, deviceId, locationValue, countryCode, regId, sdkMode);
      Logger2.info(tag, NPStringFog.decode("") + Integer.toBinaryString(loginByte & 0xff));
      byte[] payload = PacketBuilder.packWithHeader(context, packet);
      // A null or zero-length payload returns -1 without touching the channel.
      if (payload != null && payload.length >= 1) {
         // Any non-zero result from send counts as failure.
         if (channel.send(payload) != 0) {
            return -2;
         }

         TrafficManager trafficManager = TrafficManager.getInstance();
         String host = channel.host;
         String separator = NPStringFog.decode("");
         String address = host + separator + channel.port;
         long sentLength = payload.length;
         String trafficTag = NPStringFog.decode("");
         // The outgoing payload length is recorded under host, separator and port once the send
         // has succeeded.
         trafficManager.recordReceived(address, trafficTag, sentLength);
         ByteBuffer buffer;
         try {
            // Waits for one reply, passing 20000 as the limit; an ActionException from the channel
            // becomes -3.
            buffer = channel.receive(20000);
         } catch (ActionException e) {
            Logger2.warnWithPrefix(tag, NPStringFog.decode("") + e);
            return -3;
         }

         // unpack yields a header and body pair; a null pair, a missing half or another command
         // falls through to -4.
         Pair pair = PacketHandler.unpack(context, buffer.array(), emptyValue);
         if (pair != null) {
            Object first = pair.first;
            if (first != null && pair.second != null && ((PacketHeader) first).command == 1) {
               TrafficManager.getInstance().recordPending(channel.host + separator + channel.port, trafficTag, buffer.array().length);
               ServerResponse response = new ServerResponse((PacketHeader) pair.first, (ByteBuffer) pair.second);
               Logger2.debug(tag, response.toString());
               int code = response.code;
               // The response status is persisted before the code is checked, so it is stored on
               // failure too.
               PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createNegativeIntEntry().setValue(Integer.valueOf(response.status))});
               if (code == 0) {
                  // On success the reply's sequence becomes the shared TCP session id, and the
                  // extra value is scaled by 1000, for example 30 becomes 30000.
                  JConstants.tcpSessionId = response.sequence;
                  long extraMillis = response.extra * 1000L;
                  SdkFacade.recordTime(context, extraMillis);
                  SdkFacade.reportValue(context, response.status);
                  Logger2.infoFile(tag,
                        NPStringFog.decode("") + JConstants.tcpSessionId
                        + NPStringFog.decode("") + extraMillis);
                  Logger2.debugWithPrefix(tag,
                        NPStringFog.decode("") + AnalyticsHelper.getActionMap());
                  // The follow-up report and the UID action run only after a code-0 reply.
                  reportAsync(context, firstLaunchTime);
                  ActionSender.sendUidAction(context, firstLaunchTime, AnalyticsHelper.getPlatformInfo(context));
               } else {
                  Logger2.warnFile(tag, NPStringFog.decode("") + ErrorMessages.getMessage(code));
               }
               // Both success and server-side error codes are returned to the caller, who can pass
               // them to handleError.
               return code;
            }
         }

         // Unusable replies still have their length recorded, but under an empty tag.
         Logger2.warnWithPrefix(tag, NPStringFog.decode(""));
         TrafficManager.getInstance().recordPending(channel.host + separator + channel.port, "", buffer.array().length);
         return -4;
      }
      return -1;
   }

   /**
    * Clears cached server and session settings by saving null into each entry, including both
    * variants of the toggled entries, across two save calls.
    */
   public static void resetConfigs(Context context) {
      PrefsStore.save(context, ConfigEntry.createCachedPathEntry().setValue(null),
            ConfigEntry.createCachedHostEntry().setValue(null),
            ConfigEntry.createToggledCachedEntry(false).setValue(null),
            ConfigEntry.createToggledCachedEntry(true).setValue(null),
            ConfigEntry.createCachedTokenEntry().setValue(null),
            ConfigEntry.createFalseFlagNamedEntry().setValue(null),
            ConfigEntry.createZeroLongStore().setValue(null),
            ConfigEntry.createToggledSuffixEntry(true).setValue(null),
            ConfigEntry.createToggledSuffixEntry(false).setValue(null),
            ConfigEntry.createToggledKeyEntry(true).setValue(null),
            ConfigEntry.createToggledKeyEntry(false).setValue(null));
      PrefsStore.save(context, ConfigEntry.createZeroLongChainEntry().setValue(null),
            ConfigEntry.createEnabledCachedNameEntry().setValue(null),
            ConfigEntry.createCachedNameString().setValue(null));
   }

   /**
    * Always notifies before the code-specific handling.
    */
   public static void handleError(Context context, int code) {
      dispatchError(context, code, true);
   }

   /**
    * With notify set, the code is logged and dispatched as event 0 with its message; the
    * code-specific branch below runs whether or not notify is set.
    */
   public static void dispatchError(Context context, int code, boolean notify) {
      String tag = NPStringFog.decode("");
      if (notify) {
         String message = ErrorMessages.getMessage(code);
         Logger2.errorWithPrefix(tag, NPStringFog.decode("") + code);
         if (!TextUtils.isEmpty(message)) {
            Logger2.warnWithPrefix(tag, NPStringFog.decode("") + message);
         }

         ActionDispatcher.getInstance().dispatchEvent(context, 0, code, message);
      }

      String deviceInfo = AnalyticsHelper.getDeviceInfo(context);
      // Code 11 gets no further handling, 1012 resets the cached configs, 10001 shows a fixed
      // text, and 1005, 1006, 1008 and 1009 show a text built from the package name or device
      // info. 1007 and every other code only log and return.
      if (code != 11) {
         if (code != 1012) {
            String text;
            if (code != 10001) {
               String prefix = NPStringFog.decode("");
               StringBuilder builder;
               String suffix;
               switch (code) {
               case 1005:
                  builder = new StringBuilder();
                  builder.append("");
                  builder.append(context.getPackageName());
                  builder.append(NPStringFog.decode(""));
                  builder.append(deviceInfo);
                  suffix = "";
                  break;
               case 1006:
                  builder = new StringBuilder();
                  builder.append("");
                  builder.append(context.getPackageName());
                  suffix = NPStringFog.decode("");
                  break;
               case 1007:
                  Logger2.info(tag, NPStringFog.decode(""));
                  return;
               case 1008:
                  builder = new StringBuilder();
                  builder.append(prefix);
                  builder.append(deviceInfo);
                  suffix = NPStringFog.decode("");
                  break;
               case 1009:
                  builder = new StringBuilder();
                  builder.append(prefix);
                  builder.append(deviceInfo);
                  suffix = NPStringFog.decode("");
                  break;
               default:
                  Logger2.infoWithPrefix(tag, NPStringFog.decode("") + code);
                  return;
               }
               text = builder.append(suffix).toString();
            } else {
               text = NPStringFog.decode("");
            }
            // Only the branches that produced a text reach this notification call.
            cn.jiguang.device2.DeviceInfo.showNotification(context, text, -1);
         } else {
            resetConfigs(context);
         }
      }
   }

   /**
    * Nothing is scheduled unless the launch time is positive; the work runs as an idle task inside
    * an ExceptionSafeTask.
    */
   private static void reportAsync(final Context context, final long launchTime) {
      if (launchTime > 0L) {
         SdkFacade.postIdleTask(new ExceptionSafeTask() {
            @Override
            public void doWork() {
               // The launch time is encrypted with the build tag, and a non-empty result is
               // Base64-encoded with flag 2, which is Base64.NO_WRAP and keeps the output on one
               // line.
               String encrypted = CipherUtil.encrypt(NPStringFog.decode("") + launchTime, CoreBootstrap.buildTag);
               if (!TextUtils.isEmpty(encrypted)) {
                  String encoded = new String(Base64.encode(encrypted.getBytes(), 2));
                  new StringBuilder().append(NPStringFog.decode("")).append(encoded);
               }
            }
         });
      }
   }

   /**
    * Persists the flag only; the in-memory value is unchanged, and isSdkEnabled reads preferences
    * only while that value is still null.
    */
   public static void saveEnabled(Context context, boolean enabled) {
      String message = NPStringFog.decode("") + enabled;
      Logger2.debug(NPStringFog.decode(""), message);
      PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createFalseFlagSectionEntry().setValue(Boolean.valueOf(enabled))});
   }

   /**
    * Updates the in-memory flag only, without persisting it, creating the AtomicBoolean on first
    * use.
    */
   public static void setSdkEnabled(boolean enabled) {
      String message = NPStringFog.decode("") + enabled;
      Logger2.debug(NPStringFog.decode(""), message);
      if (sdkEnabled == null) {
         sdkEnabled = new AtomicBoolean(enabled);
      } else {
         sdkEnabled.set(enabled);
      }
   }

   /**
    * Layout: a two-byte total length, the two type bytes, a four-byte key, a two-byte raw length,
    * then the body. Byte 4, the first byte of the key field, is then overwritten with the flags,
    * so only the low 24 bits of the key survive.
    */
   private static synchronized byte[] buildPacket(String type, int key, byte[] body, boolean compressed, int rawLength) {
      // The type has to be exactly two characters and the body non-empty, otherwise
      // IllegalArgumentException is thrown.
      if (TextUtils.isEmpty(type) || type.length() != 2 || body == null || body.length == 0) {
         throw new IllegalArgumentException(NPStringFog.decode(""));
      }
      ByteWriter writer = new ByteWriter(300);
      writer.writeShort(0);
      writer.writeBytes(type.getBytes());
      writer.writeInt((long) key);
      writer.writeShort(rawLength);
      writer.writeBytes(body);
      // total length goes into the first two bytes, the flags into byte 4
      writer.putShort(writer.length(), 0);
      // Flags are 0x10, plus 1 when compressed. For example, key 0x00ABCDEF with compression reads
      // back as the int 0x11ABCDEF, which decodePacket splits again.
      writer.putByte((byte) ((compressed ? (byte) 1 : (byte) 0) | 0x10), 4);
      return writer.toByteArray();
   }

   /**
    * Compresses the content when that helps, encrypts it with a key text derived from a fresh
    * random id, and frames it through buildPacket with that id as the key.
    */
   public static byte[] encryptData(String type, String content) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      byte[] data = StringUtil2.toBytes(content);
      boolean compressed;
      try {
         byte[] compressedData = CryptoUtils.compress(data);
         // The compressed form is kept only when it is strictly shorter; an IOException leaves the
         // data uncompressed.
         if (compressedData.length < data.length) {
            data = compressedData;
            compressed = true;
         } else {
            compressed = false;
         }
      } catch (IOException e) {
         compressed = false;
      }

      // The raw-length field carries the length of the data after the compression choice and
      // before encryption.
      int length = data.length;
      int key = CipherUtil.generateRandomId();
      String keyText = CipherUtil.hashNumber(key);
      // The same hashed key text supplies both cipher arguments, its first 16 characters being the
      // second; decodePacket repeats this with the final flag false.
      return buildPacket(type, key, CipherUtil.runCipher(data, keyText, keyText.substring(0, 16), true), compressed, length);
   }

   /**
    * The receive waits at most 6000 ms, and a SocketTimeoutException reaches the caller as an
    * IOException.
    */
   public static byte[] sendAndReceive(DatagramSocket socket, DatagramPacket packet) throws IOException {
      socket.setSoTimeout(6000);
      socket.send(packet);
      // A datagram longer than 1024 bytes is truncated to this buffer by the socket.
      byte[] buffer = new byte[1024];
      DatagramPacket response = new DatagramPacket(buffer, 1024);
      Logger2.debugFile(NPStringFog.decode(""), "");
      socket.receive(response);
      int length = response.getLength();
      // Only the received length is copied, so the result never carries trailing buffer bytes.
      byte[] result = new byte[length];
      System.arraycopy(response.getData(), 0, result, 0, length);
      return result;
   }

   /**
    * Reverses buildPacket: it skips the length and type, splits the header int, skips the raw
    * length and treats the remainder as the body. Error 4 means a missing or malformed packet and
    * error 5 means decryption failed.
    */
   public static byte[] decodePacket(byte[] packet) throws ActionException {
      String decryptError = NPStringFog.decode("");
      if (packet == null || packet.length == 0) {
         throw new ActionException(4, NPStringFog.decode(""));
      }

      int flags;
      long key;
      byte[] body;
      try {
         ByteBuffer buffer = ByteBuffer.wrap(packet);
         buffer.getShort();
         buffer.getShort();
         int header = buffer.getInt();
         // high byte holds the flags, the lower 24 bits the key
         flags = header >>> 24;
         key = header & 0xffffff;
         buffer.getShort();
         int remaining = buffer.remaining();
         body = new byte[remaining];
         buffer.get(body, 0, remaining);
      } catch (Throwable e) {
         throw new ActionException(4, NPStringFog.decode("") + e.getMessage());
      }

      // A key of 0 means the body is used as stored, without decryption.
      if (key != 0L) {
         String keyText = CipherUtil.hashNumber(key);
         try {
            // A null result or any exception from the cipher becomes error 5.
            body = CipherUtil.runCipher(body, keyText, keyText.substring(0, 16), false);
            if (body == null) {
               throw new ActionException(5, decryptError);
            }
         } catch (Exception e) {
            throw new ActionException(5, decryptError);
         }
      }

      // Only bit 1 of the flags triggers decompression; the 0x10 bit set by buildPacket is ignored
      // here.
      if ((flags & 1) == 1) {
         try {
            body = CryptoUtils.decompress(body);
         } catch (IOException e) {
            // keep the raw body when it cannot be decompressed
         }
      }

      return body;
   }

   /**
    * Returns the code from a command-0 reply, or -1 for no payload, -2 when the send fails, -3
    * when no reply arrives, -4 for an unusable reply and -5 for a success reply without account or
    * timestamp.
    */
   public static int submitInfo(Context context, PacketChannel channel) {
      // Must run before the success path, since it sets the cachedDeviceId stored in the
      // ReportRecord there.
      String deviceSection = buildDeviceInfo(context);
      String appVersion = DeviceInfo.getInstance(context).appVersion;
      String appSection = buildAppInfo(context);
      String extraSection = buildExtraInfo(context);
      long regFlags = ActionDispatcher.getInstance().getRegFlags();
      String regId = AnalyticsHelper.getRegId(context);
      String summary = NPStringFog.decode("") + deviceSection
            + NPStringFog.decode("") + appVersion
            + NPStringFog.decode("") + appSection + NPStringFog.decode("") + extraSection
            + NPStringFog.decode("") + regFlags
            + NPStringFog.decode("") + regId;
      String tag = NPStringFog.decode("");
      Logger2.debug(tag, summary);
      byte[] payload = PacketBuilder.packWithHeader(context, PacketBuilder.buildReportPacket(nextSequence(context), deviceSection, appVersion, appSection, extraSection, regFlags, regId));
      // Only null is rejected here; a zero-length payload would still be sent.
      if (payload == null) {
         return -1;
      }
      TrafficManager trafficManager = TrafficManager.getInstance();
      String host = channel.host;
      String separator = NPStringFog.decode("");
      String address = host + separator + channel.port;
      long sentLength = payload.length;
      String trafficTag = NPStringFog.decode("");
      // Unlike register, the outgoing length is recorded before sending, so it is counted even
      // when the send fails.
      trafficManager.recordReceived(address, trafficTag, sentLength);
      if (channel.send(payload) != 0) {
         Logger2.warnWithPrefix(tag, NPStringFog.decode(""));
         return -2;
      }

      ByteBuffer buffer;
      try {
         buffer = channel.receive(20000);
      } catch (ActionException e) {
         Logger2.warnWithPrefix(tag, NPStringFog.decode("") + e);
         return -3;
      }

      Pair pair = PacketHandler.unpack(context, buffer.array(), NPStringFog.decode(""));
      if (pair != null) {
         Object first = pair.first;
         if (first != null && pair.second != null && ((PacketHeader) first).command == 0) {
            TrafficManager.getInstance().recordPending(channel.host + separator + channel.port, trafficTag, buffer.array().length);
            ServerMessage message = new ServerMessage((PacketHeader) pair.first, (ByteBuffer) pair.second);
            Logger2.debug(tag, NPStringFog.decode("") + message);
            int code = message.code;
            // The code is persisted before it is checked, including the codes that lead to -5.
            PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createNegativeIntCacheEntry().setValue(Integer.valueOf(code))});
            if (code == 0) {
               long timestamp = message.timestamp;
               String token = message.token;
               String account = message.account;
               String detail = message.detail;
               Logger2.infoWithPrefix(tag,
                     NPStringFog.decode("") + timestamp
                     + NPStringFog.decode("") + account
                     + NPStringFog.decode("") + detail);
               // A blank account or a zero timestamp turns a code-0 reply into -5, and none of the
               // follow-up calls run.
               if (StringUtil2.isBlank(account) || 0L == timestamp) {
                  Logger2.errorWithPrefix(tag, NPStringFog.decode(""));
                  return -5;
               }
               // The reply's detail, timestamp, token and account are passed on in this order, and
               // the cached device id is stored last.
               SdkFacade.sendMessage(context, detail);
               SdkFacade.reportEvent(context, timestamp, token, account);
               ActionSender.sendUidUpdate(context, timestamp, account);
               DeviceReporter.reportDevice(context, detail, timestamp, token, account);
               new ReportRecord().setExtra(cachedDeviceId).updateCache(context);
            }
            return code;
         }
      }

      Logger2.warnFile(tag, NPStringFog.decode(""));
      TrafficManager.getInstance().recordPending(channel.host + separator + channel.port, "", buffer.array().length);
      return -4;
   }

   /**
    * Returns the value unless StringUtil2.isBlank reports it blank, in which case the fallback is
    * returned.
    */
   private static String fallbackIfEmpty(String value, String fallback) {
      if (!StringUtil2.isBlank(value)) {
         return value;
      }
      return fallback;
   }

   /**
    * Clears both variants of the toggled key entry, a subset of what resetConfigs clears.
    */
   public static void updateConfigs(Context context) {
      PrefsStore.save(context, ConfigEntry.createToggledKeyEntry(true).setValue(null),
            ConfigEntry.createToggledKeyEntry(false).setValue(null));
   }

   /**
    * A stored -1 means no sequence was saved yet, so a random start in 0..9999 is drawn.
    */
   public static synchronized long nextSequence(Context context) {
      long current = PrefsStore.readValue(context, ConfigEntry.createMinusOneLongCounter()).longValue();
      if (current == -1L) {
         current = Math.abs(new SecureRandom().nextInt(10000));
      }

      // the stored sequence always advances to the next odd value below 10000
      long next = (current + (current % 2L == 0L ? 1L : 2L)) % 10000;
      // Examples: 4 gives 5, 5 gives 7, 9998 gives 9999 and 9999 wraps to 1. The value is saved
      // before it is returned, and the method is synchronized, so two callers never receive the
      // same step.
      PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createMinusOneLongCounter().setValue(Long.valueOf(next))});
      return next;
   }

   /**
    * Loads the flag once, resolving a null context through ContextHolder; afterwards the cached
    * value is returned until setSdkEnabled changes it.
    */
   public static synchronized boolean isSdkEnabled(Context context) {
      try {
         if (sdkEnabled == null) {
            boolean stored = PrefsStore.readValue(context == null ? ContextHolder.resolveContext(null) : context,
                  ConfigEntry.createFalseFlagSectionEntry()).booleanValue();
            // A stored true counts only while ServerInfo reports a non-empty value; a stored false
            // stays false.
            boolean enabled = stored ? !TextUtils.isEmpty(ServerInfo.getInfo()) : stored;
            sdkEnabled = new AtomicBoolean(enabled);
            Logger2.debug(NPStringFog.decode(""), "" + sdkEnabled.get());
         }
      } catch (Throwable e) {
         // Any failure while loading caches false, and it stays false until setSdkEnabled is
         // called.
         sdkEnabled = new AtomicBoolean(false);
         Logger2.warn(NPStringFog.decode(""), "");
      }

      return sdkEnabled.get();
   }

   /**
    * Joins the device id, SIM state, package name and device info with the separator. Blank id and
    * SIM state are replaced by the fallback, and the id is also kept in cachedDeviceId.
    */
   private static String buildDeviceInfo(Context context) {
      String deviceId = cachedDeviceId = DeviceIdProvider.getDeviceId(context);
      String simState = DeviceInfo.getInstance(context).simState;
      String fallback = NPStringFog.decode("");
      String idPart = fallbackIfEmpty(deviceId, fallback);
      String separator = NPStringFog.decode("");
      return idPart + separator + fallbackIfEmpty(simState, fallback) + separator + context.getPackageName() + separator + AnalyticsHelper.getDeviceInfo(context);
   }

   /**
    * Joins OS info, IMEI, baseband, device and channel, each replaced by the fallback when blank,
    * then the priority, root status, SSID and MAC as they stand. The SDK level and target SDK have
    * their own joiner, and the device summary comes last.
    */
   private static String buildAppInfo(Context context) {
      String priority = ActionDispatcher.getInstance().getRegPriorityString();
      String message = NPStringFog.decode("") + priority;
      Logger2.debug(NPStringFog.decode(""), message);
      DeviceInfo info = DeviceInfo.getInstance(context);
      String fallback = NPStringFog.decode("");
      String osPart = fallbackIfEmpty(info.osInfo, fallback);
      String separator = NPStringFog.decode("");
      return osPart + separator + fallbackIfEmpty(info.imei, fallback) + separator + fallbackIfEmpty(info.baseband, fallback)
            + separator + fallbackIfEmpty(info.device, fallback) + separator + fallbackIfEmpty(AnalyticsHelper.getChannel(context), fallback)
            + separator + priority + separator + info.rootStatus + separator + info.ssid + separator + info.macAddress
            + separator + info.sdkInt + NPStringFog.decode("") + info.targetSdk + separator
            + DeviceReporter.getDeviceSummary(context);
   }

   /**
    * Returns an empty section if the extra info cannot be read, and also if any later step in the
    * outer try throws.
    */
   private static String buildExtraInfo(Context context) {
      String separator = NPStringFog.decode("");
      String result = "";
      String extraInfo;
      boolean noExtraInfo;
      try {
         extraInfo = DeviceInfo.getInstance(context).extraInfo;
         // The comparison ignores case, and a match makes the extra info the fallback below.
         noExtraInfo = "".equalsIgnoreCase(extraInfo);
      } catch (Exception e) {
         return result;
      }

      String fallback = NPStringFog.decode("");
      try {
         if (noExtraInfo) {
            extraInfo = fallback;
         }

         String deviceId = DeviceIdManager.getDeviceId(context);
         int idSource = DeviceIdManager.idSource;
         String simSerialNumber = DeviceInfo.getInstance(context).simSerialNumber;
         String androidId = DeviceInfo.getInstance(context).androidId;
         String advertisingId = cn.jiguang.device2.DeviceInfo.getInstance().getAdvertisingId(context, "", false);
         JSONObject identifiers = DeviceIdentifier.loadDeviceInfo(context);
         String firstId;
         String secondId;
         String thirdId;
         String fourthId;
         String fifthId;
         // Without stored identifiers all five values are empty, so each appears as the fallback
         // in the result.
         if (identifiers != null) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + identifiers.toString());
            firstId = identifiers.optString("", "");
            secondId = identifiers.optString(NPStringFog.decode(""), "");
            thirdId = identifiers.optString(NPStringFog.decode(""), "");
            fourthId = identifiers.optString(NPStringFog.decode(""), "");
            fifthId = identifiers.optString(NPStringFog.decode(""), "");
         } else {
            fifthId = "";
            firstId = "";
            secondId = "";
            thirdId = "";
            fourthId = "";
         }

         String summaryValue;
         try {
            // A summary that is null or throws leaves the summary field empty.
            JSONObject summary = DeviceInfoCache.buildDeviceSummary(context);
            if (summary != null) {
               summaryValue = summary.optString(NPStringFog.decode(""));
            } else {
               summaryValue = "";
            }
         } catch (Throwable e) {
            summaryValue = "";
         }

         // The id source number comes first and is never replaced; every following field is
         // replaced by the fallback when blank.
         result = idSource + separator + fallbackIfEmpty(deviceId, fallback) + separator + fallbackIfEmpty(simSerialNumber, fallback)
               + separator + fallbackIfEmpty(androidId, fallback) + separator + fallbackIfEmpty(advertisingId, fallback)
               + separator + fallbackIfEmpty(extraInfo, fallback) + separator + fallbackIfEmpty(firstId, fallback) + separator
               + fallbackIfEmpty(secondId, fallback) + separator + fallbackIfEmpty(thirdId, fallback) + separator
               + fallbackIfEmpty(fourthId, fallback) + separator + fallbackIfEmpty(fifthId, fallback) + separator
               + fallbackIfEmpty(summaryValue, fallback);
      } catch (Exception e) {
         // the section stays empty when any value cannot be read
      }

      return result;
   }

   /**
    * Picks, in order, a non-empty test country, then a non-empty stored value, then the ROM name.
    */
   private static String getCountryCode(Context context) {
      String testCountry = JConstants.testCountry;
      if (!TextUtils.isEmpty(testCountry)) {
         return testCountry;
      }
      String stored = PrefsStore.readValue(context, ConfigEntry.createPlainStringEntry());
      if (!TextUtils.isEmpty(stored)) {
         return stored;
      }
      return cn.jiguang.device2.DeviceInfo.getRomName(context);
   }
}
