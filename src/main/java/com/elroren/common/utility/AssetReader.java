/*
 * Reads a file from the app's assets into a String, decoding it as UTF-8; a null or empty name, or
 * a file that cannot be opened, gives an empty string.
 */
package com.elroren.common.utility;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

public final class AssetReader {
    public static String readAssetAsString(Context context, String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return "";
        }

        StringWriter writer = null;
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open(fileName);
            writer = new StringWriter();

            // Copies up to 1024 chars per read until read returns -1, so a 2500-char asset takes
            // at least three reads, for example 1024, 1024 and 452.
            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // writer stays null only when opening the asset failed; if reading fails partway, the text
        // read so far is returned.
        if (writer == null)
            return "";

        return writer.toString();
    }
}
