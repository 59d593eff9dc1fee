package com.yd.jzgcxx.xlog;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.yd.common.utils.AndroidUtils;
import com.yd.common.utils.InitUtil;
import com.yd.common.utils.TimeUtils;
import com.yd.jzgcxx.utils.FileUtils;
import com.yd.jzgcxx.xlog.formatter.XBorderFormatter;
import com.yd.jzgcxx.xlog.formatter.XJsonFormatter;
import com.yd.jzgcxx.xlog.formatter.XStackTraceFormatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ================================================
 * 日志打印
 * <p>
 * <p>
 * ================================================
 */
public final class XLog {

    /**
     * Last tag built by a single-argument call. It is shared by all threads and also read by
     * showStackTraceInfo, so a concurrent call can overwrite it before it is used.
     */
    private static String                                 TAG;
    /**
     * One worker thread, so file writes run one at a time and in the order they were submitted,
     * off the caller's thread.
     */
    private static ExecutorService threadExecutor = Executors.newSingleThreadExecutor();//开启子线程用于保存日志

    /**
     * 获取组签
     *
     * @return 组签
     */
    @SuppressLint("DefaultLocale")//语言环境采用默认的。
    private static String getComTag(int stackIndex) {
        //%s 代表字符串类型的参数；
        // 定义这样一个公共tag  Thread(Thread名字):调用的类.调用的方法（L:行数）

        return String.format("Thread(%s):%s.%s(L:%d)", Thread.currentThread().getName(),
                Thread
                        .currentThread()
                        .getStackTrace()[stackIndex]
                        .getClassName()//返回该元素的完全限定类名,
                        .substring(    //.substring（）截取从当前缩影开始的后续字符串
                                Thread
                                        .currentThread()
                                        .getStackTrace()[stackIndex]
                                        .getClassName()
                                        .lastIndexOf(".")//lastIndexOf（） 方法可返回指定文本在字符串最后一次出现的位置
                                        + 1),
                Thread
                        .currentThread().getStackTrace()[stackIndex].getMethodName(),
                Thread
                        .currentThread().getStackTrace()[stackIndex].getLineNumber()
        );
    }

    /**
     * Send a VERBOSE log message with {@link XLogCfg.COM_PREFIX} ahead of TAG.
     *
     * @param o message
     * @param <T> 泛型
     */
    public static <T> void v(T o) {
        //取栈的偏移位为4 属于当前各种模式
        TAG = XLogCfg.COM_PREFIX + getComTag(4);
        // Index 4 skips the frames for getStackTrace, getComTag and this method, so it lands on
        // the code that called v(T). Adding or removing a wrapper layer shifts it and the tag then
        // names the wrong method.
        v(TAG, o);
    }

    /**
     * Send a DEBUG log message with {@link XLogCfg.COM_PREFIX} ahead of TAG.
     *
     * @param o message
     * @param <T> 泛型
     */
    public static <T> void d(T o) {
        // Same index 4 as v(T); this method must be called directly by user code for the tag to
        // point at the caller.
        TAG = XLogCfg.COM_PREFIX + getComTag(4);
        d(TAG, o);
    }

    /**
     * Send an INFO log message with {@link XLogCfg.COM_PREFIX} ahead of TAG.
     *
     * @param o message
     * @param <T> 泛型
     */
    public static <T> void i(T o) {
        // Same index 4 as v(T); this method must be called directly by user code.
        TAG = XLogCfg.COM_PREFIX + getComTag(4);
        i(TAG, o);
    }

    /**
     * Send a WARN log message with {@link XLogCfg.COM_PREFIX} ahead of TAG.
     *
     * @param o message
     * @param <T> 泛型
     */
    public static <T> void w(T o) {
        // Same index 4 as v(T); this method must be called directly by user code.
        TAG = XLogCfg.COM_PREFIX + getComTag(4);
        w(TAG, o);
    }

    /**
     * Send an ERROR log message with {@link XLogCfg.COM_PREFIX} ahead of TAG.
     *
     * @param o message
     * @param <T> 泛型
     */
    public static <T> void e(T o) {
        // Same index 4 as v(T); this method must be called directly by user code.
        TAG = XLogCfg.COM_PREFIX + getComTag(4);
        e(TAG, o);
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     *             the class or activity where the log call occurs.
     * @param o   message
     * @param <T> 泛型
     */
    public static <T> void v(String tag, T o) {

        // With both console and file output off, nothing is built; this also skips the JSON
        // serialisation cost.
        if (!XLogCfg.IS_SAVE_FILE && !XLogCfg.IS_ON_LOG) return;

        String temp;

        // A null message or an empty String is dropped silently, and no stack trace follows. Types
        // are checked in this order: boxed primitives and String first, then arrays and builders,
        // and everything else goes to fastjson.
        if (o == null || o.getClass() == String.class && TextUtils.isEmpty(o + ""))
            return;
        else if (isBaseType(o))
            temp = o + "";
        else if (isCanChangeType(o))
            temp = format(o);
        else
            temp = JSON.toJSONString(o);

        if (XLogCfg.IS_ON_LOG)
            Log.v(tag, modify(temp));
        // The file copy gets the text before modify, so the console border is not written to disk;
        // saveLogFile applies its own formatting.
        if(XLogCfg.IS_SAVE_FILE){
            final String finalTemp = temp;
            // Only the text is captured; the timestamp is taken when the worker runs, so it can
            // lag the call.
            threadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    saveLogFile(tag, "V", finalTemp);
                }
            });
        }
        // Uses the shared TAG, not the tag parameter, so a call with an explicit tag prints its
        // trace under the tag of the last single-argument call.
        showStackTraceInfo("v");
    }

    /**
     * Send a DEBUG log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     *             the class or activity where the log call occurs.
     * @param o   message
     * @param <T> 泛型
     */
    public static <T> void d(String tag, T o) {

        // Same flow as v(String, T), at DEBUG level.
        if (!XLogCfg.IS_SAVE_FILE && !XLogCfg.IS_ON_LOG) return;

        String temp;

        if (o == null || o.getClass() == String.class && TextUtils.isEmpty(o + ""))
            return;
        else if (isBaseType(o))
            temp = o + "";
        else if (isCanChangeType(o))
            temp = format(o);
        else
            temp = JSON.toJSONString(o);

        if (XLogCfg.IS_ON_LOG)
            Log.d(tag, modify(temp));
        if(XLogCfg.IS_SAVE_FILE){
            final String finalTemp = temp;
            threadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    saveLogFile(tag, "D", finalTemp);
                }
            });
        }

        showStackTraceInfo("d");
    }

    /**
     * Send an INFO log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     *             the class or activity where the log call occurs.
     * @param o   message
     * @param <T> 泛型
     */
    public static <T> void i(String tag, T o) {

        // Same flow as v(String, T), at INFO level.
        if (!XLogCfg.IS_SAVE_FILE && !XLogCfg.IS_ON_LOG) return;

        String temp;

        if (o == null || o.getClass() == String.class && TextUtils.isEmpty(o + ""))
            return;
        else if (isBaseType(o))
            temp = o + "";
        else if (isCanChangeType(o))
            temp = format(o);
        else
            temp = JSON.toJSONString(o);

        if (XLogCfg.IS_ON_LOG)
            Log.i(tag, modify(temp));

        if(XLogCfg.IS_SAVE_FILE){
            final String finalTemp = temp;
            threadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    saveLogFile(tag, "I", finalTemp);
                }
            });
        }

        showStackTraceInfo("i");
    }

    /**
     * Send a WARN log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     *             the class or activity where the log call occurs.
     * @param o   message
     * @param <T> 泛型
     */
    public static <T> void w(String tag, T o) {

        // Same flow as v(String, T), at WARN level.
        if (!XLogCfg.IS_SAVE_FILE && !XLogCfg.IS_ON_LOG) return;

        String temp;

        if (o == null || o.getClass() == String.class && TextUtils.isEmpty(o + ""))
            return;
        else if (isBaseType(o))
            temp = o + "";
        else if (isCanChangeType(o))
            temp = format(o);
        else
            temp = JSON.toJSONString(o);

        if (XLogCfg.IS_ON_LOG)
            Log.w(tag, modify(temp));

        if(XLogCfg.IS_SAVE_FILE){
            final String finalTemp = temp;
            threadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    saveLogFile(tag, "W", finalTemp);
                }
            });
        }
        showStackTraceInfo("w");
    }

    /**
     * Send an ERROR log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     *             the class or activity where the log call occurs.
     * @param o   message
     * @param <T> 泛型
     */
    public static <T> void e(String tag, T o) {

        // Same flow as v(String, T), at ERROR level. The error paths of the border formatter in
        // modify and of showStackTraceInfo call back into this method.
        if (!XLogCfg.IS_SAVE_FILE && !XLogCfg.IS_ON_LOG) return;

        String temp;

        if (o == null || o.getClass() == String.class && TextUtils.isEmpty(o + ""))
            return;
        else if (isBaseType(o))
            temp = o + "";
        else if (isCanChangeType(o))
            temp = format(o);
        else
            temp = JSON.toJSONString(o);

        if (XLogCfg.IS_ON_LOG)
            Log.e(tag, modify(temp));

        if(XLogCfg.IS_SAVE_FILE){
            final String finalTemp = temp;
            threadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    saveLogFile(tag, "E", finalTemp);
                }
            });
        }
        showStackTraceInfo("e");
    }

    /**
     * @param content String
     * @return modified String
     */
    private static String modify(String content) {

        // Index 3 is one frame shallower than the public callers, because this tag describes where
        // modify was called from and is used only to report formatter failures.
        String tag = XLogCfg.COM_PREFIX + getComTag(/*call by v() or e() stack index is 3*/3);
        String temp = content;

        // The formatter class is built reflectively on every call, so it needs a public
        // no-argument constructor and a public format(String) method. On any failure temp keeps
        // its previous value, so logging continues with the unformatted text. The failure goes
        // straight to Log.e: through e() it would come back here and fail again.
        if (XLogCfg.IS_DATA_FORMAT)
            try {
                temp = (String) XLogCfg.DATA_FORMAT_CLASS
                        .getMethod("format", String.class)
                        .invoke(XLogCfg.DATA_FORMAT_CLASS.newInstance(), content);
            } catch (IllegalAccessException e) {
                Log.e(tag, "在类" + XLogCfg.DATA_FORMAT_CLASS.getSimpleName() + "里没有找到访问format方法的权限");
            } catch (InstantiationException e) {
                Log.e(tag, "该类" + XLogCfg.DATA_FORMAT_CLASS.getSimpleName() + "不可以通过newInstance()方法生成对象");
            } catch (InvocationTargetException e) {
                Log.e(tag, "在类" + XLogCfg.DATA_FORMAT_CLASS.getSimpleName() + "里format方法抛出了异常");
            } catch (NoSuchMethodException e) {
                Log.e(tag, "在类" + XLogCfg.DATA_FORMAT_CLASS.getSimpleName() + "里没有找到format方法");
            }

        // Runs on the output of the data formatter, so the border wraps the already formatted
        // text. Same reflective rules and fallback as above.
        if (XLogCfg.IS_SHOW_BORDER)
            try {
                temp = (String) XLogCfg.BORDER_FORMAT_CLASS
                        .getMethod("format", String.class)
                        .invoke(XLogCfg.BORDER_FORMAT_CLASS.newInstance(), temp);
            } catch (NoSuchMethodException e) {
                e(tag, "在类" + XLogCfg.BORDER_FORMAT_CLASS.getSimpleName() + "里没有找到format方法");
            } catch (IllegalAccessException e) {
                e(tag, "在类" + XLogCfg.BORDER_FORMAT_CLASS.getSimpleName() + "里没有找到访问format方法的权限");
            } catch (InstantiationException e) {
                e(tag, "该类" + XLogCfg.BORDER_FORMAT_CLASS.getSimpleName() + "不可以通过newInstance()方法生成对象");
            } catch (InvocationTargetException e) {
                e(tag, "在类" + XLogCfg.BORDER_FORMAT_CLASS.getSimpleName() + "里format方法抛出了异常");
            }

        return temp;
    }

    /**
     * @param level 日志级别
     */
    private static void showStackTraceInfo(String level) {

        // Frames 0–4 cover the runtime and the logging calls themselves. Copying from index 5
        // onward leaves only the user's call chain.
        if (!XLogCfg.IS_SHOW_STACKTRACE) return;

        try {

            Method   method = XLogCfg.STACK_TRACE_CLASS
                    .getMethod("format", StackTraceElement[].class);
            StackTraceElement[] targets = new StackTraceElement[Thread
                    .currentThread().getStackTrace().length - 5];

            for (int i = 0; i < targets.length; i++)
                targets[i] = Thread.currentThread().getStackTrace()[i + 5];

            // The default case is placed first but only runs for an unknown level, which prints
            // nothing.
            switch (level) {
                default://避免没命中
                    break;
                case "v":
                    Log.v(
                            TAG,
                            (String) method.invoke(
                                    XLogCfg.STACK_TRACE_CLASS.newInstance(),
                                    new Object[]{targets})
                    );
                    break;
                case "d":
                    Log.d(
                            TAG,
                            (String) method.invoke(
                                    XLogCfg.STACK_TRACE_CLASS.newInstance(),
                                    new Object[]{targets})
                    );
                    break;

                case "i":
                    Log.i(
                            TAG,
                            (String) method.invoke(
                                    XLogCfg.STACK_TRACE_CLASS.newInstance(),
                                    new Object[]{targets})
                    );
                    break;

                case "w":
                    Log.w(
                            TAG,
                            (String) method.invoke(
                                    XLogCfg.STACK_TRACE_CLASS.newInstance(),
                                    new Object[]{targets})
                    );
                    break;

                case "e":
                    Log.e(
                            TAG,
                            (String) method.invoke(
                                    XLogCfg.STACK_TRACE_CLASS.newInstance(),
                                    new Object[]{targets})
                    );
                    break;
            }

        } catch (NoSuchMethodException e) {
            e(TAG, "在类" + XLogCfg.STACK_TRACE_CLASS.getSimpleName() + "里没有找到format方法");
        } catch (IllegalAccessException e) {
            e(TAG, "在类" + XLogCfg.STACK_TRACE_CLASS.getSimpleName() + "里没有找到访问format方法的权限");
        } catch (InstantiationException e) {
            e(TAG, "该类" + XLogCfg.STACK_TRACE_CLASS.getSimpleName() + "不可以通过newInstance()方法生成对象");
        } catch (InvocationTargetException e) {
            e(TAG, "在类" + XLogCfg.STACK_TRACE_CLASS.getSimpleName() + "里format方法抛出了异常");
        }
    }

    /**
     * @param object Object
     * @return temp Object
     */
    private static String format(final Object object) {
        String temp = "";

        // Must stay in step with isCanChangeType. A type accepted there but missing here yields an
        // empty string.
        if (object instanceof StringBuffer) {
            temp = object.toString();
        } else if (object instanceof StringBuilder) {
            temp = object.toString();
        } else if (object instanceof int[]) {
            temp = Arrays.toString((int[]) object);
        } else if (object instanceof byte[]) {
            temp = Arrays.toString((byte[]) object);
        } else if (object instanceof boolean[]) {
            temp = Arrays.toString((boolean[]) object);
        } else if (object instanceof short[]) {
            temp = Arrays.toString((short[]) object);
        } else if (object instanceof long[]) {
            temp = Arrays.toString((long[]) object);
        } else if (object instanceof float[]) {
            temp = Arrays.toString((float[]) object);
        } else if (object instanceof double[]) {
            temp = Arrays.toString((double[]) object);
        } else if (object instanceof String[]) {
            temp = Arrays.toString((String[]) object);
        } else if (object instanceof CharSequence[]) {
            temp = Arrays.toString((CharSequence[]) object);
        } else if (object instanceof Parcelable[]) {
            temp = Arrays.toString((Parcelable[]) object);
        }
        return temp;
    }

    /**
     * Exact class match, so subclasses and other array types, for example Integer[], fall through
     * to JSON serialisation.
     */
    private static <T> boolean isCanChangeType(T object) {

        if (object.getClass() == StringBuilder.class) {
            return true;
        } else if (object.getClass() == StringBuffer.class) {
            return true;
        } else if (object.getClass() == int[].class) {
            return true;
        } else if (object.getClass() == byte[].class) {
            return true;
        } else if (object.getClass() == boolean[].class) {
            return true;
        } else if (object.getClass() == short[].class) {
            return true;
        } else if (object.getClass() == long[].class) {
            return true;
        } else if (object.getClass() == float[].class) {
            return true;
        } else if (object.getClass() == double[].class) {
            return true;
        } else if (object.getClass() == String[].class) {
            return true;
        } else if (object.getClass() == CharSequence[].class) {
            return true;
        } else
            return object.getClass() == Parcelable[].class;
    }

    /**
     * Boxed values never have a primitive class, so only the wrapper comparisons can match. String
     * is treated as a base type and printed as is.
     */
    private static <T> boolean isBaseType(T object) {

        if (object.getClass() == int.class || object.getClass() == Integer.class) {
            return true;
        } else if (object.getClass() == double.class || object.getClass() == Double.class) {
            return true;
        } else if (object.getClass() == float.class || object.getClass() == Float.class) {
            return true;
        } else if (object.getClass() == short.class || object.getClass() == Short.class) {
            return true;
        } else if (object.getClass() == char.class || object.getClass() == Character.class) {
            return true;
        } else if (object.getClass() == byte.class || object.getClass() == Byte.class) {
            return true;
        } else if (object.getClass() == boolean.class || object.getClass() == Boolean.class) {
            return true;
        } else if (object.getClass() == long.class || object.getClass() == Long.class) {
            return true;
        } else {
            return object.getClass() == String.class;
        }
    }

    /**
     * @param tag 控制的 tag
     * @param type 类型
     * @param value 字符串值
     */
    private static void saveLogFile(String tag, String type, String value) {

        // Every line starts with a millisecond timestamp and "level/tag", for example "2020-01-01
        // 10:00:00.000  E/X-Log-...: ".
        String timeTag = TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss.SSS");

        String linePrefix = timeTag + "  " + type + "/" + tag + ": ";

        // The border is switched off only while this line is formatted so the file gets plain
        // text, and then restored. The flag is global, so a log call on another thread during this
        // window also prints without a border.
        boolean showBorder = XLogCfg.IS_SHOW_BORDER;

        //关闭边框显示.
        XLogCfg.IS_SHOW_BORDER = false;

        // modify still applies the data formatter when IS_DATA_FORMAT is on.
        if (value != null && !value.isEmpty()) {
            //写入到SDcard里面去.
            save2Sdcard(linePrefix + modify(value) + "\n", "Log", XLogCfg.LOG_FILE_NAME, true);
        }

        XLogCfg.IS_SHOW_BORDER = showBorder;
    }

    /**
     * Writes to the app's external data directory when a card is present, otherwise to internal
     * files. Returns false on any I/O error, and that result is not checked.
     */
    private static boolean save2Sdcard(String content, String path, String fileName,
            boolean append) {
        //判断是否有内存卡
        if (!FileUtils.isSDcardExsit()) {
            //如果不存在，那么写入到该应用的数据目录下.
            String filePath = InitUtil.mAppContext.getFilesDir().getAbsolutePath() + "/" + path + "/";

            //根据路径生成一个文件夹
            File dir = new File(filePath);
            if (!dir.exists()) dir.mkdirs();
            try {

                // Old files are pruned before the current file is opened, so the count check
                // includes the file being written.
                fileControl(path);
                File file = new File(dir, fileName);
                //文件行数超出上限时换用新的日志文件
                if(file2LineCount(file)>XLogCfg.FILE_MAX_LINE){
                    XLogCfg.LOG_FILE_NAME = "%s.log";
                    // The new name is stored globally, so all later writes go to it. The
                    // second-resolution timestamp means two rotations within the same second reuse
                    // one name.
                    XLogCfg.LOG_FILE_NAME = String.format(XLogCfg.LOG_FILE_NAME, AndroidUtils.getAppName()+"_" + TimeUtils.getCurrentTime("yyyy_MM_dd_HH_mm_ss"));
                    file = new File(dir + "/" + XLogCfg.LOG_FILE_NAME);
                }
                // Opened in append mode when append is true, and closed after every line.
                try (FileOutputStream outputStream = new FileOutputStream(file, append)) {
                    outputStream.write(content.getBytes());
                }

            } catch (Exception e) {
                return false;
            }
        } else {
            try {

                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Android/data/" + InitUtil.mAppContext.getPackageName() + "/" + path + "/";

                //根据路径生成一个文件夹
                File dir = new File(filePath);
                if (!dir.exists()) dir.mkdirs();

                //控制日志文件数量
                fileControl(path);

                File file = new File(dir, fileName);
                //文件行数超出上限时换用新的日志文件
                if(file2LineCount(file)>XLogCfg.FILE_MAX_LINE){
                    XLogCfg.LOG_FILE_NAME = "%s.log";
                    XLogCfg.LOG_FILE_NAME = String.format(XLogCfg.LOG_FILE_NAME, AndroidUtils.getAppName()+"_" + TimeUtils.getCurrentTime("yyyy_MM_dd_HH_mm_ss"));
                    file = new File(dir + "/" + XLogCfg.LOG_FILE_NAME);
                }
                try (FileOutputStream outputStream = new FileOutputStream(file, append)) {
                    // getBytes uses the platform default charset.
                    outputStream.write(content.getBytes());
                }

            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Names are sorted so the oldest go first. This matches creation time because every name is
     * the app name plus a yyyy_MM_dd_HH_mm_ss stamp; a file with a different prefix would sort
     * apart from them.
     */
    private static void fileControl(String path) {

        // 日志文件数达到上限时，按文件名排序删除最早的文件

        boolean isExist = FileUtils.isSDcardExsit();

        if (!isExist) {
            String logPath = InitUtil.mAppContext.getFilesDir().getAbsolutePath() + "/" + path + "/";
            File logDir = new File(logPath);
            // Pruning starts at 20 files, not above it, leaving room for a new file within the
            // limit.
            if (logDir.exists() && logDir.isDirectory() && logDir.listFiles().length >= XLogCfg.FILE_MAX_COUNT) {
                String[] fileNames = logDir.list();
                //重新排序,因为读取并没有排序.
                Arrays.sort(fileNames);
                // The bound is taken from the listing sorted above, so it stays fixed while files
                // are deleted.
                for (int i = 0; i < fileNames.length - XLogCfg.FILE_MAX_COUNT+1; i++) {
                    // Deletion results are logged through e(), which itself writes to the log
                    // file.
                    if (new File(logDir, fileNames[i]).delete()) e("" + fileNames[i] + "日志文件删除成功");
                    else e("" + fileNames[i] + "日志文件删除失败");
                }
            }

        } else {
            //SDCard的/Android/data/应用包名/path/
            String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + InitUtil.mAppContext.getPackageName() + "/" + path + "/";
            File logDir = new File(logPath);
            if (logDir.exists() && logDir.isDirectory() && logDir.listFiles().length >= XLogCfg.FILE_MAX_COUNT) {
                String[] fileNames = logDir.list();
                //重新排序,因为读取并没有排序.
                Arrays.sort(fileNames);
                for (int i = 0; i < fileNames.length - XLogCfg.FILE_MAX_COUNT+1; i++) {
                    if (new File(logDir, fileNames[i]).delete()) e("" + fileNames[i] + "日志文件删除成功");
                    else e("" + fileNames[i] + "日志文件删除失败");
                }
            }
        }
    }

    /**
     * Returns 0 when the file is missing or unreadable; callers read 0 as "no rotation needed".
     */
    private static int file2LineCount(File file){
        try {

            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));

            int lineCount=0;
            while (bufferedReader.readLine()!=null){
                lineCount++;
            }

            bufferedReader.close();

            return lineCount;

        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Returns the log directory, not a single file, chosen by the same card check as the writer.
     */
    public static File   getLogFile(){
        String filePath;
        if(FileUtils.isSDcardExsit()){
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Android/data/" + InitUtil.mAppContext.getPackageName() + "/" + "Log";
        }else {
            filePath = InitUtil.mAppContext.getFilesDir().getAbsolutePath()
                    + "/" + "Log";
        }
        return new File(filePath);
    }
    /**
     * Deletes regular files only; subdirectories are left. Stops at the first failed delete and
     * returns false, so earlier files are already gone.
     */
    public static boolean clearLogFile() {
        if (FileUtils.isSDcardExsit()) {
            String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/Android/data/" + InitUtil.mAppContext.getPackageName() + "/Log";
            File dir = new File(logPath);
            if(dir.exists() && dir.isDirectory()){
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length ; i++) {
                    if(files[i].isFile()) {
                        if(files[i].delete()){
                            continue;
                        }else 
                            return false;
                    }
                }
            }
        }else {
            String logPath = InitUtil.mAppContext.getFilesDir().getAbsolutePath() +
                     "/Log";
            File dir = new File(logPath);
            if(dir.exists() && dir.isDirectory()){
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length ; i++) {
                    if( files[i].isFile()) {
                        if(files[i].delete()){
                            continue;
                        }else
                            return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * 配置文件
     */
    public static final class XLogCfg {

        // region 配置部分

        /**
         * Customized TAG prefix.
         * <p>
         * 公用 TAG 前缀，便于查看所有日志 可以直接在日志过滤器中输入 X-Log 然后就可以看见所有的日志
         * <p>
         * Default = "X-Log-"
         */

        private static      String  COM_PREFIX         = "X-Log-";

        /**
         * Set this flag to control the MAX number of log file, default 20
         */
        public static final int     FILE_MAX_COUNT     = 20;

        /**
         * Set this flag to control the MAX number of a single log file line
         */
        public static final int     FILE_MAX_LINE      = 10000;

        /**
         * Set this flag to whether save log in file or not
         */
        public static       boolean IS_SAVE_FILE       = true;

        /**
         * Set this flag to enable or disable logging.
         * <p>
         * False 禁用日志
         * <p>
         * Default = true
         */
        public static       boolean IS_ON_LOG          = true;

        /**
         * Set this flag to enable or disable data formatting.
         * <p>
         * False 禁用数据格式化
         * <p>
         * Default = false
         * <p>
         */
        public static       boolean IS_DATA_FORMAT     = false;

        /**
         * Set this flag to enable or disable border show.
         * <p>
         * False 禁用边框显示.
         * <p>
         * Default = false
         */
        public static       boolean IS_SHOW_BORDER     = false;

        /**
         * Set this flag to enable or disable method stack trace info show
         * <p>
         * False 禁用方法栈信息显示
         * <p>
         * Default = false
         */
        public static       boolean IS_SHOW_STACKTRACE = false;

        /**
         * Expanded once in the static block below; rotation replaces it with a new timestamped
         * name.
         */
        private static      String  LOG_FILE_NAME      = "%s.log";

        /**
         * Set this value to indicate which the data formatter class
         */
        public static       Class   DATA_FORMAT_CLASS          = XJsonFormatter.class;

        /**
         * Set this value to indicate which the border formatter class
         */
        private static      Class   BORDER_FORMAT_CLASS        = XBorderFormatter.class;

        /**
         * Set this value to indicate which the stack trace formatter class
         */
        private static      Class   STACK_TRACE_CLASS          = XStackTraceFormatter.class;

        static {
            //File name
            LOG_FILE_NAME = String.format(LOG_FILE_NAME,AndroidUtils.getAppName()+"_" + TimeUtils.getCurrentTime("yyyy_MM_dd_HH_mm_ss"));
        }
        // endregion
    }



}
