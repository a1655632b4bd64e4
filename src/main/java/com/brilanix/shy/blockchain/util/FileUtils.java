/*
 * Small file and network helpers: timestamp formatting, writing and reading one string in the
 * app's private files, and a multipart POST that streams a local file to a URL on a background
 * thread and reports through UploadListener.
 */
package com.brilanix.shy.blockchain.util;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    public static String formatTime(long ts) {
        return formatTime(ts, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(long ts, String format) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // the time zone is the device default.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date date = new Date(ts);
        return sdf.format(date);
    }

    public static void writeToFile(Context context, String string, String fileName) {
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(fos));
            writer.write(string);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the writer flushes its buffer and closes the file stream; an IOException
            // while writing is only printed.
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * A missing file throws FileNotFoundException, which is caught below, so the result is then
     * empty.
     */
    public static String readFromFile(Activity activity, String fileName) {
        StringBuilder contentBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            FileInputStream fis = activity.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings and nothing puts them back, so "a\nb" is returned as
                // "ab".
                contentBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return contentBuilder.toString();
    }

    // the upload runs on a new thread, and the listener is called on that thread
    public static void uploadFile(final String url, final String filepath, final String[] headerName, final String[] headerValue, final String name, final UploadListener listener) {
        // end is the CRLF that multipart bodies use between lines.
        String end = "\r\n";
        String twoHyphens = "--";
        final String boundary = "******";
        // The request runs on a new thread, and uploadFile returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onStart();
                HttpURLConnection httpURLConnection = null;
                try {
                    URL uploadUrl = new URL(url);
                    httpURLConnection = (HttpURLConnection) uploadUrl.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");
                    httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    // headerValue is indexed in step with headerName, so it needs at least as many
                    // entries; otherwise this throws, and the error is reported as onFailure.
                    if (headerName != null && headerName.length >= 1) {
                        for (int i = 0; i < headerName.length; i++) {
                            httpURLConnection.setRequestProperty(headerName[i], headerValue[i]);
                        }
                    }
                    // name serves as both the form field name and the uploaded filename.
                    String head = "Content-Disposition: form-data; name=\"" + name + "\";"
                            + "filename=\"" + name + "\"" + end;
                    DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
                    // Multipart part: the boundary line, the part header, then an empty line
                    // before the raw file bytes.
                    dos.writeBytes(twoHyphens + boundary + end);
                    dos.writeBytes(head);
                    dos.writeBytes(end);
                    // File bytes are copied in 8 KB chunks, so the whole file is never held in
                    // memory.
                    try (FileInputStream fis = new FileInputStream(filepath)) {
                        byte[] buffer = new byte[8192];
                        int count = 0;
                        while ((count = fis.read(buffer)) != -1) {
                            dos.write(buffer, 0, count);
                        }
                    }
                    System.out.println("file send to server............");
                    dos.writeBytes(end);
                    // The closing boundary carries a trailing "--" to end the multipart body.
                    dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
                    dos.flush();
                    // Reading the response completes the request; a status of 400 or above throws
                    // here and goes to onFailure.
                    InputStream is = httpURLConnection.getInputStream();
                    InputStreamReader isr = new InputStreamReader(is, "utf-8");
                    BufferedReader br = new BufferedReader(isr);
                    String result = br.readLine();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Response lines are joined without separators.
                    while (result != null) {
                        stringBuilder.append(result);
                        result = br.readLine();
                    }
                    dos.close();
                    is.close();
                    if (listener != null)
                        listener.onSuccess(stringBuilder.toString());
                } catch (Exception e) {
                    // Any failure after onStart, including a bad URL or an unreadable file, calls
                    // onFailure.
                    if (listener != null)
                        listener.onFailure();
                    e.printStackTrace();
                } finally {
                    if (httpURLConnection != null)
                        httpURLConnection.disconnect();
                }
            }
        }).start();
    }

    /**
     * onStart comes first, then onSuccess with the response text or onFailure.
     */
    public interface UploadListener {
        void onStart();

        void onSuccess(String response);

        void onFailure();
    }

}
