/*
 * Serializable record of one picture to upload: its path, an int count, and a status that starts
 * at UNKNOW.
 */
package com.dortefen.moneybox.ui.feedback.selectpic;

import java.io.Serializable;

public class UploadItem implements Serializable {

    public enum UploadStatus {
        UNKNOW, UPLOADING, SUCCESS, FAIL
    }

    public String path;
    public UploadStatus status = UploadStatus.UNKNOW;
    public int count;


    public UploadItem(String path, int count){
        this.path = path;
        this.count = count;
    }
}
