/*
 * Downloads an HTTP resource as a string or byte array with bounded retries. fetchString and
 * fetchBytesBackoff each run their own loop of one request followed by a sleep, and each first
 * resets its retry count and delay to defaults if they fall outside fixed ranges. fetchBytesRetry
 * and fetchBytesWithDelay repeat downloadBytes or fetchBytesBackoff until one returns non-null.
 * When asked to, downloadBytes records a URI in the shared static cache map after a connect or
 * read timeout, and getCached and removeCached read and clear those entries. Each request opens a
 * fresh HttpURLConnection, and that request's stream is closed and its connection disconnected
 * before the next step.
 */
package cn.jpush.android.http;

import cn.jiguang.device2.ByteUtils;
import cn.jpush.android.util.IoUtils;
import cn.jpush.android.helper.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import obfuse.NPStringFog;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpFetcher {
   public static final String TAG;
   private static final String KEY;
   /**
    * Shared by all callers with no locking. Its keys are URIs whose download timed out in
    * downloadBytes while needCache was set.
    */
   private static HashMap<String, String> cache = new HashMap();

   public static String getCached(String uri) {
      // Returns null for a URI that was never recorded or that removeCached has dropped.
      return cache != null && cache.size() > 0 && cache.containsKey(uri) ? (String)cache.get(uri) : null;
   }

   public static String fetchString(String uri, int totalTimes, long delay) {
      String ret = null;
      byte[] buff = null;
      String tag = NPStringFog.decode("");
      Logger.d(tag, NPStringFog.decode("") + uri);
      // Out-of-range counts fall back to 1 rather than to the nearest bound, so both 0 and 11
      // become 1.
      if(totalTimes < 1 || totalTimes > 10) {
         totalTimes = 1;
      }

      // Likewise, 100 ms and 90000 ms both become 2000 ms, not 200 or 60000.
      if(delay < 200L || delay > 60000L) {
         delay = 2000L;
      }

      int code = -1;
      int i = 0;

      // Each pass makes one request. With totalTimes 3 it can make up to four requests, because i
      // is checked before it is incremented, with a fixed delay between them.
      while(true) {
         HttpURLConnection conn = null;
         InputStream iStream = null;
         boolean done = false;

         try {
            try {
               URL url = new URL(uri);
               conn = (HttpURLConnection)url.openConnection();
               conn.setRequestProperty(NPStringFog.decode(""), "");
               conn.setRequestProperty(NPStringFog.decode(""), "");
               code = conn.getResponseCode();
               Logger.v(tag, NPStringFog.decode("") + code);
               // Only a 200 ends the loop with a result. Any other status, like an exception,
               // falls through to another attempt.
               if(code == 200) {
                  iStream = conn.getInputStream();
                  buff = readBytes(iStream);
                  ret = new String(buff, NPStringFog.decode(""));
                  done = true;
               }
            } catch (Throwable throwable) {
               // The failure is logged with the attempt index and the last status code, and the
               // attempt counts as failed.
               Logger.d(tag, NPStringFog.decode("") + i + NPStringFog.decode("") + code);
            } finally {
               if(conn != null) {
                  try {
                     conn.disconnect();
                  } catch (Throwable ignored) {
                     ;
                  }
               }

               IoUtils.closeQuietly(iStream);
            }

            if(done) {
               return ret;
            }
         } catch (Exception closeError) {
            Logger.d(tag, NPStringFog.decode("") + closeError.getMessage());
         } catch (AssertionError assertionError) {
            Logger.e(tag, NPStringFog.decode("") + assertionError.toString());
         }

         // Once the attempts run out, ret is still null, because a successful read would already
         // have returned.
         if(i >= totalTimes) {
            return ret;
         }

         ++i;

         try {
            // An interrupt is swallowed, and the loop goes on to the next attempt at once.
            Thread.sleep(delay);
         } catch (InterruptedException ignored) {
            ;
         }
      }
   }

   public static byte[] readBytes(InputStream inStream) throws IOException {
      // Reads the whole stream through IoUtils. Each caller here closes the stream itself in a
      // finally block.
      return IoUtils.readBytes(inStream);
   }

   public static byte[] fetchBytes(String uri, int totalTimes, int threshold) {
      // Passes needCache as false, so timeouts from this path are never recorded.
      return fetchBytesRetry(uri, totalTimes, threshold, false);
   }

   public static byte[] fetchBytesRetry(String uri, int totalTimes, int threshold, boolean neeCache) {
      byte[] buf = null;

      // A totalTimes of zero or less makes no request and returns null. There is no pause between
      // attempts.
      for(int i = 0; i < totalTimes; ++i) {
         if((buf = downloadBytes(uri, threshold, neeCache)) != null) {
            return buf;
         }
      }

      return buf;
   }

   public static byte[] fetchBytesWithDelay(String uri, int totalTimes, long delay, int perRequestRetries) {
      byte[] buf = null;

      // Each outer pass runs a whole backoff sequence, so perRequestRetries 2 with totalTimes 3
      // can issue up to eight requests.
      for(int i = 0; i < perRequestRetries; ++i) {
         if((buf = fetchBytesBackoff(uri, totalTimes, delay)) != null) {
            return buf;
         }
      }

      return buf;
   }

   private static byte[] downloadBytes(String uri, int threashold, boolean needCache) {
      byte[] ret = null;
      HttpURLConnection conn = null;
      InputStream iStream = null;
      int length = 0;
      // The size cap defaults to 30720 bytes and can only be raised. A threashold of 50000 allows
      // 50000 bytes, but 1000 still allows 30720.
      int expectedSize = 30720;
      String tag = NPStringFog.decode("");
      Logger.d(tag, NPStringFog.decode("") + uri);
      if(threashold > expectedSize) {
         expectedSize = threashold;
      }

      try {
         URL url = new URL(uri);
         conn = (HttpURLConnection)url.openConnection();
         conn.setRequestProperty(NPStringFog.decode(""), "");
         conn.addRequestProperty(NPStringFog.decode(""), "");
         // Allows 30 s to connect but only 5 s for each read.
         conn.setConnectTimeout(30000);
         conn.setReadTimeout(5000);
         int code = conn.getResponseCode();
         // Any non-200 status returns null without retrying here; repetition comes from
         // fetchBytesRetry.
         if(code != 200) {
            if(400 == code) {
               Logger.d(tag, NPStringFog.decode("") + uri);
            } else if(404 == code) {
               Logger.d(tag, NPStringFog.decode("") + uri);
            } else {
               Logger.d(tag, NPStringFog.decode("") + code + NPStringFog.decode("") + uri);
            }

            return null;
         }

         length = conn.getContentLength();
         iStream = conn.getInputStream();
         if(iStream != null) {
            ret = readBytes(iStream);
         }

         // A declared length of zero rejects even a non-empty body. An unknown length of -1 passes
         // this check and the next two.
         if(ret == null || length == 0) {
            Logger.d(tag, NPStringFog.decode(""));
            return null;
         }

         if(length > expectedSize) {
            Logger.d(tag, NPStringFog.decode("") + expectedSize);
            return null;
         }

         // Rejects a truncated body: a declared 2048 bytes with only 1500 read returns null.
         if(ret.length < length) {
            Logger.d(tag, NPStringFog.decode(""));
            return null;
         }

         return ret;
      } catch (ConnectTimeoutException timeout) {
         // remember the URL that timed out
         if(needCache) {
            // The stored value is what getCached returns for this URI until removeCached clears
            // it.
            cache.put(uri, NPStringFog.decode(""));
         }

         return ret;
      } catch (SocketTimeoutException timeout) {
         if(needCache) {
            cache.put(uri, NPStringFog.decode(""));
         }

         return ret;
      } catch (Throwable throwable) {
         // Any other failure, including a malformed URI, is logged, and ret is returned unchanged.
         Logger.w(tag, NPStringFog.decode("") + throwable.getMessage());
         return ret;
      } finally {
         // The close and disconnect run on every exit path, including the early null returns, and
         // their own failures are ignored.
         try {
            if(iStream != null) {
               iStream.close();
            }

            if(conn != null) {
               conn.disconnect();
            }
         } catch (Throwable ignored) {
            ;
         }

      }
   }

   /**
    * Drops a timeout entry so that getCached returns null for the URI again. Any failure during
    * removal is ignored.
    */
   public static void removeCached(String uri) {
      try {
         if(cache != null) {
            cache.remove(uri);
         }
      } catch (Throwable ignored) {
         ;
      }

   }

   public static byte[] fetchBytesBackoff(String uri, int totalTimes, long delay) {
      HttpURLConnection conn = null;
      InputStream iStream = null;
      int code = -1;
      int contentLength = 0;
      // Uses the same fallbacks as fetchString: out-of-range values become 1 and 2000 ms.
      if(totalTimes < 1 || totalTimes > 10) {
         totalTimes = 1;
      }

      if(delay < 200L || delay > 60000L) {
         delay = 2000L;
      }

      String tag = NPStringFog.decode("");
      Logger.d(tag, NPStringFog.decode("") + uri);
      int j = 0;

      while(true) {
         byte[] data = null;
         // set when the attempt ends in a final result instead of a retry
         boolean finished = false;

         try {
            URL url = new URL(uri);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestProperty(NPStringFog.decode(""), "");
            conn.addRequestProperty(NPStringFog.decode(""), "");
            code = conn.getResponseCode();
            Logger.v(tag, NPStringFog.decode("") + code);
            // A 200 marks the attempt as final whether or not a body was read. Other codes leave
            // finished false and are retried.
            if(code == 200) {
               contentLength = conn.getContentLength();
               iStream = conn.getInputStream();
               if(iStream != null) {
                  data = readBytes(iStream);
               } else {
                  data = null;
               }

               finished = true;
            }
         } catch (SSLPeerUnverifiedException peerError) {
            // A peer-verification failure is logged and retried, unlike a handshake failure.
            Logger.ee(tag, NPStringFog.decode(""));
         } catch (SSLHandshakeException handshakeError) {
            // A handshake failure ends the loop at once. code keeps the value it last held, so
            // this normally reaches the non-200 branch and returns null.
            Logger.dd(tag, NPStringFog.decode("") + handshakeError.getMessage());
            data = null;
            finished = true;
         } catch (Exception exception) {
            Logger.d(tag, NPStringFog.decode("") + exception.getMessage());
         } finally {
            if(iStream != null) {
               try {
                  iStream.close();
               } catch (IOException ignored) {
                  ;
               }
            }

            if(conn != null) {
               conn.disconnect();
            }
         }

         if(finished) {
            if(200 == code) {
               try {
                  // A Content-Length of 0 is rejected. A value of -1 for an unknown length skips
                  // the truncation check, since no array length is below it.
                  if(contentLength != 0) {
                     if(data.length < contentLength) {
                        Logger.d(tag, NPStringFog.decode(""));
                        return null;
                     }

                     return data;
                  }

                  Logger.d(tag, NPStringFog.decode(""));
                  return null;
               } catch (Exception exception) {
                  StringBuilder message = (new StringBuilder()).append(NPStringFog.decode("")).append(exception.getMessage());
                  Logger.d(tag, message.toString());
                  return null;
               }
            } else {
               StringBuilder message;
               // The messages differ only by status, and every path in this branch returns null.
               if(400 == code) {
                  message = (new StringBuilder()).append(NPStringFog.decode("")).append(uri);
               } else if(404 == code) {
                  message = (new StringBuilder()).append(NPStringFog.decode("")).append(uri);
               } else {
                  message = (new StringBuilder()).append(NPStringFog.decode("")).append(code).append(NPStringFog.decode("")).append(uri);
               }

               Logger.d(tag, message.toString());
               return null;
            }
         }

         // With totalTimes 3, this allows four requests in all.
         if(j >= totalTimes) {
            return null;
         }

         ++j;
         // Backoff grows linearly: with a delay of 2000 ms the waits are 2000, 4000 and 6000 ms.
         long sleepTime = (long)j * delay;

         try {
            Thread.sleep(sleepTime);
         } catch (InterruptedException ignored) {
            ;
         }
      }

   }

   static {
      // Both constants are computed once, at class load, by passing byte arrays through
      // ByteUtils.decode.
      KEY = ByteUtils.decode(new byte[]{});
      TAG = ByteUtils.decode(new byte[]{});
   }
}
