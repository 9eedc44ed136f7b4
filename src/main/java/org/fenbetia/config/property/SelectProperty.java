package org.fenbetia.config.property;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.Arrays;

/** One of a fixed list of options; value is the index of the chosen one. */
public class SelectProperty extends Property {
    public int value;
    private final String[] options;

    public SelectProperty(int value, String... options) {
        this.value = value;
        this.options = options;
    }

    public String getSelection() {
        return options[value];
    }

    /** Steps to the next option, from the last back to the first. */
    public void next() {
        value = (value + 1) % options.length;
    }

    /** Steps to the previous option, from the first round to the last. */
    public void prev() {
        value = (value - 1 + options.length) % options.length;
    }

    @Override
    public JsonNode toJson() {
        return TextNode.valueOf(getSelection());
    }

    @Override
    public void fromJson(JsonNode node) {
        int index = Arrays.asList(options).indexOf(node.asText());
        if (index >= 0) value = index;
    }
}
