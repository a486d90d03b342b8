// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's resource transcoder (Java, so its parameter takes a nullable resource as in the library).
package Q1;

public interface Transcoder {
    E1.Resource transcode(E1.Resource resource, com.bumptech.glide.load.Options options);
}
