/*
 * Empty FileProvider subclass; all content-URI behavior is inherited from FileProvider.
 */
package com.lanvirel.afghan.flag.face;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
