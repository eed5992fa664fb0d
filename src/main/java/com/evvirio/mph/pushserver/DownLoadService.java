/*
 * Started service that downloads an app update and decides which update view to show. Each start
 * intent may carry a VersionInformation; checkVersion inspects the target file and its ".position"
 * companion in the download directory, then either starts a DownloadTask on a new thread or calls
 * AppUtils.showVersionInformation with a state code. A null version stops any running task. The
 * most recently created service is exposed through a static instance, and the downloading flag
 * records whether this service started a task.
 */
package com.evvirio.mph.pushserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.downloader.core.task.DownloadParam;
import com.downloader.core.task.DownloadRegistry;
import com.downloader.core.task.DownloadTask;
import com.evvirio.mph.ui.datastruct.VersionInformation;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.FileUtils;

import java.io.File;

public class DownLoadService extends Service
{
    VersionInformation versionInfo;
    private DownloadTask downloader;
    boolean downloading = false;
    private static DownLoadService instance;

    /**
     * Returns null until onCreate has run at least once.
     */
    public static DownLoadService getInstance()
    {
        return instance;
    }

    private void checkVersion(VersionInformation versionInfo)
    {
        //在此判断是否开始下载
        if (versionInfo != null)
        {
            File downloadFile = new File(FileUtils.getDownloadDir() + File.separator +
                    FileUtils.getFileName(versionInfo.getDownloadUrl()));
            File pidFile = new File(FileUtils.getDownloadDir() + File.separator +
                    FileUtils.getFileName(versionInfo.getDownloadUrl()) + ".position");
            // Three cases when the file already exists: no .position file gives code 2, a
            // .position file with no task started here gives 3, and a task started here gives 1.
            if (downloadFile.exists())
            {
                //如果不存在下载记录文件，标明下载已结束
                if (!pidFile.exists())
                {
                    //显示更新窗口
                    AppUtils.showVersionInformation(versionInfo,
                            2);
                }
                else if(!downloading)
                {
                    //继续下载
                    AppUtils.showVersionInformation(versionInfo,
                            3);
                }
                else
                {
                    AppUtils.showVersionInformation(versionInfo,
                            1);
                }
            }
            else
            {
                // A fresh download starts with no leftover .position file.
                pidFile.delete();
                //开始下载
                this.startDownload(versionInfo.getDownloadUrl());
                //显示更新针
                AppUtils.showVersionInformation(versionInfo,
                        1);

            }
        }
        else
        {
            //停止下载
            if (downloader != null)
            {
                downloader.setListener(null);
                downloader.stop();
            }
        }
    }

    /**
     * Registers the parameters with DownloadRegistry, attaches a DownloadProgressListener for this
     * service and runs the task on its own thread, so the call returns at once.
     */
    public void startDownload(String url)
    {
        DownloadParam param = new DownloadParam(url,FileUtils.getFileName(url),
                FileUtils.getDownloadDir(),3);
        DownloadRegistry.register(param);
        downloader = new DownloadTask(param);
        downloader.setListener(new DownloadProgressListener(this));
        new Thread(downloader).start();
        downloading = true;
    }
    public void stopDownload()
    {
        // Does nothing when no task was ever created; otherwise the listener is detached before
        // stopping and the flag is cleared.
        if(downloader != null)
        {
            downloader.setListener(null);
            downloader.stop();
            downloading = false;
            return;
        }
        return;
    }
    public void restartDownload(String url)
    {
        //删除当前文件并重新下载
        File downloadFile = new File(FileUtils.getDownloadDir() + File.separator +
                FileUtils.getFileName(versionInfo.getDownloadUrl()));
        File pidFile = new File(FileUtils.getDownloadDir() + File.separator +
                FileUtils.getFileName(versionInfo.getDownloadUrl()) + ".position");
        downloadFile.delete();
        pidFile.delete();
        DownloadParam param = new DownloadParam(url,FileUtils.getFileName(url),
                FileUtils.getDownloadDir(),3);
        DownloadRegistry.register(param);
        downloader = new DownloadTask(param);
        downloader.setListener(new DownloadProgressListener(this));
        new Thread(downloader).start();
        downloading = true;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            // A later start intent replaces the stored version, with null when the extra is
            // missing.
            versionInfo = (VersionInformation) intent.getParcelableExtra("VersionInformation");
            checkVersion(versionInfo);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
