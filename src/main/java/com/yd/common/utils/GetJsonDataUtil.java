/*
 * Reads a text asset through the Context's AssetManager and returns its full content as one
 * string.
 */
package com.yd.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 地区获取的方法
 */
public class GetJsonDataUtil {

    /**
     * 从assets读取本地json文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine strips line endings, so the lines are joined with nothing between them;
            // JSON survives this, text that needs its newlines does not.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException, including a missing asset, the text read so far is returned,
            // which is an empty string if open failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
