package org.fenbetia.common.ref.asset;

import org.fenbetia.common.provider.Providers;

/** A namespaced resource or texture name. */
public interface IdentifierRef {
    /** A name in the framework's namespace, "saturn" (resources under assets/saturn/). */
    static IdentifierRef ofSaturn(String path) {
        return Providers.refConstructor.identifier("saturn", path);
    }
}
