/*
 * Upload reply with an int code, a msg and data carrying the stored file_id string.
 */
package com.ralrolio.wxworld.entity;

public class UploadEntity {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String file_id;

        public String getFile_id() {
            return file_id;
        }
    }
}
