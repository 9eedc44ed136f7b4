// Stand-in for Minecraft's InGameHud (class_329): holds the chat HUD and draws the scoreboard sidebar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_329 {
    /** The objective shown in the world's sidebar display slot, or null for none. */
    public class_266 sidebarObjective;
    private final class_338 field_2021 = new class_338();

    /** getChatHud. */
    public class_338 method_1743() {
        return field_2021;
    }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        if (sidebarObjective != null) method_1757(context, sidebarObjective);
    }

    /** Draws the title over the scores, highest first, in a box at the middle of the right edge. */
    private void method_1757(class_332 context, class_266 objective) {
        class_327 font = class_310.method_1551().field_1772;
        List<Map.Entry<String, Integer>> lines = new ArrayList<>(objective.scores.entrySet());
        lines.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        int width = font.method_27525(objective.method_1114());
        for (Map.Entry<String, Integer> line : lines) width = Math.max(width, font.method_1727(line.getKey() + " " + line.getValue()));
        int right = context.method_51421() - 1, left = right - width - 4;
        int top = context.method_51443() / 2 - (lines.size() + 1) * 9 / 2;
        context.method_25294(left, top, right, top + (lines.size() + 1) * 9, 0x66000000);
        context.method_51439(font, objective.method_1114(), left + 2, top + 1, 0xFFFFFFFF, false);
        for (int i = 0; i < lines.size(); i++) {
            String score = String.valueOf(lines.get(i).getValue());
            context.method_51433(font, lines.get(i).getKey(), left + 2, top + 10 + i * 9, 0xFFFFFFFF, false);
            context.method_51433(font, score, right - 1 - font.method_1727(score), top + 10 + i * 9, 0xFFFF5555, false);
        }
    }
}
