/* Stand-in for the play core's native library (libswplayer) under Robolectric: the data source's
 * native calls become a line link to the control node of its login (stubs.brivitor.ControlNode).
 * The node's answers come back as the library's events (connected, refused, the phone's clipboard,
 * a sensor asked for or let go); once connected, a PING a second measures the latency the library
 * reports in its play info ({"delay": ms}). The software player's native start and stop start and stop its
 * data source. Registered for every run in src/test/resources/robolectric.properties. */
package stubs.brivitor;

import com.fenvitia.play.SWDataSource;
import com.fenvitia.play.SWPlayerSoftImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

@Implements(SWDataSource.class)
public class ShadowSWDataSource {
    @RealObject
    private SWDataSource real;
    private String ip, login;
    private int port;
    private volatile Socket socket;

    @Implementation
    protected int native_setLoginParams(String controlIP, int port, int userId, String ticket, String padId, int flag) {
        this.ip = controlIP;
        this.port = port;
        this.login = "LOGIN " + userId + " " + ticket + " " + padId;
        return 0;
    }

    @Implementation
    protected int native_start() {
        new Thread(() -> {
            try (Socket s = new Socket(ip, port)) {
                socket = s;
                send(login);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.split(" ", 2);
                    if (f[0].equals("CONNECTED")) {
                        post(200, null);
                        ping(s);
                    } else if (f[0].equals("PONG")) {
                        post(204, "{\"delay\":" + (System.currentTimeMillis() - Long.parseLong(f[1])) + "}");
                    } else if (f[0].equals("REFUSED")) {
                        post(2011, f[1]);
                    } else if (f[0].equals("CLIP")) {
                        post(235, new String(Base64.getDecoder().decode(f[1]), StandardCharsets.UTF_8));
                    } else if (f[0].equals("SENSOR")) {
                        String[] t = f[1].split(" ");
                        post(t[1].equals("1") ? 245 : 246, t[0]);
                    }
                }
            } catch (IOException e) {
                // stopped, or no node at that address
            }
        }, "swplayer-link").start();
        return 0;
    }

    @Implementation
    protected void native_stop() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    @Implementation
    protected int native_sendKeyEvent(int action, int keyCode) {
        return send("KEY " + action + " " + keyCode);
    }

    @Implementation
    protected int native_sendInputString(byte[] data) {
        return send("TEXT " + Base64.getEncoder().encodeToString(data));
    }

    @Implementation
    protected int native_copyToRemote(byte[] data) {
        return send("COPY " + Base64.getEncoder().encodeToString(data));
    }

    @Implementation
    protected int native_setVideoLevel(int level) {
        return send("LEVEL " + level);
    }

    @Implementation
    protected int native_sendTransparentMsgReq(int type, String key, String value) {
        return send("MSG " + type + " " + value);
    }

    @Implementation
    protected int native_sendInputAccelerometer(float x, float y, float z) {
        return send("INPUT accelerometer " + x + " " + y + " " + z);
    }

    @Implementation
    protected int native_sendInputGyro(float x, float y, float z) {
        return send("INPUT gyro " + x + " " + y + " " + z);
    }

    @Implementation
    protected int native_sendInputMagnetometer(float x, float y, float z) {
        return send("INPUT magnetometer " + x + " " + y + " " + z);
    }

    @Implementation
    protected int native_sendInputGravity(float x, float y, float z) {
        return send("INPUT gravity " + x + " " + y + " " + z);
    }

    @Implementation
    protected int native_sendInputCompass(float value, float accuracy, float reserve) {
        return send("INPUT compass " + value + " " + accuracy + " " + reserve);
    }

    @Implementation
    protected int native_sendInputStepDetector(float value) {
        return send("INPUT stepDetector " + value);
    }

    @Implementation
    protected int native_sendInputStepCount(float value) {
        return send("INPUT stepCount " + value);
    }

    @Implementation
    protected int native_sendInputLight(float value) {
        return send("INPUT light " + value);
    }

    @Implementation
    protected int native_sendInputPressure(float value) {
        return send("INPUT pressure " + value);
    }

    @Implementation
    protected int native_sendInputProximity(float value) {
        return send("INPUT proximity " + value);
    }

    @Implementation
    protected int native_sendInputTemperature(float value) {
        return send("INPUT temperature " + value);
    }

    /** Asks the node for a PONG each second while this link lasts. */
    private void ping(Socket s) {
        new Thread(() -> {
            while (socket == s && send("PING " + System.currentTimeMillis()) == 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "swplayer-ping").start();
    }

    private int send(String line) {
        Socket s = socket;
        if (s == null) {
            return -1;
        }
        try {
            OutputStream out = s.getOutputStream();
            synchronized (this) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** An event of the library, as its native side posts them (SWDataSource.postEventFromNative). */
    private void post(int what, String text) {
        ReflectionHelpers.callStaticMethod(SWDataSource.class, "postEventFromNative",
                ClassParameter.from(Object.class, real), ClassParameter.from(int.class, what),
                ClassParameter.from(int.class, what == 2011 || what >= 245 ? Integer.parseInt(text) : 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(String.class, what == 235 || what == 204 ? text : null), ClassParameter.from(String.class, null));
    }

    @Implements(SWPlayerSoftImpl.class)
    public static class Player {
        @RealObject
        private SWPlayerSoftImpl real;

        @Implementation
        protected int native_start() {
            return real.getDataSource().start();
        }

        @Implementation
        protected void native_stop() {
            real.getDataSource().stop();
        }
    }
}
