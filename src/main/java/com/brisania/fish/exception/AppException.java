/*
 * Installs as an uncaught-exception handler. When an activity is current, it builds a text crash
 * report and hands it to a CrashReportThread instead of the previous handler. Otherwise it falls
 * back to the handler that was the default when it was constructed. That fallback is captured in
 * the constructor, so an instance should be created before it is set as the default handler.
 */
package com.brisania.fish.exception;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brisania.fish.helper.BrisaniaHelper;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler
{
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    
    private AppException()
    {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }
    
    /**
     * Report lines are the app version name and code, the Android release and device model, the
     * exception message, then one line per stack frame of ex itself; causes are not walked.
     */
    private String buildCrashReport(Context context, Throwable ex) {
        
        PackageManager pm = context.getApplicationContext().getPackageManager();
        PackageInfo pi = null;
        try
        {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        }
        catch(PackageManager.NameNotFoundException e)
        {
        }
        
        StringBuffer info = new StringBuffer();
        info.append("Version: " + pi.versionName + "(" + pi.versionCode + ")" + "\n");
        info.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")" + "\n");
        info.append("Exception: " + ex.getMessage() + "\n");
        final StackTraceElement[] stack = ex.getStackTrace();
        for(int i = 0; i < stack.length; i++)
        {
            info.append(stack[i].toString() + "\n");
        }
        
        return info.toString();
    }
    
    private boolean handleException(Throwable ex)
    {
        boolean handler = false;
        if(ex != null)
        {
            Activity context = BrisaniaHelper.currentActivity;
            if(context == null)
            {
                return false;
            }
            final String crashReport = buildCrashReport(context, ex);
            new CrashReportThread(this, context, crashReport).start();
            handler = true;
        }
        return handler;
    }
    
    public static AppException getAppExceptionHandler()
    {
        return new AppException();
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // A true result means the report thread took over, so the previous handler is not invoked
        // for this crash.
        if(!handleException(ex) && mDefaultHandler != null)
        {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
