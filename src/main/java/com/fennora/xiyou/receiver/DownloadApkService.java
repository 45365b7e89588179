/*
 * Declares a service with no work of its own. onBind returns null, so clients cannot bind to it.
 */
package com.fennora.xiyou.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class DownloadApkService extends Service
{
    public DownloadApkService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
