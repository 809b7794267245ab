/*
 * Stand-in for RxGalleryFinal's MediaBean (not served by any registry): a picked image's file
 * path, title and size in bytes.
 */
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {

    private String originalPath;
    private String title;
    private long length;

    public MediaBean() {
    }

    public MediaBean(String originalPath, String title, long length) {
        this.originalPath = originalPath;
        this.title = title;
        this.length = length;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getTitle() {
        return title;
    }

    public long getLength() {
        return length;
    }
}
