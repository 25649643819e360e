/* Stand-in for the control node of a brivitor cloud phone (the fenvitia play core's peer): listens
 * on 127.0.0.1 and speaks a plain line protocol with the player. The player logs in with
 * "LOGIN <userId> <ticket> <padCode>"; the node answers "CONNECTED <width> <height>" for a known
 * ticket (any, when none is set), answers "PING <t>" with "PONG <t>" (the player's latency) and
 * records every other line it receives afterwards ("KEY <action> <code>", "TEXT <base64>", "COPY
 * <base64>", "LEVEL <n>", "MSG <type> <value>", a sensor's readings "INPUT <sensor> <values>").
 * send() writes a line to the player ("CLIP <base64>" puts text on the phone user's clipboard;
 * "SENSOR <type> <1|0>", see requestSensor, asks for or lets go of one of the phone user's
 * sensors). Give its port to BrivitorBackend.controlPort so the pad list hands it out. */
package stubs.brivitor;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ControlNode implements Closeable {
    private final ServerSocket server;
    private final List<String> lines = new ArrayList<>();
    private volatile Socket client;
    /** The session ticket a login must carry (null: any). */
    public volatile String ticket;

    public ControlNode() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "brivitor-control-node");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                new Thread(() -> link(s), "brivitor-control-link").start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** One connection: a player's link after its login, or a line's delay test (connect, close). */
    private void link(Socket s) {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("PING ")) {
                    synchronized (this) {
                        socket.getOutputStream().write(("PONG " + line.substring(5) + "\n").getBytes(StandardCharsets.UTF_8));
                    }
                    continue;
                }
                synchronized (lines) {
                    lines.add(line);
                }
                if (line.startsWith("LOGIN ")) {
                    String[] f = line.split(" ");
                    client = socket;
                    send(ticket == null || (f.length > 2 && ticket.equals(f[2])) ? "CONNECTED 720 1280" : "REFUSED 196619");
                }
            }
        } catch (IOException e) {
            // the player went away
        } finally {
            if (client == s) {
                client = null;
            }
        }
    }

    /** Every line received so far, logins included. */
    public List<String> received() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    public boolean isConnected() {
        return client != null;
    }

    public void send(String line) throws IOException {
        Socket s = client;
        if (s == null) {
            throw new IOException("no player connected");
        }
        OutputStream out = s.getOutputStream();
        synchronized (this) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    /** The cloud phone asks for (on) or lets go of a sensor of the player's phone (android.hardware.Sensor type). */
    public void requestSensor(int type, boolean on) throws IOException {
        send("SENSOR " + type + " " + (on ? 1 : 0));
    }

    @Override
    public void close() throws IOException {
        server.close();
        Socket s = client;
        if (s != null) {
            s.close();
        }
    }
}
