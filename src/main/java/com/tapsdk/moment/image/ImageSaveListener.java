/*
 * Receives whether an image save succeeded, along with the target file even when it failed.
 */
package com.tapsdk.moment.image;

import java.io.File;

public interface ImageSaveListener {
    void onImageSaved(boolean isSaved, File file);
}
