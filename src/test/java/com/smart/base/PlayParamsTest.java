/*
 * Checks which connection routes PlayParams.parse derives from a phone-connect reply, and the
 * error code it sets when the reply cannot be used. reply wraps a streamInfo object in a success
 * envelope, so each case writes only the part it tests.
 */
package com.smart.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which routes a phone-connect reply offers. */
@RunWith(RobolectricTestRunner.class)
public class PlayParamsTest {
    private static String reply(String streamInfo) {
        return "{\"code\":0,\"data\":{\"streamInfo\":" + streamInfo + "}}";
    }

    @Test
    public void tcpRouteNeedsTheWebSocketHostAndPort() {
        PlayParams p = PlayParams.parse(reply("{\"webSocketDomain\":\"127.0.0.1:9001\",\"routes\":\"1,4\"}"));
        assertEquals(0, p.getErrorCode());
        assertEquals("127.0.0.1", p.getHost());
        assertEquals(9001, p.getPort());
        assertTrue(p.hasRoute("tcp"));
        assertFalse(p.hasRoute("p2p"));
        assertFalse(p.hasRoute("gw"));
        assertEquals(2, p.getRoutes().length);
        // An empty domain gives no tcp route.
        assertFalse(PlayParams.parse(reply("{\"webSocketDomain\":\"\"}")).hasRoute("tcp"));
    }

    @Test
    public void p2pNeedsAnEnabledEndpointAndGwItsGateway() {
        String eps = "\"endpoints\":[{\"address\":\"10.0.0.2\",\"p2pPort\":7000,\"host\":\"10.0.0.3\",\"port\":7001,\"enabled\":";
        // An enabled endpoint plus gwHost and gwPort: p2p, tcpP2P and gw are all offered.
        PlayParams on = PlayParams.parse(reply("{" + eps + "true}],\"gwHost\":\"127.0.0.1\",\"gwPort\":9002}"));
        assertTrue(on.hasRoute("p2p"));
        assertTrue(on.hasRoute("tcpP2P"));
        assertTrue(on.hasRoute("gw"));
        // This reply both disables the endpoint and drops gwPort. It shows that p2p and gw go away
        // together, but not which field turns gw off; tcpP2P stays either way.
        PlayParams off = PlayParams.parse(reply("{" + eps + "false}],\"gwHost\":\"127.0.0.1\"}"));
        assertFalse(off.hasRoute("p2p"));
        assertTrue(off.hasRoute("tcpP2P"));
        assertFalse(off.hasRoute("gw"));
    }

    @Test
    public void anUnreadableReplyIsAParameterError() {
        assertEquals(502002, PlayParams.parse("not json").getErrorCode());
        // A success code with no streamInfo gets the same 502002 as text that is not JSON.
        assertEquals(502002, PlayParams.parse("{\"code\":0,\"data\":{}}").getErrorCode());
    }
}
