package com.melrodor.smartwheelownerpoland.utils;

import com.amap.api.maps2d.model.UrlTileProvider;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Map tiles stored on the device: root/zoom/x/y.png, handed to the map as file URLs; no tile
 * where the file is missing.
 */
public class LocalTileProvider extends UrlTileProvider {
	private final String root;

	public LocalTileProvider(String root) {
		super(256, 256);
		this.root = root;
	}

	@Override
	public URL getTileUrl(int x, int y, int zoom) {
		File tile = new File(root + zoom + File.separator + x + File.separator + y + ".png");
		if (!tile.exists()) return null;
		try {
			return tile.toURI().toURL();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
