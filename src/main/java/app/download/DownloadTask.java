/*
 * Holds one download's metadata and progress as public mutable fields, with no behaviour of its
 * own beyond default values.
 */
package app.download;

import obfuse.NPStringFog;

public final class DownloadTask implements Cloneable {

    public String title;
    public String url;
    public String author;
    public String description;
    public String coverUrl;
    public String filePath;
    public String savePath;
    public String tag;
    public String sourceId;
    public int status;
    public String errorMessage;
    public long totalBytes;
    public int progress;
    public boolean paused;
    public String host;
    public String token;
    public String mimeType;
    public long lastUpdated;
    public int retryCount;

    public DownloadTask() {
        // A single decode result is shared by every String field; status, sizes, progress and
        // retry count start at zero and paused at false.
        String empty = NPStringFog.decode("");
        this.title = empty;
        this.url = empty;
        this.author = empty;
        this.description = empty;
        this.coverUrl = empty;
        this.filePath = empty;
        this.savePath = empty;
        this.tag = empty;
        this.sourceId = empty;
        this.status = 0;
        this.errorMessage = empty;
        this.totalBytes = 0;
        this.progress = 0;
        this.paused = false;
        this.host = empty;
        this.token = empty;
        this.mimeType = empty;
        this.lastUpdated = 0;
        this.retryCount = 0;
    }
}
