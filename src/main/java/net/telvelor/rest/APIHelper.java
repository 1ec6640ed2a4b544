package net.telvelor.rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Enqueue with retry on transport failure.
 */
final class APIHelper {

    /**
     * Attempts in all, the first one included.
     */
    private static final int ATTEMPTS = 3;

    private APIHelper() {
    }

    /**
     * Enqueues call. A failure (no response) is retried with a clone of the call until ATTEMPTS
     * calls have failed; only then does the callback get onFailure. Every response, whatever its
     * HTTP status, goes straight to the callback.
     */
    static <T> void enqueueWithRetry(Call<T> call, Callback<T> callback) {
        enqueue(call, callback, 1);
    }

    private static <T> void enqueue(Call<T> call, final Callback<T> callback, final int attempt) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (attempt < ATTEMPTS) {
                    enqueue(call.clone(), callback, attempt + 1);
                } else {
                    callback.onFailure(call, t);
                }
            }
        });
    }
}
