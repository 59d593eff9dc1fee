/*
 * Installs itself as the process-wide default uncaught exception handler. When a thread dies it
 * appends a crash report, then passes the throwable to the handler installed before it, or kills
 * the process if there was none. initCatchCrash must run first, because it records that earlier
 * handler and fixes the report file name. A report combines a fresh CrashModel with the stack
 * trace. It goes under a Crash folder in external Android/data storage when an SD card is present,
 * otherwise in the internal files directory, and that folder is pruned of its oldest-named files
 * before each write.
 */
package com.yd.jzgcxx.xlog;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.yd.common.utils.AndroidUtils;
import com.yd.common.utils.InitUtil;
import com.yd.common.utils.TimeUtils;
import com.yd.jzgcxx.utils.FileUtils;
import com.yd.jzgcxx.xlog.formatter.XFileFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class XCrash implements Thread.UncaughtExceptionHandler {

    /**
     * Pattern that initCatchCrash turns into the report file name; the resulting name holds for
     * the rest of the process, so every crash in one run appends to the same file.
     */
    private static String CRASH_FILE_NAME = "%s.crash";

    /**
     * Handler that was current before this one; it receives each crash after the report is saved,
     * and when it is null the process is killed instead.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    @SuppressLint("StaticFieldLeak")
    private static XCrash mInstance;

    public XCrash() {

    }

    /**
     * Lazily created shared instance; the constructor is public, so separate instances can still
     * be made.
     */
    public static XCrash getInstance() {
        if (mInstance == null) {
            mInstance = new XCrash();
        }
        return mInstance;
    }

    /**
     * 初始化异常捕获
     */
    public void initCatchCrash(xOnCommit onCommit) {
        // Keep the previous handler so a crash can still be passed on to it after the report is
        // written. A second call keeps the first one's, so a crash is never passed back to this.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The name becomes <appName>_<launch time>.crash. After the first call no %s is left, so
        // String.format returns the name unchanged and later calls keep the first name.
        CRASH_FILE_NAME = String.format(CRASH_FILE_NAME, AndroidUtils.getAppName() + "_" + TimeUtils.getCurrentTime("yyyy_MM_dd_HH_mm_ss"));
        // The callback gets the crash directory and XLog's log file, so a caller can act on
        // earlier reports at startup.
        if (onCommit != null) {
            onCommit.commit(getCrashFile(), XLog.getLogFile());
        }
    }
    /**
     * 卸载异常捕获
     */
    public void uninitCatchCrash(){
        // The previous handler is put back, so later crashes get the normal handling again.
        Thread.setDefaultUncaughtExceptionHandler(mDefaultCrashHandler);
        // Clearing the field lets a later initCatchCrash capture whatever handler is current at
        // that time.
        mDefaultCrashHandler = null;
    }
    /**
     * 获取Crash日志目录
     */
    public File getCrashFile() {
        String crashPath;
        // Uses the same location rule as save2Sdcard with folder name Crash, so this is where
        // reports land; the directory may not exist yet.
        if (FileUtils.isSDcardExsit()) {
            crashPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Android/data/" + InitUtil.mAppContext.getPackageName() + "/" + "Crash/";
        } else {
            crashPath = InitUtil.mAppContext.getFilesDir().getAbsolutePath() + "/" + "Crash/";
        }
        return new File(crashPath);
    }

    /**
     * Deletes only regular files and leaves subdirectories. It returns false at the first file
     * that fails to delete, leaving the rest, and true when the directory is missing or every file
     * went.
     */
    public boolean clearCrashFile(){
        if (FileUtils.isSDcardExsit()) {
            File fileCrash= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Android/data/"+ InitUtil.mAppContext.getPackageName()+"/"+"Crash");
            if (fileCrash.exists()&&fileCrash.isDirectory())
            {
                File[] fileCrashList = fileCrash.listFiles();
                for (int i = 0; i < fileCrashList.length; i++)
                {
                    if (fileCrashList[i].isFile())
                    {
                        if (!fileCrashList[i].delete())
                            return false;
                    }
                }
            }
        }
        else {
            File fileCrash= new File(InitUtil.mAppContext.getFilesDir().getAbsolutePath()+"/"+"Crash");
            if (fileCrash.exists()&&fileCrash.isDirectory())
            {
                File[] fileCrashList = fileCrash.listFiles();
                for (int i = 0; i < fileCrashList.length; i++)
                {
                    if (fileCrashList[i].isFile())
                    {
                        if (!fileCrashList[i].delete())
                            return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The report is written before delegating, so it reaches disk even though the process ends
        // right after.
        handleException(throwable);
        throwable.printStackTrace();
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(thread, throwable);
        } else {
            // With no earlier handler to delegate to, the process is ended here.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件
     */
    private void handleException(Throwable ex) {
        String crashInfo = formatCrashInfo(ex);
        // 保存错误信息文件
        save2Sdcard(crashInfo, "Crash", CRASH_FILE_NAME, true);
    }

    /**
     * 自定义Crash信息结构
     */
    private String formatCrashInfo(Throwable ex) {
        // A fresh model records the crash time and device details now.
        CrashModel model = new CrashModel();
        //获取异常信息
        String strException = "exception:" + ex.toString();
        //获取堆栈信息
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Only one level is unwrapped. For a RuntimeException wrapping an IOException, the
        // IOException's trace and its own causes are printed, but not the wrapper's frames.
        Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
        cause.printStackTrace(pw);
        String strCrashDump = "crashDump:{\t" + sw.toString() + "}";
        pw.close();
        //获取相关设备信息
        String logTime = model.getLogTime();
        String appVerName = model.getAppVerName();
        String appVerCode = model.getAppVerCode();
        String androidOsVer = model.getOsVer();
        String vendor = model.getVendor();
        String deviceModel = model.getModel();
        String androidId = model.getAndroidId();
        // The captioned device lines, the exception summary and the braced trace are joined with
        // CRLF in that order and passed through XFileFormatter.
        String deviceSerialno = model.getDeviceSerialno();
        //汇总信息
        return new XFileFormatter().format(logTime + "\r\n"
                + appVerName + "\r\n"
                + appVerCode + "\r\n"
                + androidOsVer + "\r\n"
                + vendor + "\r\n"
                + deviceModel + "\r\n"
                + androidId + "\r\n"
                + deviceSerialno + "\r\n"
                + strException + "\r\n"
                + strCrashDump);
    }

    /**
     * 保存Crash信息到文件中
     */
    private boolean save2Sdcard(String crashInfo, String folderName, String fileName, boolean append) {
        // Each branch creates the folder if needed, prunes it, then appends. Any exception from
        // pruning or writing turns into false, so nothing escapes the crash handler.
        boolean sdExists = FileUtils.isSDcardExsit();// 判断sd卡是否存在
        if (!sdExists) {//sdcard不存在，保存到内存里
            File dir = new File(InitUtil.mAppContext.getFilesDir().getAbsolutePath() + "/" + folderName + "/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //文件控制
            try {
                fileControl(folderName);
                //拼装具体文件
                File f = new File(dir, fileName);
                try (FileOutputStream os = new FileOutputStream(f, append)) {
                    os.write(crashInfo.getBytes());
                }
            } catch (Exception e) {
                return false;
            }
        } else {//sdcard存在
            try {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Android/data/" + InitUtil.mAppContext.getPackageName() + "/" + folderName + "/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                //文件控制
                fileControl(folderName);
                //拼装具体文件
                File f = new File(dir, fileName);
                try (FileOutputStream os = new FileOutputStream(f, append)) {
                    os.write(crashInfo.getBytes());
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * 文件控制
     */
    private void fileControl(String folderName) {
        // Prunes the same location that save2Sdcard is about to write to.
        if (!FileUtils.isSDcardExsit()) {
            //获取系统内存Crash目录
            File crashDir = new File(InitUtil.mAppContext.getFilesDir().getAbsolutePath() + "/" + folderName + "/");
            // Pruning starts only above twenty entries, and subdirectories count as entries.
            if (crashDir.exists() && crashDir.isDirectory() && crashDir.listFiles().length > 20) {
                String[] crashFileName = crashDir.list();
                // Names sort as plain strings; report names are appName_ plus a zero-padded time
                // stamp, so the smallest names belong to the earliest launches.
                Arrays.sort(crashFileName);//默认升序的
                //删除时间最早的文件
                for (int j = 0; j < crashFileName.length - 20 + 1; j++) {
                    File tempFile = new File(crashDir, crashFileName[j]);
                    if (tempFile.delete())
                        XLog.i(crashFileName[j] + "Crash文件删除成功");
                    else
                        XLog.i(crashFileName[j] + "Crash文件删除失败");
                }
            }
        } else {
            //获取SD卡Crash目录
            File crashDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Android/data/" + InitUtil.mAppContext.getPackageName() + "/" + folderName + "/");
            if (crashDir.exists() && crashDir.isDirectory() && crashDir.listFiles().length > 20) {
                String[] crashFileName = crashDir.list();
                Arrays.sort(crashFileName);//默认升序的
                //删除时间最早的文件
                for (int j = 0; j < crashFileName.length - 20 + 1; j++) {
                    File tempFile = new File(crashDir, crashFileName[j]);
                    if (tempFile.delete())
                        XLog.i(crashFileName[j] + "Crash文件删除成功");
                    else
                        XLog.i(crashFileName[j] + "Crash文件删除失败");
                }
            }
        }
    }
}
