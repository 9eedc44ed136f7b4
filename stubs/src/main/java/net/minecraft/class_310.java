/*
 * Stand-in for Minecraft's MinecraftClient (class_310). The host creates it once with its run
 * directory and session, then runs ticks (method_1574) and shows screens (method_1507).
 * Entering a world, as the game does on joining one:
 *   class_638 world = new class_638(class_1937.field_25179);
 *   class_634 handler = new class_634(address == null ? null : new class_642(address));
 *   class_746 player = new class_746(world, handler, session.method_1676(), session.method_44717());
 *   handler.playerListEntries.put(player.method_5667(), new class_640(ping));
 *   world.method_18456().add(player);   // ticked with the world's players
 *   client.field_1687 = world; client.field_1724 = player; client.field_1761 = new class_636();
 *   client.method_1507(null);
 * Other players: new class_742(world, name, uuid), placed with method_5814 and added to
 * world.method_18456(). Leaving: the three fields back to null, then method_1507(new class_442()).
 */
package net.minecraft;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 field_1700;
    /** currentFps: frames drawn in the last second, as the host counts them. */
    public static int field_1738;

    public final File field_1697;
    private final class_320 field_1726;
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** Cleared by method_1592; the host stops when it sees it false. */
    public volatile boolean running = true;

    private final class_1041 field_1704 = new class_1041();
    private final class_1060 field_1764 = new class_1060();
    private final class_3300 field_1745 = new class_3300();
    private final class_4074 field_18173 = new class_4074();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309(this);
    public final class_312 field_1729 = new class_312(this);
    public final class_757 field_1773;
    public final class_329 field_1705 = new class_329();

    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_636 field_1761;
    /** targetedEntity: what the crosshair is on; a left click attacks it. */
    public class_1297 field_1692;

    public class_310(File runDirectory, class_320 session) {
        field_1700 = this;
        this.field_1697 = runDirectory;
        this.field_1726 = session;
        this.field_1773 = new class_757(this);
    }

    public static class_310 method_1551() {
        return field_1700;
    }

    /** setScreen: the old screen is told it is removed; no screen outside a world means the title screen. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) {
            class_304.method_1437();
            screen.method_25423(this, field_1704.method_4486(), field_1704.method_4502());
        }
    }

    /** tick: queued tasks, the world's time and players, then Fabric's END_CLIENT_TICK. */
    public void method_1574() {
        runTasks();
        if (field_1687 != null) {
            field_1687.time++;
            for (class_742 player : field_1687.method_18456()) player.method_5773();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Runs now on the client thread; from another thread, at the next runTasks. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    public void method_1592() {
        running = false;
    }

    public class_320 method_1548() {
        return field_1726;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    public class_642 method_1558() {
        class_634 handler = method_1562();
        return handler == null ? null : handler.serverInfo;
    }

    public int method_47599() {
        return field_1738;
    }

    public class_1041 method_22683() {
        return field_1704;
    }

    public class_1060 method_1531() {
        return field_1764;
    }

    public class_3300 method_1478() {
        return field_1745;
    }

    public class_4074 method_18505() {
        return field_18173;
    }
}
