/*
 * Replaces createImageDecoder on ImageDecoder's hidden ContentResolverSource: it reads the
 * source's resolver and Uri by reflection, copies the whole stream into memory, and returns the
 * decoder that a ByteBuffer source builds with the same preferAnimation flag.
 */
package com.lanvirel.afghan.flag.face;

import android.content.ContentResolver;
import android.graphics.ImageDecoder;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Host fix for the tests (robolectric.properties): Robolectric's ImageDecoder of SDK 35 gives null
 * for a file descriptor, so ImageView.setImageURI would fail. The image is read as bytes instead.
 */
@Implements(className = "android.graphics.ImageDecoder$ContentResolverSource", isInAndroidSdk = false)
public class FileDecoderShadow {
    @RealObject
    Object source;

    @Implementation
    protected ImageDecoder createImageDecoder(boolean preferAnimation) throws IOException {
        // mResolver and mUri are the source's private fields, read by name.
        ContentResolver resolver = ReflectionHelpers.getField(source, "mResolver");
        Uri uri = ReflectionHelpers.getField(source, "mUri");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = resolver.openInputStream(uri)) {
            // The stream is closed by try-with-resources once all its bytes are copied.
            in.transferTo(bytes);
        }
        ImageDecoder.Source buffer = ImageDecoder.createSource(ByteBuffer.wrap(bytes.toByteArray()));
        return ReflectionHelpers.callInstanceMethod(buffer, "createImageDecoder",
                ReflectionHelpers.ClassParameter.from(boolean.class, preferAnimation));
    }
}
