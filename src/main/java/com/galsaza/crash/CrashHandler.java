/*
 * Catches an exception that ends any thread, puts app version data and Build's fields into
 * infoMap, and writes them with the stack trace to a timestamped file in a crash folder on
 * external storage. It then waits three seconds and kills the process. init must run once with a
 * Context before a crash, so that collectInfo can reach the package manager and the earlier
 * default handler is saved. getInstance lazily creates the single shared instance.
 */
package com.galsaza.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.galsaza.app.WAApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = null;
    /**
     * The handler that was in place before init; it is reached only when uncaughtException gets a
     * null throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context = null;

    /**
     * Header entries for the log file; HashMap iteration has no fixed order, so these lines can
     * come out in any order.
     */
    private Map<String, String> infoMap = new HashMap();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public final void init(Context ctx) {
	context = ctx;
	// Read before setDefaultUncaughtExceptionHandler, because afterwards it would return this
	// instance.
	defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance() {
	if (instance == null) {
	    instance = new CrashHandler();
	}
	return instance;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable ex) {
	boolean exit;
	if (ex == null) {
	    exit = false;
	} else {
	    // collectInfo must fill infoMap before writeCrashLog reads it.
	    collectInfo(this.context);
	    writeCrashLog(ex);
	    exit = true;
	    new LooperThread(this).start();
	}

	if(exit){
	    try {
		Thread.sleep(3000);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	    // Teardown runs the app's exitApp, then kills this pid, then calls System.exit(1) in case
	    // the kill returns.
	    WAApplication.exitApp();
	    android.os.Process.killProcess(android.os.Process.myPid());
	    System.exit(1);
	} else if (this.defaultHandler != null){
	    this.defaultHandler.uncaughtException(t, ex);
	} else {
	    try {
		Thread.sleep(3000);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	    WAApplication.exitApp();
	    android.os.Process.killProcess(android.os.Process.myPid());
	    System.exit(1);
	}
    }

    private void collectInfo(Context ctx){
	if (ctx != null) {
	    try {
		PackageManager pm = ctx.getPackageManager();
		// without a package manager no device info is collected either
		if (pm == null) {
		    return;
		}
		PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
		if (pi != null) {
		    // A missing versionName is written as the text null.
		    String versionName = pi.versionName == null ? "null" : pi.versionName;
		    String versionCode = pi.versionCode + "";
		    this.infoMap.put("", "-----------------------------");
		    this.infoMap.put("versionName", versionName);
		    this.infoMap.put("versionCode", versionCode);
		    this.infoMap.put("versionPack", pi.packageName);
		    this.infoMap.put("", "-----------------------------");
		}
	    } catch (PackageManager.NameNotFoundException e) {
		// A failed package lookup skips only the version lines; the device fields below are still
		// gathered.
		e.printStackTrace();
	    }

	    // Each field of Build is read reflectively; a field that throws is printed and skipped,
	    // and the rest are still recorded.
	    java.lang.reflect.Field[] fields = Build.class.getDeclaredFields();
	    if (fields != null) {
		for (Field field : fields) {
		    try {
			field.setAccessible(true);
			this.infoMap.put(field.getName(), field.get("").toString());
			Log.d("CrashHandler", field.getName() + ":" + field.get(""));
		    } catch (IllegalArgumentException e) {
			e.printStackTrace();
		    } catch (IllegalAccessException e) {
			e.printStackTrace();
		    }

		}

		this.infoMap.put("APP--PACK", ctx.getPackageName());

	    }
	}
    }

    /**
     * Produces key=value lines ending in CRLF, followed by the stack trace, and writes them to
     * external storage. It returns the bare file name, or null when storage is not mounted or an
     * I/O exception occurs.
     */
    private String writeCrashLog(Throwable ex) {
	StringBuffer sb = new StringBuffer();
	for (Map.Entry tmp : this.infoMap.entrySet()) {
	    String key = (String) tmp.getKey();
	    String value = (String) tmp.getValue();
	    sb.append(key + "=" + value + "\r\n");
	}

	Writer writer = new StringWriter();
	PrintWriter pw = new PrintWriter(writer);
	ex.printStackTrace(pw);
	// Each cause is then printed again with its own full trace after the top-level trace.
	for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
	    cause.printStackTrace(pw);
	}
	pw.close();

	String result = writer.toString();
	sb.append(result);
	String fileName = null;
	try {
	    long timestamp = System.currentTimeMillis();
	    String time = this.dateFormat.format(new Date());
	    // Appending the millisecond timestamp keeps two crashes within the same second from
	    // sharing a name.
	    fileName = "crash_" + time + "_" + timestamp + ".log";
	    // "mounted" equals Environment.MEDIA_MOUNTED; in any other storage state nothing is
	    // written.
	    if (Environment.getExternalStorageState().equals("mounted")) {
		String path = Environment.getExternalStorageDirectory() + File.separator + "crash" + File.separator;
		File dir = new File(path);
		if (!dir.exists()) {
		    // mkdir creates only the crash level itself, not any missing parents.
		    dir.mkdir();
		}

		String fname = path + fileName;
		File file = new File(fname);
		if (!file.exists()) {
		    file.createNewFile();
		}

		FileOutputStream fos = new FileOutputStream(file);
		fos.write(sb.toString().getBytes());
		readLogFile(fname);
		fos.close();
		return fileName;
	    }
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}

	return null;
    }

    private static void readLogFile(String fname){
	File file=new File(fname);
	if(!file.exists()){
	    return;
	}
	BufferedReader reader = null;
	FileInputStream fis = null;
	try {
	    fis = new FileInputStream(fname);
	    reader = new BufferedReader(new InputStreamReader(fis, "GBK"));

	    // reads the file through without using its content
	    String line=null;
	    while((line=reader.readLine())!=null){
	    }
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}finally{
	    try {
		reader.close();
		fis.close();
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}

    }
}
