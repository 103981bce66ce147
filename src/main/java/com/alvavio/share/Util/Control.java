/*
 * Process-wide holder for upload settings shared between screens: endpoint, region name, app name,
 * a code string and a list of UploadFile items. getInstance lazily creates the single instance
 * under the class lock. All callers then read and write the same fields through plain getters and
 * setters.
 */
package com.alvavio.share.Util;

import com.alvavio.share.dao.UploadFile;

import java.util.ArrayList;
import java.util.List;

public class Control {
    private String endPoint;
    private String regionName;
    /**
     * Starts as an empty list, and the getter hands out this live list, so callers that add to it
     * change the shared state directly.
     */
    private List<UploadFile> uploadFileList = new ArrayList<>();
    private String appName;
    /**
     * Defaults to an empty string instead of null, unlike the other string fields.
     */
    private String wxCode = "";

    private static Control control;

    private Control() {
    }

    public static synchronized Control getInstance() {
        synchronized (Control.class) {
            if (control == null) {
                control = new Control();
            }
            return control;
        }
    }


    public String getAppName() {
        return appName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<UploadFile> getUploadFileList() {
        return uploadFileList;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setUploadFileList(List<UploadFile> uploadFileList) {
        this.uploadFileList = uploadFileList;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
