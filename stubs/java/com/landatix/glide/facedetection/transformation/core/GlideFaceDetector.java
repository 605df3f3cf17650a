// Plain stand-in for the glide-facedetection-transformation library's GlideFaceDetector (a face
// detection engine): initialising and releasing it do nothing.
package com.landatix.glide.facedetection.transformation.core;

import android.content.Context;

public class GlideFaceDetector {

    public static void initialize(Context context) {
    }

    public static void releaseDetector() {
    }
}
