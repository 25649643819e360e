package app.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class HttpClient {

	public static boolean isValidUrl(String url) {
		Pattern pattern = Pattern.compile("^(http|https)://.*$");
		return pattern.matcher(url).matches();
	}

	public static HttpResponse post(String url, Map<String, String> headerMap, String json) {
		return request(url, "POST", 10 * 1000, headerMap, json);
	}

	/**
	 * Always sends the param as a body; a null or empty param is sent as "{}".
	 */
	public static HttpResponse request(String url, String type, int timeout, Map<String, String> headerMap, String param) {
		HttpURLConnection conn = null;
		DataOutputStream out = null;
		HttpResponse httpResponse = new HttpResponse(-1, "POST请求失败");
		// The invalid format message is kept only if opening the connection then throws; otherwise
		// it is replaced by the real outcome.
		if (!isValidUrl(url)) {
			httpResponse = new HttpResponse(-1, "请求地址格式不正确");
		}
		if (StringUtils.isEmpty(param)) {
			param = "{}";
		}
		try {
			URL realUrl = new URL(url);
			conn = (HttpURLConnection) realUrl.openConnection();
			conn.setRequestMethod(type); // 提交模式
			conn.setReadTimeout(timeout);
			conn.setConnectTimeout(timeout);// 设置连接超时时间和读取超时时间
			conn.setDoOutput(true);
			conn.setDoInput(true);
			if (headerMap != null && headerMap.size() > 0) {
				Set<String> keySet = headerMap.keySet();
				for (String key : keySet) {
					conn.setRequestProperty(key, headerMap.get(key));
				}
			}
			// These are set after the caller's headers, so they override caller values for the
			// same keys.
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("accept", "application/json");
			// Uses the platform default charset, while the header declares UTF-8.
			byte[] data = param.getBytes();
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			out = new DataOutputStream(conn.getOutputStream());
			out.write(data);
			out.flush();
			out.close();
			int responseCode = conn.getResponseCode();
			// Only 200 maps to code 0; other statuses return the HTTP code with the error body.
			if (HttpURLConnection.HTTP_OK == responseCode) {// 连接成功
				InputStream inputStream = conn.getInputStream();
				String result = readStream(inputStream);
				httpResponse = new HttpResponse(0, result);
			} else {
				InputStream inputStream = conn.getErrorStream();
				String errorResult = inputStream != null ? readStream(inputStream) : "";
				httpResponse = new HttpResponse(responseCode, errorResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return httpResponse;
	}

	private static String readStream(InputStream in) {
		InputStreamReader reader = new InputStreamReader(in);
		BufferedReader buffer = new BufferedReader(reader);
		StringBuilder result = new StringBuilder();
		String line = "";
		try {
			while ((line = buffer.readLine()) != null) {
				result.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				buffer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result.toString();
	}

	/**
	 * Signs "dateTime#sha256(param)" with the secret key; param must be the exact body sent or the
	 * signature will not match.
	 */
	public static HashMap<String, String> buildHeaders(String param, String accessKey, String secretAccessKey, String dateTime) {
		String paramHash = HashUtils.sha256(param);
		String waitSignString = dateTime + "#" + paramHash;
		String signature = HashUtils.hmacSha256(waitSignString, secretAccessKey);
		HashMap<String, String> headerMap = new HashMap<>();
		headerMap.put("Platform-Access-Key", accessKey);
		headerMap.put("Platform-Request-DateTime", dateTime);
		headerMap.put("Platform-Request-Signature", signature);
		return headerMap;
	}

	public static class HttpResponse implements Serializable {
		private int code;
		private String result;

		public HttpResponse(int code, String result) {
			this.code = code;
			this.result = result;
		}

		public int getCode() {
			return code;
		}

		public String getResult() {
			return result;
		}

		@Override
		public String toString() {
			return "Response{" + "code=" + code + ", result='" + result + '\'' + '}';
		}
	}

}
