/*
 * Stand-in for RxGalleryFinal's ImageLoaderType (not served by any registry): the system's picker
 * shows the thumbnails here, so the loader named is not used.
 */
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
