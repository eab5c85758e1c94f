/*
 * Stand-in for the recorder's result (see Recorder): the file's path.
 */
package com.kanade.recorder;

import java.io.Serializable;

public class RecorderResult implements Serializable {

    private final String filepath;

    public RecorderResult(String filepath) {
        this.filepath = filepath;
    }

    public String getFilepath() {
        return filepath;
    }
}
