package com.brivitor.sdk.device.biz.padlist.updateappremind;

/** Model of the update reminder presenter. */
public class PadDataListModel extends UpdateAppRemindModel {
}
