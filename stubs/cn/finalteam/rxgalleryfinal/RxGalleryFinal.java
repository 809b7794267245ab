/*
 * Stand-in for RxGalleryFinal (not served by any registry): openGallery lets the user pick images
 * the device holds through the system's picker (MediaActivity) and hands them to the subscribed
 * RxBusResultDisposable. Radio mode gives the one picked image; multiple mode gives the images
 * selected before, then the new picks that are not among them, up to maxSize. A cancelled pick
 * gives nothing.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import java.util.ArrayList;
import java.util.List;

public class RxGalleryFinal {

    /**
     * 正在打开的相册，选择结束后清空
     */
    static RxGalleryFinal opened;

    private final Context context;
    boolean multiple;
    private int maxSize = 1;
    private final List<MediaBean> selected = new ArrayList<>();
    private RxBusResultDisposable<?> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /**
     * The call returns the builder unchanged in this stub, while RxGalleryFinal's image() chooses
     * image picking rather than video; here nothing changes, because this stub only ever picks
     * images.
     */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal selected(List<MediaBean> selected) {
        this.selected.clear();
        this.selected.addAll(selected);
        return this;
    }

    /**
     * This stub ignores the loader type, while in RxGalleryFinal it chooses the library that loads
     * the gallery's thumbnails.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        opened = this;
        Intent intent = new Intent(context, MediaActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    void onPicked(List<MediaBean> picked) {
        opened = null;
        if (subscriber == null || picked.isEmpty()) {
            return;
        }
        RxBusResultDisposable<Object> result = (RxBusResultDisposable<Object>) subscriber;
        if (!multiple) {
            result.onNext(new ImageRadioResultEvent(picked.get(0)));
            return;
        }
        List<MediaBean> images = new ArrayList<>(selected);
        for (MediaBean bean : picked) {
            if (images.size() >= maxSize) {
                break;
            }
            if (!contains(images, bean.getOriginalPath())) {
                images.add(bean);
            }
        }
        result.onNext(new ImageMultipleResultEvent(images));
    }

    private static boolean contains(List<MediaBean> images, String path) {
        for (MediaBean image : images) {
            if (path.equals(image.getOriginalPath())) {
                return true;
            }
        }
        return false;
    }
}
