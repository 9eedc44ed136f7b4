package org.fenbetia.ui.resources;

import com.kitfox.svg.SVGDiagram;
import com.kitfox.svg.SVGUniverse;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;

/** Rasterises SVGs with svg-salamander and registers the images as textures. */
public final class SvgTexture {
    private static final Map<Key, IdentifierRef> CACHE = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    private SvgTexture() {
    }

    /**
     * The texture of an SVG resource at width by height pixels, made once per resource and size;
     * null if the resource is missing or cannot be drawn.
     */
    public static IdentifierRef getSvg(IdentifierRef resource, int width, int height) {
        Key key = new Key(resource, width, height);
        IdentifierRef texture = CACHE.get(key);
        if (texture != null) return texture;
        try (InputStream input = Providers.saturn.getClient().getResource(resource)) {
            if (input == null) return null;
            texture = getSvg(input, IdentifierRef.ofSaturn("dynamic/svg/" + IDS.incrementAndGet() + ".png"), width, height);
        } catch (Exception e) {
            return null;
        }
        if (texture != null) CACHE.put(key, texture);
        return texture;
    }

    /** Draws the SVG stretched to width by height and registers it as output; null on failure. */
    public static IdentifierRef getSvg(InputStream input, IdentifierRef output, int width, int height) {
        try {
            // A fresh universe each time, since it caches documents by name.
            SVGUniverse universe = new SVGUniverse();
            URI uri = universe.loadSVG(input, "svg");
            SVGDiagram diagram = universe.getDiagram(uri);
            if (diagram == null || diagram.getWidth() <= 0 || diagram.getHeight() <= 0) return null;
            diagram.setIgnoringClipHeuristic(true);

            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            try {
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.scale(width / diagram.getWidth(), height / diagram.getHeight());
                diagram.render(g);
            } finally {
                g.dispose();
            }
            Providers.saturn.registerTexture(output, image);
            return output;
        } catch (Exception e) {
            return null;
        }
    }

    private record Key(IdentifierRef resource, int width, int height) {
    }
}
