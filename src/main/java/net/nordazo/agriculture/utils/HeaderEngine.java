package net.nordazo.agriculture.utils;

import net.nordazo.agriculture.R;

/**
 * The image browser's loader for avatars: like GlideEngine, with the default avatar as
 * placeholder and error image.
 */
public class HeaderEngine extends GlideEngine {

    @Override
    protected int defaultImage() {
        return R.mipmap.default_header;
    }
}
