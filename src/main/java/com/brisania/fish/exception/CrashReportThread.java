/*
 * Saves the crash report on its own thread with a prepared Looper, then stays in Looper.loop so
 * messages posted to that thread's queue keep being handled.
 */
package com.brisania.fish.exception;

import android.content.Context;
import android.os.Looper;

import com.brisania.fish.activity.MainActivity;

class CrashReportThread extends Thread
{
    final Context context;
    final String report;

    final AppException appException;
    
    CrashReportThread(AppException appException, Context context, String report)
    {
        this.appException = appException;
        this.context = context;
        this.report = report;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        MainActivity.saveCrashInfo(context, report);
        Looper.loop();
    }
}
