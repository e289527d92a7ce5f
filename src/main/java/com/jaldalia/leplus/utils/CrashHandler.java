/*
 * Catches any uncaught exception on any thread, reports it through MobclickAgent and then ends the
 * process. init must run first: it saves the old default handler, installs this one and stores the
 * application context that reportCrash needs. On a crash, uncaughtException reports the error and
 * tells MobclickAgent the process is being killed. It then prints the stack trace, kills its own
 * process and calls System.exit(1).
 */
package com.jaldalia.leplus.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 捕捉未被处理的异常，上报友盟统计后结束进程
 */
public class CrashHandler implements UncaughtExceptionHandler {
	private static final boolean DEBUG_ENABLED = true;
	private static final String TAG = "CrashHandler";
	private static final String CRASH_PREFIX = "crash";
	private static final String TRACE_SUFFIX = ".trace";
	private static final String LOG_DIR;
	private static CrashHandler INSTANCE;
	private Context context;
	/**
	 * Holds whatever default handler was set before init replaced it.
	 */
	private UncaughtExceptionHandler defaultHandler;

	static {
		LOG_DIR = Environment.getExternalStorageDirectory().getPath() + "/crash_test/log/";
		INSTANCE = new CrashHandler();
	}

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	private void writeDeviceInfo(PrintWriter pw) throws NameNotFoundException {
		final PackageManager pm = context.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
		// App version
		pw.print("App Version: ");
		pw.print(pi.versionName);
		pw.print('_');
		pw.println(pi.versionCode);

		// Android version
		pw.print("OS Version: ");
		pw.print(Build.VERSION.RELEASE);
		pw.print("_");
		pw.println(Build.VERSION.SDK_INT);

		// vendor
		pw.print("Vendor: ");
		pw.println(Build.MANUFACTURER);

		// model
		pw.print("Model: ");
		pw.println(Build.MODEL);

		// CPU abi
		pw.print("CPU ABI: ");
		pw.println(Build.CPU_ABI);

	}

	/**
	 * 保存错误日志
	 */
	private void saveCrashLog(Throwable throwable) {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Log.w(TAG, "sdcard unmounted,skip dump exception");
			return;
		}

		File dir = new File(LOG_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		long current = System.currentTimeMillis();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current));

		File file = new File(LOG_DIR + CRASH_PREFIX + time + TRACE_SUFFIX);
		try {
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			pw.println(time);
			writeDeviceInfo(pw);
			pw.println();
			throwable.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			Log.e(TAG, "dump crash info failed");
		}
	}

	private void reportCrash(Throwable throwable) {
		MobclickAgent.reportError(context, throwable);
		MobclickAgent.onKillProcess(context);
	}

	/**
	 * Storing the application context rather than the given one keeps an Activity from being held
	 * for the life of the process.
	 */
	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// From here on, every thread without its own handler sends uncaught exceptions to
		// uncaughtException.
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.context = context.getApplicationContext();
	}

	/**
	 * The report runs before the process is killed, so it is never skipped; System.exit(1) is
	 * reached only if killProcess returns.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {

		// 友盟统计未处理异常
		reportCrash(throwable);

		throwable.printStackTrace();

		// 关闭当前进程
		Process.killProcess(Process.myPid());

		// 关闭虚拟机
		System.exit(1);
	}
}
