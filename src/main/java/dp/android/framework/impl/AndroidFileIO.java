/*
 * Holds the asset manager it is given; FileIO asks for nothing more.
 */
package dp.android.framework.impl;

import android.content.res.AssetManager;

import dp.android.framework.FileIO;

public class AndroidFileIO implements FileIO {
    AssetManager assets;

    public AndroidFileIO(AssetManager assets) {
        this.assets = assets;
    }
}
