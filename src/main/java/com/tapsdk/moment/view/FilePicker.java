package com.tapsdk.moment.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebResourceResponse;

import com.tapsdk.moment.MomentUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class FilePicker {
  private static final String TAG = "FilePicker";

  private final String PREFIX_RESOURCE = "moment://";
  /**
   * Built by parseData; stays null when the constructor's JSON cannot be parsed, so getData then
   * returns null.
   */
  private JSONObject data;


  /**
   * Maps generated ids to the paths as they were passed in; created lazily, so each method that
   * touches it calls checkNull first.
   */
  private HashMap<String, String> pathMaps;

  /**
   * Malformed JSON is only logged, leaving both data and pathMaps null.
   */
  public FilePicker(String jsObject) {
    try {
      JSONObject json = new JSONObject(jsObject);
      parseData(json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void checkNull() {
    if (pathMaps == null) {
      pathMaps = new HashMap<>();
    }
  }

  /**
   * 通过流写到缓存中,创建一个临时文件
   *
   * @throws IOException
   */
  private static File createTemporalFileFrom(Context context,InputStream inputStream,String displayName) throws IOException {
    // A null stream gives null; otherwise the stream is copied in 8 KB chunks into the cache
    // directory under the given name, replacing any earlier file with that name.
    File targetFile = null;
    if (inputStream != null) {
      int read;
      byte[] buffer = new byte[8 * 1024];

      //自己定义拷贝文件路径，只取文件名，避免路径穿越
      targetFile = new File(context.getCacheDir(), new File(displayName).getName());
      if (targetFile.exists()) {
        targetFile.delete();
      }
      OutputStream outputStream = new FileOutputStream(targetFile);
      try {
        while ((read = inputStream.read(buffer)) != -1) {
          outputStream.write(buffer, 0, read);
        }
        outputStream.flush();
      } finally {
        // The output stream is closed even when a read or write throws; closing the input stream
        // is left to the caller, which does it in its own finally block.
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return targetFile;
  }

  /**
   * Returns an empty string for null or empty input, otherwise form-URL-encoded UTF-8 text, so "a
   * b" becomes "a+b".
   */
  private String encodeString(String str) {

    if (str == null || str.length() == 0) {
      return "";
    }
    try {
      str = new String(str.getBytes(StandardCharsets.UTF_8));
      return URLEncoder.encode(str, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 随机生成 id，并记录 id 与文件路径的对应关系
   */
  private String generateId(String path) {
    // A UUID without dashes, upper-cased, is 32 hex characters long.
    String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
    checkNull();
    // If the id were already mapped, the earlier path is kept and the same id is still returned.
    if (pathMaps.get(id) == null) {
      pathMaps.put(id, path);
    }
    return id;
  }

  /**
   * 生成资源路径，用于moment内部的webView解析图片或者视频资源 例如"moment://E78648970C2A46C096256690E6FD4FEB"
   *
   * @param id 生成的id，用于标识moment内部的webView可以用返回的字段值获取Uri内图片和视频的资源
   */
  private String generatePath(String id) {
    return PREFIX_RESOURCE + id;
  }

  /**
   * 通过Content的形式获取文件
   *
   * @param uri 文件的 Uri
   * @param context context
   * @return 文件的绝对路径
   */
  private static String getFileFromContentUri(Uri uri, Context context) {
    // Tries three sources in order: the media store's DATA column, the URI's own path, and finally
    // a copy of the content in the cache directory named after DISPLAY_NAME. A null URI gives
    // null, and a query that returns no cursor gives an empty string.
    if (uri == null) {
      return null;
    }

    File file = null;
    String filePath;
    String fileName = null;
    String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};

    ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
    if (cursor != null) {

      // An empty cursor (e.g. a deleted item) gives no path and no name.
      boolean hasRow = cursor.moveToFirst();
      // 获取文件路径
      int pathIndex = cursor.getColumnIndex(filePathColumn[0]);
      // 文件名称 后缀名
      int nameIndex = cursor.getColumnIndex(filePathColumn[1]);

      filePath = hasRow ? cursor.getString(pathIndex) : null;
      fileName = hasRow ? cursor.getString(nameIndex) : null;

      cursor.close();

      if (!TextUtils.isEmpty(filePath)) {
        file = new File(filePath);
      }
      // A recorded path that no longer exists on disk is dropped in favour of the URI path.
      if (file == null || !file.exists()) {
        filePath = uri.getPath();
        if (filePath != null) {
          file = new File(filePath);
        }
      }
      // 判断一下是否存在有效路径
      if (file == null || !file.exists() || file.length() <= 0 || TextUtils.isEmpty(filePath)) {
        filePath = getPathFromInputStreamUri(context, uri,fileName);
      }

      if (!TextUtils.isEmpty(filePath)) {
        file = new File(filePath);
      }
    }

    // If the copy also fails, the last File tried is still returned even when it does not exist;
    // getFileValidPath checks existence again afterwards.
    return file != null ? file.getAbsolutePath() : "";
  }

  /**
   * 获取文件的名字
   */
  private String getFileName(String path) {
    if (path == null || path.length() == 0) {
      return "";
    }
    // Takes the text after the last slash, so "/sdcard/a/b.png" gives "b.png" before encoding; a
    // path with no slash is used whole, since lastIndexOf gives -1 and substring starts at 0.
    int lastSplash = path.lastIndexOf("/");
    String res = path.substring(lastSplash + 1);
    res = MomentUtils.encodeBase64Url(res);
    return res;
  }

  /**
   * 获取 path 路径文件的大小， 提供部分文件大小的检测。 目前仅仅是拿到文件的大小，用于图片和视频
   */
  private int getFileSize(String path) {
    // Empty paths, missing files and errors all give 0; the size is reported as an int.
    if (path == null || path.length() == 0) {
      return 0;
    }

    checkNull();
    File f = new File(path);
    try {
      if (f.exists()) {
        return (int) f.length();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Absolute paths are kept as they are; anything else is parsed as a URI, where file: gives its
   * path, content: is resolved through getFileFromContentUri, and any other scheme or none yields
   * null. The result is returned only if it names an existing regular file.
   */
  private static String getFileValidPath(String path, Context context) {
    if (!path.startsWith("/")) {
      // 尝试解析Uri为文件的path。
      Uri uri = Uri.parse(path);
      if (uri == null) {
        return null;
      }
      String scheme = uri.getScheme();
      if (scheme == null) {
        return null;
      }
      switch (scheme) {
        case "file":
          path = uri.getPath();
          break;
        case "content":
          path = getFileFromContentUri(uri, context);
          break;
        default:
          path = "";
          break;
      }
    }
    if (path == null || path.length() == 0) {
      return null;
    }

    File file = new File(path);
    if (!file.exists() || !file.isFile()) {
      return null;
    }
    return path;
  }

  /**
   * Null or empty input gives null; otherwise the array holds only the inputs that resolved to
   * existing files, in input order, so it can be shorter than the input, and each rejected path is
   * logged.
   */
  public static JSONArray getFileValidPathArray(String[] imagePaths, Context context) {
    if (imagePaths == null || imagePaths.length == 0) {
      return null;
    }

    // 过滤掉一些无效的字段
    List<String> result = new ArrayList<>();
    for (String path : imagePaths) {
      String validPath = getFileValidPath(path, context);
      if (validPath != null && validPath.length() > 0) {
        result.add(validPath);
      } else {
        Log.e(TAG, "find invalid path = " + path);
      }
    }

    // 生成JSONArray
    JSONArray array = new JSONArray();
    for (int i = 0; i < result.size(); i++) {
      array.put(result.get(i));
    }
    return array;
  }

  /**
   * 获取mime类型
   */
  public static String getMimeTypeByPath(String pathStr) {
    if (pathStr == null || pathStr.length() == 0) {
      return "";
    }
    File file = new File(pathStr);
    FileNameMap fileNameMap = URLConnection.getFileNameMap();
    // The type comes only from the file name's extension via the JDK file name map; an extension
    // the map does not know gives null, not an empty string.
    String type = fileNameMap.getContentTypeFor(file.getName());
    return type;
  }

  /**
   * 根据 Id 获取对应的 Path，需要 Id 是由 FilePicker 产生
   */
  private String getPathById(String id) {
    // Empty ids and ids not made by generateId give null.
    checkNull();
    if (id == null || id.length() <= 0) {
      return null;
    }
    return pathMaps.get(id);
  }

  /**
   * Only URIs with an authority are read; the content is copied into the cache directory and that
   * copy's path is returned, or null on any failure, and the input stream is always closed.
   */
  private static String getPathFromInputStreamUri(Context context, Uri uri ,String displayName) {
    InputStream inputStream = null;
    String filePath = null;
    String authority = uri.getAuthority();
    if (authority != null) {
      try {
        inputStream = context.getContentResolver().openInputStream(uri);
        File file = createTemporalFileFrom(context , inputStream, displayName);
        filePath = file.getPath();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          if (inputStream != null) {
            inputStream.close();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return filePath;
  }

  private void parseData(JSONObject json) {
    if (json == null) {
      return;
    }
    try {
      data = new JSONObject();
      // opt gives null for a missing key; if the key holds something other than an array,
      // getJSONArray throws and the outer catch ends parsing, leaving data with only the sections
      // added so far.
      if (json.opt("image_paths") != null) {
        JSONArray imgPaths = json.getJSONArray("image_paths");
        JSONArray images = new JSONArray();
        for (int i = 0; i < imgPaths.length(); i++) {
          String imgPath = imgPaths.getString(i);
          JSONObject imgInfo = new JSONObject();
          // 图片的id标识，随机生成的id， 用于标识每一张图片
          String id = generateId(imgPath);
          imgInfo.put("name", getFileName(imgPath));
          imgInfo.put("id", id);
          imgInfo.put("type", getMimeTypeByPath(imgPath));
          imgInfo.put("path", generatePath(id));
          imgInfo.put("size", getFileSize(imgPath));
          images.put(imgInfo);
        }
        data.put("images", images);
      }

      if (json.opt("video_paths") != null) {
        JSONArray videoPaths = json.getJSONArray("video_paths");
        JSONArray videos = new JSONArray();
        for (int i = 0; i < videoPaths.length(); i++) {
          String videoPath = videoPaths.getString(i);
          JSONObject videoInfo = new JSONObject();
          // 视频的 id 标识，随机生成的一个id，用于标识每一个视频文件
          String id = generateId(videoPath);
          videoInfo.put("name", getFileName(videoPath));
          videoInfo.put("id", id);
          videoInfo.put("type", getMimeTypeByPath(videoPath));
          videoInfo.put("path", generatePath(id));
          videoInfo.put("size", getFileSize(videoPath));
          videos.put(videoInfo);
        }
        data.put("videos", videos);
      }

      // Text fields are Base64url-encoded before they reach the page.
      if (json.opt("title") != null) {
        data.put("title", MomentUtils.encodeBase64Url(json.getString("title")));
      }
      if (json.opt("desc") != null) {
        data.put("desc", MomentUtils.encodeBase64Url(json.getString("desc")));
      }
      if (json.opt("content") != null) {
        data.put("content", MomentUtils.encodeBase64Url(json.getString("content")));
      }
    } catch (Exception e) {
      // Any failure is logged, and the fields added before it stay in data.
      e.printStackTrace();
    }
  }

  /**
   * 将字符串的字节转换成 URL 安全的 Base64 字符串
   * @param data 原始字符串
   * @return data 对应的 Base64
   */
  public String encodeBase64(String data) {

    if (data == null) {
      return null;
    }
    // getBytes uses the platform default charset, which on Android is UTF-8; URL_SAFE uses - and _
    // in place of + and /, and NO_WRAP leaves out line breaks.
    byte[] bytes = data.getBytes();
    return Base64.encodeToString(bytes, Base64.URL_SAFE|Base64.NO_WRAP);
  }

  /**
   * 根据访问的 Url 生成对应的 WebResponse，必须为格式为 moment://XXXXXX
   */
  public WebResourceResponse generateWebResponse(String url) {
    try {
      Uri uri = Uri.parse(url);
      if (uri == null) {
        return null;
      }
      if (url.contains(PREFIX_RESOURCE)) {
        String id = uri.getAuthority();
        String path = getPathById(id);
        if (path != null) {
          String mime = getMimeTypeByPath(path);
          // Only image MIME types are served; videos and unknown types fall through to null.
          if (mime != null && mime.contains("image")) {
            File targetFile = new File(path);
            FileInputStream fileInputStream = null;
            try {
              fileInputStream = new FileInputStream(targetFile);
              // The open stream is handed to the WebResourceResponse and is not closed here.
              return new WebResourceResponse(mime, "UTF-8", fileInputStream);
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 给外部调用获取的数据，主要是Json的格式，返回数据为图片和视频对应的路径信息
   */
  public JSONObject getData() {
    return data;
  }

  /**
   * 从文件的某个位置读取文件的内容，默认当前最多能读取 limit 字节数的数据
   *
   * @param id 文件的id
   * @param offset 文件开始的offset
   * @param limit 最长读取的字节数
   * @return 读取数据的 Base64 字符串
   */
  public String getFileData(String id, int offset, int limit) {
    byte[] bytes = null;
    checkNull();
    String path = getPathById(id);
    // An unknown or empty id falls back to whichever path the HashMap iterator yields first, so
    // with a single picked file any id reads that file.
    if (path == null || path.length() == 0) {
      Iterator<String> iterator = pathMaps.keySet().iterator();
      if (!iterator.hasNext()) {
        return null;
      }
      String key = iterator.next();
      path = getPathById(key);
    }
    if (path == null || path.length() == 0) {
      return null;
    }

    File file = new File(path);
    long fileLength = file.length();
    // A negative offset or limit, or an offset past the end, gives null; an offset equal to the
    // file length gives an empty string.
    if (offset < 0 || limit < 0 || offset > fileLength) {
      return null;
    }
    // Clamps the read to the bytes left: a 25000-byte file read at offset 20000 with limit 10000
    // reads 5000 bytes.
    if (fileLength - offset < limit) {
      limit = (int) (fileLength - offset);
    }
    try {
      bytes = new byte[limit];

      Log.d("TestEncode"," start time = " + System.currentTimeMillis());
      try (BufferedInputStream bi = new BufferedInputStream(new FileInputStream(file))) {
        bi.skip(offset);
        bi.read(bytes, 0, limit);
      }
      // The chunk is standard Base64 without line breaks, not the URL-safe form used for names and
      // text.
      String encode = Base64.encodeToString(bytes, Base64.NO_WRAP);
      Log.d("TestEncode"," end time = " + System.currentTimeMillis());
      Log.d("TestEncode", encode);
      return encode;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
