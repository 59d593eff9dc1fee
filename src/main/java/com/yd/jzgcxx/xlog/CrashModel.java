/*
 * Captures the app version and device details once, when the object is built, through AndroidUtils
 * and returns them as captioned report lines. XCrash creates one per crash and joins the captioned
 * getters' results into its crash text. The crash dump and exception fields start null and are
 * filled only through their setters.
 */
package com.yd.jzgcxx.xlog;

import com.yd.common.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash数据model层
 */
class CrashModel {

    private String logTime;

    private String appVerName;

    private String appVerCode;

    private String osVer;

    private String vendor;

    private String model;

    private String imei;

    private String androidId;

    private String deviceSerialno;

    private String crashDump;

    private String exception;

    /**
     * Every device and app field is read here, so a model built inside the crash handler describes
     * the device at the moment of the crash.
     */
    public CrashModel(){
        logTime = getCurrentTime("yyyy-MM-dd HH:mm:ss");
        appVerName = AndroidUtils.getVerName();
        appVerCode = AndroidUtils.getVerCode();
        osVer = AndroidUtils.getOsVer();
        vendor = AndroidUtils.getVendor();
        model = AndroidUtils.getModel();
        imei = AndroidUtils.getIMEI();
        androidId = AndroidUtils.getAndroidId();
        deviceSerialno = AndroidUtils.getDeviceSerialno();
    }

    public void setCrashDump(String crashDump) {
        this.crashDump = crashDump;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    /**
     * Each captioned getter puts a Chinese label before its value, so the result can go straight
     * into the report as one line.
     */
    public String getLogTime() {
        return "日志时间:" + logTime;
    }

    public String getAppVerName() {
        return "app版本名:" + appVerName;
    }

    public String getAppVerCode() {
        return "app版本号:" + appVerCode;
    }

    public String getOsVer() {
        return "手机操作系统版本号:" + osVer;
    }

    public String getVendor() {
        return "手机厂商:" + vendor;
    }

    public String getModel() {
        return "手机厂商和型号:" + this.model;
    }

    /**
     * Unlike the captioned getters, the IMEI comes back with no label.
     */
    public String getImei() {
        return imei;
    }

    public String getAndroidId() {
        return "手机ID:" + androidId;
    }

    public String getDeviceSerialno() {
        return "手机设备号:" + deviceSerialno;
    }

    public String getCrashDump() {
        return crashDump;
    }

    public String getException() {
        return exception;
    }

    /**
     * Formats the current wall-clock time in the default locale; the constructor passes a pattern
     * that gives a year-month-day hour:minute:second stamp.
     */
    private String getCurrentTime(String dateformat) {
        long nowTime = System.currentTimeMillis();
        Date nowDate = new Date(nowTime);
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.getDefault());
        return sdf.format(nowDate);
    }

}
