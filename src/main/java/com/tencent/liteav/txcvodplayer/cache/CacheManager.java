/*
 * Keeps a single shared, size-limited cache of media files on disk, each named by a hex digest of
 * its normalized URL and listed in an XML index file inside the cache directory. setCacheDir must
 * run first: it creates the directory and calls loadIndex, which builds both collections that
 * openFile needs. openFile either reuses an entry with the same normalized URL or, after evicting
 * unused entries beyond maxEntries, asks createEntry for a new one. entries holds every indexed
 * entry, least recently used first; activeEntries holds those handed out and not yet released.
 * saveIndex rewrites the whole index after each change, and file deletions run on background
 * threads.
 */
package com.tencent.liteav.txcvodplayer.cache;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import obfuse.NPStringFog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class CacheManager {
    /**
     * Eviction in openFile runs while the entry count is above this. It starts at 0 until
     * setMaxEntries is called, and 0 lets every inactive entry be evicted.
     */
    private int maxEntries;
    /**
     * Ends with the separator once setCacheDir has run. While it is null, openFile returns null.
     */
    private String cacheDir;
    /**
     * When non-null, createEntry appends this to the file names of its first URL-ending group.
     */
    private String suffix;
    /**
     * touchEntry and createEntry append to the end, so the front holds the entries unused the
     * longest and eviction starts there.
     */
    private ArrayList<CacheEntry> entries;
    /**
     * CacheEntry does not override equals or hashCode, so membership here goes by object identity.
     */
    private HashSet<CacheEntry> activeEntries;
    private static CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Joins cacheDir and fileName, then deletes the file on a new thread so the caller does not
     * wait on disk I/O. The results of delete are ignored.
     */
    private void deleteFile(String fileName, String fileType) {
        final String path = cacheDir + NPStringFog.decode("") + fileName;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                file.delete();
                // Entries of this one file type also have a companion file at the same path plus a
                // suffix, and it is removed as well.
                if (fileType.equals(NPStringFog.decode(""))) {
                    String metaPath = path + NPStringFog.decode("");
                    file = new File(metaPath);
                    file.delete();

                }
                getEmptyString();
                String msg = NPStringFog.decode("") + path;
            }
        }, getEmptyString());
        // Returns at once, so callers drop the entry from the index before the files are gone.
        thread.start();
    }

    private void deleteEntry(CacheEntry entry) {
        deleteFile(entry.getPath(), entry.getFileType());
    }

    public static String getEmptyString() {
        return EMPTY;
    }

    private static final String EMPTY = "";

    /**
     * setCacheDir calls this only when loadIndex returns false.
     */
    private void scanCacheDir() {
        File cacheDirFile = new File(this.cacheDir);
        File[] files = cacheDirFile.listFiles();
        if (files.length > 0) {
            String msg = NPStringFog.decode("") + this.cacheDir + NPStringFog.decode("");
        }
    }

    /**
     * Digests the bytes of src and writes each byte as hex. It returns null if the digest
     * algorithm or the string encoding is not available.
     */
    public static String hashHex(String src) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(NPStringFog.decode(""));
            byte[] bs = messageDigest.digest(src.getBytes(NPStringFog.decode("")));
            StringBuilder stringBuilder = new StringBuilder(bs.length * 2);
            for (int i = 0; i < bs.length; i++) {
                // The mask maps a signed byte into 0..255, for example -1 to 255, which
                // toHexString gives as "ff". A value below 16, such as 10, gives one digit ("a"),
                // so a prefix is added first to keep a fixed width.
                int v = bs[i] & 0xff;
                if (v < 16) {
                    stringBuilder.append(NPStringFog.decode(""));
                }

                stringBuilder.append(Integer.toHexString(v));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setMaxEntries(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /**
     * Moving the entry to the end of the list makes it the last candidate for eviction. The index
     * file is rewritten on every cache hit.
     */
    public void touchEntry(CacheEntry entry) {
        entry.time = System.currentTimeMillis();
        entries.remove(entry);
        entries.add(entry);
        saveIndex();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Iteration continues after a match, so every active entry with this path is released. With
     * delete set, each match also has its files deleted, is removed from the index and triggers a
     * save.
     */
    public void releaseEntry(String path, boolean delete) {
        Iterator<CacheEntry> iterator = activeEntries.iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            if (entry.getPath().equals(path)) {
                iterator.remove();
                if (delete) {
                    deleteEntry(entry);
                    entries.remove(entry);
                    saveIndex();
                }
            }
        }
    }

    /**
     * Adds the separator only when it is missing. If the resulting path equals the current one,
     * the method returns before reloading, which keeps entries and activeEntries intact. A new
     * path reloads the index and so clears the active set.
     */
    public void setCacheDir(String cacheDir) {
        String cacheDirPath = null;
        if (cacheDir.endsWith(NPStringFog.decode(""))) {
            cacheDirPath = cacheDir + "";
        } else {
            cacheDirPath = cacheDir + NPStringFog.decode("");
        }
        if (this.cacheDir != null && this.cacheDir.equals(cacheDirPath)) {
            return;
        }
        this.cacheDir = cacheDirPath;
        if (this.cacheDir == null) {
            return;
        }
        File cacheDirFile = new File(this.cacheDir);
        cacheDirFile.mkdirs();
        if (!loadIndex()) {
            scanCacheDir();
        }
    }

    /**
     * Both collections are replaced first, so earlier in-memory state is discarded even when
     * parsing fails. Each child of the first matching element becomes one entry, with fields
     * filled from its child elements by name and unknown names ignored. An exception is printed
     * and whatever was read so far is kept. Every path returns true.
     */
    public boolean loadIndex() {
        entries = new ArrayList<CacheEntry>();
        activeEntries = new HashSet<CacheEntry>();

        String indexPath = this.cacheDir + NPStringFog.decode("") + "";

        try {
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = documentBuilder.parse(new File(indexPath));
            Node entriesNode = document.getElementsByTagName(NPStringFog.decode("")).item(0);
            for (Node entryNode = entriesNode.getFirstChild();
                 entryNode != null; entryNode = entryNode.getNextSibling()) {
                CacheEntry entry = new CacheEntry();
                for (Node itemNode = entryNode.getFirstChild();
                     itemNode != null; itemNode = itemNode.getNextSibling()) {
                    if (itemNode.getNodeName().equals(NPStringFog.decode(""))) {
                        entry.setPath(itemNode.getFirstChild().getNodeValue());
                    } else if (itemNode.getNodeName().equals(NPStringFog.decode(""))) {
                        // saveIndex writes time with Long.toString, so it parses back as a decimal
                        // long.
                        entry.setTime(Long.parseLong(itemNode.getFirstChild().getNodeValue()));
                    } else if (itemNode.getNodeName().equals("url")) {
                        entry.setUrl(itemNode.getFirstChild().getNodeValue());
                    } else if (itemNode.getNodeName().equals(NPStringFog.decode(""))) {
                        entry.setFileType(itemNode.getFirstChild().getNodeValue());
                    }
                }
                entries.add(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Cuts one parameter span and everything after a marker, so URLs that differ only in those
     * parts map to the same cache entry.
     */
    public String normalizeUrl(String url) {
        int paramPos = url.indexOf("");
        if (paramPos > -1) {
            // The search for the end delimiter starts 13 characters after the start of the
            // parameter.
            int paramEnd = url.indexOf(NPStringFog.decode(""), paramPos + 13);
            // The span is removed only when a delimiter is found and is not the last character;
            // otherwise the URL stays as it is.
            if (paramEnd > -1 && paramEnd < (url.length() - 1)) {
                url = url.substring(0, paramPos) + url.substring(paramEnd + 1);

            }
        }
        int anoucharPos = url.indexOf(NPStringFog.decode(""));
        if (anoucharPos > -1) {
            url = url.substring(0, anoucharPos);
        }
        return url;
    }

    /**
     * The document is rebuilt from scratch in list order, so the file keeps the recency order that
     * loadIndex restores. Exceptions are printed and swallowed, leaving the previous file in place
     * if the write fails.
     */
    public void saveIndex() {
        try {
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = documentBuilder.newDocument();

            Element rootElement = document.createElement(NPStringFog.decode(""));
            document.appendChild(rootElement);

            for (CacheEntry entry : entries) {
                Element entryElement = document.createElement(NPStringFog.decode(""));
                rootElement.appendChild(entryElement);

                Element pathElement = document.createElement(NPStringFog.decode(""));
                Text pathText = document.createTextNode(entry.getPath());
                pathElement.appendChild(pathText);
                entryElement.appendChild(pathElement);

                Element timeElement = document.createElement(NPStringFog.decode(""));
                Text timeText = document.createTextNode(entry.getTime().toString());
                timeElement.appendChild(timeText);
                entryElement.appendChild(timeElement);

                Element urlElement = document.createElement("url");
                Text urlText = document.createTextNode(entry.getUrl());
                urlElement.appendChild(urlText);
                entryElement.appendChild(urlElement);

                Element typeElement = document.createElement(NPStringFog.decode(""));
                Text typeText = document.createTextNode(entry.getFileType());
                typeElement.appendChild(typeText);
                entryElement.appendChild(typeElement);
            }

            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            DOMSource domSource = new DOMSource(document);
            StreamResult streamResult = new StreamResult();
            streamResult.setSystemId(new File(cacheDir, "").getAbsolutePath());
            transformer.transform(domSource, streamResult);

            System.out.println(NPStringFog.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null if there is no cache directory or URL, or if the directory can neither be
     * created nor already exists. The lookup uses the normalized URL.
     */
    public CachePath openFile(String url) {
        if (cacheDir == null || url == null) {
            return null;
        }

        url = normalizeUrl(url);

        File cacheDirFile = new File(cacheDir);
        // mkdirs returns false when the directory already exists, so the isDirectory check tells
        // that case apart from a failure.
        if (!cacheDirFile.mkdirs() && !cacheDirFile.isDirectory()) {
            return null;
        }

        for (CacheEntry entry : entries) {
            if (entry.url.equals(url)) {
                touchEntry(entry);
                activeEntries.add(entry);
                return new CachePath(entry.path, cacheDir, entry.fileType);
            }
        }
        // Evict entries not in use until the cache is within its size limit
        for (Iterator<CacheEntry> iterator = entries.iterator(); iterator.hasNext() && entries.size() > maxEntries; ) {
            CacheEntry entry = iterator.next();
            if (!activeEntries.contains(entry)) {
                deleteEntry(entry);
                iterator.remove();
            }
        }
        // Returns null when the path ending is not supported by createEntry.
        CacheEntry entry = createEntry(url);
        if (entry != null) {
            activeEntries.add(entry);
            return new CachePath(entry.path, cacheDir, entry.fileType);
        }
        return null;
    }

    /**
     * Returns true only when the scheme starts with the expected prefix and the path ends with one
     * of four endings.
     */
    public boolean isPlayable(String url) {
        boolean b = false;
        Uri uri = Uri.parse(url);
        if (uri == null || uri.getPath() == null || uri.getScheme() == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (!scheme.startsWith(NPStringFog.decode(""))) {
            return false;
        }
        if (uri.getPath().endsWith(NPStringFog.decode("")) ||
                uri.getPath().endsWith(NPStringFog.decode("")) ||
                uri.getPath().endsWith(NPStringFog.decode("")) ||
                uri.getPath().endsWith(NPStringFog.decode(""))) {
            b = true;
        }
        return b;
    }

    /**
     * The file name is the URL digest plus an extension chosen from the URL path's ending; two
     * groups of endings map to two file types, and any other ending returns null. The entry is
     * indexed and saved here, but the caller must add it to activeEntries.
     */
    public CacheEntry createEntry(String url) {
        CacheEntry entry = new CacheEntry();

        entry.url = url;
        entry.time = System.currentTimeMillis();

        String urlPathHex = hashHex(url);

        Uri uri = Uri.parse(url);

        if (uri.getPath().endsWith(NPStringFog.decode("")) ||
                uri.getPath().endsWith(NPStringFog.decode(""))) {
            if (suffix != null) {
                entry.setPath(urlPathHex + NPStringFog.decode("") + suffix);
            } else {

                entry.setPath(urlPathHex + NPStringFog.decode(""));
            }
            entry.setFileType(NPStringFog.decode(""));
        } else if (uri.getPath().endsWith(NPStringFog.decode("")) ||
                uri.getPath().endsWith(NPStringFog.decode(""))) {
            entry.setPath(urlPathHex + NPStringFog.decode(""));
            entry.setFileType(NPStringFog.decode(""));
        } else {
            return null;
        }

        entries.add(entry);
        saveIndex();

        return entry;
    }

    /**
     * One index record: the normalized URL used as the key, the file name within cacheDir, the
     * last-use time in milliseconds, and the file type.
     */
    public static class CacheEntry implements Serializable {
        String url;
        String path;
        Long time;
        String fileType;

        public String getUrl() {
            return url;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Long getTime() {
            return time;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        /**
         * When no type was stored, the type is inferred from the file-name ending. It returns null
         * when neither ending matches.
         */
        public String getFileType() {
            if (this.fileType != null) {
                return this.fileType;
            }

            if (this.path != null) {
                if (this.path.endsWith(NPStringFog.decode(""))) {
                    return NPStringFog.decode("");
                }
                if (this.path.endsWith(NPStringFog.decode(""))) {
                    return NPStringFog.decode("");
                }
            }
            return this.fileType;
        }
    }

}
