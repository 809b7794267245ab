/*
 * Part of the RxGalleryFinal stand-in (not served by any registry): a screen without views that
 * opens the system's image picker for the open gallery and turns the picked content into image
 * files: the file a media item names, else a copy in the cache directory.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike RxGalleryFinal's own MediaActivity, which shows its own media grid, this stub has no
 * views. It reads the static RxGalleryFinal.opened and asks the system picker only on a fresh
 * create. It finishes before handing onPicked a list, which is empty on cancel or when no picker
 * exists. Each MediaBean holds the file path, the name without its extension, and the byte length.
 */
public class MediaActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxGalleryFinal gallery = RxGalleryFinal.opened;
        if (gallery == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, gallery.multiple);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                gallery.onPicked(new ArrayList<MediaBean>());
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<MediaBean> picked = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            File file = toFile(uris.get(i), i);
            if (file != null) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                picked.add(new MediaBean(file.getAbsolutePath(), dot > 0 ? name.substring(0, dot) : name, file.length()));
            }
        }
        finish();
        if (RxGalleryFinal.opened != null) {
            RxGalleryFinal.opened.onPicked(picked);
        }
    }

    private File toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = System.currentTimeMillis() + "_" + index;
        String displayName = ".jpg";
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = data < 0 ? null : cursor.getString(data);
                if (path != null && new File(path).canRead()) {
                    return new File(path);
                }
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0 && cursor.getString(column) != null) {
                    displayName = "_" + cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // 无法查询的内容仍按数据流复制
        }
        File dir = new File(getCacheDir(), "rxgalleryfinal");
        File file = new File(dir, name + displayName);
        dir.mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
