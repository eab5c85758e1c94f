/*
 * Connects JS calls to two string stores, one global and one for local storage. Each save method
 * writes the first argument through a newly built DAO. Each get method reads the stored string
 * back and pushes it to JS.
 */
package com.zxy.studentapp.business.db;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.db.dao.GlobalDao;
import com.zxy.studentapp.business.db.dao.StorageDao;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;

public class NativeCacheController {

    private BasePlugin plugin;

    public NativeCacheController(BasePlugin plugin, CordovaInterface cordova) {
        this.plugin = plugin;
    }

    /**
     * 读取全局缓存信息
     *
     * @param cordova
     * @param args
     * @param callbackContext
     */
    public void getGlobal(CordovaInterface cordova, CordovaArgs args, CallbackContext callbackContext) {
        String result = new GlobalDao().get();
        // The value reaches JS through the plugin's sendMessageToJS, not through the
        // callbackContext passed in.
        plugin.sendMessageToJS(result);
    }

    /**
     * 保存全局缓存信息
     *
     * @param cordova
     * @param args
     * @param callbackContext
     */
    public void saveGlobal(CordovaInterface cordova, CordovaArgs args, CallbackContext callbackContext) {
        // optString does not throw when no first argument is given; it falls back to a default
        // string, which is then stored.
        String data = args.optString(0);
        new GlobalDao().set(data);
    }

    /**
     * 保存local_storage的数据
     * @param cordova
     * @param args
     * @param callbackContext
     */
    public void saveStorage(CordovaInterface cordova, CordovaArgs args, CallbackContext callbackContext) {
        String data = args.optString(0);
        new StorageDao().set(data);
    }

    /**
     * 读取local_storage的数据
     * @param cordova
     * @param args
     * @param callbackContext
     */
    public void getStorage(CordovaInterface cordova, CordovaArgs args, CallbackContext callbackContext) {
        // A new DAO is built per call, so no DAO state is kept between a save and a later get.
        String result = new StorageDao().get();
        plugin.sendMessageToJS(result);
    }

}
