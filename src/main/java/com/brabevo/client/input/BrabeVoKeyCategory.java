/*
 * Exposes one constant string through a static getter; the private constructor means the class is
 * never instantiated.
 */
package com.brabevo.client.input;

public final class BrabeVoKeyCategory {
    private static final String VALUE = "key.categories.brabevo";

    private BrabeVoKeyCategory() {
    }

    public static String get() {
        return VALUE;
    }
}
