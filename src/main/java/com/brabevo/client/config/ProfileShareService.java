/*
 * Sends profile JSON to a share server and fetches it back, without blocking, through the JDK
 * HttpClient. Each request reads the base URL from the live config when it is built, so a changed
 * URL applies to the next call. Every failure, whether a bad URL, an unreadable profile, a timeout
 * or a non-200 status, completes the future with null rather than exceptionally, so callers test
 * for null.
 */
package com.brabevo.client.config;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

/**
 * Cloud profile share at HudConfig.profileShareUrl: POST /profiles with a profile's JSON answers
 * its six-character code, GET /profiles/CODE answers the JSON. Failures complete with null.
 */
public final class ProfileShareService {
    /**
     * Ten seconds bounds the connect on the client and, through request(), each whole request.
     */
    private static final Duration TIMEOUT = Duration.ofSeconds(10);
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();

    private ProfileShareService() {
    }

    public static CompletableFuture<String> shareProfile() {
        try {
            HttpRequest request = request("/profiles")
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(ProfileManager.activeProfileJson()))
                    .build();
            // A body such as "AB12CD" followed by a newline is trimmed to the bare code; null
            // stays null.
            return send(request).thenApply(code -> code == null ? null : code.trim());
        } catch (Exception e) {
            return CompletableFuture.completedFuture(null);
        }
    }

    public static CompletableFuture<String> importProfile(String code) {
        try {
            // A code with characters a URI cannot hold makes URI.create throw, which the catch
            // turns into a null result.
            return send(request("/profiles/" + code).GET().build());
        } catch (Exception e) {
            return CompletableFuture.completedFuture(null);
        }
    }

    private static HttpRequest.Builder request(String path) {
        String base = ConfigManager.getConfig().profileShareUrl;
        // Drops one trailing slash, so a base ending in "/" plus "/profiles" gives a single slash
        // between them.
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return HttpRequest.newBuilder(URI.create(base + path)).timeout(TIMEOUT);
    }

    /** The body of a 200 answer; anything else, or no answer, gives null. */
    private static CompletableFuture<String> send(HttpRequest request) {
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> response.statusCode() == 200 ? response.body() : null)
                .exceptionally(e -> null);
    }
}
