/*
 * Runs HttpClient.buildHeaders and HttpClient.post against an in-process HttpServer. The server's
 * handler recomputes the request signature from the date header and the body. It then either
 * echoes the body inside a JSON object with status 200, or answers 403 with an error body. The
 * server is started before each test and stopped after it.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Signed JSON POST through HttpClient against a server on 127.0.0.1 that checks the signature. */
public class HttpClientTest {
	private HttpServer server;
	private String base;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sdk", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			// read returns -1 at the end of the body, which ends the loop; an empty body leaves
			// param empty.
			for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
			String param = body.toString("UTF-8");
			String date = exchange.getRequestHeaders().getFirst("Platform-Request-DateTime");
			// The key is the literal "secret", so only headers built with that key pass.
			String expected = HashUtils.hmacSha256(date + "#" + HashUtils.sha256(param), "secret");
			boolean signed = expected.equals(exchange.getRequestHeaders().getFirst("Platform-Request-Signature"));
			byte[] reply = (signed ? "{\"echo\":" + param + "}" : "{\"error\":\"sign\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(signed ? 200 : 403, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void signedPostIsAcceptedAndItsReplyRead() {
		String json = "{\"instanceNo\":\"p1\"}";
		Map<String, String> headers = HttpClient.buildHeaders(json, "ak", "secret", "20261214000000");
		HttpClient.HttpResponse response = HttpClient.post(base + "/sdk", headers, json);
		// The client reports a successful call as code 0, not as the HTTP status.
		assertEquals(0, response.getCode());
		assertEquals("{\"echo\":{\"instanceNo\":\"p1\"}}", response.getResult());
	}

	@Test
	public void badSignatureGivesStatusAndErrorBody() {
		Map<String, String> headers = HttpClient.buildHeaders("{}", "ak", "wrong", "20261214000000");
		// The headers are signed with the wrong key, so the server rejects the request. The client
		// still reads the error body and reports the HTTP status as the code.
		HttpClient.HttpResponse response = HttpClient.post(base + "/sdk", headers, null);
		assertEquals(403, response.getCode());
		assertEquals("{\"error\":\"sign\"}", response.getResult());
	}
}
