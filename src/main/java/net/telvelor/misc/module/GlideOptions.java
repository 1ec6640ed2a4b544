package net.telvelor.misc.module;

import com.bumptech.glide.request.RequestOptions;

/**
 * Written by hand in place of the class Glide's annotation processor would generate (which is not
 * run, see GlideRequests): the RequestOptions type GlideRequests stores as its defaults.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    public GlideOptions() {
    }
}
