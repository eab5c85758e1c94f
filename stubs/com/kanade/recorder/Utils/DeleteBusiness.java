/*
 * Stand-in for the recorder's list of files to delete later (see Recorder): it keeps the paths.
 */
package com.kanade.recorder.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeleteBusiness {

    private static final DeleteBusiness instance = new DeleteBusiness();

    private final List<String> paths = new ArrayList<>();

    public static DeleteBusiness getIntance() {
        return instance;
    }

    public void add(String path) {
        paths.add(path);
    }
}
