/*
 * Holds width and height pairs for album images (full and shrunk), dial images (full and shrunk)
 * and map images. The album sizes start at 400x496 and 128x160, while the dial and map sizes start
 * at 0 until a setter runs. Getters return whatever was last set, with no range or ratio checks.
 */
package com.ixrinex.library.bean;

/**
 * 获取图片尺寸
 */

public class PictureSize {

	/**
	 * 相册图片原始宽度
	 */
	private int albumWide = 400;
	/**
	 * 相册图片原始高度
	 */
	private int albumHigh = 496;

	/**
	 * 相册图片缩小宽度
	 */
	private int albumShrinkWide = 128;
	/**
	 * 相册图片缩小高度
	 */
	private int albumShrinkHigh = 160;

	/**
	 * 表盘图片原始宽度
	 */
	private int dialWide;
	/**
	 * 表盘图片原始高度
	 */
	private int dialHigh;

	/**
	 * 表盘图片缩小宽度
	 */
	private int dialShrinkWide;
	/**
	 * 表盘图片缩小高度
	 */
	private int dialShrinkHigh;

	/**
	 * 地图图片宽度
	 */
	private int mapWide;
	/**
	 * 地图图片高度
	 */
	private int mapHigh;


	/**
	 * Prints all ten dimensions, so a default object shows the album values and zeros for dial and
	 * map.
	 */
	@Override
	public String toString() {
		return "PictureSize{" +
				"albumWide=" + albumWide +
				", albumHigh=" + albumHigh +
				", albumShrinkWide=" + albumShrinkWide +
				", albumShrinkHigh=" + albumShrinkHigh +
				", dialWide=" + dialWide +
				", dialHigh=" + dialHigh +
				", dialShrinkWide=" + dialShrinkWide +
				", dialShrinkHigh=" + dialShrinkHigh +
				", mapWide=" + mapWide +
				", mapHigh=" + mapHigh +
				'}';
	}

	/**
	 * Returns 400 unless changed. The shrunk pair 128x160 (ratio 0.8) keeps close to the aspect of
	 * 400x496 (about 0.806).
	 */
	public int getAlbumWide() {
		return albumWide;
	}

	public void setAlbumWide(int albumWide) {
		this.albumWide = albumWide;
	}

	public int getAlbumHigh() {
		return albumHigh;
	}

	public void setAlbumHigh(int albumHigh) {
		this.albumHigh = albumHigh;
	}

	public int getAlbumShrinkWide() {
		return albumShrinkWide;
	}

	public void setAlbumShrinkWide(int albumShrinkWide) {
		this.albumShrinkWide = albumShrinkWide;
	}

	public int getAlbumShrinkHigh() {
		return albumShrinkHigh;
	}

	public void setAlbumShrinkHigh(int albumShrinkHigh) {
		this.albumShrinkHigh = albumShrinkHigh;
	}

	/**
	 * Zero means no dial size has been set, because dial fields have no initializer.
	 */
	public int getDialWide() {
		return dialWide;
	}

	public void setDialWide(int dialWide) {
		this.dialWide = dialWide;
	}

	public int getDialHigh() {
		return dialHigh;
	}

	public void setDialHigh(int dialHigh) {
		this.dialHigh = dialHigh;
	}

	public int getDialShrinkWide() {
		return dialShrinkWide;
	}

	public void setDialShrinkWide(int dialShrinkWide) {
		this.dialShrinkWide = dialShrinkWide;
	}

	public int getDialShrinkHigh() {
		return dialShrinkHigh;
	}

	public void setDialShrinkHigh(int dialShrinkHigh) {
		this.dialShrinkHigh = dialShrinkHigh;
	}

	/**
	 * Like the dial fields, the map size stays 0 until setMapWide or setMapHigh is called.
	 */
	public int getMapWide() {
		return mapWide;
	}

	public void setMapWide(int mapWide) {
		this.mapWide = mapWide;
	}

	public int getMapHigh() {
		return mapHigh;
	}

	public void setMapHigh(int mapHigh) {
		this.mapHigh = mapHigh;
	}
}
