/*
 * Sends a multipart/form-data POST, but only to a URL that passes the SSRF check. The remaining
 * map entries become text fields, followed by either a bare closing delimiter (type STAT_INFO) or
 * a zipped copy of the log path as a file part. uploadFormFile opens the connection and fixes the
 * order of writes, while writeParams and writeFile append parts to the same stream, and writeFile
 * also writes the closing delimiter. The response, from the normal or error stream, is read by
 * responseToString and only logged. Failures are logged, not thrown, and nothing is returned.
 */
package com.nortetec.base.uplog;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.util.Utils;
import com.nortetec.base.http.SSRFCheckUtil;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ZipUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class HttpUploadUtil {

    private static final String TAG = "HttpUploadUtil";
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final int HTTP_TIMEOUT = 8000;
    /**
     * Byte limit of 100,000,000 (decimal). writeFile copies a file only when its available() count
     * is below this.
     */
    private static final int MAX_FILE_SZIE = 100 * 1000 * 1000;

    public static final void uploadFormFile(String url, Map<String, String> param, String filePathKey) {
        if (!SSRFCheckUtil.checkValidUrl(url)) {
            Log.d(TAG, "ErrorInfo report url:"+ url + " is not allowed by SSRF.");
            return;
        }
        // 文件上传的方法
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;
        try {
            // The file path and type are read and then removed from the caller's map, so neither
            // is sent as a form field.
            String filePath = param.get(filePathKey);
            String type = param.get("type");
            String fileName = Utils.getFileName(filePath);
            // The path and the derived name are joined directly, with no separator added, and the
            // result is the path that gets zipped.
            String logName = filePath + fileName;
            param.remove(filePathKey);
            param.remove("type");
            // A 36-character UUID loses its four hyphens, which leaves a 32-character hex
            // boundary.
            String boundary = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");

            URL httpurl = new URL(url);
            urlConnection = (HttpURLConnection) httpurl.openConnection();
            // Redirects are not followed, so the request goes only to the URL that passed the
            // check.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setReadTimeout(HTTP_TIMEOUT);
            urlConnection.setConnectTimeout(HTTP_TIMEOUT);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            // This boundary must match every delimiter that writeParams and writeFile put in the
            // body.
            urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            urlConnection.setRequestProperty("accept", "application/json");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.connect();
            outputStream = new DataOutputStream(urlConnection.getOutputStream());
            writeParams(param, boundary, outputStream);
            // Stat uploads carry no file part, so the body is ended right after the fields.
            if ("STAT_INFO".equals(type)){
                try {
                    outputStream.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                SWLog.v(22, "logFileName: " + logName);
                String logZip = logName + ".zip";
                // The zip is a temporary file, deleted once its bytes are written to the body.
                ZipUtil.zipFolder(logName, logZip);
                writeFile(filePathKey, fileName + ".zip", logZip, boundary, outputStream);
                CommonUtils.removeFile(logZip);
            }

            // 获取返回的数据
            int responseCode = urlConnection.getResponseCode();
            String content = "";
            if (HttpURLConnection.HTTP_OK == responseCode) {
                content = responseToString(urlConnection.getInputStream());
            } else {
                content = responseToString(urlConnection.getErrorStream());
            }

            SWLog.v(22, "uploadFormFile url: " + url);
            SWLog.v(22, "uploadFormFile responseCode: " + responseCode + ", content: " + content);

        } catch (Exception e) {
            SWLog.ex("uploadFormFile fail", e);
        }finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (null != urlConnection){
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Returns without writing anything when the map is null or empty. For {a=1} it writes
     * "--<boundary>\r\nContent-Disposition: form-data; name="a"\r\n\r\n1\r\n", and a null value is
     * written as the text "null".
     */
    private static void writeParams(Map<String, String> param, String boundary, OutputStream outputStream) {
        if (null == param || param.isEmpty() || TextUtils.isEmpty(boundary) || null == outputStream) {
            return;
        }

        StringBuilder paramBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            paramBuilder.append(PREFIX).append(boundary).append(LINE_END);
            paramBuilder.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END).append(LINE_END);
            paramBuilder.append(entry.getValue()).append(LINE_END);
        }
        try {
            outputStream.write(paramBuilder.toString().getBytes());
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one file part and then the closing delimiter. The content is chosen by the size that
     * available() reports.
     */
    private static void writeFile(String key, String fileName, String filePath, String boundary, OutputStream outputStream) {
        if (null == outputStream || TextUtils.isEmpty(boundary)) {
            return;
        }
        StringBuilder filetBuilder = new StringBuilder();

        filetBuilder.append(PREFIX).append(boundary).append(LINE_END);
        filetBuilder.append("Content-Disposition: form-data; name=\"").append(key).append("\"; filename=\"").append(fileName).append("\"").append(LINE_END);
        filetBuilder.append("Content-Type:text/xml").append(LINE_END).append(LINE_END);
        try {
            outputStream.write(filetBuilder.toString().getBytes());
        } catch (IOException e) {
        }
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            int bytesAvaliable = is.available();
            int maxBufferSize = 8 * 1024;
            // From 1 to 99,999,999 bytes the file is copied in 8 KiB chunks. Zero or fewer bytes
            // writes an empty-file notice, and larger files write a size notice instead of their
            // content.
            if (MAX_FILE_SZIE > bytesAvaliable && bytesAvaliable > 0) {
                byte[] buffer = new byte[maxBufferSize];
                int length = 0;
                while ((length = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            } else if (bytesAvaliable <= 0) {
                outputStream.write("日志文件为空".getBytes());
            } else {
                outputStream.write("日志文件大于100m".getBytes());
            }

            outputStream.write(LINE_END.getBytes());
        } catch (Exception e) {
            try {
                outputStream.write("获取日志文件失败".getBytes());
                outputStream.write(LINE_END.getBytes());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The closing delimiter is written on every path through the read, including failures.
        try {
            outputStream.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * readLine drops line terminators, so a body of "a\nb" comes back as "ab". The reader, the
     * wrapper and the stream are each closed separately.
     */
    private static String responseToString(InputStream inputStream) {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder stringBuilder = new StringBuilder();
        String line = "";
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }
}
