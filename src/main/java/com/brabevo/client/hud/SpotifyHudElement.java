/*
 * Draws a now-playing card from SpotifyBridgeClient data. updateDimensions polls the bridge
 * through refreshTrack, which copies the track into static volatile fields shared by every
 * instance; renderContent then draws a rasterised card with a live slider, time labels and a
 * waveform over it. Card images are built on one daemon worker and registered as a texture back on
 * the client thread, keyed so that outdated results are dropped. Progress is extrapolated from
 * sampledAt between samples, and settings round-trip through the spotify fields of HudConfig.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.provider.MinecraftRenderScopeImpl;
import com.brabevo.client.render.HighResolutionTextRenderer;
import com.brabevo.client.render.SpotifyCardRasterizer;
import com.brabevo.client.spotify.SpotifyBridgeClient;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class SpotifyHudElement extends DraggableElement {
    public static final String ID = "spotify_hud";
    /**
     * One daemon thread runs every card render in submission order, so jobs never overlap and the
     * thread does not keep the JVM alive.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BrabeVo-Spotify-HUD");
        thread.setDaemon(true);
        return thread;
    });
    private static final class_2960 CARD_ID = class_2960.method_60655("brabevo", "dynamic/spotify_card");
    private static final class_2960 INTER = class_2960.method_60655("fenbetia", "inter");
    private static final class_2960 INTER_BOLD = class_2960.method_60655("fenbetia", "inter_bold");

    private static volatile String title = "Waiting for Spotify";
    private static volatile String artist = "Open the Spotify desktop app";
    private static volatile String album = "BrabeVo Music";
    private static volatile long sampledAt = System.currentTimeMillis();
    private static volatile long progressMs;
    private static volatile long durationMs;
    private static volatile boolean playing;
    private static volatile String progressTrackKey = "";
    private static volatile long lastReportedProgressMs;
    private static volatile boolean cardReady;
    /**
     * Describes the newest requested card. It gates new requests and lets registerCard drop
     * outdated images; setting it to empty forces a fresh request.
     */
    private static volatile String requestedCardKey = "";
    private static volatile long bridgeCoverRevision;
    /**
     * refreshTrack compares this by reference, so a given Track object is applied only once.
     */
    private static volatile SpotifyBridgeClient.Track appliedTrack;
    private static volatile String appliedStatus = "";

    /**
     * Only drawWaveform touches these; Long.MIN_VALUE makes the first call fill the bars.
     */
    private static long waveformStep = Long.MIN_VALUE;
    private static final int[] WAVEFORM = new int[18];

    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public SpotifyHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override public int getDefaultX() { return 300; }
    @Override public int getDefaultY() { return 5; }
    /**
     * Scale is clamped to 0.75 through 3, while loadFromConfig applies only the lower bound.
     */
    @Override public void setScale(float scale) { this.scale = Math.max(0.75f, Math.min(3f, scale)); }

    @Override
    public void updateDimensions() {
        // The size is fixed, so the real work of this hook is polling the bridge.
        refreshTrack();
        this.width = 270;
        this.height = 102;
    }

    @Override
    public void renderContent(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        MinecraftRenderScopeImpl scope = new MinecraftRenderScopeImpl(context);

        requestCardTexture();
        // The source region and the texture size are both 8 times the element size, so the whole
        // high-resolution card is sampled into the box. Until a card is registered, a plain
        // rounded rectangle is drawn instead.
        if (cardReady) {
            context.method_25293(CARD_ID, 0, 0, width, height, 0f, 0f, width * 8, height * 8, width * 8, height * 8);
        } else {
            scope.drawRoundedRectangle(0, 0, width, height, 15, 0xEC121522);
        }

        long progress = currentProgressMs();
        int left = 104;
        int top = 61;
        int sliderWidth = 157;
        scope.drawRoundedRectangle(left, top, sliderWidth, 5, 3, 0xFF34394A);
        // The fill is progress scaled to the 157-pixel track and capped at its width; for example,
        // 90000 of 180000 ms gives 90000*157/180000 = 78 pixels. With no known duration nothing is
        // filled and no knob is drawn.
        int filled = durationMs > 0L ? (int) Math.min(sliderWidth, progress * sliderWidth / durationMs) : 0;
        if (filled > 0) scope.drawRoundedRectangle(left, top, filled, 5, 3, 0xFF1ED760);
        if (durationMs > 0L) {
            // The 7-wide knob sits 3 pixels left of the fill end but never left of the track
            // start: a fill of 78 puts it at 179, and a fill of 0 puts it at 104.
            int knob = left + Math.max(3, filled) - 3;
            scope.drawRoundedRectangle(knob, top - 1, 7, 7, 4, 0xFFF5F7FA);
        }
        drawHeavyUiText(context, formatTime(progress), left, 73, 0xFFDDE2EC, 0.44f);
        // Remaining time is shown negative and right-aligned to x 260 by subtracting its scaled
        // width; 90 s left reads -1:30.
        String duration = durationMs > 0L ? "-" + formatTime(Math.max(0L, durationMs - progress)) : "--:--";
        int durationRight = 260 - scaledTextWidth(client, duration, true, 0.44f);
        drawHeavyUiText(context, duration, durationRight, 73, 0xFFDDE2EC, 0.44f);

        drawWaveform(scope, 147, 74, 0xFF1ED760);
    }

    private static void drawWaveform(MinecraftRenderScopeImpl scope, int x, int y, int color) {
        // Heights are recomputed once per 120 ms step. While playing, each bar is 2 plus seven
        // times the absolute sine of a phase shifted 1.65 per bar, giving 2 to at most 9 in a
        // ripple; when paused, every bar sits at 2.
        long step = System.currentTimeMillis() / 120L;
        if (step != waveformStep) {
            waveformStep = step;
            for (int i = 0; i < WAVEFORM.length; i++) {
                double motion = playing ? Math.sin((step + i * 1.65) * 0.72) : 0.0;
                WAVEFORM[i] = playing ? 2 + (int) (Math.abs(motion) * 7) : 2;
            }
        }
        for (int i = 0; i < WAVEFORM.length; i++) {
            int height = WAVEFORM[i];
            scope.drawRoundedRectangle(x + i * 3, y + 6 - height / 2, 2, height, 1, color);
        }
    }

    private static class_2561 uiText(String text, boolean bold) {
        class_2960 font = bold ? INTER_BOLD : INTER;
        return class_2561.method_43470(text).method_10862(class_2583.field_24360.method_27704(font));
    }

    private static void drawUiText(class_332 context, String text, int x, int y, int color, boolean bold,
        float scale) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0.0f);
        context.method_51448().method_22905(scale, scale, 1.0f);
        HighResolutionTextRenderer.draw(context, text, 0, 0, bold, color);
        context.method_51448().method_22909();
    }

    private static void drawHeavyUiText(class_332 context, String text, int x, int y, int color,
        float scale) {
        // The code pushes, translates, scales, draws at the origin and then pops; the pop keeps
        // the scale from leaking into later draws.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0.0f);
        context.method_51448().method_22905(scale, scale, 1.0f);
        HighResolutionTextRenderer.draw(context, text, 0, 0, true, color);
        context.method_51448().method_22909();
    }

    private static int scaledTextWidth(class_310 client, String text, boolean bold,
        float scale) {
        return Math.round(HighResolutionTextRenderer.measure(text, bold) * scale);
    }

    private static void refreshTrack() {
        SpotifyBridgeClient.Track bridgeTrack = SpotifyBridgeClient.getTrack();
        // A track is applied only when the bridge returns one and also reports itself available.
        if (bridgeTrack != null && SpotifyBridgeClient.isAvailable()) {
            if (bridgeTrack == appliedTrack) return;
            appliedTrack = bridgeTrack;
            appliedStatus = SpotifyBridgeClient.getStatus();
            applyBridgeTrack(bridgeTrack);
            return;
        }

        String bridgeStatus = SpotifyBridgeClient.getStatus();
        // Without a track, the fields are reset to placeholders only when leaving a track or when
        // the status string changes, so repeated polls in the same state do nothing.
        if (appliedTrack == null && bridgeStatus.equals(appliedStatus)) return;
        appliedTrack = null;
        appliedStatus = bridgeStatus;
        title = "Waiting for Spotify";
        artist = SpotifyBridgeClient.isRunning() ? "Open the Spotify desktop app"
            : "Windows media bridge unavailable";
        album = "Local Windows Media";
        progressMs = 0L;
        durationMs = 0L;
        sampledAt = System.currentTimeMillis();
        playing = false;
        progressTrackKey = "";
        lastReportedProgressMs = 0L;
    }

    private static void applyBridgeTrack(SpotifyBridgeClient.Track bridgeTrack) {
        String nextTrackKey = bridgeTrack.title() + "\n" + bridgeTrack.artist()
            + "\n" + bridgeTrack.album();
        long now = System.currentTimeMillis();
        long incomingProgress = Math.max(0L, bridgeTrack.progressMs());
        // While the same track keeps playing, a report behind the extrapolated position is ignored
        // unless it is more than 5 s below the previous raw report. For example, predicted 61200,
        // incoming 60000 and last raw 59000 give a difference of 1000, so 61200 is kept; an
        // incoming 10000 gives -49000 and is accepted.
        if (nextTrackKey.equals(progressTrackKey) && playing && bridgeTrack.playing()) {
            long predictedProgress = currentProgressMs();
            long reportedDifference = incomingProgress - lastReportedProgressMs;
            if (incomingProgress < predictedProgress && reportedDifference >= -5000L) {
                incomingProgress = predictedProgress;
            }
        }
        title = bridgeTrack.title();
        artist = bridgeTrack.artist();
        album = bridgeTrack.album();
        progressMs = incomingProgress;
        durationMs = bridgeTrack.durationMs();
        sampledAt = now;
        playing = bridgeTrack.playing();
        progressTrackKey = nextTrackKey;
        // The raw report is stored, not the smoothed value, so the next comparison measures the
        // bridge's own movement.
        lastReportedProgressMs = Math.max(0L, bridgeTrack.progressMs());
        bridgeCoverRevision = SpotifyBridgeClient.getCoverRevision();
    }

    private void requestCardTexture() {
        // The key covers what the rasteriser draws plus the cover revision, so a frame queues a
        // job only when one of these differs. The values are copied to locals so the worker
        // renders one consistent snapshot.
        String key = title + "\0" + artist + "\0" + bridgeCoverRevision + "\0" + bgColor
            + "\0" + textColor + "\0" + showBackground;
        if (key.equals(requestedCardKey)) return;
        requestedCardKey = key;
        String renderTitle = title;
        String renderArtist = artist;
        int renderBg = bgColor;
        int renderText = textColor;
        boolean renderBackground = showBackground;
        WORKER.execute(() -> {
            class_1011 image = null;
            try {
                image = SpotifyCardRasterizer.render(renderTitle, renderArtist,
                    SpotifyBridgeClient.getCoverPath(), renderBg, renderText, renderBackground);
                class_1011 completed = image;
                // Clearing image before the hand-off means the catch block only closes an image
                // that was never passed on; from then on registerCard owns it.
                image = null;
                class_310.method_1551().execute(() -> registerCard(key, completed));
            } catch (Exception ignored) {
                if (image != null) image.close();
                cardReady = false;
            }
        });
    }

    private static void registerCard(String key, class_1011 image) {
        // This runs on the client thread through execute. An image whose key is no longer the
        // newest request is closed rather than shown.
        if (!key.equals(requestedCardKey)) {
            image.close();
            return;
        }
        try {
            // method_4615 is called on CARD_ID before the replacement is registered under the same
            // id. If anything throws, the image is closed and cardReady keeps its previous value.
            class_310.method_1551().method_1531().method_4615(CARD_ID);
            class_1043 texture = new class_1043(image);
            texture.method_4527(true, false);
            class_310.method_1551().method_1531().method_4616(CARD_ID, texture);
            cardReady = true;
        } catch (Exception ignored) {
            image.close();
        }
    }

    private static long currentProgressMs() {
        // A playing track advances by wall-clock time since sampledAt, then is clamped to
        // 0..duration, or only floored at 0 when the duration is unknown; 30000 ms sampled 2000 ms
        // ago reads 32000.
        long value = progressMs + (playing ? System.currentTimeMillis() - sampledAt : 0L);
        return durationMs > 0L ? Math.max(0L, Math.min(durationMs, value)) : Math.max(0L, value);
    }

    private static String formatTime(long millis) {
        // Output is whole minutes and zero-padded seconds, so 125000 ms gives 2:05.
        long seconds = Math.max(0L, millis / 1000L);
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    private static String shorten(String value, int maxLength) {
        if (value == null) return "";
        return value.length() <= maxLength ? value : value.substring(0, maxLength - 3) + "...";
    }

    public static boolean isSpotifyBridgeRunning() {
        return SpotifyBridgeClient.isRunning();
    }
    public static String spotifyStatus() {
        return SpotifyBridgeClient.getStatus();
    }

    @Override
    public void loadFromConfig() {
        HudConfig config = ConfigManager.getConfig();
        this.x = config.spotifyX;
        this.y = config.spotifyY;
        this.scale = Math.max(0.75f, config.spotifyScale);
        this.visible = config.spotifyVisible;
        this.showBackground = config.spotifyShowBackground;
        if (config.spotifyBgColor == 0x80301010 && config.spotifyTextColor == 0xFF8F2828) {
            // Replace the previous default colour pair with the current defaults.
            this.bgColor = 0x80000000;
            this.textColor = 0xFFFFFFFF;
        } else {
            this.bgColor = config.spotifyBgColor;
            this.textColor = config.spotifyTextColor;
        }
    }

    @Override
    public void saveToConfig() {
        HudConfig config = ConfigManager.getConfig();
        config.spotifyX = x;
        config.spotifyY = y;
        config.spotifyScale = scale;
        config.spotifyVisible = visible;
        config.spotifyShowBackground = showBackground;
        config.spotifyBgColor = bgColor;
        config.spotifyTextColor = textColor;
        ConfigManager.save();
    }

    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    /**
     * The colour and background setters clear requestedCardKey, so the card is rasterised again on
     * the next frame.
     */
    @Override public void setBgColor(int color) { this.bgColor = color; requestedCardKey = ""; }
    @Override public void setTextColor(int color) { this.textColor = color; requestedCardKey = ""; }
    @Override public void setShowBackground(boolean show) { super.setShowBackground(show); requestedCardKey = ""; }
}
