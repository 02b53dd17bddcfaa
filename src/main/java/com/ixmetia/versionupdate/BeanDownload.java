/*
 * Mutable record of one download: name, URL, total and loaded sizes, an enable flag and a STATE_
 * code.
 */
package com.ixmetia.versionupdate;

public class BeanDownload
{
    public String name;
    public String url;
    public long size;
    public long loadedSize;
    public boolean enable;
    public int state;
    public static final int STATE_LOADING = 0, STATE_COMPLETED = 1, STATE_INTERRUPTED = 2, STATE_DOWNLOAD_FAIL = 3, STATE_WAITING = 4;
}
