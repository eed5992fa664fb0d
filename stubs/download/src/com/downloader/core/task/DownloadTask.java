// Stand-in for the downloader library's DownloadTask: an HTTP download that can stop and resume.
package com.downloader.core.task;

import com.download.core.listener.DownloadCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads into dir/name. While a download is unfinished, "name.position" lies beside the file
 * and holds the byte count; a later task resumes from the bytes on disk with a Range request.
 */
public class DownloadTask implements Runnable {
    private final DownloadParam param;
    private volatile DownloadCallback listener;
    private volatile boolean stopped;
    private volatile HttpURLConnection connection;

    public DownloadTask(DownloadParam param) {
        this.param = param;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    public void stop() {
        stopped = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    @Override
    public void run() {
        if (param.dir == null) {
            DownloadRegistry.unregister(param);
            DownloadCallback l = listener;
            if (l != null) l.onFailure("no download directory");
            return;
        }
        File dir = new File(param.dir);
        dir.mkdirs();
        File file = new File(dir, param.name);
        File position = new File(file.getPath() + ".position");
        try {
            for (int attempt = 1; ; attempt++) {
                DownloadCallback l;
                try {
                    boolean whole = fetch(file, position);
                    l = listener;
                    if (whole) {
                        position.delete();
                        if (l != null) l.onComplete(file.getPath());
                    } else if (l != null) {
                        l.onCancel(param.url);
                    }
                    return;
                } catch (IOException e) {
                    l = listener;
                    if (stopped) {
                        if (l != null) l.onCancel(param.url);
                        return;
                    }
                    if (attempt >= param.tries) {
                        if (l != null) l.onFailure(String.valueOf(e.getMessage()));
                        return;
                    }
                }
            }
        } finally {
            DownloadRegistry.unregister(param);
        }
    }

    /** Returns true when the whole file is on disk, false when stopped. */
    private boolean fetch(File file, File position) throws IOException {
        long start = position.exists() && file.exists() ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(param.url).openConnection();
        connection = conn;
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (start > 0) conn.setRequestProperty("Range", "bytes=" + start + "-");
            int code = conn.getResponseCode();
            if (code == 416 && start > 0) return true;
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) start = 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? 0 : start + length;
            InputStream in = conn.getInputStream();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            try {
                out.setLength(start);
                out.seek(start);
                long done = start;
                long reported = 0;
                writePosition(position, done);
                byte[] buf = new byte[8192];
                int n;
                while (!stopped && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (System.currentTimeMillis() - reported >= 200) {
                        reported = System.currentTimeMillis();
                        writePosition(position, done);
                        progress(done, total);
                    }
                }
                writePosition(position, done);
                if (stopped) return false;
                progress(done, total);
                if (total > 0 && done < total) throw new IOException("connection closed at " + done + " of " + total);
                return true;
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection = null;
            conn.disconnect();
        }
    }

    private void progress(long done, long total) {
        DownloadCallback l = listener;
        if (l != null) l.onProgress(done, total);
    }

    private static void writePosition(File position, long done) throws IOException {
        FileWriter w = new FileWriter(position);
        try {
            w.write(Long.toString(done));
        } finally {
            w.close();
        }
    }
}
