/*
 * Declares a Retrofit API of three JSON POST calls, to "unregister", "register" and "id", that
 * each send a command object as the request body and an API key in the X-API-Key header. Each call
 * takes a Continuation, which makes it a suspending call that yields a Response wrapping an
 * ApiResponse. The nested SalesforceApiDefaults gives each call an entry point that fills in the
 * key from SalesforceDefaults when the caller leaves it out, and then calls the interface method.
 */
package com.bramevel.marshallbt.data.remote.salesforce;

import app.newsletter.crypto.SalesforceDefaults;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SalesforceApi {

    /**
     * The Object return type lets the call yield either the Response or a marker that it has
     * suspended. The caller resumes through the Continuation.
     */
    @Headers({"Content-Type: application/json"})
    @POST("unregister")
    @Nullable
    Object unregister(@Body @NotNull UnregisterCommand body, @Header("X-API-Key") @NotNull String apiKey, @NotNull Continuation<? super Response<ApiResponse>> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("register")
    @Nullable
    Object register(@Body @NotNull RegisterCommand body, @Header("X-API-Key") @NotNull String apiKey, @NotNull Continuation<? super Response<ApiResponse>> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("id")
    @Nullable
    Object retrieveId(@Body @NotNull RetrieveCommand body, @Header("X-API-Key") @NotNull String apiKey, @NotNull Continuation<? super Response<ApiResponse>> continuation);

    /**
     * Default-argument entry points for the methods above. In mask, the value 2 marks apiKey
     * as omitted, and it is then filled from SalesforceDefaults. A non-null handler means a super
     * call, which is rejected.
     */
    final class SalesforceApiDefaults {
        /**
         * Only bit 2 of mask is tested, so the body and continuation are always passed on as
         * given. For example, mask 3 still replaces apiKey, and mask 1 keeps the caller's key.
         */
        public static Object register$default(SalesforceApi salesforceApi, RegisterCommand registerCommand, String apiKey, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
            }
            if ((mask & 2) != 0) {
                apiKey = SalesforceDefaults.INSTANCE.getKey();
            }
            // The call goes through the interface, so the Retrofit request is built by whatever
            // instance salesforceApi is.
            return salesforceApi.register(registerCommand, apiKey, continuation);
        }

        public static Object retrieveId$default(SalesforceApi salesforceApi, RetrieveCommand retrieveCommand, String apiKey, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: retrieveId");
            }
            if ((mask & 2) != 0) {
                apiKey = SalesforceDefaults.INSTANCE.getKey();
            }
            return salesforceApi.retrieveId(retrieveCommand, apiKey, continuation);
        }

        public static Object unregister$default(SalesforceApi salesforceApi, UnregisterCommand unregisterCommand, String apiKey, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unregister");
            }
            if ((mask & 2) != 0) {
                apiKey = SalesforceDefaults.INSTANCE.getKey();
            }
            return salesforceApi.unregister(unregisterCommand, apiKey, continuation);
        }
    }
}
