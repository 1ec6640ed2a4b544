/*
 * Checks APIHelper.enqueueWithRetry against a local socket server that closes its first
 * connections without replying. getActive() counts the accepted connections and returns either the
 * appointment id or the Throwable passed to the callback. The test then compares the number of
 * connections with the limit of three attempts.
 */
package net.telvelor.rest;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.telvelor.model.AppointmentModel;

import okhttp3.OkHttpClient;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIHelperTest {

    /** A server that drops its first `drops` connections unanswered, then answers {"id":5}. */
    private static Object getActive(int drops, AtomicInteger connections) throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the base URL.
        ServerSocket server = new ServerSocket(0);
        Thread serving = new Thread(() -> {
            try {
                while (true) {
                    try (Socket socket = server.accept()) {
                        // Connections up to drops are closed by try-with-resources without a
                        // reply, which the client sees as an I/O failure; later connections read
                        // the request and get an answer.
                        if (connections.incrementAndGet() > drops) {
                            socket.getInputStream().read(new byte[4096]);
                            OutputStream out = socket.getOutputStream();
                            // Content-Length 8 matches the body {"id":5} byte for byte.
                            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 8\r\n"
                                    + "Connection: close\r\n\r\n{\"id\":5}").getBytes(StandardCharsets.UTF_8));
                            out.flush();
                        }
                    }
                }
            } catch (Exception closed) {
                // the server socket was closed: the test is over
            }
        });
        serving.start();
        // retryOnConnectionFailure(false) stops OkHttp from retrying on its own, so each
        // connection counted here is an attempt made by enqueueWithRetry.
        ApiInterface api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getLocalPort() + "/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().retryOnConnectionFailure(false).build()).build()
                .create(ApiInterface.class);
        CompletableFuture<Object> result = new CompletableFuture<>();
        APIHelper.enqueueWithRetry(api.getActiveAppointment(), new Callback<AppointmentModel>() {
            @Override
            public void onResponse(Call<AppointmentModel> call, Response<AppointmentModel> response) {
                result.complete(response.body().getId());
            }

            @Override
            public void onFailure(Call<AppointmentModel> call, Throwable t) {
                result.complete(t);
            }
        });
        try {
            // Waits at most 10 seconds; closing the server socket afterwards makes accept throw,
            // which ends the serving thread.
            return result.get(10, TimeUnit.SECONDS);
        } finally {
            server.close();
        }
    }

    @Test
    public void failedCallsAreRetriedUpToThreeAttempts() throws Exception {
        AtomicInteger connections = new AtomicInteger();
        // Two connections are dropped and the third is answered, so the result is id 5 after three
        // connections.
        assertEquals(5, getActive(2, connections));
        assertEquals(3, connections.get());

        connections.set(0);
        // Three dropped connections use up all three attempts, so the callback receives the
        // IOException and no fourth connection is made.
        assertEquals(true, getActive(3, connections) instanceof java.io.IOException);
        assertEquals(3, connections.get());
    }
}
