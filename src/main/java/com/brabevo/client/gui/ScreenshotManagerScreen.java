/*
 * Lists up to seven of the newest files in the screenshots folder under field_1697. Each file
 * becomes a row that passes it to class_156.method_668().method_672 when clicked. Two buttons open
 * the folder and copy the newest file's path. The folder is read once per ui() call into
 * screenshots, which copyLatest reuses.
 */
package com.brabevo.client.gui;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_156;
import net.minecraft.class_310;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.components.Sidebar;
import org.fenbetia.ui.elements.Button;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.elements.Text;
import org.fenbetia.ui.resources.Fonts;

public final class ScreenshotManagerScreen extends SaturnScreen {

    private List<Path> screenshots = List.of();

    public ScreenshotManagerScreen() {
        super("Screenshot Manager");
    }

    @Override
    public void ui() {
        // The folder is created first so Files.list has a directory to read. Any exception in this
        // block leaves the list empty, and "NO SCREENSHOTS YET" is drawn.
        Path folder = class_310.method_1551().field_1697.toPath().resolve("screenshots");
        try {
            Files.createDirectories(folder);
            try (Stream<Path> stream = Files.list(folder)) {
                // Sorted by modification time, newest first; files whose time can't be read count
                // as 0 and sort last.
                screenshots = stream.filter(Files::isRegularFile)
                        .sorted(Comparator.comparingLong(this::modified).reversed())
                        .limit(7L)
                        .toList();
            }
        } catch (Exception e) {
            screenshots = List.of();
        }

        var panel = new Scroll(14);
        panel.draw(new Text("SCREENSHOT MANAGER").position(18, 16).scale(0.72f));
        panel.draw(new Text("RECENT CAPTURES").position(18, 42).scale(0.4f));

        // Rows start at y 62 and step 31 (25 px row plus a 6 px gap), so the seventh row sits at
        // 62 + 6 * 31 = 248 and ends at 273, above the buttons at 286.
        int y = 62;
        for (Path path : screenshots) {
            panel.draw(new ScreenshotRow(path).position(18, y));
            y += 31;
        }

        if (screenshots.isEmpty()) {
            // Drawn only when no rows exist, so it never overlaps the first row at y 62.
            panel.draw(new Text("NO SCREENSHOTS YET").position(18, 70).scale(0.5f));
        }

        panel.draw(new Button("OPEN FOLDER", () -> class_156.method_668().method_60932(folder)).dimensions(220, 28).position(18, 286));
        panel.draw(new Button("COPY LATEST PATH", this::copyLatest).dimensions(220, 28).position(260, 286));

        int w = 530;
        draw(panel.dimensions(w, 350).center(width, height));
        draw(new Sidebar(2, provider::close).center(width, height, -(w / 2 + 20), 0));
    }

    private long modified(Path p) {
        try {
            return Files.getLastModifiedTime(p).toMillis();
        } catch (Exception e) {
            // A failed lookup yields 0, which puts the file at the end of the newest-first order.
            return 0L;
        }
    }

    private void copyLatest() {
        if (!screenshots.isEmpty()) {
            // Because of the newest-first sort, getFirst is the most recent capture; with no files
            // the button does nothing.
            class_310.method_1551().field_1774.method_1455(screenshots.getFirst().toAbsolutePath().toString());
        }
    }

    private static final class ScreenshotRow extends Element {
        private final Path path;

        ScreenshotRow(Path path) {
            this.path = path;
            dimensions(462, 25);
        }

        @Override
        public void render(RenderScope scope, ElementContext ctx) {
            scope.drawRoundedRectangle(0, 0, width, height, 7,
                    ctx.isHovering() ? Theme.ACCENT.value : Theme.PRIMARY.value);
            int fg = ctx.isHovering() ? Theme.ACCENT_FG.value : Theme.PRIMARY_FG.value;
            scope.drawText(0.44f, path.getFileName().toString(), 12,
                    Fonts.centerScaledY(height, 0.44f), Theme.FONT.value, fg);
        }

        @Override
        public void click(int x, int y) {
            class_156.method_668().method_672(path.toFile());
        }
    }
}
