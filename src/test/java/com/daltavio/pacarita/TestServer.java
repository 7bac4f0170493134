package com.daltavio.pacarita;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltavio.pacarita.rest.ApiClient;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The server's part in tests: one MockWebServer for the whole run, at the address that the build gives the app. */
final class TestServer {

	static final MockWebServer server = new MockWebServer();

	static {
		try {
			server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(System.getProperty("pacarita.api")).port());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void reply(String json) {
		server.enqueue(new MockResponse().setBody(json));
	}

	/** The next request the app sent, as "path?form body". */
	static String request() throws InterruptedException {
		RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
		return request.getPath() + "?" + request.getBody().readUtf8();
	}

	/** Waits for the app's calls to end, then runs the callbacks that Retrofit posted to the main looper. */
	static void awaitReplies() throws InterruptedException {
		Dispatcher dispatcher = ((OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher();
		for (int i = 0; i < 500 && dispatcher.runningCallsCount() > 0; i++) Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
