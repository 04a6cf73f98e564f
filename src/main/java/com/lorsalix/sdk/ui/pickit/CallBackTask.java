/*
 * Callbacks reporting a task's start, progress, resulting path with success and reason, and
 * returned URI.
 */
package com.lorsalix.sdk.ui.pickit;

interface CallBackTask {
    void PickiTonPreExecute();

    void PickiTonProgressUpdate(int progress);

    void PickiTonPostExecute(String path, boolean wasDriveFile, boolean wasSuccessful, String Reason);

    void PickiTonUriReturned();
}
