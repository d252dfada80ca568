/*
 * Keeps one random UUID per install as an identifier, stored both in private shared preferences
 * and in a one-line file. init must run before getGuid, since getGuid reads the preferences field
 * without a null check. init uses external storage when both the read and write storage
 * permissions are granted, and the app's files directory otherwise, and makes a folder named after
 * the class with a file named GUID inside it. getGuid returns the stored value or, when both
 * stores are empty, makes a new UUID and writes it to both.
 */
package com.tapsdk.moment.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.UUID;

public enum GuidManager {
  INSTANCE;

  /**
   * The class's simple name is both the folder name and the shared preferences file name.
   */
  final private static String GUID_KEY = "GUID", DIR_NAME = GuidManager.class.getSimpleName();
  private SharedPreferences preferences;
  private File guidFile;

  private GuidManager() {
  }

  private boolean hasStoragePermission(Context context) {
    if (context == null) {
      return false;
    }
    // Both permissions are checked for this process's own pid and uid.
    final int writePermission = context.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.os.Process.myPid(), android.os.Process.myUid());
    final int readPermission = context.checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.os.Process.myPid(), android.os.Process.myUid());
    return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
  }

  public void init(Context context) {
    // Repeat calls return early once preferences exist and the GUID file is on disk; if the file
    // was deleted, the setup runs again and recreates it.
    if (preferences != null && guidFile != null && guidFile.exists()) {
      return;
    }
    final String path;
    if (hasStoragePermission(context)) {
      path = Environment.getExternalStorageDirectory() + File.separator + DIR_NAME;
    } else {
      path = context.getFilesDir() + File.separator + DIR_NAME;
    }
    preferences = context.getApplicationContext().getSharedPreferences(DIR_NAME, Context.MODE_PRIVATE);
    final File file = new File(path);
    try {
      // mkdir returns false when the folder already exists, hence the exists check; if neither
      // holds, guidFile stays null and getGuid relies on the preferences alone.
      final boolean success = file.mkdir();
      if (success || file.exists()) {
        guidFile = new File(path + File.separator + GUID_KEY);
        if (guidFile.exists() || guidFile.createNewFile()) {
          // The log call runs getGuid, so on the first init a GUID is made and saved to both
          // stores right here.
          Log.i(GUID_KEY, "GUID File Create Success:" + getGuid());
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void saveToPrefs(String guid) {
    if (preferences != null) {
      // commit writes synchronously, so the value is stored before getGuid returns it.
      preferences.edit().putString(GUID_KEY, guid).commit();
    }
  }

  public String getGuid() {
    // The stored preference wins and the file's first line is only the fallback. The file is still
    // read every time, because Java evaluates the default argument first. Without a GUID file (its
    // folder could not be made) only the preference is used.
    final String guid = preferences.getString(GUID_KEY, guidFile == null ? null : readFile(guidFile.getAbsolutePath()));
    if (!TextUtils.isEmpty(guid)) {
      return guid;
    } else {
      // Example: empty preferences and an empty file (readLine gives null for it) lead here, and
      // the fresh UUID is saved to both stores.
      final String newGuid = UUID.randomUUID().toString();
      saveToPrefs(newGuid);
      if (guidFile != null) {
        writeFile(guidFile.getAbsolutePath(), newGuid);
      }
      return newGuid;
    }
  }

  private String readFile(String filePath) {
    try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
      // Only the first line is used; the result is null when the file is empty or cannot be read.
      return reader.readLine();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  private void writeFile(String filePath, String content) {
    // FileWriter replaces the file's contents rather than appending.
    try (Writer writer = new FileWriter(filePath)) {
      writer.write(content);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
