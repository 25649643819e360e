/*
 * Checks two parsers. SWPlayInfo.parse turns a device JSON into typed fields, nested video levels
 * and remote entries. It gives defaults for a bare object and null for text that is not JSON.
 * VideoLevelParser.parseVideoLevels reads a videoLevels string out of a parameter map and returns
 * an Object: a VideoLevel array on success and a String when the list is empty, malformed or
 * absent, so callers tell the cases apart by type.
 */
package com.nortetec.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nortetec.commonplaysdk.VideoLevelParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SWPlayInfoTest {

    @Test
    public void deviceJsonGivesNodesSessionAndLevels() {
        // One string carries every kind of field the parser handles (strings, ints and two arrays
        // of objects), so a single parse exercises all of them.
        SWPlayInfo info = SWPlayInfo.parse("{\"padCode\":\"P9\",\"sessionId\":\"s\",\"userId\":12,"
                + "\"webRtcControlIp\":\"127.0.0.1\",\"webRtcControlPort\":9001,\"webRtcGatewayIp\":\"127.0.0.2\","
                + "\"webRtcGatewayPort\":9002,\"controlTactics\":\"tcp\",\"webrtcMode\":\"gw\","
                + "\"videoLevels\":[{\"resolutionLevel\":1,\"width\":720,\"height\":1280,\"bitrate\":2048,\"maxFps\":30,\"gop\":60}],"
                + "\"webrtcRemoteLists\":[{\"enabled\":true,\"controlIp\":\"127.0.0.3\",\"controlPort\":9003}]}");
        assertEquals("P9", info.getPadCode());
        assertEquals(12, info.getUserId());
        assertEquals(9001, info.getWebRtcControlPort());
        assertEquals("127.0.0.2", info.getWebRtcGatewayIp());
        assertEquals("tcp", info.getControlTactics());
        assertEquals(60, info.getVideoLevels()[0].gop);
        assertEquals(1280, info.getVideoLevels()[0].height);
        assertTrue(info.getWebrtcRemoteLists()[0].enabled);
        assertEquals("127.0.0.3", info.getWebrtcRemoteLists()[0].controlIp);
        // An empty object still parses, and a missing string field comes back as the empty string,
        // not null.
        assertEquals("", SWPlayInfo.parse("{}").getWebrtcMode());
        assertNull(SWPlayInfo.parse("not json"));
    }

    @Test
    public void videoLevelsComeFromTheParamsOrAreRefused() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoLevels", "[{\"width\":540,\"maxFps\":25}]");
        // The cast holds only on success; the cases below show the same call returning a String
        // instead.
        SWPlayInfo.VideoLevel[] levels = (SWPlayInfo.VideoLevel[]) VideoLevelParser.parseVideoLevels(params);
        assertEquals(540, levels[0].width);
        assertEquals(25, levels[0].maxFps);

        // An empty array is refused like a broken one, so at least one level is required.
        params.put("videoLevels", "[]");
        assertTrue(VideoLevelParser.parseVideoLevels(params) instanceof String);
        params.put("videoLevels", "{");
        assertTrue(VideoLevelParser.parseVideoLevels(params) instanceof String);
        // A map with no videoLevels key is also refused rather than giving an empty array.
        assertTrue(VideoLevelParser.parseVideoLevels(new HashMap<>()) instanceof String);
    }
}
