/*
 * Checks network reachability by running the system ping command and opening TCP sockets, then
 * turns the captured text into result strings. getPingContent joins the ping outputs for three
 * fixed public hosts and an optional internal domain, in that order, and parsePing reads the four
 * loss figures back from that text by position. The other parsers each take a single report and
 * return a verdict, a comma list of round-trip times, or the loss with min/avg/max delays. No
 * state is kept beyond the three host names, and results come back as strings such as "1", "0" and
 * "-1".
 */
package com.brivitor.sdk.gc;

import android.text.TextUtils;

import com.brivitor.sdk.base.utils.ShellUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class NetWork {

    /**
     * Pinged first, in this order, by getPingContent; parsePing depends on that order when it
     * reads loss figures by position.
     */
    private static String baidu = "www.baidu.com";
    private static String taobao = "www.taobao.com";
    private static String tencent = "www.tencent.com";
    
    /**
     * Runs "ping -c 4 -w 5" (four probes, five-second deadline) and returns its standard output;
     * error output is only logged. Input with characters outside letters, digits and ._:%- returns
     * "" without running anything, as does any exception or Error thrown during the run.
     */
    public static String ping(String content) {
        String pingContent = "";
        // Only host names and IP addresses may be handed to the shell
        if (!TextUtils.isEmpty(content) && !content.matches("[A-Za-z0-9._:%\\-]+")) {
            return pingContent;
        }
        try {
            ShellUtils.CommandResult commandResult =ShellUtils.execCommand("ping -c 4 -w 5 " + content,false);
            pingContent = commandResult.successMsg;
            LogUtil.d("netWork success",commandResult.successMsg);
            LogUtil.d("netWork fault",commandResult.errorMsg);
        } catch (Exception | Error e) {
            LogUtil.d("netWork", e.getMessage());
            e.printStackTrace();
        }
        return pingContent;
    }

    /**
     * Returns 0 if a TCP connect succeeds within 3000 ms, and -1 on an IOException such as a
     * refusal, timeout or unknown host. The socket is closed in finally either way, so no
     * connection is left open.
     */
    public static int connectTest(String IP, int port) {
        int direct = -1;
        Socket clntSock = new Socket();
        try {
            clntSock.setTcpNoDelay(true);
            LogUtil.d("NetWork", "before connect host:" + IP + ",port:" + port);
            clntSock.connect(new InetSocketAddress(IP, port), 3000);
            LogUtil.d("NetWork", "after connect host:" + IP + ",port:" + port);
            if (clntSock.isConnected()) {
                LogUtil.d("NetWork", "is connected host:" + IP + ",port:" + port);
                direct = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                clntSock.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return direct;
    }

    /**
     * Joins the ping outputs with CRLF in the order parsePing expects. An empty or null domain
     * becomes the placeholder "无", which takes the first branch: only the public hosts are pinged
     * and a text note ends the result instead of a fourth report.
     */
    public static String getPingContent(String loctionDomain) {
        String pingContent = "";
        try{
            if (TextUtils.isEmpty(loctionDomain)) {
                loctionDomain = "无";
            }
            if ("无".equals(loctionDomain)) {
                String baiduPing = ping(baidu);
                String taobaoping = ping(taobao);
                String tencentping = ping(tencent);
                pingContent = baiduPing + "\r\n" + taobaoping + "\r\n" + tencentping + "\r\n机房域名不存在:" + loctionDomain;
            } else {
                LogUtil.d("netWork", "loctionDomain：" + loctionDomain);
                String baiduPing = ping(baidu);
                String taobaoping = ping(taobao);
                String tencentping = ping(tencent);
                String innerping = ping(loctionDomain);
                pingContent = baiduPing + "\r\n" + taobaoping + "\r\n" + tencentping + "\r\n" + innerping;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return pingContent;
    }

    /**
     * Splitting on "% packet loss," leaves segment i ending in the loss from the i-th report,
     * three public hosts and then the internal one. With fewer than four segments, or a tail that
     * is not a number, the result is "-1"; this includes the three-host text from getPingContent,
     * whose fourth segment is the note.
     */
    public static String parsePing(String pingContent) {
        String success = "0";
        LogUtil.d("netWork", "pingContent:" + pingContent);
        String[] contents = pingContent.split("% packet loss,");
        int baiduLost = 0;
        int taobaoLost = 0;
        int tencentLost = 0;
        int intranetLost = 0;
        try{
            // Three characters cover a loss of up to 100, and " 25" parses to 25. For "received,
            // 0" they are ", 0", which fails, so the fallback reads " 0" and trims it to 0.
            try {
                LogUtil.d("netWork", "baidu剪切后内容:" + contents[0].substring(contents[0].length() - 3).trim());
                baiduLost = Integer.parseInt(contents[0].substring(contents[0].length() - 3).trim());
            } catch (Exception e) {
                baiduLost = Integer.parseInt(contents[0].substring(contents[0].length() - 2).trim());
                e.printStackTrace();
            }
            LogUtil.d("netWork", "baidu丢包率:" + baiduLost);
            try {
                LogUtil.d("netWork", "taobao剪切后内容:" + contents[1].substring(contents[1].length() - 3).trim());
                taobaoLost = Integer.parseInt(contents[1].substring(contents[1].length() - 3).trim());
            } catch (Exception e) {
                taobaoLost = Integer.parseInt(contents[1].substring(contents[1].length() - 2).trim());
                e.printStackTrace();
            }
            LogUtil.d("netWork", "taobao丢包率:" + taobaoLost);

            try {
                LogUtil.d("netWork", "tencent剪切后内容:" + contents[2].substring(contents[2].length() - 3).trim());
                tencentLost = Integer.parseInt(contents[2].substring(contents[2].length() - 3).trim());
            } catch (Exception e) {
                tencentLost = Integer.parseInt(contents[2].substring(contents[2].length() - 2).trim());
                e.printStackTrace();
            }
            LogUtil.d("netWork", "tencent丢包率:" + tencentLost);
            try {
                LogUtil.d("netWork", "内网剪切后内容:" + contents[3].substring(contents[3].length() - 3).trim());
                intranetLost = Integer.parseInt(contents[3].substring(contents[3].length() - 3).trim());
            } catch (Exception e) {
                intranetLost = Integer.parseInt(contents[3].substring(contents[3].length() - 2).trim());
                e.printStackTrace();
            }
            LogUtil.d("netWork", "内网丢包率:" + intranetLost);
            // The result is "1" only when internal loss is under 15 and the three public hosts do
            // not all lose packets with a total of 15 or more. Internal 0 and public 25, 25, 25
            // totals 75, so the result is "0".
            boolean status = intranetLost < 15;
            int loseReal = intranetLost + baiduLost + taobaoLost + tencentLost;
            if (status && baiduLost != 0 && taobaoLost != 0 && tencentLost != 0 && loseReal>=15){
                status=false;
            }
            if (status) {
                success = "1";
            }
        }catch (Exception e){
            e.printStackTrace();
            return "-1";
        }

        return success;
    }

    /**
     * Parses a summary ending "N successful, M failed.", treating M as out of 20 probes. Text
     * reporting an unfound host gives "0" at once, and unparseable text gives "-1".
     */
    public static String parseTcPing(String pingContent) {
        if (pingContent.contains("Could not find host")) {
            return "0";
        }
        LogUtil.d("netWork", "tcping_全内容:" + pingContent);
        String success = "0";
        // For "... 20 successful, 0 failed." this leaves temp[0] ending in "20" and temp[1] as
        // "0". The success count is only logged; the verdict rests on failures.
        pingContent = pingContent.split(" failed.")[0];
        String[] temp = pingContent.split(" successful, ");
        int succeed;
        int failure;
        try {
            try {
                // A one-digit count gives a leading space, which parseInt rejects, so the fallback
                // reads only the last character.
                succeed = Integer.parseInt(temp[0].substring(temp[0].length() - 2));
            } catch (NumberFormatException e) {
                succeed = Integer.parseInt(temp[0].substring(temp[0].length() - 1));
                e.printStackTrace();
            }
            failure = Integer.parseInt(temp[1]);
            LogUtil.d("netWork", "TcPing.成功数:" + succeed);
            LogUtil.d("netWork", "TcPing.失败数:" + failure);

            if (failure == 0) {
                LogUtil.d("netWork", "tcPing全部成功");
                success = "1";
            } else if (isLossBelowLimit(failure) == true) {
                success = "1";
            } else success = "0";
        }catch (Exception e){
            e.printStackTrace();
            return "-1";
        }
        return success;
    }

    /**
     * The test is strictly below 0.15, so 2 failures (0.10) pass and 3 failures (0.15) fail.
     */
    private static boolean isLossBelowLimit(int failure) {
        float losePackage = failure / 20.0F;
        LogUtil.d("netWork", "丢包率:" + (losePackage * 100) + "%");
        return losePackage < 0.15;
    }

    /**
     * Takes the text after "time=" on each matching line, drops the last three characters (" ms")
     * and joins the values with commas. "time=146 ms" and "time=150 ms" give "146,150", and text
     * with no such line gives "".
     */
    public static String parsePingDetail(String pingContent) {
        // Lines look like: 64 bytes from <host>: icmp_seq=2 ttl=240 time=146 ms
        String[] ping_details = pingContent.split("\n");
        String timeText = "";
        String times = "";
        for (String detail : ping_details) {
            if (detail.contains("time=")) {
                LogUtil.d("parsePingDetail", "detail:" + detail);
                timeText = detail.substring(detail.indexOf("time=") + 5);
                LogUtil.d("parsePingDetail", "dStr:" + timeText);
                if (TextUtils.isEmpty(times)) {
                    times = timeText.substring(0, timeText.length() - 3);
                } else {
                    times = times + "," + timeText.substring(0, timeText.length() - 3);
                }
            }
        }

        LogUtil.d("parsePingDetail", "return ds:" + times);
        return times;
    }

    /**
     * 解析Ping命令的返回结果
     *
     * @param pingContent
     * @return [0] 丢包率
     * [1] 最小时延
     * [2] 平均时延
     * [3] 最大时延
     */
    public static String[] parsePingResult(String pingContent) {
        LogUtil.d("netWork", "pingContent:" + pingContent);
        // Each slot starts at "-1", so an unreadable loss returns all four as "-1", and a report
        // without an rtt line keeps slots 1 to 3 at "-1".
        String[] ps = {"-1", "-1", "-1", "-1"};
        String end = "% packet loss,";
        String[] contents = pingContent.split(end);
        try {
            LogUtil.d("netWork", "packet loss:" + contents[0].substring(contents[0].length() - 3).trim());
            ps[0] = Integer.toString(Integer.parseInt(contents[0].substring(contents[0].length() - 3).trim()));
        } catch (Exception e) {
            try {
                try {
                    ps[0] = Integer.toString(Integer.parseInt(contents[0].substring(contents[0].length() - 2).trim()));
                } catch (NumberFormatException exception) {
                    ps[0] = Integer.toString(Integer.parseInt(contents[0].substring(contents[0].length() - 1).trim()));
                    exception.printStackTrace();
                }
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
                return ps;
            }
        }
        try {
            // A tail such as "12.1/14.5/16.9/1.2 ms" splits into min, avg and max in the first
            // three parts; the mdev part is not stored.
            contents = pingContent.split("rtt min/avg/max/mdev = ");
            if (contents.length > 1) {
                String[] rtt = contents[1].trim().split("/");
                ps[1] = rtt[0].trim();
                ps[2] = rtt[1].trim();
                ps[3] = rtt[2].trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ps;
    }

}
