/*
 * Drives the automatic line switch on a play activity built offline under Robolectric. Two control
 * nodes on local ports serve as the pad's two lines. Each delay sample goes in through the
 * fragment's network-speed hook, and the main looper is drained after each one so the presenter
 * has reacted before the next assertion. Setup must end with the first node connected, because
 * both tests measure the line index from that starting point.
 */
package com.baidu.bcpoem.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.ControlInfoBean;
import com.baidu.bcpoem.basic.bean.ControlListBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.nortetec.node.ControlNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * While playing, the delay is sampled five times; when the average of the five (each counted at
 * most 500 ms) is above 300 ms, the next line is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class LineAutoSwitchTest {
    /**
     * The play fragment of the activity built in setUp; the tests read its line index and its
     * switch presenter.
     */
    private SwPlayFragment play;
    /**
     * One node per line, in the same order as the lines in the list; both are closed after each
     * test.
     */
    private final ControlNode[] nodes = new ControlNode[2];

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BcpOemSdk.Config config = new BcpOemSdk.Config();
        // Every host gets the same local address, so SDK initialisation has somewhere to point.
        config.hostAddress = "http://127.0.0.1:9/";
        config.sjHost = config.hostAddress;
        config.payHost = config.hostAddress;
        config.statisticsHost = config.hostAddress;
        BcpOemSdk.init(app, config);
        CCSPUtil.put(app, "userId", 1L); // a logged-in user

        ControlListBean lines = new ControlListBean();
        lines.setControlInfoList(new ArrayList<>());
        for (int i = 0; i < 2; i++) {
            // The line's port is read back from its node, so the play screen's link for line i
            // reaches nodes[i].
            nodes[i] = new ControlNode(0); // each line's control node
            ControlInfoBean line = new ControlInfoBean();
            line.setControlIp("127.0.0.1");
            line.setControlPort(nodes[i].getPort());
            lines.getControlInfoList().add(line);
        }
        ControlBean control = new ControlBean();
        control.setPadCode("PAD1");
        // The control carries one list holding both lines; the pad points at that control, and the
        // device bean holds both the pad and the control.
        control.setControlList(Collections.singletonList(lines));
        PadBean pad = new PadBean();
        pad.setInstanceCode("PAD1");
        pad.setPadName("pad");
        pad.setEnableStatus("1");
        pad.setControlBean(control);
        DeviceBean device = new DeviceBean();
        device.setPadList(new ArrayList<>(Collections.singletonList(pad)));
        device.setControlList(Collections.singletonList(control));
        // Published through the shared holder before the activity is built.
        DeviceGroupHolder.Holder.INSTANCE.device = device;

        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class,
                PlayActivity.getStartIntent(app, pad, 2, new ArrayList<>(), null, 0, new ArrayList<>(), false)).setup().get();
        // Drains posted work so the fragment and its presenter are ready before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        play = activity.playFragment;
        // Both lines reached the presenter and play starts on the first line, whose node must see
        // a link within 5 s.
        assertEquals(2, play.switchLinePresenter.lines.size());
        assertEquals(0, play.getControlNodeIndex());
        assertTrue(nodes[0].awaitConnected(true, 5000));
    }

    @After
    public void tearDown() throws Exception {
        // Closes both nodes, including the one that was never connected.
        for (ControlNode node : nodes) node.close();
    }

    /**
     * Feeds the delays in order and drains the main looper after each, so every sample is handled
     * before the next one arrives.
     */
    private void delays(int... ms) {
        for (int d : ms) {
            play.setNetworkSpeed(d);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void highAverageDelaySwitchesToNextLine() throws Exception {
        // 500 + 500 + 400 + 200 + 100 = 1700, 1700 / 5 = 340 > 300; the sixth sample decides
        delays(900, 500, 400, 200, 100);
        // Five samples are not yet enough to act on.
        assertEquals(0, play.getControlNodeIndex());
        delays(50);
        // The sixth sample brings the switch to index 1, and the second node must then get a link.
        assertEquals(1, play.getControlNodeIndex());
        assertTrue(nodes[1].awaitConnected(true, 5000));
    }

    @Test
    public void averageOfExactly300KeepsTheLine() {
        // Capped, the first five are 300, 300, 300, 300 and 304, summing to 1504. The test expects
        // 1504 / 5 to come out at 300 with whole-number division, which is not above 300. The 900,
        // as the sixth sample, only triggers the check.
        delays(300, 300, 300, 300, 304, 900);
        assertEquals(0, play.getControlNodeIndex());
        // No switch is left in progress either.
        assertFalse(play.switchLinePresenter.switching);
    }
}
