/*
 * Tests the block monitor two ways: a live ANRManager, set up through its chained builder calls,
 * watches Robolectric's main thread, and static ANRFileUtil helpers copy and parse trace files
 * inside a temporary folder. The live test blocks the main thread on a latch that only the
 * manager's callback releases, and stops the manager in finally so a failed wait does not leave
 * the watchdog running into other tests.
 */
package com.jalvinia.libblockmonitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.anrwatchdog.ANRError;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ANRManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void blockedMainThreadIsReportedWithItsStackAfterTheServiceTimeout() throws Exception {
        CountDownLatch reported = new CountDownLatch(1);
        AtomicInteger type = new AtomicInteger();
        AtomicReference<ANRError> error = new AtomicReference<>();
        // The normal timeout is 200 ms but the service timeout 800 ms; listing this test class as
        // a service means the longer limit must govern the report.
        ANRManager.instance().appContext(RuntimeEnvironment.getApplication())
                .normalANRTimeout(200)
                // the blocked main thread runs this test: it counts as a service
                .services(new String[]{ANRManagerTest.class.getName()})
                .serviceANRTimeout(800)
                .callback((anrType, nativeStack, watchDogError) -> {
                    type.set(anrType);
                    error.set(watchDogError);
                    reported.countDown();
                })
                .start();
        try {
            // Robolectric's main thread is this one: while it waits, the watchdog's tick is not run
            assertTrue(reported.await(10, TimeUnit.SECONDS));
        } finally {
            ANRManager.instance().stop();
        }
        assertEquals(ANRManager.TYPE_ANR_STACKTRACE, type.get());
        // A duration of at least 800 shows the service limit applied rather than the 200 ms one.
        assertTrue(error.get().duration >= 800);
        // The reported stack, turned to text, must name this test method, showing it was taken
        // from the blocked thread.
        assertTrue(ANRErrorUtil.trowable2String(error.get())
                .contains("blockedMainThreadIsReportedWithItsStackAfterTheServiceTimeout"));
    }

    @Test
    public void traceFilesAreCopiedAndTheirHeaderRead() throws IOException {
        File anrDir = tmp.newFolder("anr");
        try (FileWriter w = new FileWriter(new File(anrDir, "traces.txt"))) {
            // A trace with a header naming the pid and time, then an end marker as its last line.
            w.write("\n----- pid 4321 at 2024-03-05 10:11:12 -----\nCmd line: demo\n----- end 4321 -----\n");
        }
        // A file whose name matches neither prefix, so it must not be copied.
        new File(anrDir, "other.log").createNewFile();
        // The copy folder is not created here; the copy call has to make it.
        File copyDir = new File(tmp.getRoot(), "copy");

        ANRFileUtil.copyFilesFromDir(anrDir.getPath(), new String[]{"traces", "anr_"}, copyDir.getPath());

        // Only traces.txt may arrive: other.log is left behind.
        assertArrayEquals(new String[]{"traces.txt"}, copyDir.list());
        String[] info = ANRFileUtil.getAnrCheckInfo(new File(copyDir, "traces.txt").getPath());
        // The header parse returns the pid first and the timestamp text second.
        assertEquals("4321", info[0]);
        assertEquals("2024-03-05 10:11:12", info[1]);
        // Reading one last line must reach the end marker.
        assertTrue(ANRFileUtil.readLastLines(new File(copyDir, "traces.txt"), 1).contains("----- end "));
    }
}
