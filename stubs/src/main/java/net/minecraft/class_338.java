// Stand-in for Minecraft's ChatHud (class_338): received messages and sent history, each capped at 100.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    /** messageHistory: what the player sent, oldest first. */
    public final List<String> field_2062 = new ArrayList<>();
    /** messages: received, newest first. */
    public final List<class_303> field_2061 = new ArrayList<>();
    /** visibleMessages: the lines drawn, newest first. */
    public final List<class_303> field_2064 = new ArrayList<>();

    /** addMessage: a received message. */
    public void method_1812(class_2561 message) {
        class_303 line = new class_303(0, message);
        method_1815(line);
        method_58744(line);
    }

    /** addVisibleMessage. */
    private void method_1815(class_303 message) {
        field_2064.add(0, message);
        while (field_2064.size() > 100) {
            field_2064.remove(field_2064.size() - 1);
        }
    }

    /** addMessage(ChatHudLine). */
    private void method_58744(class_303 message) {
        field_2061.add(0, message);
        while (field_2061.size() > 100) {
            field_2061.remove(field_2061.size() - 1);
        }
    }

    /** addToMessageHistory: a message the player sent. */
    public void method_1803(String message) {
        field_2062.add(message);
        while (field_2062.size() > 100) {
            field_2062.remove(0);
        }
    }
}
