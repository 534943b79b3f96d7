package com.lanvirel.afghan.flag.face;

import android.support.v4.content.FileProvider;

/**
 * Adds nothing to FileProvider; all behaviour is inherited.
 */
public class GenericFileProvider extends FileProvider {

}
