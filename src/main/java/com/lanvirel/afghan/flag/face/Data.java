/*
 * Pairs an int image id with a text string in public, mutable fields.
 */
package com.lanvirel.afghan.flag.face;

public class Data {
	public int imageId;
	public String txt;

	Data(int imageNo, String text) {
		this.imageId = imageNo;
		this.txt = text;
	}
}
