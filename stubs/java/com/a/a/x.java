package com.a.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Stand-in for the image loader's request under a renamed name, handing on to Picasso's.
 */
public class x {
    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    public x a(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    public x a(p policy) {
        request.memoryPolicy(policy.policy);
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
