package com.jalvinia.libaudiorecord;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordingStartsEncodesFramesAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AudioRecordManager.instance().start(app));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) i;
                }
                return size;
            }
        });
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch frames = new CountDownLatch(3);
        AtomicBoolean success = new AtomicBoolean();
        AtomicBoolean adts = new AtomicBoolean(true);
        AudioRecordManager manager = AudioRecordManager.instance();
        manager.setRecordListener(new AudioRecordListener() {
            @Override
            public void onRecordStart(boolean ok) {
                success.set(ok);
                started.countDown();
            }

            @Override
            public void onAudioEncoded(byte[] frame) {
                int length = ((frame[3] & 3) << 11) | ((frame[4] & 0xFF) << 3) | ((frame[5] & 0xFF) >> 5);
                adts.compareAndSet(true, (frame[0] & 0xFF) == 0xFF && (frame[1] & 0xF0) == 0xF0
                        && length == frame.length);
                frames.countDown();
            }
        });

        assertTrue(manager.start(app));
        assertTrue(started.await(5, TimeUnit.SECONDS));
        assertTrue(success.get());
        assertFalse(manager.start(app));
        assertTrue(frames.await(5, TimeUnit.SECONDS));
        AudioRecorder recorder = manager.mRecorder;

        manager.stop();
        assertFalse(recorder.isRecordStarted.get());
        assertFalse(recorder.isAlive());
        assertNull(manager.mRecorder);
        assertTrue(adts.get());
        assertNull(recorder.mAudioRecord);

        // a stop right after a start, before the recorder has begun, still ends its thread and frees it
        assertTrue(manager.start(app));
        recorder = manager.mRecorder;
        manager.stop();
        recorder.join(3000);
        assertFalse(recorder.isAlive());
        assertNull(recorder.mAudioRecord);
    }
}
