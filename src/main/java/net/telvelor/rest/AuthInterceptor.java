/*
 * Adds headers to every request on the client it is installed on: App-Name always, and
 * Authorization, set to the stored JWT exactly as saved, whenever SP holds a token.
 */
package net.telvelor.rest;

import java.io.IOException;

import net.telvelor.misc.SP;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor  implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        Request newRequest;
        // The token is read again for each request, so one saved by a login takes effect on the
        // next call.
        if(SP.getInstance().getJWT() != null){
            newRequest = originalRequest.newBuilder().
                    header("Authorization", SP.getInstance().getJWT()).
                    header("App-Name", "RegistrujAuto").
                    build();
        }else {
            newRequest = originalRequest.newBuilder().
                    header("App-Name", "RegistrujAuto").
                    build();

        }

        return chain.proceed(newRequest);
    }
}
