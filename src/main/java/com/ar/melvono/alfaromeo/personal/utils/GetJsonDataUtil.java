/*
 * Reads a text file from the app's assets into one String, for JSON content.
 */
package com.ar.melvono.alfaromeo.personal.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {//从assets读取json文件，获取Json字符串

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            // Lines are appended without their separators; JSON still parses the same, since line
            // breaks between tokens carry no meaning.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing file or a read error the trace is printed, and whatever was read so
            // far, possibly nothing, is returned instead of an exception.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
