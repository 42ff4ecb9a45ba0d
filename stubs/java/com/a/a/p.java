package com.a.a;

import com.squareup.picasso.MemoryPolicy;

/**
 * Stand-in for the image loader's memory policy under its renamed name, handing on to Picasso's.
 */
public enum p {
    NO_CACHE(MemoryPolicy.NO_CACHE);

    final MemoryPolicy policy;

    p(MemoryPolicy policy) {
        this.policy = policy;
    }
}
