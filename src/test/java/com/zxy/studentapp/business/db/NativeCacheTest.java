package com.zxy.studentapp.business.db;

import static org.junit.Assert.assertEquals;

import com.zxy.studentapp.AppTest;

import org.junit.Test;

public class NativeCacheTest extends AppTest {

    @Test
    public void savedValuesComeBackApartAndSurviveARestart() {
        start();
        exec("NativeCache", "saveGlobal", "[\"x\"]");
        exec("NativeCache", "saveGlobal", "[\"a\"]");
        exec("NativeCache", "saveStorage", "[\"b\"]");
        app.pause().stop().destroy();
        start();
        assertEquals("9 S11 cb sa", exec("NativeCache", "getGlobal", "[]"));
        assertEquals("9 S11 cb sb", exec("NativeCache", "getStorage", "[]"));
    }

    @Test
    public void globalIsEmptyBeforeAnySave() {
        start();
        assertEquals("8 S11 cb s", exec("NativeCache", "getGlobal", "[]"));
    }
}
