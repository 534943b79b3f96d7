/*
 * Kinds of directory; the photo screens pass CAMERA to FileUtils.createTempFile.
 */
package com.lanvirel.afghan.flag.face;

public enum DirType {

    TEXT,
    CAMERA,
    GALLERY

}
