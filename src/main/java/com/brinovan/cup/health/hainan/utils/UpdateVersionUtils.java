/*
 * Downloads a file from a URL into the cache file given by ValidateUtil.getDiskCacheDirFor and
 * notifies a BaseHandler when done. The constructor stores the URL and handler and at once starts
 * downLoadSchedule, a single background thread that streams the whole body to the file.
 * multiThreadDownload is a second path: it sizes the file, splits it into byte ranges and runs one
 * DownLoadTask per range, each writing at its own offset. Both paths reach the server through
 * setHttp, which follows one temporary redirect, and both send what 1001 to the handler on
 * completion.
 */
package com.brinovan.cup.health.hainan.utils;

import android.os.Environment;
import android.os.Message;

import com.brinovan.cup.health.hainan.BaseApplication;
import com.brinovan.cup.health.hainan.http.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateVersionUtils {
    /**
     * Number of ranges multiThreadDownload splits the file into; it is a divisor, so it must be at
     * least 1.
     */
    private int threadTotalCount;
    private String path;
    /**
     * Total length from the Content-Length header; used to size the file and to compute the
     * ranges.
     */
    private int maxFileLength;
    /**
     * Count of range tasks still running, shared by all tasks and changed by them only under the
     * DownLoadTask.class lock.
     */
    private int runningThread;
    private static final int TIME_OUT = 10000;
    private BaseHandler completeHandler;

    public UpdateVersionUtils(int threadTotalCount, String path, BaseHandler completeHandler) {
        this.threadTotalCount = threadTotalCount;
        this.path = path;
        this.completeHandler = completeHandler;
        // The download begins as soon as the object is built; no separate start call is needed.
        downLoadSchedule();

    }

    private String getDiskCacheDirForAPK() {
        String cachePath = null;
        // The external cache is used when storage is mounted or not removable; if
        // getExternalCacheDir fails, for example by returning null, the internal cache is used
        // instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            try {
                cachePath = BaseApplication.getAppContext().getExternalCacheDir().getPath();
            } catch (Exception e) {
                e.printStackTrace();
                cachePath = BaseApplication.getAppContext().getCacheDir().getPath();
            }
        } else {
            cachePath = BaseApplication.getAppContext().getCacheDir().getPath();
        }
        // The trailing separator lets callers append a file name directly, as the range tasks do
        // for their numbered .txt files.
        return cachePath + File.separator;
    }

    public void downLoadSchedule() {
        final File file = ValidateUtil.getDiskCacheDirFor();
        Thread downLoadThread = new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    HttpURLConnection conn = setHttp();
                    // If setHttp followed a redirect, this call sends the request on the new
                    // connection; otherwise it returns the code setHttp already received.
                    int code = conn.getResponseCode();
                    InputStream is = conn.getInputStream();
                    int max = conn.getContentLength();
                    byte[] buffer = new byte[1024];
                    int currentLength = 0;
                    int len = 0;
                    if (code == HttpURLConnection.HTTP_OK) {
                        FileOutputStream fos = new FileOutputStream(file);
                        while ((len = is.read(buffer)) != -1) {
                            // Checked once per 1 KB chunk, so an interrupt stops the copy at the
                            // next chunk boundary and leaves a partial file.
                            if (isInterrupted()) {//中断线程逻辑
                                break;
                            }
                            fos.write(buffer, 0, len);
                            currentLength += len;
                            int progress = (currentLength * 100) / max;
                        }
                        // The completion message is sent once the loop ends, whether it reached
                        // end of stream or stopped on an interrupt.
                        Message obtain = Message.obtain();
                        obtain.what = 1001;
                        completeHandler.sendMessage(obtain);
                        fos.flush();
                        fos.close();
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // the handler's failure case, so that its loading dialog closes
                    completeHandler.sendEmptyMessage(BaseRequest.DATA_EXIST_NO_DATA);
                }
            }
        };
        downLoadThread.start();
    }

    public void multiThreadDownload() {
        new Thread() {

            @Override
            public void run() {
                try {
                    HttpURLConnection conn = setHttp();
                    conn.connect();
                    int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        maxFileLength = conn.getContentLength();
                        BufferedRandomAccessFile randomFile = new BufferedRandomAccessFile(ValidateUtil.getDiskCacheDirFor(), "rw");
                        // Pre-sizing the file lets each task seek to its own start offset and
                        // write in any order.
                        randomFile.setLength(maxFileLength);
                        // 设置每个子线程下载的大小
                        int block = maxFileLength / threadTotalCount;
                        // The counter is set before any task starts, so no task can bring it to
                        // zero early.
                        runningThread = threadTotalCount;
                        for (int threadId = 0; threadId < threadTotalCount; threadId++) {
                            int startIndex = threadId * block;
                            // Example: 1000 bytes and 3 threads give block 333, and the ranges
                            // come out as 0-332, 333-665 and 666-999, with the last range taking
                            // the 1-byte remainder.
                            int endIndex = (threadId + 1) * block;
                            if (threadId == (threadTotalCount - 1)) {// 如果是最后一个子线程，直接设置下载长度为最大值即可
                                endIndex = maxFileLength;
                            }
                            // HTTP Range ends are inclusive, hence the minus one.
                            endIndex -= 1;
                            DownLoadTask task = new DownLoadTask(startIndex, endIndex);
                            task.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Opens a GET connection with 10-second connect and read timeouts. getResponseCode sends the
     * request, and on a 302 a single new connection is opened to the Location header; further
     * redirects are not followed. An IOException is printed and then rethrown so callers still see
     * it.
     */
    private HttpURLConnection setHttp() throws IOException {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                String loc = conn.getHeaderField("Location");//获取重定向地址
                url = new URL(loc);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setReadTimeout(TIME_OUT);
                conn.setConnectTimeout(TIME_OUT);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return conn;
    }

    public class DownLoadTask extends Thread {
        private int startIndex;
        private int endIndex;

        public DownLoadTask(int startIndex, int endIndex) {
            super();
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        @Override
        public void run() {
            try {
                // 分段请求网络连接,分段将文件保存到本地
                HttpURLConnection conn = setHttp();
                // setHttp has already connected to look for a redirect, so the Range header goes
                // on a new connection to the address it ended at.
                conn = (HttpURLConnection) conn.getURL().openConnection();
                conn.setReadTimeout(TIME_OUT);
                conn.setConnectTimeout(TIME_OUT);
                // 设置分段下载的头信息。 Range:做分段数据请求用的。格式: Range bytes=0-1024 或者 bytes:0-1024
                conn.setRequestProperty("Range", "bytes=" + startIndex + "-" + endIndex);
                conn.connect();// 打开连接
                int code = conn.getResponseCode();
                // Only a 206 partial response is written to the file.
                if (code == HttpURLConnection.HTTP_PARTIAL) { // 206：请求部分资源的响应码
                    maxFileLength = conn.getContentLength();

                    RandomAccessFile raf = new RandomAccessFile(ValidateUtil.getDiskCacheDirFor(), "rw");
                    // Each task opens its own RandomAccessFile on the same path and seeks to its
                    // start, so tasks write disjoint regions at the same time.
                    raf.seek(startIndex);
                    InputStream is = conn.getInputStream();

                    // 将数据写入本地文件
                    int len = 0;
                    byte[] b = new byte[1024];
                    while ((len = is.read(b)) != -1) {
                        raf.write(b, 0, len);
                    }

                    raf.close();
                    is.close();
                    // 如果threadcount个子线程下载完毕，删除所有记录文件。
                    synchronized (DownLoadTask.class) {
                        runningThread--;
                        if (runningThread == 0) {
                            for (int i = 0; i < threadTotalCount; i++) {
                                // Deletes the files named 0.txt up to one less than
                                // threadTotalCount in the directory from getDiskCacheDirForAPK.
                                File delFile = new File(getDiskCacheDirForAPK() + i + ".txt");// 删除子线程记录文件
                                delFile.delete();
                            }
                            Message message = Message.obtain();
                            message.what = 1001;
                            completeHandler.sendMessage(message);
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
