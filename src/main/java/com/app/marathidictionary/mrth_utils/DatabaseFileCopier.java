/*
 * Copies a bundled asset into a folder as the dictionary database file, in 8 KB chunks, inside
 * try-with-resources so both streams close even when the copy fails.
 */
package com.app.marathidictionary.mrth_utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseFileCopier {

    /**
     * Copies the bundled database asset into folderPath under the name DictionaryDatabase opens,
     * creating the folder. A failed copy is only printed.
     */
    public static void copy(Context context, String assetName, String folderPath) {
        // A false result from mkdirs, as when the folder already exists, is ignored; an existing
        // database file is overwritten because FileOutputStream truncates it.
        new File(folderPath).mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(folderPath, AdConstants.dbFileName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
