/*
 * Stand-in for the image picker com.yongchun.library, which no registry serves: lists the phone's pictures
 * (and videos for type 2) and returns the chosen ones as "outputList", at the most allowed or on back.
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

    /**
     * showCamera, preview and crop are ignored here, whereas the library's picker uses them to
     * offer a camera entry, previews and cropping.
     */
    public static Intent getInitIntent(Activity activity, int maxNum, int mode, boolean showCamera, boolean preview, boolean crop, int type, boolean openCamera) {
        return new Intent(activity, ImageSelectorActivity.class).putExtra("max", mode == 1 ? maxNum : 1)
                .putExtra("type", type).putExtra("camera", openCamera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri[] media = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
        for (int i = 0; i < getIntent().getIntExtra("type", 1); i++) {
            try (Cursor cursor = getContentResolver().query(media[i], new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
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
