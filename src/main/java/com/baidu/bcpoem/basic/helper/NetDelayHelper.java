/*
 * Measures round-trip latency to a line-switch test server over a raw TCP socket and appends the
 * outcome of each attempt to a log file. getNetDelay builds one payload with getRandomString,
 * which puts the "0000" prefix and the size header from getProtocolDataSize in front of a random
 * body. It sends that payload three times and expects each reply to echo the header and then
 * dataSize*1024 bytes. Any failure returns -9999 instead of a delay.
 */
package com.baidu.bcpoem.basic.helper;

import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Random;

public class NetDelayHelper {

    /**
     * Returns half the average time of one send-and-echo round in milliseconds. It returns -9999
     * when the host is missing, the payload cannot be built, the connection or a read fails, a
     * reply header does not match, or the thread is interrupted.
     */
    public static int getNetDelay(String host, int port, int dataSize, String company, String province) {
        // Sentinel returned by every failure path; only the success branch at the end replaces it.
        int delay = -9999;
        boolean receiveDataError = false;
        long startTime = 0;
        long endTime = 0;
        Rlog.d("switchLine", "host:" + host + " port:" + port + " size:" + dataSize);
        String timeDelayPath = LocationUtils.getInstance(SingletonHolder.application).getThreeLineSwitchPath();
        // A null host or port -1 leaves nothing to test, but the carrier and province are still
        // logged so the file records the attempt.
        if (host == null || port == -1) {
            FileUtils.writeTextToFile(company + ":" + province + "\r\n", timeDelayPath);
            return delay;
        }
        String sendData = null;
        try {
            // A null company or province throws when its length is read, and a very large dataSize
            // can raise OutOfMemoryError; both cases are logged and end the test.
            sendData = getRandomString(dataSize, company, province);
        } catch (Exception e) {
            Rlog.d("switchLine error", e.getMessage());
            FileUtils.writeTextToFile("Exception:" + e.getMessage() + "\r\n", timeDelayPath);
            return delay;
        } catch (OutOfMemoryError e) {
            Rlog.d("switchLine error", "OOM：" + e.getMessage());
            FileUtils.writeTextToFile("Exception:" + e.getMessage() + "\r\n", timeDelayPath);
            return delay;
        }
        Rlog.d("switchLine", "send data:" + sendData);
        Socket socket;
        try {
            socket = new Socket(host, port);
            // Nagle's algorithm is disabled so each flushed payload leaves at once instead of
            // being held back, which would inflate the measured time.
            socket.setTcpNoDelay(true);
        } catch (Exception e) {
            Rlog.d("switchLine error", e.getMessage());
            FileUtils.writeTextToFile("Exception:" + e.getMessage() + "\r\n", timeDelayPath);
            return delay;
        }
        String dataHeader = getProtocolDataSize(dataSize);
        int headerLen = dataHeader.length();
        OutputStream outputStream = null;
        PrintWriter printWriter = null;
        InputStream inputStream = null;
        try {
            outputStream = socket.getOutputStream();
            printWriter = new PrintWriter(outputStream);
            inputStream = socket.getInputStream();
            // The expected header is "0000" plus the size string, so it is 8 characters for sizes
            // below 10000.
            headerLen += 4;
            int bitLength = dataSize * 1024;
            // The clock covers all three rounds, sends included, and stops only after the third
            // body has been read.
            startTime = System.currentTimeMillis();
            Rlog.d("switchLine", "startTime:" + startTime);
            int count = 0;
            while (count < 3) {
                if (Thread.currentThread().isInterrupted()) {
                    receiveDataError = true;
                    break;
                }
                printWriter.write(sendData);
                printWriter.flush();
                byte[] data;
                int bytesRead;
                StringBuilder stringBuilder = new StringBuilder();

                // 每次都new一个防止越界问题
                data = new byte[headerLen];
                // A single read may return fewer bytes than requested, so the loop below keeps
                // reading until the whole header has arrived.
                bytesRead = inputStream.read(data);
                // Clamping -1 to 0 keeps substring(0, bytesRead) in range.
                if (bytesRead < 0) bytesRead = 0;
                stringBuilder.append(new String(data).substring(0, bytesRead));
                // A read that returns -1 means the stream is closed, which ends the loop as an
                // error.
                while (bytesRead < headerLen) {
                    if (Thread.currentThread().isInterrupted()) {
                        receiveDataError = true;
                        break;
                    }
                    byte[] bytes = new byte[headerLen - bytesRead];
                    int i = inputStream.read(bytes);
                    if (i >= 0) {
                        stringBuilder.append(new String(bytes).substring(0, i));
                        bytesRead += i;
                    } else {
                        receiveDataError = true;
                        break;
                    }
                }
                Rlog.d("switchLine", "receive data header:" + stringBuilder.toString());

                // The length check runs first so the substring calls stay in range when reading
                // stopped early. For dataSize 64, the reply must begin "00000064".
                if (stringBuilder.length() < headerLen || !TextUtils.equals("0000", stringBuilder.substring(0, 4))
                        || !TextUtils.equals(dataHeader, stringBuilder.substring(4, headerLen))) {
                    Rlog.d("switchLine", "receive data error");
                    receiveDataError = true;
                    break;
                }

                // 每次都new一个防止越界问题
                data = new byte[bitLength];
                bytesRead = inputStream.read(data);
                if (bytesRead < 0) bytesRead = 0;
                stringBuilder.append(new String(data).substring(0, bytesRead));
                // Only the byte count of the body is checked; its content is appended for logging
                // but never compared with what was sent.
                while (bytesRead < bitLength) {
                    if (Thread.currentThread().isInterrupted()) {
                        receiveDataError = true;
                        break;
                    }
                    byte[] bytes = new byte[bitLength - bytesRead];
                    int i = inputStream.read(bytes);
                    if (i >= 0) {
                        stringBuilder.append(new String(bytes).substring(0, i));
                        bytesRead += i;
                    } else {
                        receiveDataError = true;
                        break;
                    }
                }
                // The inner break only leaves the read loop, so this check is what stops the
                // remaining rounds after an interrupt or a closed stream.
                if (receiveDataError) {
                    break;
                }

                Rlog.d("switchLine", "receive data:" + stringBuilder.toString());
                count++;
            }
            endTime = System.currentTimeMillis();
            Rlog.d("switchLine", "endTime:" + endTime);
        } catch (Exception e) {
            Rlog.d("switchLine error", e.getMessage());
            FileUtils.writeTextToFile("Exception:" + e.getMessage() + "\r\n", timeDelayPath);
            receiveDataError = true;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (printWriter != null) {
                    printWriter.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (receiveDataError) {
            FileUtils.writeTextToFile("receive data error\r\n", timeDelayPath);
        } else {
            FileUtils.writeTextToFile("startTime:" + startTime + ";endTime:" + endTime + ":" + company + ":" + province + "\r\n", timeDelayPath);
            // The total is split over three rounds and then halved. For example, 600 ms gives 600
            // / 3 = 200, then 100. Integer division truncates, so 5 ms gives 0.
            delay = (int) ((endTime - startTime) / 3 / 2);
        }
        return delay;
    }

    /**
     * For sizes below 10000, the result is "0000", the padded size, "company|province|", and
     * random letters and digits up to dataSize*1024 characters after that 8-character prefix. With
     * "ab", "cd" and dataSize 1, startLen is 6 and 1018 random characters follow, giving 1032 in
     * total.
     */
    private static String getRandomString(int dataSize, String company, String province) {
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("0000");
        stringBuilder.append(getProtocolDataSize(dataSize));
        stringBuilder.append(company);
        stringBuilder.append("|");
        stringBuilder.append(province);
        stringBuilder.append("|");
        int startLen = company.length() + province.length() + 2;
        for (int i = startLen; i < dataSize * 1024; i++) {
            int number = random.nextInt(62);
            stringBuilder.append(alphabet.charAt(number));
        }
        return stringBuilder.toString();
    }

    /**
     * Left-pads the size with zeros to four digits, so 7 becomes "0007". Values with four or more
     * digits are returned unchanged.
     */
    private static String getProtocolDataSize(int dataSize) {
        String dataSizeString = String.valueOf(dataSize);
        if (dataSizeString.length() == 3) {
            dataSizeString = "0" + dataSizeString;
        } else if (dataSizeString.length() == 2) {
            dataSizeString = "00" + dataSizeString;
        } else if (dataSizeString.length() == 1) {
            dataSizeString = "000" + dataSizeString;
        }
        return dataSizeString;
    }
}
