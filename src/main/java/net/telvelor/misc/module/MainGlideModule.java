/*
 * Declares the app's Glide module; it overrides nothing, so library defaults apply.
 */
package net.telvelor.misc.module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MainGlideModule extends AppGlideModule {
}
