/*
 * Runs a hidden PowerShell helper on Windows and turns its standard output into the current track,
 * cover revision and a status string. Each output line is parsed as one JSON event on a single
 * daemon thread, and the results are published through volatile static fields that any thread can
 * read. initialize must run first; until then track is null and status is "STARTING". A shutdown
 * hook marks shutdown, kills the helper and stops the reader thread.
 */
package com.brabevo.client.spotify;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.loader.api.FabricLoader;

public final class SpotifyBridgeClient {
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * One thread means only one reader loop; daemon means a readLine that blocks can never keep
     * the JVM alive.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BrabeVo-Windows-Media-Bridge");
        thread.setDaemon(true);
        return thread;
    });
    private static final Path BRIDGE_DIR = FabricLoader.getInstance().getConfigDir().resolve("brabevo").resolve("media-bridge");
    private static final Path SCRIPT = BRIDGE_DIR.resolve("spotify-event-bridge.ps1");
    /**
     * This class only passes the path to the helper and never writes it; a change in
     * getCoverRevision tells readers to reload the image.
     */
    private static final Path COVER = BRIDGE_DIR.resolve("spotify-cover.image");

    private static volatile Process process;
    private static volatile Track track;
    private static volatile long coverRevision;
    private static volatile String status = "STARTING";
    /**
     * Set only by shutdown, so a stream closed by killing the helper doesn't overwrite status with
     * DISCONNECTED or BRIDGE ERROR.
     */
    private static volatile boolean shuttingDown;

    private SpotifyBridgeClient() {
    }

    public static void initialize() {
        // Any os.name containing "win" counts, in any case; a missing property gives "" and takes
        // this branch.
        if (!System.getProperty("os.name", "").toLowerCase(Locale.ROOT).contains("win")) {
            status = "WINDOWS REQUIRED";
            return;
        }
        try {
            Files.createDirectories(BRIDGE_DIR);
            try (InputStream resource = SpotifyBridgeClient.class.getResourceAsStream("/assets/brabevo/bridge/spotify-event-bridge.ps1")) {
                if (resource == null) throw new IllegalStateException("Windows media bridge is missing");
                // REPLACE_EXISTING rewrites the on-disk copy from the jar on every start.
                Files.copy(resource, SCRIPT, StandardCopyOption.REPLACE_EXISTING);
            }
            ProcessBuilder builder = new ProcessBuilder("powershell.exe", "-NoProfile", "-NonInteractive", "-WindowStyle", "Hidden", "-ExecutionPolicy", "Bypass", "-File", SCRIPT.toString(), "-CoverPath", COVER.toString(), "-ParentPid", Long.toString(ProcessHandle.current().pid()));
            // Only stdout is read, so stderr goes to a file rather than to a pipe nobody drains.
            builder.redirectError(BRIDGE_DIR.resolve("error.log").toFile());
            process = builder.start();
            status = "CONNECTING";
            // Starts after process is assigned, because readSnapshots reads the field once and
            // returns if it is null.
            IO.execute(SpotifyBridgeClient::readSnapshots);
            Runtime.getRuntime().addShutdownHook(new Thread(SpotifyBridgeClient::shutdown, "BrabeVo-Media-Bridge-Shutdown"));
        } catch (Exception exception) {
            status = "START FAILED";
            System.err.println("[brabevo] Native media bridge failed to start: " + exception.getMessage());
        }
    }

    private static void readSnapshots() {
        Process current = process;
        if (current == null) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(current.getInputStream(), StandardCharsets.UTF_8))) {
            // Set when the stream opens, before any event, so isAvailable stays false until a
            // track is parsed.
            status = "CONNECTED";
            String line;
            while (!shuttingDown && (line = reader.readLine()) != null) applyEvent(line);
            if (!shuttingDown) status = "DISCONNECTED";
        } catch (Exception exception) {
            if (!shuttingDown) {
                status = "BRIDGE ERROR";
                System.err.println("[brabevo] Media bridge reader failed: " + exception.getMessage());
            }
        }
    }

    private static void applyEvent(String json) {
        try {
            JsonNode root = JSON.readTree(json);
            // A missing status field counts as "error".
            String eventStatus = root.path("status").asText("error");
            if ("idle".equals(eventStatus)) {
                status = "OPEN SPOTIFY DESKTOP";
                track = null;
                return;
            }
            if (!"ok".equals(eventStatus)) {
                status = "MEDIA ERROR";
                track = null;
                return;
            }
            status = "CONNECTED";
            // A missing coverRevision keeps the previous value.
            coverRevision = root.path("coverRevision").asLong(coverRevision);
            // Missing fields fall back to "Unknown title", "Spotify", "", 0, 0, false and the
            // current time; the record is built whole before one assignment, so readers never see
            // half a track.
            track = new Track(
                root.path("title").asText("Unknown title"),
                root.path("artist").asText("Spotify"),
                root.path("album").asText(""),
                root.path("position").asLong(),
                root.path("duration").asLong(),
                root.path("playing").asBoolean(),
                root.path("sampledAt").asLong(System.currentTimeMillis()));
        } catch (Exception exception) {
            // A malformed line changes only status and leaves the previous track in place.
            status = "BAD MEDIA DATA";
        }
    }

    private static void shutdown() {
        shuttingDown = true;
        Process current = process;
        if (current != null && current.isAlive()) current.destroyForcibly();
        IO.shutdownNow();
    }

    /**
     * Both checks are needed, since status is CONNECTED with a null track right after the stream
     * opens.
     */
    public static boolean isAvailable() { return track != null && "CONNECTED".equals(status); }
    public static boolean isRunning() { Process current = process; return current != null && current.isAlive(); }
    public static Track getTrack() { return track; }
    public static Path getCoverPath() { return COVER; }
    public static long getCoverRevision() { return coverRevision; }
    public static String getStatus() { return status; }

    /**
     * progressMs holds the event's "position" value as it stood at sampledAt.
     */
    public record Track(String title, String artist, String album, long progressMs, long durationMs, boolean playing, long sampledAt) {}
}
