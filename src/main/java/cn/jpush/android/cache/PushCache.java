/*
 * Keeps pending push messages in two in-memory queues, one for message code 40 and one for every
 * other code, and mirrors each queue to its own JSON file through FileUtils. init must run first,
 * because it sets the context and reloads both queues from disk. add deduplicates by msgId, trims
 * the queue, sorts it by source channel and rewrites the file. takeMatching picks the next message
 * to show for the current activity and discards expired ones, and every drop is reported through
 * StatsReporter. The queues and the size limit are static, and callers reach the cache through the
 * single SingletonHolder instance.
 */
package cn.jpush.android.cache;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

import org.json.JSONArray;

public class PushCache
{
    private Context context;
    /**
     * Set when loading meets an expired entry, so that the file is rewritten without it once
     * loading ends.
     */
    private AtomicBoolean needsReload;
    // source channels whose messages are currently held back
    private List<Integer> blockedTypes = new ArrayList<Integer>();

    /**
     * Queue for messages whose msgCode is 40; takeMatching falls back to its head only when the
     * other queue yields nothing.
     */
    private static List<PushMessage> fortyMessages = new LinkedList<PushMessage>();
    /**
     * Queue for every other msgCode, kept in priority order with the highest sourceChannel first.
     */
    private static List<PushMessage> otherMessages = new LinkedList<PushMessage>();
    /**
     * Shared cap for both queues, replaced on each add by that message's openTimeout; trimming,
     * loading and saving all stop at it.
     */
    private static int MAX_SIZE = 10;

    private PushCache()
    {
        this.needsReload = new AtomicBoolean(false);
    }

    public static PushCache getInstance()
    {
        return SingletonHolder.getInstance();
    }

    /**
     * Searches the code-40 queue before the other one and returns the first msgId match, or null
     * when neither queue holds it.
     */
    public PushMessage findById(String messageId)
    {
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + messageId);

        for (PushMessage message : fortyMessages)
        {
            if (message.msgId.equals(messageId))
            {
                return message;
            }
        }

        for (PushMessage message : otherMessages)
        {
            if (message.msgId.equals(messageId))
            {
                return message;
            }
        }

        return null;
    }

    /**
     * Both queues are cleared and refilled from their files; this must come before other calls
     * because file access and reporting use the stored context.
     */
    public void init(Context context)
    {
        this.context = context;
        reload(fortyMessages, NPStringFog.decode(""), true);
        reload(otherMessages, NPStringFog.decode(""), true);
    }

    public void add(PushMessage message)
    {
        if (message == null)
        {
            return;
        }

        int msgCode = message.msgCode;
        int timeout = message.openTimeout;

        // A zero or negative openTimeout falls back to 10; for example, openTimeout 5 makes the
        // cap 5 for both queues from this call on.
        if (timeout <= 0)
        {
            timeout = 10;
        }

        MAX_SIZE = timeout;

        // msgCode 40 selects the priority queue and its file name; any other code goes to the
        // shared queue.
        List<PushMessage> messages = queueFor(msgCode);
        String typeKey = typeName(msgCode);
        addMessage(messages, message, typeKey);
    }

    /**
     * Thin wrapper over saveToFile, used by remove and loadFromFile to rewrite a queue's file.
     */
    public void persist(String typeKey, List<PushMessage> messages)
    {
        saveToFile(typeKey, messages);
    }

    /**
     * Combined count of both queues.
     */
    public synchronized int size()
    {
        return fortyMessages.size() + otherMessages.size();
    }

    /**
     * 从缓存中取消息，会取第一条消息，
     * 如果有目标Activity, 则取出来的是可以展示在该Activity的消息
     */
    public PushMessage takeMatching(String topActivity)
    {
        String TAG = NPStringFog.decode("");
        PushMessage result = null;
        try
        {
            // otherMessages is sorted by descending sourceChannel, so channel 4 entries are
            // examined before 3 and then 2; entries on any other channel are passed over.
            for (PushMessage message : otherMessages)
            {
                int channel = message.sourceChannel;

                if (4 == channel)
                {
                    // Channels 4 and 3 are skipped while blocked. A message with no
                    // inAppShowTarget fits any screen; otherwise topActivity must contain the
                    // target text.
                    if (blockedTypes.contains(message.sourceChannel))
                    {
                        Logger.d(TAG, NPStringFog.decode(""));
                    }
                    else
                    {
                        if (TextUtils.isEmpty(message.inAppShowTarget))
                        {
                            Logger.d(TAG, NPStringFog.decode(""));
                            result = message;
                            break;
                        }
                        else if (!TextUtils.isEmpty(topActivity) && topActivity.contains(message.inAppShowTarget))
                        {
                            Logger.d(TAG, NPStringFog.decode("") + topActivity);
                            result = message;
                            break;
                        }
                    }
                }
                else if (3 == channel)
                {
                    if (blockedTypes.contains(message.sourceChannel))
                    {
                        Logger.d(TAG, NPStringFog.decode(""));
                    }
                    else
                    {
                        if (TextUtils.isEmpty(message.inAppShowTarget))
                        {
                            result = message;
                            Logger.d(TAG, NPStringFog.decode(""));
                            break;
                        }
                        else if (!TextUtils.isEmpty(topActivity) && topActivity.contains(message.inAppShowTarget))
                        {
                            Logger.d(TAG, NPStringFog.decode("") + topActivity);
                            result = message;
                            break;
                        }
                    }
                }
                else if (2 == channel)
                {

                    // Channel 2 is never checked against blockedTypes.
                    if (TextUtils.isEmpty(message.inAppShowTarget))
                    {
                        Logger.d(TAG, NPStringFog.decode(""));
                        result = message;
                        break;
                    }
                    else if (!TextUtils.isEmpty(topActivity) && topActivity.contains(message.inAppShowTarget))
                    {
                        Logger.d(TAG, NPStringFog.decode("") + topActivity);
                        result = message;
                        break;
                    }
                    else
                    {
                        // a non-matching channel 2 message ends the search
                        break;
                    }
                }

            }

            // Try matching no matter whether it expires or not.
            if (result == null && fortyMessages.size() > 0)
            {
                Logger.d(TAG, NPStringFog.decode("") + topActivity);
                // The code-40 head is taken without looking at topActivity or blockedTypes.
                result = fortyMessages.get(0);
            }
        }
        catch (Throwable e)
        {
            Logger.d(TAG, NPStringFog.decode("") + e);
        }

        if (result != null)
        {
            long expiredTime = result.expireTime;
            long now = System.currentTimeMillis();
            // An expired pick is reported, removed from its queue and file, and the search
            // repeats; each round removes one message, so the recursion ends when a live match is
            // found or nothing is left.
            if (expiredTime <= now)
            {
                Logger.dd(TAG, NPStringFog.decode("") + expiredTime);
                reportExpired(result, false);
                remove(result.msgId);
                return takeMatching(topActivity);
            }
        }

        return result;
    }

    /**
     * Adds the message's sourceChannel to blockedTypes, keeping repeats as duplicates; any
     * failure, such as a null msg, is swallowed.
     */
    public void blockType(PushMessage msg)
    {
        try
        {
            if (this.blockedTypes == null)
            {
                this.blockedTypes = new ArrayList<Integer>();
            }
            this.blockedTypes.add(msg.sourceChannel);
        }
        catch (Throwable e)
        {
            // do nothing
        }
    }

    /**
     * 不再阻断任何NT的发送
     */
    public void clearBlocked()
    {
        // In takeMatching only channels 3 and 4 consult this list.
        this.blockedTypes.clear();
    }

    /**
     * Removes the first msgId match, searching the code-40 queue first, rewrites that queue's file
     * and returns true, or false when the id is absent. Returning right after the removal keeps
     * the for-each from touching the changed list again.
     */
    public boolean remove(String messageId)
    {
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + messageId);
        for (PushMessage message : fortyMessages)
        {
            if (message.msgId.equals(messageId))
            {
                fortyMessages.remove(message);
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + messageId);
                persist(NPStringFog.decode(""), fortyMessages);
                return true;
            }
        }

        for (PushMessage message : otherMessages)
        {
            if (message.msgId.equals(messageId))
            {
                otherMessages.remove(message);
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + messageId);
                persist(NPStringFog.decode(""), otherMessages);
                return true;
            }
        }

        return false;

    }

    /**
     * isQueueDrop marks a message pushed out by trimToLimit and reports code 2007. Otherwise
     * expiry is reported as status 1603 for msgCode 40 and as action result 2002 for the rest.
     */
    private void reportExpired(PushMessage message, boolean isQueueDrop)
    {

        if (isQueueDrop)
        {
            StatsReporter.reportActionResult(this.context, message.msgId, 2007L, 4);
        }
        else
        {
            if (40 == message.msgCode)
            {
                StatsReporter.reportStatus(message.msgId, 1603L, this.context);
            }
            else
            {
                StatsReporter.reportActionResult(this.context, message.msgId, 2002L, 4);
            }
        }
    }

    /**
     * A msgId already in the queue is only logged. Otherwise room is made first, so the queue ends
     * at most MAX_SIZE long; then the message joins, the queue is re-sorted by priority and
     * written out.
     */
    private void addMessage(List<PushMessage> messages, PushMessage message, String typeKey)
    {
        if (containsMessage(message, messages))
        {
            String TAG = NPStringFog.decode("");
            String log = NPStringFog.decode("") + message.msgId;
            Logger.d(TAG, log);
        }
        else
        {
            trimToLimit(messages);
            messages.add(message);
            sortByPriority(messages);
            saveToFile(typeKey, messages);
        }
    }

    /**
     * Drops the oldest entries by receivedTime until the queue is one below the cap, clearing each
     * dropped message's directory and reporting it as a queue drop. For example, 10 held with cap
     * 10 drops 1; if the cap fell to 3, 8 are dropped, leaving 2 before the add makes 3.
     */
    private void trimToLimit(List<PushMessage> messages)
    {
        if (messages.size() >= MAX_SIZE)
        {
            sortByTime(messages);
            while (messages.size() >= MAX_SIZE)
            {
                PushMessage droppedMessage = messages.get(0);
                messages.remove(0);
                FileUtils.clearDirectory(this.context, droppedMessage.msgId);
                this.reportExpired(droppedMessage, true);
            }
            // Restores the priority order that sortByTime replaced.
            sortByPriority(messages);
        }
    }

    /**
     * Loaded entries are appended, so without clearing, a second load would duplicate messages.
     * Sorting restores priority order after loadFromFile reads the file back to front.
     */
    private void reload(List<PushMessage> messages, String typeKey, boolean isClearList)
    {
        if (isClearList)
        {
            messages.clear();
        }
        loadFromFile(typeKey, messages);
        sortByPriority(messages);
    }

    private static boolean isPriorityType(int msgType)
    {
        return 40 == msgType;
    }

    /**
     * An empty queue never contains anything, while a null message counts as present, so it is
     * never added.
     */
    private boolean containsMessage(PushMessage message, List<PushMessage> messages)
    {

        if (messages.size() <= 0)
        {
            return false;
        }

        if (message == null)
        {
            return true;
        }

        for (PushMessage msg : messages)
        {
            if (msg.msgId.equals(message.msgId))
            {
                return true;
            }
        }

        return false;
    }

    private static List<PushMessage> queueFor(int msgType)
    {
        return isPriorityType(msgType) ? fortyMessages : otherMessages;
    }


    /**
     * Walks the stored JSON array from its last element and skips entries PushMessage.parse
     * rejects. Expired entries are reported, and live ones are appended until the list reaches
     * MAX_SIZE.
     */
    private void loadFromFile(String fileName, List<PushMessage> list)
    {
        String TAG = NPStringFog.decode("");
        String log = "";

        FileInputStream fis = null;

        try
        {
            File file = FileUtils.getFile(this.context, fileName);
            if (file != null && file.exists())
            {
                fis = new FileInputStream(file);
                byte[] buffer = IoUtils.readBytes(fis);
                String string = new String(buffer);
                JSONArray group = new JSONArray(string);

                // Cleared once the file parses, so a flag left by an earlier load does not force a
                // rewrite.
                needsReload.set(false);

                for (int i = group.length() - 1; i >= 0; i--)
                {
                    Object object = group.get(i);
                    PushMessage message = PushMessage.parse(object.toString());
                    if (message == null)
                    {
                        continue;
                    }

                    long expiredTime = message.expireTime;
                    long now = System.currentTimeMillis();
                    if (expiredTime <= now)
                    {
                        Logger.dd(TAG, NPStringFog.decode("") + expiredTime);
                        // Records that the stored file still holds this expired entry.
                        needsReload.set(true);
                        reportExpired(message, false);
                    }
                    else
                    {
                        list.add(message);
                        if (list.size() == MAX_SIZE)
                        {
                            log = NPStringFog.decode("") + MAX_SIZE +NPStringFog.decode("") + (group.length() - MAX_SIZE);
                            Logger.d(TAG, log);
                            break;
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            // Any read or parse failure deletes the file, so the same unreadable content is not
            // loaded again.
            Logger.w(TAG, NPStringFog.decode("") + e.getMessage());
            deleteFile(fileName);
        }
        finally
        {
            // Rewrites the file with only the entries kept, dropping expired ones and any beyond
            // MAX_SIZE.
            if (needsReload.get())
            {
                persist(fileName, list);
            }

            IoUtils.closeQuietly(fis);
        }

        log = NPStringFog.decode("") + list.size();
        Logger.i(TAG, log);
    }

    /**
     * Sorts ascending by receivedTime so that index 0 is the oldest entry, the one trimToLimit
     * drops first.
     */
    private void sortByTime(List<PushMessage> messages)
    {
        if (messages == null || messages.size() <= 1)
        {
            return;
        }

        Collections.sort(messages, new Comparator()
        {
            @Override
            public int compare(Object lhs, Object rhs)
            {
                return compareByTime((PushMessage) lhs, (PushMessage) rhs);
            }

            public int compareByTime(PushMessage lhs, PushMessage rhs)
            {
                return lhs.receivedTime - rhs.receivedTime > 0 ? 1 : -1;
            }
        });
    }

    private static String typeName(int msgType)
    {
        // Uses the same msgCode 40 test as queueFor, so a message's queue and its file name pair
        // up.
        return isPriorityType(msgType) ? NPStringFog.decode("") : NPStringFog.decode("");
    }

    /**
     * Writes at most MAX_SIZE unexpired messages as a JSON array, keeping the entries at the end
     * of the list in their original order. Expired entries are removed from the passed list itself
     * and reported, and an empty list deletes the file instead.
     */
    private void saveToFile(String cacheType, List<PushMessage> messages)
    {
        String TAG = "";
        Logger.v(TAG, NPStringFog.decode(""));

        if (messages == null || messages.size() < 0)
        {
            Logger.w(TAG, NPStringFog.decode(""));
            return;
        }

        if (messages.size() == 0)
        {
            deleteFile(cacheType);
            return;
        }

        try
        {
            File cacheFile = FileUtils.getFile(this.context, cacheType);
            if (cacheFile == null)
            {
                Logger.w(TAG, NPStringFog.decode(""));
                return;
            }

            JSONArray group = new JSONArray();

            List<String> sortedVector = new ArrayList<String>();

            // Walking backwards and inserting at index 0 keeps list order. For example, 12 live
            // messages with cap 10 store indices 2 to 11 in that order. Going backwards also means
            // a removal does not shift the entries still to visit.
            for (int i = messages.size() - 1; i >= 0; --i)
            {
                PushMessage message = messages.get(i);
                if (message == null)
                {
                    continue;
                }

                long expiredTime = message.expireTime;
                long now = System.currentTimeMillis();
                if (expiredTime <= now)
                {
                    // Callers pass the static queues, so this also shrinks the in-memory queue.
                    messages.remove(message);
                    Logger.dd(TAG, NPStringFog.decode("") + message.msgId);
                    reportExpired(message, false);
                }
                else
                {

                    String jsonString = message.toJsonString();
                    sortedVector.add(0, jsonString);

                    if (sortedVector.size() == MAX_SIZE)
                    {
                        String log = NPStringFog.decode("") + MAX_SIZE + NPStringFog.decode("") + (messages.size() - MAX_SIZE);
                        Logger.d(TAG, log);
                        break;
                    }
                }
            }

            group = new JSONArray(sortedVector);
            FileUtils.writeString(cacheFile.getAbsolutePath(), group.toString());
        }
        catch (Throwable e)
        {
            Logger.ww(TAG, NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * Sorts higher sourceChannel first and, within one channel, newer receivedTime first; for
     * example, channels 2, 4 and 3 sort to 4, 3, 2.
     */
    private void sortByPriority(List<PushMessage> messages)
    {
        if (messages == null || messages.size() <= 1)
        {
            return;
        }

        Collections.sort(messages, new Comparator()
        {
            @Override
            public int compare(Object lhs, Object rhs)
            {
                return compareByPriority((PushMessage) lhs, (PushMessage) rhs);
            }

            public int compareByPriority(PushMessage lhs, PushMessage rhs)
            {
                int priorityL = lhs.sourceChannel;
                int priorityR = rhs.sourceChannel;
                if (priorityL - priorityR != 0)
                {
                    return (priorityL - priorityR) > 0 ? -1 : 1;
                }

                return lhs.receivedTime - rhs.receivedTime <= 0 ? 1 : -1;
            }
        });
    }

    private void deleteFile(String fileName)
    {
        String TAG = NPStringFog.decode("");

        // A null file is only logged; an existing file is deleted and the result of the delete is
        // not checked.
        File cacheFile = FileUtils.getFile(this.context, fileName);
        if (cacheFile == null)
        {
            Logger.w(TAG, "");
            return;
        }

        if (cacheFile.exists())
        {
            cacheFile.delete();
        }
    }

    /**
     * The JVM creates the instance when this holder class is first initialized, which happens on
     * the first getInstance call.
     */
    public static final class SingletonHolder
    {
        private static final PushCache instance = new PushCache();

        public static PushCache getInstance()
        {
            return instance;
        }
    }

}
