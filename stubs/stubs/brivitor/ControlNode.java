/* Stand-in for the control node of a brivitor cloud phone (the fenvitia play core's peer): listens
 * on 127.0.0.1 and speaks a plain line protocol with the player. The player logs in with
 * "LOGIN <userId> <ticket> <padCode>"; the node answers "CONNECTED <width> <height>" for a known
 * ticket (any, when none is set) and records every line it receives afterwards ("KEY <action>
 * <code>", "TEXT <base64>", "COPY <base64>", "LEVEL <n>", "MSG <type> <value>"). send() writes a
 * line to the player ("CLIP <base64>" puts text on the phone user's clipboard). Give its port to
 * BrivitorBackend.controlPort so the pad list hands it out. */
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

    @Override
    public void close() throws IOException {
        server.close();
        Socket s = client;
        if (s != null) {
            s.close();
        }
    }
}
