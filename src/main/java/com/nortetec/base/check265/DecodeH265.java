/*
 * Probes whether the device's HEVC decoder can actually decode bundled test clips and records the
 * result for the encoding choice. tryDecodeH265 first reads the maximum sizes of the default H.264
 * and H.265 decoders into the shared checkDecoderResultBean and CommonUtils fields. It then builds
 * a DecodeH265 for a 1080P asset and, if that fails, one for a 720P asset. Each instance
 * configures a surface-less HEVC decoder in its constructor, feeds the asset on a new thread split
 * at 00 00 00 01 start codes, and reports through its callback. handleResult stores 10 or 2 under
 * "autoEncodeType", fills the bean and triggers the checkDecoder statistics call.
 */
package com.nortetec.base.check265;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.CheckDecoderResultBean;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class DecodeH265 {
    /**
     * Static and shared by all probes; it is filled by getMediaCodecSupportMaxWidthHeight and
     * handleResult before the checkDecoder statistics call.
     */
    public static CheckDecoderResultBean checkDecoderResultBean = new CheckDecoderResultBean();
    private final static String TAG = "DecodeH265";

    // 视频路径
    private String videoPath;
    // MediaCodec对象
    private MediaCodec mediaCodec;
    // 是否支持H265
    private boolean supportH265 = true;
    // 回调
    private DecodeH265Callback decodeH265Callback;

    /**
     * Decoding is attempted only when CheckH265 finds an HEVC decoder whose name lacks "google".
     * Otherwise only the H.264 sizes are recorded, and the result is 2 with an error message.
     */
    public static void tryDecodeH265() {
        if (CheckH265.isH265Support(true)) {
            // 单独获取支持的宽高数值，上报使用
            getMediaCodecSupportMaxWidthHeight(true);
            decodeHEVC1080P();
        } else {
            getMediaCodecSupportMaxWidthHeight(false);
            String errorMsg = "没有H265解码器";
            handleResult(2, errorMsg);
        }
    }

    /**
     * 测试解码H265 720P
     */
    private static void decodeHEVC720P() {
        // Runs after 1080P has failed. On success the H.265 maxima are set to exactly 720 by 1280,
        // replacing any values from the size probe.
        new DecodeH265(720, 1280, "test720P", (isSupport) -> {
            if (isSupport) {
                Log.d(TAG, "decodeHEVC720P: success");
                // 720P 或 1080P 有一个可以解码就支持
                CommonUtils.h265MaxWidth = 720;
                CommonUtils.h265MaxHeight = 1280;
                handleResult(10, null);
            } else {
                Log.d(TAG, "decodeHEVC720P: failed");
                String errorMsg = "H265解码器解码720P视频失败";
                handleResult(2, errorMsg);
            }
        });
    }

    /**
     * 测试解码H265 1080P
     */
    private static void decodeHEVC1080P() {
        // On success the maxima are only raised to at least 1080 by 1920. On failure the 720P clip
        // is tried, so handleResult is reached whichever clip decides the outcome.
        new DecodeH265(1080, 1920, "test1080P", (isSupport) -> {
            if (isSupport) {
                Log.d(TAG, "decodeHEVC1080P: success");
                // 720P或1080P有一个可以解码就支持
                CommonUtils.h265MaxWidth = CommonUtils.h265MaxWidth < 1080 ? 1080 : CommonUtils.h265MaxWidth;
                CommonUtils.h265MaxHeight = CommonUtils.h265MaxHeight < 1920 ? 1920 : CommonUtils.h265MaxHeight;
                handleResult(10, null);
            } else {
                Log.d(TAG, "decodeHEVC1080P: failed");
                // 尝试720P
                decodeHEVC720P();
            }
        });
    }

    /**
     * Reads the upper supported width, then the upper height for that width, from the default
     * decoder for each MIME type, skipping names containing "google". H.264 values are raised to
     * at least 1080 by 1920 in the detected orientation and stored with the smaller side as width.
     * For example, a reported 1280 by 720 is horizontal, becomes 1920 by 1080 and is stored as
     * width 1080, height 1920.
     */
    private static void getMediaCodecSupportMaxWidthHeight(boolean isNeedH265) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 横屏
            boolean isHorizontal = false;
            try {
                // videoDecoder
                MediaCodec videoDecoder = MediaCodec.createDecoderByType("video/avc");
                MediaCodecInfo mediaCodecInfo = videoDecoder.getCodecInfo();
                SWLog.d(TAG, "getSupportH264module name: " + mediaCodecInfo.getName());
                if (!mediaCodecInfo.getName().contains("google")) {
                    int width = getMediaCodecSupportMaxWidth(mediaCodecInfo, "video/avc");
                    int height = getMediaCodecSupportMaxHeight(mediaCodecInfo, "video/avc", width);
                    isHorizontal = width > height;
                    // 最大值 与 1080p对比
                    if (isHorizontal) {
                        height = height < 1080 ? 1080 : height;
                        width = width < 1920 ? 1920 : width;
                    } else {
                        width = width < 1080 ? 1080 : width;
                        height = height < 1920 ? 1920 : height;
                    }
                    checkDecoderResultBean.setH264DecoderName(mediaCodecInfo.getName());
                    checkDecoderResultBean.setH264MaxWidth(isHorizontal ? height : width);
                    checkDecoderResultBean.setH264MaxHeight(isHorizontal ? width : height);
                    CommonUtils.h264MaxWidth = isHorizontal ? height : width;
                    CommonUtils.h264MaxHeight = isHorizontal ? width : height;
                }
                videoDecoder.release();
                SWLog.d(TAG, "MediaCodec config h264MaxWidth" + ": " + CommonUtils.h264MaxWidth + ", h264MaxHeight" + ": " + CommonUtils.h264MaxHeight);

                // H.265 values are not raised. The orientation counts as horizontal if either
                // codec reported a range wider than tall, and the values overwrite
                // CommonUtils.h265MaxWidth and h265MaxHeight.
                if (isNeedH265) {
                    videoDecoder = MediaCodec.createDecoderByType("video/hevc");
                    mediaCodecInfo = videoDecoder.getCodecInfo();
                    SWLog.d(TAG, "getSupportH265module name: " + mediaCodecInfo.getName());
                    if (!mediaCodecInfo.getName().contains("google")) {
                        int width = getMediaCodecSupportMaxWidth(mediaCodecInfo, "video/hevc");
                        int height = getMediaCodecSupportMaxHeight(mediaCodecInfo, "video/hevc", width);
                        // H265横屏，或H264已判定为横屏
                        isHorizontal = width > height || isHorizontal;
                        CommonUtils.h265MaxWidth = isHorizontal ? height : width;
                        CommonUtils.h265MaxHeight = isHorizontal ? width : height;

                        checkDecoderResultBean.setH265DecoderName(mediaCodecInfo.getName());
                        checkDecoderResultBean.setH265MaxWidth(isHorizontal ? height : width);
                        checkDecoderResultBean.setH265MaxHeight(isHorizontal ? width : height);
                    }
                    videoDecoder.release();
                    SWLog.d(TAG, "MediaCodec config h265MaxWidth" + ": " + CommonUtils.h265MaxWidth + ", h265MaxHeight" + ": " + CommonUtils.h265MaxHeight);

                }
            } catch (Exception e) {
                // An exception in the H.264 part skips the H.265 part, so the earlier values stay
                // in place.
                e.printStackTrace();
                SWLog.ex("获取解码器支持最大宽高异常", e);
            }
        }
    }

    /**
     * Returns 0 below API 21; otherwise the upper bound of getSupportedWidths for the MIME type.
     */
    private static int getMediaCodecSupportMaxWidth(MediaCodecInfo mediaCodecInfo, String mimeType) {
        int maxWidth = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxWidth = mediaCodecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedWidths().getUpper();
        }
        return maxWidth;
    }

    /**
     * Uses the height range valid for the given width, so the stored pair is one the codec accepts
     * together.
     */
    private static int getMediaCodecSupportMaxHeight(MediaCodecInfo mediaCodecInfo, String mimeType, int width) {
        int maxHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxHeight = mediaCodecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities().getSupportedHeightsFor(width).getUpper();

        }
        return maxHeight;
    }

    /**
     * A null or empty errorMsg means support, and the bean is marked supported; otherwise it is
     * marked unsupported with the message. The encode type goes to "autoEncodeType", which is
     * separate from the "keyEncodeType" written by CheckH265. A value from
     * AesUtils.getRandomPass(8) is set as the LogBean server token before the checkDecoder
     * statistics call.
     */
    private static void handleResult(int encodeType, String errorMsg) {
        // 保存设置
        CommonUtils.saveEncodeType("autoEncodeType", encodeType);
        checkDecoderResultBean.setErrorMsg(errorMsg);
        if (TextUtils.isEmpty(errorMsg)) {
            SWLog.d(TAG, "Check Result MediaCodec config h265MaxWidth" + ": " + CommonUtils.h265MaxWidth + ", h265MaxHeight" + ": " + CommonUtils.h265MaxHeight);
            checkDecoderResultBean.setSupportH265(true);
        } else {
            checkDecoderResultBean.setSupportH265(false);
            SWLog.d(TAG, "not support h265: " + errorMsg);

        }
        // udlog
        LogBean.setServerToken(AesUtils.getRandomPass(8));
        StatisticsHelper.upStatInfo("checkDecoder");
    }

    /**
     * 构造
     *
     * @param width           视频宽度
     * @param height          视频高度
     * @param assertFilename  assert内视频文件
     * @param decodeCallback
     */
    DecodeH265(int width, int height, String assertFilename, DecodeH265Callback decodeCallback){
        // Construction starts the whole probe. initMediaCodec either fails and calls back at once,
        // or starts the decoding thread, so the callback may run on the caller's thread or on that
        // thread.
        this.videoPath = assertFilename;
        this.decodeH265Callback = decodeCallback;

        initMediaCodec(width, height);
    }

    /**
     * Configures the decoder with no surface, no crypto and no flags, so output is decoded but not
     * displayed; the frame rate is fixed at 15. Any exception clears supportH265, and the finally
     * block then either hands off to decodePlay or releases the codec and reports false.
     */
    private void initMediaCodec(int width, int height) {
        try {
            // 创建解码器
            mediaCodec = MediaCodec.createDecoderByType("video/hevc");
            // 设置视频格式相关属性
            MediaFormat format = MediaFormat.createVideoFormat("video/hevc", width, height);
            // 设置帧率
            int frameRate = 15;
            format.setInteger("frame-rate", frameRate);
            // surface 绘制， 什么都不显示
            mediaCodec.configure(format, null, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.e(TAG, "创建解码失败");
            supportH265 = false;
        } finally {
            // Running this from finally ensures the outcome is either reported or handed on,
            // whether or not the try block threw.
            if (supportH265) {
                decodePlay();
            } else {
                try {
                    if (mediaCodec != null) {
                        mediaCodec.release();
                        mediaCodec = null;
                    }
                } catch (Exception e2) {
                    SWLog.e(TAG, "解码H265释放失败");
                }
                // The callback is cleared after use, so no other path in the same instance can
                // report twice.
                if (decodeH265Callback != null) {
                    decodeH265Callback.onDecode(supportH265);
                    decodeH265Callback = null;
                }
            }
        }
    }

    /**
     * If start or thread creation throws, the codec is stopped and released and false is reported
     * here, since PlayRunnable will not run.
     */
    void decodePlay(){
        try {
            // 开启解码
            mediaCodec.start();
            // 在子线程中解码
            new Thread(new PlayRunnable()).start();
        } catch (Exception e) {
            supportH265 = false;
            try {
                if (mediaCodec != null) {
                    mediaCodec.stop();
                    mediaCodec.release();
                    mediaCodec = null;
                }
            } catch (Exception e2) {
                SWLog.e(TAG, "解码H265释放失败");
            }
            if (decodeH265Callback != null) {
                decodeH265Callback.onDecode(supportH265);
                decodeH265Callback = null;
            }
        }
    }

    // 在给定的buf中查找分割位置
    private int findByFrame(byte[] bytes, int start, int totalSize){
        // Returns the index of the first four-byte start code 00 00 00 01 at or after start, or -1
        // if there is none. Three-byte start codes are not matched, and i stays below totalSize -
        // 4, so in a 10-byte array the last position checked is 5.
        for (int i = start; i < totalSize - 4; i++) {
            if (bytes[i] == 0x00 && bytes[i + 1] == 0x00 && bytes[i + 2] == 0x00 && bytes[i + 3] == 0x01) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the whole asset into memory in 1 KB chunks. It needs CommonUtils.sApplication to be
     * set; otherwise the call throws and PlayRunnable reports false.
     */
    private byte[] getBytes(String path) throws IOException {
        InputStream is = CommonUtils.sApplication.getAssets().open(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * Feeds one start-code-delimited unit per input buffer and drains output in the same loop
     * until the decoder reports end of stream. Support is judged only by the absence of an
     * exception; the decoded frames are not inspected.
     */
    private class PlayRunnable implements Runnable{
        @Override
        public void run() {
            try {
                // 视频数据
                byte[] bytes = getBytes(videoPath);
                // 用于解码
                ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                // 每一次循环把数据存储到inputBuffer中:
                // 媒体数据长度
                int bytesLength = bytes.length;
                int startIndex = 0;
                int frameIndex = 0;
                boolean isEndOfStream = false;

                // 媒体信息
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // 开始解码
                for (; ; ){
                    // An empty asset ends the loop at once, with no input queued, and true is
                    // reported.
                    if (bytesLength == 0 || startIndex >= bytesLength) {
                        break;
                    }
                    int nextFrameStart;
                    if (!isEndOfStream){
                        // 如果找不到分割位置，就切割到视频结尾
                        nextFrameStart = findByFrame(bytes, startIndex + 1, bytesLength);
                        // 获取可用输入队列index
                        int inIndex = mediaCodec.dequeueInputBuffer(10000);
                        // Searching from startIndex + 1 skips the start code at the current
                        // position. If no input buffer is free within 10 ms, the search result is
                        // dropped and the search is repeated on the next pass.
                        if (inIndex >= 0){
                            int size;
                            // 找不到分割位置，整个视频结尾
                            if (nextFrameStart == -1){
                                // Once no further start code exists, the tail from startIndex to
                                // the end is not copied. The final buffer is empty and carries
                                // only the end-of-stream flag; the reset of startIndex to 0 has no
                                // effect because isEndOfStream stops further input.
                                nextFrameStart = 0;
                                size = 0;
                                isEndOfStream = true;
                            } else {
                                // 从开始分割到结束才是size
                                size = nextFrameStart - startIndex;
                            }
                            // 用于解码的视频数据
                            ByteBuffer byteBuffer = inputBuffers[inIndex];
                            byteBuffer.clear();
                            byteBuffer.put(bytes, startIndex, size);
                            // 按20帧每秒计算的显示时间戳（微秒）
                            final long frameCount = 1000 * 1000 * frameIndex / 20;
                            // 装入输入队列
                            mediaCodec.queueInputBuffer(inIndex, 0, size, frameCount, isEndOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                            // 计算下一帧的位置
                            startIndex = nextFrameStart;

                            // frameIndex sets the next unit's timestamp at 20 units per second;
                            // unit 3, for example, gets 1000 * 1000 * 3 / 20 = 150000
                            // microseconds.
                            frameIndex++;
                        }
                    }
                    // 从可用输出队列读取输出index
                    int outIndex = mediaCodec.dequeueOutputBuffer(info, 10000);
                    // Output buffers are returned immediately so the decoder does not stall for
                    // lack of free output space.
                    if (outIndex >= 0){
                        // 解码出的视频数据在outputBuffer，此处无需处理
                        Log.d(TAG, "outIndex " + outIndex);
                        Log.d(TAG, "FLAG " + info.flags);
                        mediaCodec.releaseOutputBuffer(outIndex, true);
                    }
                    // The loop ends only when an output buffer carries the end-of-stream flag that
                    // was queued with the final empty input.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0){
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                SWLog.e(TAG, "视频解码失败");
                // Any failure while reading the asset or decoding marks the device unsupported.
                supportH265 = false;
            } finally {
                try {
                    // The codec is stopped and released on every exit from the loop, before the
                    // result is reported.
                    if (mediaCodec != null) {
                        mediaCodec.stop();
                        mediaCodec.release();
                        mediaCodec = null;
                    }
                } catch (Exception e){
                    SWLog.e(TAG, "解码H265释放失败");
                }
                if (decodeH265Callback != null) {
                    decodeH265Callback.onDecode(supportH265);
                    decodeH265Callback = null;
                }
            }
        }
    }

    /**
     * Receives true when the test clip decoded without an exception, and false otherwise.
     */
    public interface DecodeH265Callback{
        void onDecode(boolean isSupport);
    }
}
