/*
 * Starts the host class in a separate headless JVM on the test classpath and appends its stderr to
 * host.log in the run directory. Commands go to the process's stdin one per line. send then reads
 * stdout up to an "ok" line and fails the test on an "error:" line or the end of output. close
 * sends quit and waits for the process to exit.
 */
package com.brabevo.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Runs the stand-in host in a fresh JVM on a run directory and sends it commands, one a line. */
public final class HostRun implements AutoCloseable {
    private final Process process;
    private final PrintWriter in;
    private final BufferedReader out;
    private final Path log;

    /**
     * in flushes on each println, so every command reaches the host before send starts reading the
     * reply.
     */
    private HostRun(Process process, Path log) {
        this.process = process;
        this.log = log;
        in = new PrintWriter(process.getOutputStream(), true, StandardCharsets.UTF_8);
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    public static HostRun start(Path runDir) {
        try {
            Files.createDirectories(runDir);
            // Surefire's test classpath is preferred, with the JVM's own classpath as fallback, so
            // the child sees the same classes as the test.
            String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
            Path log = runDir.resolve("host.log");
            // Stderr is appended rather than replaced, so runs that share a directory keep the
            // earlier output.
            Process process = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", classpath,
                    "com.brabevo.standin.host.StandInHost", "--dir", runDir.toString())
                    .redirectError(ProcessBuilder.Redirect.appendTo(log.toFile()))
                    .start();
            return new HostRun(process, log);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sends one command and returns the lines printed before its "ok". */
    public String send(String command) {
        in.println(command);
        StringJoiner lines = new StringJoiner("\n");
        try {
            // The lines before "ok" form the reply, so a command that prints nothing returns an
            // empty string.
            for (String line; (line = out.readLine()) != null; ) {
                if (line.equals("ok")) return lines.toString();
                if (line.startsWith("error:")) throw new AssertionError(command + " -> " + line);
                lines.add(line);
            }
            // Reached only when stdout ends before "ok". The message then includes everything in
            // host.log.
            throw new AssertionError(command + " -> host ended:\n" + lines + "\n" + Files.readString(log));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The ARGB pixels of a region of a PNG that `frame` wrote. */
    public static int[] pixels(Path png, int x, int y, int width, int height) {
        try {
            // Returns width × height ARGB values row by row with a stride of width. The region
            // must lie inside the image.
            return ImageIO.read(png.toFile()).getRGB(x, y, width, height, null, 0, width);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws InterruptedException {
        in.println("quit");
        in.close();
        // Waits up to 20 seconds for an exit after quit, then kills the process and waits for
        // that.
        if (!process.waitFor(20, TimeUnit.SECONDS)) process.destroyForcibly().waitFor();
    }
}
