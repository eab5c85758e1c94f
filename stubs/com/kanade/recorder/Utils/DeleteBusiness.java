/*
 * Stand-in for the recorder's list of files to delete later (see Recorder).
 */
package com.kanade.recorder.Utils;

import java.util.ArrayList;

public class DeleteBusiness extends ArrayList<String> {

    private static final DeleteBusiness instance = new DeleteBusiness();

    public static DeleteBusiness getIntance() {
        return instance;
    }
}
