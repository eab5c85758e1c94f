/*
 * Stand-in for the image picker library com.yongchun.library, which no registry serves: lists the
 * phone's pictures, and videos for type 2, and returns the chosen paths, at most the maximum, as
 * "outputList" (mode 1 up to maxNum, mode 2 one; back returns what is chosen so far). The camera that it may be asked to open is a device and is not opened here.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class ImageSelectorActivity extends ListActivity {

    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();

    public static Intent getInitIntent(Activity activity, int maxNum, int mode, boolean showCamera, boolean preview, boolean crop, int type, boolean openCamera) {
        return new Intent(activity, ImageSelectorActivity.class).putExtra("max", mode == 1 ? maxNum : 1)
                .putExtra("type", type).putExtra("camera", openCamera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (getIntent().getIntExtra("type", 1) == 2) {
            add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
    }

    private void add(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        chosen.add(paths.get(position));
        if (chosen.size() >= getIntent().getIntExtra("max", 1)) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(chosen.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("outputList", chosen));
        finish();
    }
}
