package com.renvirix.data;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.RequestOptions;

/**
 * Automatically generated from {@link GlideExtension} annotated classes.
 *
 * @see RequestOptions
 * @see GlideExtension
 * @see GlideOption
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {
}
